/*
 * Loads the submissions for one homework task and sends back those that have a submission date.
 * fetchSubmissionList fills submissionListLiveData from the server. The caller can pass that list
 * to submitPendingHomework, which turns each dated entry into a submit parameter and reports the
 * outcome as a Boolean in submitResultLiveData. Each request makes its own network client, and
 * both results are read through the two getters.
 */
package dynamic.school.teacher.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingHomeworkSubmitViewModel extends AndroidViewModel {
    private MutableLiveData<List<PendingHomeworkSubmissionResponse>> submissionListLiveData = new MutableLiveData<>();
    /**
     * Holds true only when the server reports success. It gets false on a missing body or a
     * network failure, and nothing is posted for an error status.
     */
    private MutableLiveData<Boolean> submitResultLiveData = new MutableLiveData<>();

    public PendingHomeworkSubmitViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Sends the user, employee and transaction ids from the params plus a fixed "json" argument.
     * Failures post nothing, and an empty successful body posts null.
     */
    public void fetchSubmissionList(PendingHomeworkParams params) {

        MyNetworkClient networkClient = ApiClientProvider.create(MyNetworkClient.class);
        networkClient.getSubmitHomeworkList("YOUR_API_KEY",
                params.getUserId(),
                params.getEmployeeId(),
                params.getTranId(), "json").enqueue(new Callback<List<PendingHomeworkSubmissionResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call, @NonNull Response<List<PendingHomeworkSubmissionResponse>> response) {
                if (response.isSuccessful()) {
                    submissionListLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call, @NonNull Throwable t) {

            }
        });
    }

    public MutableLiveData<Boolean> getSubmitResultLiveData() {
        return submitResultLiveData;
    }

    public MutableLiveData<List<PendingHomeworkSubmissionResponse>> getSubmissionListLiveData() {
        return submissionListLiveData;
    }

    /**
     * A null list returns without a request and posts no result, so an observer waiting on
     * submitResultLiveData gets nothing.
     */
    public void submitPendingHomework(List<PendingHomeworkSubmissionResponse> homeworkResponses) {
        if (homeworkResponses == null) {
            return;
        }

        //1: create post param
        List<PendingHomeworkSubmitParam> homeworkSubmitParams = new ArrayList<>();
        // Entries with an empty submission date are left out, so three responses of which one has
        // an empty date produce two params. If no entry has a date, the request still goes out
        // with an empty list.
        for (PendingHomeworkSubmissionResponse response : homeworkResponses) {
            if (!response.getSubmissionDate().isEmpty()) {
                //1: create temp param
                PendingHomeworkSubmitParam param = new PendingHomeworkSubmitParam();
                param.setTranid(response.getTranId());
                param.setStudentId(response.getStudentId());
                // Remarks are always sent blank.
                param.setRemarks("");
                param.setSummitDate(response.getSubmissionDate());

                homeworkSubmitParams.add(param);
            }
        }

        // The user id is read from preferences at submit time, not taken from the params used for
        // fetching.
        int userId = PreferenceHelper.getInstance().getInt("user_id");

        //2: network client
        MyNetworkClient networkClient = ApiClientProvider.create(MyNetworkClient.class);
        networkClient.submitPendingHomework("YOUR_API_KEY", userId, "json", homeworkSubmitParams)
                .enqueue(new Callback<PendingHomeworkSubmitResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PendingHomeworkSubmitResponse> call,
                                           @NonNull Response<PendingHomeworkSubmitResponse> response) {

                        // An error status posts nothing, unlike a network failure, which posts
                        // false.
                        if (response.isSuccessful()) {
                            PendingHomeworkSubmitResponse body = response.body();

                            //1: we need to handle the case of body being null in this case
                            if (body == null) {
                                submitResultLiveData.postValue(false);
                            } else {
                                submitResultLiveData.postValue(body.isIsSuccess());
                            }
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<PendingHomeworkSubmitResponse> call, @NonNull Throwable t) {
                        submitResultLiveData.postValue(false);
                    }
                });
    }
}
