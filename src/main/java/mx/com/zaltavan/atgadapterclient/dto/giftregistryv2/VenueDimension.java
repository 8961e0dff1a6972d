/*
 * Holds a venue's breadth and length as two ints and makes them Parcelable, writing breadth first
 * and length second and reading them back in that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueDimension implements Parcelable {

    /**
     * No unit or range is enforced; both values default to 0, and any int, negatives included, is
     * stored and parcelled unchanged.
     */
    private int breadth;

    private int length;

    public int getBreadth() {
        return breadth;
    }

    public void setBreadth(int breadth) {
        this.breadth = breadth;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.breadth);
        dest.writeInt(this.length);
    }

    public VenueDimension() {
    }

    /**
     * Swapping these two reads would silently exchange breadth and length, since both are ints and
     * the Parcel cannot tell them apart.
     */
    protected VenueDimension(Parcel in) {
        this.breadth = in.readInt();
        this.length = in.readInt();
    }

    public static final Creator<VenueDimension> CREATOR = new Creator<VenueDimension>() {
        @Override
        public VenueDimension createFromParcel(Parcel source) {
            return new VenueDimension(source);
        }

        @Override
        public VenueDimension[] newArray(int size) {
            return new VenueDimension[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
