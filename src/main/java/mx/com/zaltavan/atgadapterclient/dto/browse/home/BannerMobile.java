package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BannerMobile implements Parcelable {

    @SerializedName("content")
    private String content;

    public BannerMobile() {
    }

    public String getContent() {
        return content;
    }

    protected BannerMobile(Parcel in) {
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerMobile> CREATOR = new Creator<BannerMobile>() {
        @Override
        public BannerMobile createFromParcel(Parcel in) {
            return new BannerMobile(in);
        }

        @Override
        public BannerMobile[] newArray(int size) {
            return new BannerMobile[size];
        }
    };
}
