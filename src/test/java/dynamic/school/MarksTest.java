/*
 * Checks exam types, mark loading, mark saving and student results against the test server. Saved
 * marks stay on the server within a test, so submitMarks sets up the data that the reload and
 * result checks then read back.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.viewmodel.ClassAndExamViewModel;
import dynamic.school.teacher.viewmodel.MarksEntryViewModel;
import dynamic.school.teacher.viewmodel.StudentResultViewModel;

import java.util.List;

import org.junit.Test;

public class MarksTest extends SchoolTestBase {
    /**
     * Both view models read the same exam-types answer, so one expected text serves both.
     */
    private static final String EXAM_TYPES = "[{'examTypeId':1,'name':'First Term'},{'examTypeId':2,'name':'Final'}]";

    @Test
    public void examTypes() throws Exception {
        ClassAndExamViewModel classAndExam = provider.get(ClassAndExamViewModel.class);
        // This view model fills getExamTypes only after fetchExamTypes, while
        // MarksEntryViewModel's getExamTypes returns LiveData directly.
        classAndExam.fetchExamTypes();
        assertEquals(EXAM_TYPES, json(await(classAndExam::getExamTypes)));
        assertEquals(EXAM_TYPES, json(await(provider.get(MarksEntryViewModel.class).getExamTypes()::getValue)));
    }

    @Test
    public void studentsForMarkEntry() throws Exception {
        // Unmarked students come back with 0.0.
        assertEquals("[{'studentId':107,'name':'Gita Karki','obtainedMark':0.0},{'studentId':108,'name':'Hari Magar','obtainedMark':0.0},"
                        + "{'studentId':109,'name':'Indra Tamang','obtainedMark':0.0}]",
                json(await(provider.get(MarksEntryViewModel.class).loadStudentsForMarkEntry(11, 1, 2, 1)::getValue)));
    }

    /** Loads the class 10 section 1 students for the subject and exam type, and submits a mark for each. */
    private MarksEntryViewModel submitMarks(int subjectId, int examTypeId, double... marks) throws Exception {
        MarksEntryViewModel marksEntry = provider.get(MarksEntryViewModel.class);
        List<StudentListForMarkEntryModel> students = await(marksEntry.loadStudentsForMarkEntry(10, 1, subjectId, examTypeId)::getValue);
        // Marks go to the first marks.length students in order; the expected message assumes three
        // students and three marks.
        for (int i = 0; i < marks.length; i++) {
            students.get(i).setObtainedMark(marks[i]);
        }
        assertEquals("{'isSuccess':true,'responseMSG':'3 of 3 marks stored.'}", json(await(marksEntry.submitMarks(students)::getValue)));
        return marksEntry;
    }

    @Test
    public void submittedMarksAreStoredForTheLastLoadedSelection() throws Exception {
        MarksEntryViewModel marksEntry = submitMarks(2, 1, 71, 64.5, 90);
        // The reload returns the submitted marks as doubles: 71 becomes 71.0.
        assertEquals("[71.0, 64.5, 90.0]", String.valueOf(await(marksEntry.loadStudentsForMarkEntry(10, 1, 2, 1)::getValue).stream()
                .map(StudentListForMarkEntryModel::getObtainedMark).toList()));
    }

    @Test
    public void studentResultHasTheSubmittedMarksOfThatExamType() throws Exception {
        submitMarks(1, 2, 55, 40, 35);
        // The exam type is given as the text "2"; student 101's result lists the one subject
        // marked, with 55.0, the first mark submitted.
        assertEquals("[{'subjectName':'Mathematics','obtainedMark':55.0}]", json(await(provider.get(StudentResultViewModel.class)
                .fetchStudentMarks(new TeacherResultSummaryParam("2"), 101)::getValue)));
    }

    @Test
    public void studentResultNeedsAWholeNumberExamType() {
        StudentResultViewModel results = provider.get(StudentResultViewModel.class);
        // A non-numeric exam type id throws NumberFormatException in the call itself, and the zero
        // count shows no request went out.
        assertThrows(NumberFormatException.class, () -> results.fetchStudentMarks(new TeacherResultSummaryParam("Final"), 101));
        assertEquals(0, server.getRequestCount());
    }
}
