/*
 * Wraps a switch response as code, description and a DataSwitch payload, read from JSON by Gson
 * and passed between Android components as a Parcelable. writeToParcel stores code, description
 * and then data, and the Parcel constructor reads them back in that order, so both methods must
 * change together.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.otp.DataOtpCode;

public class GetSwitchDTO extends AtgAdapterDto implements Parcelable{

    /**
     * Has no annotation, so Gson maps it under its own name. It is not parcelled, so an instance
     * rebuilt from a Parcel starts at false.
     */
    public Boolean isLocal = false;

    public static final Parcelable.Creator<GetSwitchDTO> CREATOR = new Parcelable.Creator<GetSwitchDTO>() {
        @Override
        public GetSwitchDTO createFromParcel(Parcel in) {
            return new GetSwitchDTO(in);
        }

        @Override
        public GetSwitchDTO[] newArray(int size) {
            return new GetSwitchDTO[size];
        }
    };
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    @SerializedName("data")
    private DataSwitch data;

    public GetSwitchDTO() {
    }

    protected GetSwitchDTO(Parcel in) {
        code = in.readString();
        description = in.readString();
        data = in.readParcelable(DataOtpCode.class.getClassLoader());

    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public DataSwitch getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        // writeParcelable also records the class name so readParcelable can find
        // DataSwitch.CREATOR, and a null data is written as a null marker.
        dest.writeParcelable(data, flags);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setData(DataSwitch data) {
        this.data = data;
    }
}
