/*
 * Response wrapper filled by Gson with a code, a description and a DataOtp payload, made
 * Parcelable so the whole response can be handed between Android components. It extends
 * AtgAdapterDto, but writeToParcel writes only the three fields declared here.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetInfoDTO extends AtgAdapterDto implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("data")
    private DataOtp data;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public DataOtp getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
        parcel.writeString(this.description);
        parcel.writeParcelable(this.data, i);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The only constructor declared in the class. It rebuilds the fields in the order they were
     * written, unparceling data through DataOtp's class loader.
     */
    protected GetInfoDTO(Parcel in) {
        this.code = in.readString();
        this.description = in.readString();
        this.data = in.readParcelable(DataOtp.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetInfoDTO> CREATOR = new Parcelable.Creator<GetInfoDTO>() {
        @Override
        public GetInfoDTO createFromParcel(Parcel source) {
            return new GetInfoDTO(source);
        }

        @Override
        public GetInfoDTO[] newArray(int size) {
            return new GetInfoDTO[size];
        }
    };
}
