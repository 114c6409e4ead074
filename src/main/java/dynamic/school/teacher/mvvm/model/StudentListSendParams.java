/*
 * One student's attendance status for the POST body; Gson writes both fields, so no getters are
 * needed.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListSendParams {
    private int studentId;
    private String attendance;

    public StudentListSendParams(int studentId, String attendance) {
        this.studentId = studentId;
        this.attendance = attendance;
    }
}
