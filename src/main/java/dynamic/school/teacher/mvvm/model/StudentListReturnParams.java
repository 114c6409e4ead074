/*
 * Answer to the attendance POST, holding only the server's message.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListReturnParams {
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}
