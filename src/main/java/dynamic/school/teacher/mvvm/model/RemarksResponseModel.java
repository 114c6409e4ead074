/*
 * Answer to a remark POST, carrying only the server's message.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksResponseModel {
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}
