package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Owner {

    @SerializedName("address")
    private String address;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("ownerid")
    private String ownerid;
    @SerializedName("primaryowner")
    private String primaryowner;
    @SerializedName("profileid")
    private String profileid;

    public String getAddress() {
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

    public String getPrimaryowner() {
        return primaryowner;
    }

    public String getProfileid() {
        return profileid;
    }
}
