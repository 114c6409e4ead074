/*
 * One row of the homework submission POST body, filled by setters and written by Gson under the
 * field names themselves, so the keys sent are tranid and summitDate as spelled.
 */
package dynamic.school.teacher.mvvm.model.params;

public class PendingHomeworkSubmitParam {
    private int tranid;
    private int studentId;
    private String remarks;
    private String summitDate;

    public void setTranid(int tranid) {
        this.tranid = tranid;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSummitDate(String summitDate) {
        this.summitDate = summitDate;
    }
}
