/*
 * A student row from the attendance GET; attendance holds the status already stored for that date,
 * empty when none.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListForAttendanceModel {
    private int studentId;
    private String name;
    private String attendance;

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public String getAttendance() {
        return attendance;
    }
}
