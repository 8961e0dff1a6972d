/*
 * Holds one token name from a JSON token list. It can travel between Android components as a
 * Parcel, which carries its single string.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemTokenList implements Parcelable {

    public static final Creator<ItemTokenList> CREATOR = new Creator<ItemTokenList>() {
        @Override
        public ItemTokenList createFromParcel(Parcel in) {
            return new ItemTokenList(in);
        }

        @Override
        public ItemTokenList[] newArray(int size) {
            return new ItemTokenList[size];
        }
    };

    /**
     * The Java field is called token, but Gson binds it to the JSON key "tokenName".
     */
    @SerializedName("tokenName")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String tokenName) {
        this.token = tokenName;
    }

    /**
     * Reads the string from the position where writeToParcel wrote it. Any new field must be
     * written and read in the same order on both sides.
     */
    protected ItemTokenList(Parcel in) {
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
