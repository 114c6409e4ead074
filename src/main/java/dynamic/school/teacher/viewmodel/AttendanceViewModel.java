/*
 * Backs the teacher attendance screen: it loads the teacher's classes, loads the students of one
 * class and section for a day, and posts the marked list back to the server. The date given to
 * setDate is shared by the student fetch and the save, so a list loaded for a day is saved under
 * that same day. With no date set, both fall back to DateHelper's current date. The first fetch
 * stores the network client in a field, and later fetches and saveAttendance reuse it. Class lists
 * go into one shared LiveData, while each student fetch returns a fresh one.
 */
package dynamic.school.teacher.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateHelper;
import dynamic.school.utils.PreferenceHelper;
import dynamic.school.utils.SnackbarHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Keeps the attendance date between calls. Fetches and saves both fall back to today when no date
 * is set.
 */
public class AttendanceViewModel extends AndroidViewModel {
    /**
     * Replaced with a new DateHelper on every student fetch, and only used there to read today's
     * date.
     */
    private DateHelper dateHelper;
    /**
     * Null until getClassList or fetchStudentsForAttendance runs; the class list path always
     * replaces it, while the student path creates it only when it is missing.
     */
    private MyNetworkClient networkClient;
    /**
     * Null means today. It is set only through setDate and is never cleared.
     */
    private String date;

    /**
     * One LiveData for every class list request, whatever the flag, so observers see whichever
     * response was posted last.
     */
    private MutableLiveData<List<ClassListModel>> classListLiveData = new MutableLiveData<>();
    private PreferenceHelper preferences;

    public AttendanceViewModel(@NonNull Application application) {
        super(application);

        // Gives the employee id for class lists and the user id for saves.
        preferences = new PreferenceHelper(getApplication().getApplicationContext());
    }

    /**
     * Reads the employee id from preferences and asks the server for that teacher's classes under
     * the given flag. It posts the list only when the response succeeds with a body. Failures and
     * empty bodies post nothing, so the LiveData keeps its previous value. The shared LiveData is
     * returned at once, before any answer arrives.
     */
    private LiveData<List<ClassListModel>> fetchClassListForFlag(int flag) {
        //1 get the employee id from our session manager
        int employeeID = preferences.getInt("employee_id");

        //2 use the installed network client
        networkClient = ApiClientProvider.create(MyNetworkClient.class);

        //3 make the call to fetch the classes from the server
        networkClient.getClassList(
                "YOUR_API_KEY",
                employeeID
                , flag
        ).enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ClassListModel>> call, @NonNull Response<List<ClassListModel>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    Timber.d("Received response %s total. For flag %s.", response.body().size(), flag);

                    classListLiveData.postValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<ClassListModel>> call, @NonNull Throwable t) {

            }
        });

        return classListLiveData;

    }

    /**
     * Returns a new LiveData on each call, filled once when the server answers with a body. On a
     * failure or an empty body it never gets a value, and each call's result is independent of
     * earlier ones.
     */
    public MutableLiveData<List<StudentListForAttendanceModel>> fetchStudentsForAttendance(int classId, int sectionId) {

        MutableLiveData<List<StudentListForAttendanceModel>> data = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");
        Timber.d("day is :: %s", date);

        //2: getting the current date,
        dateHelper = new DateHelper();

        // Reuses the client left by an earlier class list fetch, if there is one.
        if (networkClient == null) {
            networkClient = ApiClientProvider.create(MyNetworkClient.class);
        }

        //2: get the current date
        final String day;
        // A set date wins; otherwise today's date is used, the same fallback as saveAttendance. A
        // list loaded and saved without setDate therefore goes to the same day, unless the day
        // changes between the two calls.
        if (this.date == null) {
            day = dateHelper.getCurrentDate();
        } else {
            day = this.date;
        }

        networkClient.getStudentListForAttendance("YOUR_API_KEY", classId, sectionId, day)
                .enqueue(new Callback<List<StudentListForAttendanceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<StudentListForAttendanceModel>> call, @NonNull Response<List<StudentListForAttendanceModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            data.postValue(response.body());
                            // Logs the field, which stays null when the fetch fell back to today.
                            Timber.i("received student attendance list for day %s total %s", date, response.body().size());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<StudentListForAttendanceModel>> call, @NonNull Throwable t) {
                        Timber.i("onFailure: %s", t.getMessage());
                    }
                });

        return data;
    }

    /**
     * Each call starts a new request, and the same LiveData object comes back every time.
     */
    public LiveData<List<ClassListModel>> getClassList(int flag) {
        if (classListLiveData == null) {
            classListLiveData = new MutableLiveData<>();
        }
        return fetchClassListForFlag(flag);
    }

    /**
     * Only records the date that later fetches and saves will use.
     */
    @Deprecated
    public MutableLiveData<List<StudentListForAttendanceModel>> fetchStudentsForDate(String date) {
        MutableLiveData<List<StudentListForAttendanceModel>> data = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");

        //1: setting the date
        setDate(date);

        return data;
    }

    /**
     * networkClient is created only by the fetch methods, so one of them must run before saving.
     * With no date set, the attendance is saved under today, the day that the fetch loaded.
     */
    public void saveAttendance(String classId, String sectionId, List<StudentListSendParams> list, CoordinatorLayout snackbarLayout) {

        Timber.d("doing attendance for :: %s", date);

        // Sends the user id, not the employee id used for class lists, converted to a string.
        networkClient.getSaveStudentAttendance(
                "YOUR_API_KEY",
                classId,
                sectionId,
                date == null ? new DateHelper().getCurrentDate() : date,
                String.valueOf(preferences.getInt("user_id")),
                list)
                .enqueue(new Callback<StudentListReturnParams>() {
                    @Override
                    public void onResponse(@NonNull Call<StudentListReturnParams> call, @NonNull Response<StudentListReturnParams> response) {

                        // Only a successful answer with a body shows the server's message; a
                        // failure is only logged, so nothing appears on screen.
                        if (response.isSuccessful() && response.body() != null) {
                            SnackbarHelper.show(snackbarLayout, String.valueOf(response.body().getResponseMSG()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentListReturnParams> call, @NonNull Throwable t) {
                        Timber.w("onFailure: %s", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Affects only calls made after it; a list already loaded keeps the day it was requested for.
     */
    public void setDate(String date) {
        this.date = date;
        Timber.d("Date has been set :: %s", date);
    }
}
