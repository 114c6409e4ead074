/*
 * Walks the attendance flow end to end on the test server: list the classes, load the first
 * class's students for today, mark them and save, printing each step and the final snackbar text.
 */
package dynamic.school;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.viewmodel.AttendanceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The README's start: a teacher takes today's attendance against the school API stand-in. */
public class TeacherExample extends SchoolTestBase {

    @Test
    public void takeTodaysAttendance() throws InterruptedException {
        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);

        List<ClassListModel> classes = await(attendance.getClassList(1)::getValue);
        for (ClassListModel c : classes) {
            System.out.printf("Class %s (class %d, section %d)%n", c.getClassName(), c.getClassId(), c.getSectionId());
        }
        // Takes the first class listed.
        ClassListModel chosen = classes.get(0);

        List<StudentListForAttendanceModel> students =
                await(attendance.fetchStudentsForAttendance(chosen.getClassId(), chosen.getSectionId())::getValue);
        List<StudentListSendParams> taken = new ArrayList<>();
        for (StudentListForAttendanceModel s : students) {
            System.out.printf("Student %d %s, attendance so far: '%s'%n", s.getStudentId(), s.getName(), s.getAttendance());
            // The first student is marked absent and the rest present, since taken is empty only
            // on the first pass.
            taken.add(new StudentListSendParams(s.getStudentId(), taken.isEmpty() ? "A" : "P"));
        }

        CoordinatorLayout layout = snackbarLayout();
        // The save call takes the ids as strings.
        attendance.saveAttendance(String.valueOf(chosen.getClassId()), String.valueOf(chosen.getSectionId()), taken, layout);
        // Prints null if no snackbar appeared within the wait.
        System.out.println("Snackbar: " + awaitSnackbarText(layout));
    }
}
