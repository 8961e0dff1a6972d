package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GiftRegistryAuthenticateParams {

    @SerializedName("api")
    private String api;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("otpCodeGitf")
    private String otpCodeGitf;
    @SerializedName("profileId")
    private String profileId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtpCodeGitf(String otpCodeGitf) {
        this.otpCodeGitf = otpCodeGitf;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Marks the body for the production API.
     */
    public void setApiProd() {
        this.api = "prod";
    }
}
