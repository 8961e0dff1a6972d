/*
 * Holds a code, a description and a DataSecure object under the JSON key data. It extends
 * AtgAdapterDto and is Parcelable, so the whole object can be passed between components. The class
 * has no setters, so within it the fields are assigned only in the Parcel constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.secure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.otp.DataOtpCode;

public class GetSecureDTO extends AtgAdapterDto implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("data")
    private DataSecure data;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public DataSecure getData() {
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
        // writeParcelable records the object's class name before its fields, so the reader can
        // recreate a DataSecure. A null data is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves code, description and data null.
     */
    public GetSecureDTO() {

    }

    /**
     * Reads code, description and then data, in the same order writeToParcel wrote them.
     */
    protected GetSecureDTO(Parcel in) {
        code = in.readString();
        description = in.readString();
        data = in.readParcelable(DataOtpCode.class.getClassLoader());
    }

    public static final Creator<GetSecureDTO> CREATOR = new Creator<GetSecureDTO>() {
        @Override
        public GetSecureDTO createFromParcel(Parcel in) {
            return new GetSecureDTO(in);
        }

        @Override
        public GetSecureDTO[] newArray(int size) {
            return new GetSecureDTO[size];
        }
    };
}
