/*
 * Checks the class list, attendance and schedule view models against the test server from
 * SchoolTestBase. Each fetch goes out through Retrofit, its answer is posted to the main looper,
 * and await idles that looper until the LiveData holds a value or five seconds pass. takeRequest
 * hands requests back in the order they arrived. Saved attendance stays on the test server for the
 * rest of a test.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.viewmodel.AttendanceViewModel;
import dynamic.school.teacher.viewmodel.ClassAndExamViewModel;
import dynamic.school.teacher.viewmodel.ScheduleViewModel;
import dynamic.school.utils.DateHelper;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;

public class ClassesAndAttendanceTest extends SchoolTestBase {
    /**
     * The date the view models send when none is set, read once per test instance.
     */
    private final String today = new DateHelper().getCurrentDate();

    @Test
    public void classListOfTheSignedInTeacherAndOfAnEmployee() throws Exception {
        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);
        // getClassList returns LiveData directly; its value stays null until the looper runs the
        // callback.
        assertEquals("[{'classId':10,'sectionId':2,'className':'Grade 5 B'},{'classId':11,'sectionId':1,'className':'Grade 6 A'}]",
                json(await(attendance.getClassList(2)::getValue)));

        ClassAndExamViewModel classes = provider.get(ClassAndExamViewModel.class);
        // This view model fills getClassList only after fetchClassList; the index lookups then
        // read row 0: class 12, section 1.
        classes.fetchClassList(2, 1);
        assertEquals("[{'classId':12,'sectionId':1,'className':'Grade 7 A'}]", json(await(classes::getClassList)));
        assertEquals(12, classes.getClassIdAt(0));
        assertEquals(1, classes.getSectionIdAt(0));
    }

    @Test
    public void emptyAnswersLeaveTheClassesAndStudentsUnset() throws Exception {
        // A QueueDispatcher answers with the queued responses in order instead of the school API
        // dispatcher; a 204 gives Retrofit a null body.
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));
        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);
        LiveData<List<ClassListModel>> classes = attendance.getClassList(1);
        // The students stay null through the full wait, and the count shows that both requests
        // were made.
        assertNull(await(attendance.fetchStudentsForAttendance(10, 1)::getValue));
        assertEquals(2, server.getRequestCount());
        assertNull(classes.getValue());
    }

    @Test
    public void classAndExamIdsBeforeLoadingAndTransportFailure() throws Exception {
        ClassAndExamViewModel classes = provider.get(ClassAndExamViewModel.class);
        // With no list loaded, both lookups give -1.
        assertEquals(-1, classes.getClassIdAt(0));
        assertEquals(-1, classes.getSectionIdAt(0));

        // A stopped server fails the call before any answer, which sets the error LiveData and
        // leaves the list null.
        server.shutdown();
        classes.fetchClassList(1, 1);
        assertNotNull(await(classes.getErrorLiveData()::getValue));
        assertNull(classes.getClassList());
    }

    @Test
    public void studentsForTodayThenForTheSetOrStoredDate() throws Exception {
        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);
        assertEquals("[{'studentId':104,'name':'Dipa Shrestha','attendance':''},{'studentId':105,'name':'Eka Lama','attendance':''},"
                + "{'studentId':106,'name':'Furba Sherpa','attendance':''}]", json(await(attendance.fetchStudentsForAttendance(10, 2)::getValue)));
        assertEquals(today, server.takeRequest().getRequestUrl().queryParameter("date"));

        // setDate changes the date of the next fetch.
        attendance.setDate("2026-12-01");
        assertNotNull(await(attendance.fetchStudentsForAttendance(10, 2)::getValue));
        assertEquals("2026-12-01", server.takeRequest().getRequestUrl().queryParameter("date"));

        // Null right after the call, since answers arrive only when the looper runs; the next
        // request taken carries 2026-11-30.
        assertNull(attendance.fetchStudentsForDate("2026-11-30").getValue());
        assertNotNull(await(attendance.fetchStudentsForAttendance(10, 2)::getValue));
        assertEquals("2026-11-30", server.takeRequest().getRequestUrl().queryParameter("date"));
    }

    @Test
    public void savedAttendanceShowsTheMessageAndIsFetchedForThatDay() throws Exception {
        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);
        assertNotNull(await(attendance.fetchStudentsForAttendance(10, 1)::getValue));

        CoordinatorLayout layout = snackbarLayout();
        // Ids go as strings, with three rows P, A and L and the layout that shows the result
        // snackbar.
        attendance.saveAttendance("10", "1", List.of(new StudentListSendParams(101, "P"), new StudentListSendParams(102, "A"),
                new StudentListSendParams(103, "L")), layout);
        assertEquals("Attendance of 3 students saved for " + today + ".", awaitSnackbarText(layout));
        // The server keeps the saved statuses, so a refetch for today returns them.
        assertEquals("[{'studentId':101,'name':'Asha Rai','attendance':'P'},{'studentId':102,'name':'Bikash Thapa','attendance':'A'},"
                + "{'studentId':103,'name':'Chandra Gurung','attendance':'L'}]", json(await(attendance.fetchStudentsForAttendance(10, 1)::getValue)));
    }

    @Test
    public void classSchedule() throws Exception {
        assertEquals("[{'day':'Sunday','period':1,'subjectName':'Mathematics'},{'day':'Sunday','period':3,'subjectName':'Science'}]",
                json(await(provider.get(ScheduleViewModel.class).fetchClassSchedule(1, 10)::getValue)));
    }
}
