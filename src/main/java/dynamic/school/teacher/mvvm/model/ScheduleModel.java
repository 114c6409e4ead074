/*
 * One period of a class schedule, as Gson reads it from teacher/schedule: day, period number,
 * subject.
 */
package dynamic.school.teacher.mvvm.model;

public class ScheduleModel {
    private String day;
    private int period;
    private String subjectName;

    public String getDay() {
        return day;
    }

    public int getPeriod() {
        return period;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
