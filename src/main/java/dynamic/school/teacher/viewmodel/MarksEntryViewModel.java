/*
 * Drives teacher mark entry: it loads exam types, loads the students of one class, section,
 * subject and exam type, and submits their marks. loadStudentsForMarkEntry stores the four ids in
 * fields. submitMarks sends the marks under those stored ids together with the user id from
 * preferences, so students must be loaded before marks are submitted. One network client, made in
 * the constructor, serves all requests. Each request writes into a LiveData that lives as long as
 * the ViewModel and is returned to every caller.
 */
package dynamic.school.teacher.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.PreferenceHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MarksEntryViewModel extends AndroidViewModel {

    private MutableLiveData<List<ExamTypeModel>> examTypesLiveData = new MutableLiveData<>();
    private MutableLiveData<List<StudentListForMarkEntryModel>> studentListLiveData = new MutableLiveData<>();
    /**
     * Receives the body of every answer to a save, including null when the server returns an error
     * status.
     */
    private MutableLiveData<PutTeacherMarksEntryReturn> marksEntryResultLiveData = new MutableLiveData<>();

    private MyNetworkClient networkClient;

    /**
     * Set by loadStudentsForMarkEntry and read by saveMarkEntry. They stay 0 until the first load,
     * and a later load with other ids sends every following save to those ids.
     */
    private int examTypeId;
    private int classId;
    private int sectionId;
    private int subjectId;


    public MarksEntryViewModel(Application application) {
        super(application);

        //1: initializing the network client
        networkClient = ApiClientProvider.create(MyNetworkClient.class);
    }

    /**
     * Each call starts a new request and returns the same LiveData.
     */
    public LiveData<List<ExamTypeModel>> getExamTypes() {
        return fetchExamTypes();
    }

    /**
     * Records the selection before fetching, so the save that follows goes to the same class,
     * section, subject and exam type the list was loaded for.
     */
    public LiveData<List<StudentListForMarkEntryModel>> loadStudentsForMarkEntry
            (int classId, int sectionId, int subjectId, int examTypeId) {

        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.examTypeId = examTypeId;

        return fetchStudentListForMarkEntry(
                "YOUR_API_KEY",
                classId,
                sectionId,
                subjectId,
                examTypeId);
    }

    public LiveData<PutTeacherMarksEntryReturn> submitMarks(List<StudentListForMarkEntryModel> list) {
        return saveMarkEntry(list);
    }

    /**
     * Posts response.body() without checking the status, so a rejected save posts null. A network
     * failure is only logged and posts nothing, so an observer sees no change in that case.
     */
    private LiveData<PutTeacherMarksEntryReturn> saveMarkEntry(List<StudentListForMarkEntryModel> list) {
        // The stored user id is what gets sent as the employee id.
        int employeeId = PreferenceHelper.getInstance().getInt("user_id");
        networkClient.putSaveMarkEntry("YOUR_API_KEY", employeeId, classId, sectionId, subjectId, examTypeId, list)
                .enqueue(new Callback<PutTeacherMarksEntryReturn>() {
                    @Override
                    public void onResponse(@NonNull Call<PutTeacherMarksEntryReturn> call, @NonNull Response<PutTeacherMarksEntryReturn> response) {
                        marksEntryResultLiveData.postValue(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<PutTeacherMarksEntryReturn> call, @NonNull Throwable t) {
                        Timber.e(t, "onFailure: %s", t.getLocalizedMessage());
                    }
                });

        return marksEntryResultLiveData;
    }

    /**
     * Failures post nothing, so the LiveData keeps any earlier list.
     */
    private LiveData<List<ExamTypeModel>> fetchExamTypes() {

        String key = "YOUR_API_KEY";
        networkClient.getExamTypes(key).enqueue(new Callback<List<ExamTypeModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExamTypeModel>> call, @NonNull Response<List<ExamTypeModel>> response) {
                if (response.isSuccessful()) {
                    examTypesLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExamTypeModel>> call, @NonNull Throwable t) {

            }
        });
        return examTypesLiveData;
    }

    /**
     * Takes the ids as parameters rather than reading the fields, although its only caller passes
     * the values it has just stored.
     */
    private LiveData<List<StudentListForMarkEntryModel>> fetchStudentListForMarkEntry(
            String key, int classId, int sectionId, int subjectId, int examTypeId) {

        networkClient.getStudentListForMarkEntry(key, classId, sectionId, subjectId, examTypeId)
                .enqueue(new Callback<List<StudentListForMarkEntryModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<StudentListForMarkEntryModel>> call, @NonNull Response<List<StudentListForMarkEntryModel>> response) {
                        // A successful status with an empty body posts null.
                        if (response.isSuccessful()) {
                            studentListLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<StudentListForMarkEntryModel>> call, @NonNull Throwable t) {
                        Log.i("TeacherMarksEntryViewMo", "onFailure: " + t.getLocalizedMessage());
                    }
                });

        return studentListLiveData;
    }
}
