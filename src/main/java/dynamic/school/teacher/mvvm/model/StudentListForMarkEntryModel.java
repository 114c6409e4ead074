/*
 * A student row loaded by the marks GET, edited in place through setObtainedMark and sent back as
 * the marks PUT body; unmarked rows read 0.0.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListForMarkEntryModel {
    private int studentId;
    private String name;
    private double obtainedMark;

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public double getObtainedMark() {
        return obtainedMark;
    }

    public void setObtainedMark(double obtainedMark) {
        this.obtainedMark = obtainedMark;
    }
}
