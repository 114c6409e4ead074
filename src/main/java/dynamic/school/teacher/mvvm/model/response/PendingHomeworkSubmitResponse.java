/*
 * Answer to the submission POST; only the success flag is read.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkSubmitResponse {
    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
