/*
 * Checks the pending homework, submission and remark view models against the test server. The
 * shared params point at homework 500, and submitting its handed-in rows closes it on the server.
 * Failures are made by stopping the server; toasts and logs are read through Robolectric shadows
 * and reset between cases, so an older toast cannot satisfy a later wait.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.viewmodel.PendingHomeworkSubmitViewModel;
import dynamic.school.teacher.viewmodel.PendingHomeworkViewModel;
import dynamic.school.teacher.viewmodel.RemarksViewModel;
import dynamic.school.utils.DateHelper;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeworkAndRemarksTest extends SchoolTestBase {
    /**
     * User 7 and employee 1 match the ids the base class stores; then class 10, section 1, subject
     * 1 and homework tranId 500.
     */
    private final PendingHomeworkParams homework = new PendingHomeworkParams(7, 1, 10, 1, 1, 500);

    /**
     * Fetches the submissions of homework 500 and waits for them; in any test that uses it, this
     * GET is the first request.
     */
    private List<PendingHomeworkSubmissionResponse> submissions(PendingHomeworkSubmitViewModel viewModel) throws Exception {
        viewModel.fetchSubmissionList(homework);
        return await(viewModel.getSubmissionListLiveData()::getValue);
    }

    @Test
    public void pendingHomework() throws Exception {
        PendingHomeworkViewModel pending = provider.get(PendingHomeworkViewModel.class);
        pending.fetchPendingHomework(homework);
        assertEquals("[{'tranId':500,'homework':'Exercise 3.2, all questions'}]", json(await(pending.getPendingHomeworkLiveData()::getValue)));
    }

    @Test
    public void homeworkSubmissions() throws Exception {
        // Student 103 has an empty date: not handed in.
        assertEquals("[{'tranId':500,'studentId':101,'submissionDate':'2026-12-01'},{'tranId':500,'studentId':102,'submissionDate':'2026-12-02'},"
                + "{'tranId':500,'studentId':103,'submissionDate':''}]", json(submissions(provider.get(PendingHomeworkSubmitViewModel.class))));
    }

    @Test
    public void checkingTheHandedInSubmissionsEndsThePendingHomework() throws Exception {
        PendingHomeworkSubmitViewModel submit = provider.get(PendingHomeworkSubmitViewModel.class);
        submit.submitPendingHomework(submissions(submit));
        assertTrue(await(submit.getSubmitResultLiveData()::getValue));
        // Discards the submissions GET; the next request is the POST, carrying only the two rows
        // with a date, each with tranid 500, empty remarks and the submission date copied into
        // summitDate.
        server.takeRequest();
        assertEquals("[{'tranid':500,'studentId':101,'remarks':'','summitDate':'2026-12-01'},"
                + "{'tranid':500,'studentId':102,'remarks':'','summitDate':'2026-12-02'}]", server.takeRequest().getBody().readUtf8().replace('"', '\''));

        PendingHomeworkViewModel pending = provider.get(PendingHomeworkViewModel.class);
        pending.fetchPendingHomework(homework);
        // With its submissions checked, homework 500 no longer appears as pending.
        assertEquals("[]", json(await(pending.getPendingHomeworkLiveData()::getValue)));
    }

    @Test
    public void submittingNothingNoHandedInRowsOrWithoutTheServer() throws Exception {
        PendingHomeworkSubmitViewModel submit = provider.get(PendingHomeworkSubmitViewModel.class);
        // Only student 103's row, which has no submission date.
        List<PendingHomeworkSubmissionResponse> notHandedIn = submissions(submit).subList(2, 3);
        submit.submitPendingHomework(null);
        submit.submitPendingHomework(notHandedIn);
        assertTrue(await(submit.getSubmitResultLiveData()::getValue));
        // Together the null call and the not-handed-in call make one request besides the GET, and
        // its body is an empty list.
        assertEquals(2, server.getRequestCount());
        server.takeRequest();
        assertEquals("[]", server.takeRequest().getBody().readUtf8());

        server.shutdown();
        // Clears the earlier true so the wait below sees only the new result.
        submit.getSubmitResultLiveData().setValue(null);
        submit.submitPendingHomework(notHandedIn);
        // With the server stopped, the result is false.
        assertFalse(await(submit.getSubmitResultLiveData()::getValue));
    }

    @Test
    public void remarkTypes() throws Exception {
        assertEquals("[{'remarksTypeId':1,'name':'Good work'},{'remarksTypeId':2,'name':'Needs attention'}]",
                json(await(provider.get(RemarksViewModel.class).getRemarkTypes()::getValue)));
    }

    @Test
    public void sentRemarkShowsTheMessageNothingForAnEmptyAnswerOrTheFailure() throws Exception {
        RemarksViewModel remarks = provider.get(RemarksViewModel.class);
        // The toast names student 102 and today's date.
        remarks.sendRemarks(new RemarksSendModel(102, 1, "Neat handwriting"));
        assertEquals("Remark saved for Bikash Thapa on " + new DateHelper().getCurrentDate() + ".", await(ShadowToast::getTextOfLatestToast));

        ShadowToast.reset();
        ShadowLog.clear();
        // The next remark gets a 204 with no body.
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setResponseCode(204));
        remarks.sendRemarks(new RemarksSendModel(102, 1, "Neat handwriting"));
        // An empty answer is only logged, under the RemarksDialogViewModel tag; the wait polls
        // that log.
        assertEquals("onResponse: null", await(() -> ShadowLog.getLogsForTag("RemarksDialogViewModel").isEmpty() ? null
                : ShadowLog.getLogsForTag("RemarksDialogViewModel").get(0).msg));
        // No toast, checked after the log entry has already appeared.
        assertNull(ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        server.shutdown();
        // A stopped server makes the view model show its fixed failure toast.
        remarks.sendRemarks(new RemarksSendModel(102, 1, "Neat handwriting"));
        assertEquals("Could not submit remarks.", await(ShadowToast::getTextOfLatestToast));
    }
}
