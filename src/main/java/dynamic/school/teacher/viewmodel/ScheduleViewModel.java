/*
 * Fetches a teacher's schedule for one class and hands it back in a LiveData that the ViewModel
 * keeps across calls.
 */
package dynamic.school.teacher.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleViewModel extends ViewModel {
    /**
     * Shared by every fetchClassSchedule call, so a later call's answer replaces the earlier list.
     */
    private MutableLiveData<List<ScheduleModel>> scheduleLiveData = new MutableLiveData<>();

    /**
     * Returns the LiveData at once. It later gets the body of a successful answer, or null if
     * there is no body, and nothing on failure. The setValue call needs the callback to run on the
     * main thread.
     */
    public MutableLiveData<List<ScheduleModel>> fetchClassSchedule(int employeeId, int classId) {

        String key = "YOUR_API_KEY";
        ApiClientProvider.create(MyNetworkClient.class)
                .getClassSchedule(key, employeeId, classId)
                .enqueue(new Callback<List<ScheduleModel>>() {
                    @Override
                    public void onResponse(Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> response) {
                        if (response.isSuccessful()) {
                            scheduleLiveData.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {

                    }
                });

        return scheduleLiveData;
    }
}
