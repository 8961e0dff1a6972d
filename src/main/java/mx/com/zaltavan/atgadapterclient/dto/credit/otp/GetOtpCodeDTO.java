/*
 * Response wrapper with a code, a description and a DataOtpCode payload, filled by Gson and passed
 * between Android components as a Parcelable. It has the same layout as GetInfoDTO but a different
 * payload type. Like GetInfoDTO, it parcels only its own three fields, not anything from
 * AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetOtpCodeDTO extends AtgAdapterDto implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("data")
    private DataOtpCode data;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public DataOtpCode getData() {
        return data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.description);
        // A null data is written as null and comes back as null. A non-null one is rebuilt by
        // readParcelable using DataOtpCode's class loader.
        dest.writeParcelable(this.data, flags);
    }

    public GetOtpCodeDTO() {
    }

    protected GetOtpCodeDTO(Parcel in) {
        this.code = in.readString();
        this.description = in.readString();
        this.data = in.readParcelable(DataOtpCode.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetOtpCodeDTO> CREATOR = new Parcelable.Creator<GetOtpCodeDTO>() {
        @Override
        public GetOtpCodeDTO createFromParcel(Parcel source) {
            return new GetOtpCodeDTO(source);
        }

        @Override
        public GetOtpCodeDTO[] newArray(int size) {
            return new GetOtpCodeDTO[size];
        }
    };
}
