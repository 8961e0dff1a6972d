/*
 * Plain holder for login input: username and password, plus an optional token, a socialMediaId and
 * the fromByNow flag. Unlike the BaseParams subclasses, it builds no parameter map, so its values
 * are read through the getters.
 */
package mx.com.zaltavan.atgadapterclient.params.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginParams {
    private String username;
    private String password;
    private String token;
    private String socialMediaId;
    private boolean fromByNow;

    public String getUsername() {
        return username;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(@NonNull String password) {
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

    public boolean isFromByNow() {
        return fromByNow;
    }

    public void setFromByNow(boolean fromByNow) {
        this.fromByNow = fromByNow;
    }

    public LoginParams() {
        this.username = null;
        this.password = null;
        this.token = null;
        this.socialMediaId = null;
        this.fromByNow = false;
    }

    public LoginParams(@NonNull String username, @NonNull String password, @Nullable String token, @Nullable String SocialMediaId, boolean fromByNow) {
        this.username = username;
        this.password = password;
        this.token = token;
        this.socialMediaId = SocialMediaId;
        this.fromByNow = fromByNow;
    }
}
