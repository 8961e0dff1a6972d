package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Owner {

    @SerializedName("address")
    private List<Address> address;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("ownerid")
    private String ownerid;
    @SerializedName("primaryowner")
    private boolean primaryowner;
    @SerializedName("profileid")
    private String profileid;

    public List<Address> getAddress() {
        return address;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public boolean getPrimaryowner() {
        return primaryowner;
    }

    public String getProfileid() {
        return profileid;
    }
}
