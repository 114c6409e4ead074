/*
 * Immutable set of ids for the homework calls: the pending-homework GET takes the user, employee,
 * class, section and subject ids, and the submissions GET takes the user and employee ids with
 * tranId. All six constructor arguments are ints in that order, so a swapped pair still compiles
 * and sends the wrong ids.
 */
package dynamic.school.teacher.mvvm.model.local;

public class PendingHomeworkParams {
    private int userId;
    private int employeeId;
    private int classId;
    private int sectionId;
    private int subjectId;
    private int tranId;

    public PendingHomeworkParams(int userId, int employeeId, int classId, int sectionId, int subjectId, int tranId) {
        this.userId = userId;
        this.employeeId = employeeId;
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.tranId = tranId;
    }

    public int getUserId() {
        return userId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getClassId() {
        return classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTranId() {
        return tranId;
    }
}
