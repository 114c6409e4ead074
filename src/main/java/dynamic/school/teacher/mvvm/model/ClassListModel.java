/*
 * A class section parsed by Gson from teacher/classes; its classId and sectionId feed the later
 * per-class queries.
 */
package dynamic.school.teacher.mvvm.model;

public class ClassListModel {
    private int classId;
    private int sectionId;
    private String className;

    public int getClassId() {
        return classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getClassName() {
        return className;
    }
}
