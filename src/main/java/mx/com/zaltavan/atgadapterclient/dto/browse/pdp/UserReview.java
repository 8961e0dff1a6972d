package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class UserReview {

    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("externalId")
    private String externalId;
    @SerializedName("email")
    private String email;
    @SerializedName("emailAddress")
    private String emailAddress;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public UserReview() {
    }
    
    public UserReview(TurnToUser user) {
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        this.externalId = user.getExternalId();
        this.email = user.getEmail();
        this.emailAddress = user.getEmail();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getExternalId() {
        return externalId;
    }
}
