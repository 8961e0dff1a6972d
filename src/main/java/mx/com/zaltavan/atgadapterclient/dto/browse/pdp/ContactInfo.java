package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ContactInfo {

    @SerializedName("city")
    private String city;

    public String getCity() {
        return city;
    }
}
