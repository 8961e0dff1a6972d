/*
 * Holds the e-mail typed for a password reset and the message returned once it succeeds; one
 * instance is shared by the reset screen, its controller and the confirmation screen.
 */
package mx.com.zaltavan.shoppingapp.myaccount.resetpassword.model;

public class ResetPasswordModel {

    //MARK: Properties
    private String email = "";
    private String passwordReestablishedMessage = "";
    private String source = "";

    public ResetPasswordModel(){
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasswordReestablishedMessage() {
        return passwordReestablishedMessage;
    }

    public void setPasswordReestablishedMessage(String passwordReestablishedMessage) {
        this.passwordReestablishedMessage = passwordReestablishedMessage;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "ResetPasswordModel{" +
                "email='" + email + '\'' +
                ", passwordReestablishedMessage='" + passwordReestablishedMessage + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
