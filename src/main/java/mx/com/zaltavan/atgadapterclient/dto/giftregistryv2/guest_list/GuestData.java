package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GuestData {

    @SerializedName("confirmedAssistance")
    private boolean confirmedAssistance;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public boolean isConfirmedAssistance() {
        return confirmedAssistance;
    }

    public void setConfirmedAssistance(boolean confirmedAssistance) {
        this.confirmedAssistance = confirmedAssistance;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
