/*
 * Answer to the marks PUT; Gson fills isSuccess from the JSON key of that exact name.
 */
package dynamic.school.teacher.mvvm.model;

public class PutTeacherMarksEntryReturn {
    private boolean isSuccess;
    private String responseMSG;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getResponseMSG() {
        return responseMSG;
    }
}
