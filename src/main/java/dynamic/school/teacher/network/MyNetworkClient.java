/*
 * Retrofit service declaration that ApiClientProvider.create turns into an implementation, with
 * relative paths resolved against the configured base URL. Each method only builds a Call; nothing
 * is sent until the caller enqueues or executes it, and a Call runs once. Gson parses answers into
 * the model classes, whose field names must match the JSON keys. Reads and writes of one resource
 * share a path and differ by verb.
 */
package dynamic.school.teacher.network;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The school API's teacher calls. The key goes in the "ApiKey" header; fetches take their ids as
 * query parameters and saves send their list or model as the JSON body.
 */
public interface MyNetworkClient {

    /**
     * Classes for an employee; flag is passed through unchanged as a query value.
     */
    @GET("teacher/classes")
    Call<List<ClassListModel>> getClassList(@Header("ApiKey") String key, @Query("employeeId") int employeeId,
                                            @Query("flag") int flag);

    /**
     * Students of one section for a date given as text, in the yyyy-MM-dd form DateHelper
     * produces.
     */
    @GET("teacher/attendance")
    Call<List<StudentListForAttendanceModel>> getStudentListForAttendance(@Header("ApiKey") String key,
            @Query("classId") int classId, @Query("sectionId") int sectionId, @Query("date") String date);

    /**
     * Despite its name this saves: it POSTs to the attendance path with the ids as strings and the
     * rows as the JSON body; Retrofit leaves out a String query whose value is null.
     */
    @POST("teacher/attendance")
    Call<StudentListReturnParams> getSaveStudentAttendance(@Header("ApiKey") String key,
            @Query("classId") String classId, @Query("sectionId") String sectionId, @Query("date") String date,
            @Query("userId") String userId, @Body List<StudentListSendParams> list);

    /**
     * All exam types; takes no ids.
     */
    @GET("exam-types")
    Call<List<ExamTypeModel>> getExamTypes(@Header("ApiKey") String key);

    /**
     * Students of a section with their current marks for one subject and exam type.
     */
    @GET("teacher/marks")
    Call<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(@Header("ApiKey") String key,
            @Query("classId") int classId, @Query("sectionId") int sectionId, @Query("subjectId") int subjectId,
            @Query("examTypeId") int examTypeId);

    /**
     * Uses the same query ids plus employeeId; the body uses the GET's row type, so loaded rows
     * can be edited and sent back.
     */
    @PUT("teacher/marks")
    Call<PutTeacherMarksEntryReturn> putSaveMarkEntry(@Header("ApiKey") String key,
            @Query("employeeId") int employeeId, @Query("classId") int classId, @Query("sectionId") int sectionId,
            @Query("subjectId") int subjectId, @Query("examTypeId") int examTypeId,
            @Body List<StudentListForMarkEntryModel> list);

    /**
     * Pending homework for a class, section and subject; format is passed as given.
     */
    @GET("teacher/homework/pending")
    Call<List<PendingHomeworkResponse>> getPendingHomeworkList(@Header("ApiKey") String key,
            @Query("userId") int userId, @Query("employeeId") int employeeId, @Query("classId") int classId,
            @Query("sectionId") int sectionId, @Query("subjectId") int subjectId, @Query("format") String format);

    /**
     * Submissions for one homework, chosen by the tranId from PendingHomeworkResponse.
     */
    @GET("teacher/homework/submissions")
    Call<List<PendingHomeworkSubmissionResponse>> getSubmitHomeworkList(@Header("ApiKey") String key,
            @Query("userId") int userId, @Query("employeeId") int employeeId, @Query("tranId") int tranId,
            @Query("format") String format);

    /**
     * Posts submission rows; each row's ids travel in the body, not the query.
     */
    @POST("teacher/homework/submissions")
    Call<PendingHomeworkSubmitResponse> submitPendingHomework(@Header("ApiKey") String key,
            @Query("userId") int userId, @Query("format") String format, @Body List<PendingHomeworkSubmitParam> list);

    /**
     * All remark categories.
     */
    @GET("remark-types")
    Call<List<RemarksTypeModel>> getRemarksTypes(@Header("ApiKey") String key);

    /**
     * studentId travels both as a query value and inside the RemarksSendModel body.
     */
    @POST("teacher/remarks")
    Call<RemarksResponseModel> sendRemarks(@Header("ApiKey") String key, @Query("date") String date,
            @Query("studentId") int studentId, @Body RemarksSendModel remarks);

    /**
     * Periods for an employee's class.
     */
    @GET("teacher/schedule")
    Call<List<ScheduleModel>> getClassSchedule(@Header("ApiKey") String key, @Query("employeeId") int employeeId,
                                               @Query("classId") int classId);

    /**
     * Marks of one student per subject for an int exam type id.
     */
    @GET("student/marks")
    Call<List<SingleStudentResultModel>> getStudentMark(@Header("ApiKey") String key,
            @Query("studentId") int studentId, @Query("examTypeId") int examTypeId);
}
