/*
 * Loads the list of remark types and sends one remark for a student. Both requests use the client
 * built in the constructor. Remark types go into a single LiveData that each getRemarkTypes call
 * refreshes. A sent remark reports back only through toasts on the application context.
 */
package dynamic.school.teacher.viewmodel;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends AndroidViewModel {
    /**
     * Keeps the last successful list; failures leave it unchanged, and a successful empty body
     * sets it to null.
     */
    private MutableLiveData<List<RemarksTypeModel>> remarkTypesLiveData = new MutableLiveData<>();
    private MyNetworkClient networkClient;

    public RemarksViewModel(@NonNull Application application) {
        super(application);

        networkClient = ApiClientProvider.create(MyNetworkClient.class);
    }

    /**
     * Every call enqueues a new request and returns the same LiveData at once.
     */
    private MutableLiveData<List<RemarksTypeModel>> fetchRemarkTypes() {
        networkClient.getRemarksTypes("YOUR_API_KEY")
                .enqueue(new Callback<List<RemarksTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<RemarksTypeModel>> call, Response<List<RemarksTypeModel>> response) {
                        if (response.isSuccessful()) {
                            remarkTypesLiveData.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RemarksTypeModel>> call, Throwable t) {
                        Log.i("RemarksDialogViewModel", "onResponse: AN ERROR HAS OCCURED => " + t.getMessage());
                    }
                });
        return remarkTypesLiveData;
    }

    public LiveData<List<RemarksTypeModel>> getRemarkTypes() {
        return fetchRemarkTypes();
    }

    /**
     * The student id is sent both as its own argument and inside the model passed as the request
     * body.
     */
    public boolean sendRemarks(RemarksSendModel sendRemarks) {
        // Always returns false at once; the outcome of the request is shown only as a toast, and an
        // answer without a body shows none. The remark is dated with the current date at send time,
        // not with a date from the model.
        networkClient.sendRemarks(
                "YOUR_API_KEY",
                new DateHelper().getCurrentDate(),
                sendRemarks.getStudentId(),
                sendRemarks
        ).enqueue(new Callback<RemarksResponseModel>() {
            @Override
            public void onResponse(Call<RemarksResponseModel> call, Response<RemarksResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RemarksResponseModel responseModel = response.body();
                    Toast.makeText(getApplication(), responseModel.getResponseMSG(), Toast.LENGTH_SHORT).show();
                }
                // Logs the body of every answer, including the null body of an error status.
                Log.i("RemarksDialogViewModel", "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<RemarksResponseModel> call, Throwable t) {
                // Uses the application context, so the toast needs no activity and can still show
                // after the screen has closed.
                Toast.makeText(getApplication(), "Could not submit remarks.", Toast.LENGTH_SHORT).show();
            }
        });
        return false;
    }
}
