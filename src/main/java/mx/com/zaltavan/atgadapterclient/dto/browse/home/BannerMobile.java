package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BannerMobile implements Parcelable {

    @SerializedName("content")
    private BannerContent content;

    public BannerMobile() {
    }

    public BannerContent getContent() {
        return content;
    }

    protected BannerMobile(Parcel in) {
        // The content travels as its JSON text.
        content = new Gson().fromJson(in.readString(), BannerContent.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(content));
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
