/*
 * A pending homework item; its tranId selects the submissions to fetch and post.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkResponse {
    private int tranId;
    private String homework;

    public int getTranId() {
        return tranId;
    }

    public String getHomework() {
        return homework;
    }
}
