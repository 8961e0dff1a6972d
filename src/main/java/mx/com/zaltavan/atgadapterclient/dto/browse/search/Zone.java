/*
 * Wraps one BannerMobile so it can be sent in a Parcel as the zones part of a Template.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerMobile;

public class Zone implements Parcelable, Cloneable {
    private BannerMobile bannerMobile;

    public BannerMobile getBannerMobile() {
        return bannerMobile;
    }

    public void setBannerMobile(BannerMobile bannerMobile) {
        this.bannerMobile = bannerMobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // bannerMobile is written with its class name; the constructor's readParcelable uses the
        // class loader of BannerMobile to find it again.
        dest.writeParcelable(this.bannerMobile, flags);
    }

    /**
     * This is the only constructor and it needs a Parcel, so within this code instances come from
     * CREATOR.
     */
    protected Zone(Parcel in) {
        this.bannerMobile = in.readParcelable(BannerMobile.class.getClassLoader());
    }

    public static final Creator<Zone> CREATOR = new Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel source) {
            return new Zone(source);
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };

}
