/*
 * An exam type from exam-types; examTypeId goes into the marks queries.
 */
package dynamic.school.teacher.mvvm.model;

public class ExamTypeModel {
    private int examTypeId;
    private String name;

    public int getExamTypeId() {
        return examTypeId;
    }

    public String getName() {
        return name;
    }
}
