/*
 * Holds the exam type id as text, while the student/marks query takes it as an int.
 */
package dynamic.school.teacher.mvvm.model;

public class TeacherResultSummaryParam {
    private String examTypeId;

    public TeacherResultSummaryParam(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getExamTypeId() {
        return examTypeId;
    }
}
