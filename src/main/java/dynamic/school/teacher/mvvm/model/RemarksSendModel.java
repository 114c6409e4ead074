/*
 * Remark body for teacher/remarks, written by Gson under its field names; studentId is also sent
 * separately as a query value.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksSendModel {
    private int studentId;
    private int remarksTypeId;
    private String remarks;

    public RemarksSendModel(int studentId, int remarksTypeId, String remarks) {
        this.studentId = studentId;
        this.remarksTypeId = remarksTypeId;
        this.remarks = remarks;
    }

    public int getStudentId() {
        return studentId;
    }
}
