/*
 * Represents a weekday by name with a selection flag, and can be parceled as the name followed by
 * the flag as one byte.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DaySelectedModel implements Parcelable {
    public static final Creator<DaySelectedModel> CREATOR = new Creator<DaySelectedModel>() {
        @Override
        public DaySelectedModel createFromParcel(Parcel in) {
            return new DaySelectedModel(in);
        }

        @Override
        public DaySelectedModel[] newArray(int size) {
            return new DaySelectedModel[size];
        }
    };
    private String dayName;
    /**
     * There is no setter, so this stays false unless a parcel restores it as true.
     */
    private boolean isSelected = false;

    protected DaySelectedModel(Parcel in) {
        dayName = in.readString();
        isSelected = in.readByte() != 0;
    }

    public DaySelectedModel(String dayName) {
        this.dayName = dayName;
    }

    public String getDayName() {
        return dayName;
    }

    @Override
    public String toString() {
        // Keeps only the first two characters, e.g. "Monday" gives "Mo". A name shorter than two
        // characters throws StringIndexOutOfBoundsException, and a null name throws
        // NullPointerException.
        return dayName.substring(0, 2);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dayName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
