/*
 * Fetches a teacher's pending homework for one class, section and subject, and exposes the list
 * read-only through getPendingHomeworkLiveData. Each fetchPendingHomework call makes its own
 * network client and posts the answer into the one LiveData, replacing the previous list.
 */
package dynamic.school.teacher.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PendingHomeworkViewModel extends ViewModel {
    /**
     * Exposed as LiveData, so only this class can post to it.
     */
    private MutableLiveData<List<PendingHomeworkResponse>> pendingHomeworkLiveData = new MutableLiveData<>();

    public LiveData<List<PendingHomeworkResponse>> getPendingHomeworkLiveData() {
        return pendingHomeworkLiveData;
    }

    /**
     * Every id comes from the params object and is followed by a fixed "json" argument.
     */
    public void fetchPendingHomework(PendingHomeworkParams pendingHomeworkParams) {

        MyNetworkClient networkClient = ApiClientProvider.create(MyNetworkClient.class);
        networkClient.getPendingHomeworkList(
                "YOUR_API_KEY",
                pendingHomeworkParams.getUserId(),
                pendingHomeworkParams.getEmployeeId(),
                pendingHomeworkParams.getClassId(),
                pendingHomeworkParams.getSectionId(),
                pendingHomeworkParams.getSubjectId(), "json"
        ).enqueue(new Callback<List<PendingHomeworkResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Response<List<PendingHomeworkResponse>> response) {

                if (response.isSuccessful()) {
                    // Posted before the null check, so a successful answer without a body clears
                    // the list to null; only the log line is skipped.
                    pendingHomeworkLiveData.postValue(response.body());

                    if (response.body() != null) {
                        Timber.i("Data count of new data in the %s", response.body().size());
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Throwable t) {
                // A network failure leaves the previous list in place.
                Timber.d("Bad Response");
            }
        });
    }
}
