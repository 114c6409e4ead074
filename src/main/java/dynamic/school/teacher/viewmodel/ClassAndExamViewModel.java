/*
 * Holds a teacher's class list, the exam types, and a LiveData for request errors. fetchClassList
 * and fetchExamTypes each start one request and fill their own LiveData when it answers. The
 * position getters read the cached class list, so they return -1 until a class list has arrived.
 * Network failures from both requests post their message to the shared errorLiveData.
 */
package dynamic.school.teacher.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassAndExamViewModel extends ViewModel {
    /**
     * Read by position in getClassIdAt and getSectionIdAt, so callers pass the index of the chosen
     * entry in this list.
     */
    private MutableLiveData<List<ClassListModel>> classListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ExamTypeModel>> examTypesLiveData = new MutableLiveData<>();
    /**
     * Only network failures post here; an unsuccessful HTTP status posts nothing.
     */
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    /**
     * The caller supplies the employee id. A successful answer posts its body even when that body
     * is null, which clears the list and makes the position getters return -1 again.
     */
    public void fetchClassList(int employeeId, int flag) {
        ApiClientProvider.create(MyNetworkClient.class)
                .getClassList("YOUR_API_KEY", employeeId, flag)
                .enqueue(new Callback<List<ClassListModel>>() {
                    @Override
                    public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                        if (response.isSuccessful()) {
                            classListLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ClassListModel>> call, Throwable t) {
                        errorLiveData.postValue(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uses setValue rather than postValue, so it relies on the callback running on the main
     * thread, as LiveData requires for setValue.
     */
    public void fetchExamTypes() {
        String key = "YOUR_API_KEY";
        ApiClientProvider.create(MyNetworkClient.class).getExamTypes(key)
                .enqueue(new Callback<List<ExamTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<ExamTypeModel>> call, Response<List<ExamTypeModel>> response) {
                        if (response.isSuccessful()) {
                            examTypesLiveData.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ExamTypeModel>> call, Throwable t) {
                        errorLiveData.postValue(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Returns -1 when no list is cached; a position outside the list throws
     * IndexOutOfBoundsException from List.get. For example, with two classes cached, position 1
     * gives the second class's id and position 2 throws.
     */
    public int getClassIdAt(int position) {
        if (classListLiveData.getValue() == null) {
            return -1;
        }
        return classListLiveData.getValue().get(position).getClassId();
    }

    public List<ClassListModel> getClassList() {
        return classListLiveData.getValue();
    }

    public MutableLiveData<List<ClassListModel>> getClassListLiveData() {
        return classListLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Follows the same rules as getClassIdAt, but reads the section id of the entry at that
     * position.
     */
    public int getSectionIdAt(int position) {
        if (classListLiveData.getValue() == null) {
            return -1;
        }
        return classListLiveData.getValue().get(position).getSectionId();
    }

    /**
     * Null until a successful exam types answer arrives.
     */
    public List<ExamTypeModel> getExamTypes() {
        return examTypesLiveData.getValue();
    }

    public MutableLiveData<List<ExamTypeModel>> getExamTypesLiveData() {
        return examTypesLiveData;
    }
}
