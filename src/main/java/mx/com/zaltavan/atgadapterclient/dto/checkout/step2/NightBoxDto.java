/*
 * Holds two night-box flags and an info string, read by Gson from the JSON keys and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * same fields in the same order, the two booleans first and then the string; changing one side
 * alone would shift every value after it.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class NightBoxDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("nightBoxActive")
    private boolean nightBoxActive;

    @SerializedName("backendAvailable")
    private boolean backendAvailable;

    @SerializedName("info")
    private String info;

    /**
     * Reached through CREATOR when a parcel is unpacked; any nonzero byte reads as true.
     */
    protected NightBoxDto(Parcel in) {
        nightBoxActive = in.readByte() != 0;
        backendAvailable = in.readByte() != 0;
        info = in.readString();
    }

    public boolean isNightBoxActive() {
        return nightBoxActive;
    }

    public void setNightBoxActive(boolean nightBoxActive) {
        this.nightBoxActive = nightBoxActive;
    }

    public boolean isBackendAvailable() {
        return backendAvailable;
    }

    public void setBackendAvailable(boolean backendAvailable) {
        this.backendAvailable = backendAvailable;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as bytes to match the readByte() calls in the parcel constructor
        dest.writeByte((byte) (this.nightBoxActive ? 1 : 0));
        dest.writeByte((byte) (this.backendAvailable ? 1 : 0));
        dest.writeString(this.info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances; newArray
     * only makes an empty array of the given size.
     */
    public static final Creator<NightBoxDto> CREATOR = new Creator<NightBoxDto>() {
        @Override
        public NightBoxDto createFromParcel(Parcel in) {
            return new NightBoxDto(in);
        }

        @Override
        public NightBoxDto[] newArray(int size) {
            return new NightBoxDto[size];
        }
    };
}
