/*
 * Carries a search attribution token, a cached flag and a total time, and copies them to and from
 * an Android Parcel in the order string, byte, int. writeToParcel and the Parcel constructor must
 * keep that order in step.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {

    private String searchAttributionToken;
    private boolean cached;
    private int totalTime;

    protected Metadata(Parcel in) {
        searchAttributionToken = in.readString();
        // Any nonzero byte reads as true, while writeToParcel writes only 1 for true and 0 for
        // false.
        cached = in.readByte() != 0;
        totalTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchAttributionToken);
        dest.writeByte((byte) (cached ? 1 : 0));
        dest.writeInt(totalTime);
    }

    /**
     * 0 tells Android that the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a Metadata, and it does so by calling the Parcel
     * constructor.
     */
    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    public String getSearchAttributionToken() {
        return searchAttributionToken;
    }

    public void setSearchAttributionToken(String searchAttributionToken) {
        this.searchAttributionToken = searchAttributionToken;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
