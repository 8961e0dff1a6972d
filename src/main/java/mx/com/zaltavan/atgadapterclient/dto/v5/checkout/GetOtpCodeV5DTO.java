/*
 * Carries the response to a one-time-code request: Gson maps the JSON "data" member into a nested
 * GetOtpCodeV5DTOData, and the whole object can cross Android Parcel boundaries. Parceling is
 * delegated to the nested object: writeToParcel writes it as one Parcelable and the Parcel
 * constructor reads it back, so the two must stay in step.
 */
package mx.com.zaltavan.atgadapterclient.dto.v5.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetOtpCodeV5DTO extends AtgAdapterDto implements Parcelable {

    // //////////////////////////////////TOP - COMPONENTS////////////////////////////////////////////

    @SerializedName("data")
    private GetOtpCodeV5DTOData dataDTO;

    public GetOtpCodeV5DTOData getDataDTO() {
        return dataDTO;
    }

    // //////////////////////////////////MIDDLE - INTERFACES///////////////////////////////////////////

    public static final Creator<GetOtpCodeV5DTO> CREATOR = new Creator<GetOtpCodeV5DTO>() {

        @Override
        public GetOtpCodeV5DTO createFromParcel(Parcel inParcel) {

            return new GetOtpCodeV5DTO(inParcel);
        }

        @Override
        public GetOtpCodeV5DTO[] newArray(int inSize) {

            return new GetOtpCodeV5DTO[inSize];
        }

    };

    // //////////////////////////////////BOTTOM - CONSTRUCTORS////////////////////////////////////////////

    public GetOtpCodeV5DTO() {

    }

    protected GetOtpCodeV5DTO(Parcel inParcel) {

        // The nested class's loader lets the Parcel find and create GetOtpCodeV5DTOData, and a
        // null dataDTO written by writeToParcel comes back as null.
        dataDTO = inParcel.readParcelable(GetOtpCodeV5DTOData.class
                .getClassLoader());
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel inParcelDest, int inFlags) {

        inParcelDest.writeParcelable(dataDTO, inFlags);
    }

}
