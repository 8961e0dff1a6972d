/*
 * Holds the "data" part of a one-time-code response, a single identifier string, and parcels it so
 * it can travel inside GetOtpCodeV5DTO. The Parcel constructor and writeToParcel mirror each
 * other, with one string each way.
 */
package mx.com.zaltavan.atgadapterclient.dto.v5.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetOtpCodeV5DTOData extends AtgAdapterDto implements Parcelable {

    // //////////////////////////////////TOP - COMPONENTS////////////////////////////////////////////

    @SerializedName("identifier")
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    // //////////////////////////////////MIDDLE - INTERFACES///////////////////////////////////////////

    public static final Creator<GetOtpCodeV5DTOData> CREATOR = new Creator<GetOtpCodeV5DTOData>() {

        @Override
        public GetOtpCodeV5DTOData createFromParcel(Parcel inParcel) {

            return new GetOtpCodeV5DTOData(inParcel);
        }

        @Override
        public GetOtpCodeV5DTOData[] newArray(int inSize) {

            return new GetOtpCodeV5DTOData[inSize];
        }

    };

    // //////////////////////////////////BOTTOM - CONSTRUCTORS////////////////////////////////////////////

    protected GetOtpCodeV5DTOData(Parcel inParcel) {

        // Reads the one string writeToParcel wrote; a new field must be written and read in the
        // same order in both places, or later values shift.
        this.identifier = inParcel.readString();
    }

    public GetOtpCodeV5DTOData() {

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel inParcelDest, int inFlags) {

        // writeString also accepts null, which readString then returns as null.
        inParcelDest.writeString(identifier);
    }

}
