/*
 * Response to a one-time-code validation, whose description Gson fills from the "description" JSON
 * member. The Parcel path carries no fields: writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so a copy rebuilt from a Parcel has a null description.
 */
package mx.com.zaltavan.atgadapterclient.dto.v5.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ValidateOTPV5 extends AtgAdapterDto implements Parcelable {

    /*
     * BEANS
     */
    @SerializedName("description")
    private String description;

    /*
     * PARCELABLE CREATOR
     */
    public static final Creator<ValidateOTPV5> CREATOR = new Creator<ValidateOTPV5>() {
        @Override
        public ValidateOTPV5 createFromParcel(Parcel in) {
            return new ValidateOTPV5(in);
        }

        @Override
        public ValidateOTPV5[] newArray(int size) {
            return new ValidateOTPV5[size];
        }
    };

    /*
     * CONSTRUCTORS
     */
    protected ValidateOTPV5(Parcel in) {

    }

    public ValidateOTPV5() {

    }


    public String getDescription() {
        return description;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whatever is written here must be read back in the Parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
