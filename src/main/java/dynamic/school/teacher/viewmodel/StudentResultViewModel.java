/*
 * Fetches one student's marks for one exam type and delivers them through a LiveData that the
 * ViewModel keeps and reuses on every call.
 */
package dynamic.school.teacher.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultViewModel extends ViewModel {
    private MutableLiveData<List<SingleStudentResultModel>> resultLiveData = new MutableLiveData<>();

    /**
     * Only the exam type id is taken from resultParams. It is a string parsed with
     * Integer.parseInt, so "3" sends 3, while a non-numeric or null id throws
     * NumberFormatException before any request is made.
     */
    public MutableLiveData<List<SingleStudentResultModel>> fetchStudentMarks(TeacherResultSummaryParam resultParams, int studentId) {
        String key = "YOUR_API_KEY";

        MyNetworkClient networkClient = ApiClientProvider.create(MyNetworkClient.class);
        networkClient.getStudentMark(key, studentId, Integer.parseInt(resultParams.getExamTypeId()))
                .enqueue(new Callback<List<SingleStudentResultModel>>() {
                    @Override
                    public void onResponse(Call<List<SingleStudentResultModel>> call, Response<List<SingleStudentResultModel>> response) {
                        if (response.isSuccessful()) {
                            // setValue needs the main thread. A failure leaves the earlier result
                            // untouched.
                            resultLiveData.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SingleStudentResultModel>> call, Throwable t) {

                    }
                });

        return resultLiveData;
    }


}
