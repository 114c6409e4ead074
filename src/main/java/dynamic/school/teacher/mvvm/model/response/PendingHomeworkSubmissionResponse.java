/*
 * One student's submission for a homework tranId; submissionDate is the hand-in date as text,
 * empty when the student has not handed in.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkSubmissionResponse {
    private int tranId;
    private int studentId;
    private String submissionDate;

    public int getTranId() {
        return tranId;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }
}
