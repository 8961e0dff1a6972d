/*
 * Wraps one CardApply in a response envelope with a numeric code and a text description, read by
 * Gson from the keys code, description and data and passed between components as a Parcelable. The
 * parcel holds code, then description, then the nested CardApply, and the Parcel constructor reads
 * them in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardApplyDto extends AtgAdapterDto implements Parcelable {
    /**
     * The 0 and empty-string defaults apply when the public constructor builds the object.
     */
    @SerializedName("code") private int code = 0;
    @SerializedName("description") private String description = "";

    @SerializedName("data") private CardApply data;

    public CardApplyDto(CardApply data) {
        this.data = data;
    }

    /**
     * Reads in the order writeToParcel writes; passing CardApply's class loader lets
     * readParcelable resolve CardApply's CREATOR, and a null data that was written comes back
     * null.
     */
    protected CardApplyDto(Parcel in) {
        code = in.readInt();
        description = in.readString();
        data = in.readParcelable(CardApply.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(description);
        // writeParcelable writes the nested object's class name before its fields and hands flags
        // on to CardApply.writeToParcel.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    /**
     * The parameter is named message but sets the description field.
     */
    public void setDescription(String message) {
        this.description = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CardApply getData() {
        return data;
    }

    public void setData(CardApply data) {
        this.data = data;
    }

    public static final Parcelable.Creator<CardApplyDto> CREATOR = new Parcelable.Creator<CardApplyDto>() {
        @Override
        public CardApplyDto createFromParcel(Parcel source) {
            return new CardApplyDto(source);
        }

        @Override
        public CardApplyDto[] newArray(int size) {
            return new CardApplyDto[size];
        }
    };
}
