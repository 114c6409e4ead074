/*
 * One subject's mark from student/marks, held as a double so values like 64.5 keep their fraction.
 */
package dynamic.school.teacher.mvvm.model;

public class SingleStudentResultModel {
    private String subjectName;
    private double obtainedMark;

    public String getSubjectName() {
        return subjectName;
    }

    public double getObtainedMark() {
        return obtainedMark;
    }
}
