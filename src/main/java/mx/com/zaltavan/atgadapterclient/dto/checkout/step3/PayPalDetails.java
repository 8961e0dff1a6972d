/*
 * Holds a PayPal payer's last name, first name and email. It is filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the three strings in the same order, because a Parcel carries no field names.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayPalDetails implements Parcelable {

    @SerializedName("paypalLastName")
    private String paypalLastName;
    @SerializedName("paypalFirstName")
    private String paypalFirstName;
    @SerializedName("paypalEmail")
    private String paypalEmail;

    /**
     * Reads last name, first name and email in exactly the order writeToParcel writes them.
     * Swapping either side would put values into the wrong fields.
     */
    protected PayPalDetails(Parcel in) {
        paypalLastName = in.readString();
        paypalFirstName = in.readString();
        paypalEmail = in.readString();
    }

    public PayPalDetails() {
    }

    public String getPaypalLastName() {
        return paypalLastName;
    }

    public void setPaypalLastName(String paypalLastName) {
        this.paypalLastName = paypalLastName;
    }

    public String getPaypalFirstName() {
        return paypalFirstName;
    }

    public void setPaypalFirstName(String paypalFirstName) {
        this.paypalFirstName = paypalFirstName;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        this.paypalEmail = paypalEmail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paypalLastName);
        dest.writeString(paypalFirstName);
        dest.writeString(paypalEmail);
    }

    @SuppressWarnings("unused")
    public static final Creator<PayPalDetails> CREATOR = new Creator<PayPalDetails>() {
        @Override
        public PayPalDetails createFromParcel(Parcel in) {
            return new PayPalDetails(in);
        }

        @Override
        public PayPalDetails[] newArray(int size) {
            return new PayPalDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
