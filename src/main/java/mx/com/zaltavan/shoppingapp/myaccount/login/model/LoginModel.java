package mx.com.zaltavan.shoppingapp.myaccount.login.model;

/**
 * Credentials of the signed-in user that SessionManager keeps.
 */
public class LoginModel {

    private String username;
    private String password;
    private String token;
    private String socialMediaId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSocialMediaId() {
        return socialMediaId;
    }

    public void setSocialMediaId(String socialMediaId) {
        this.socialMediaId = socialMediaId;
    }
}
