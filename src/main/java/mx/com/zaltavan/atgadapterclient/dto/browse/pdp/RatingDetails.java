/*
 * Holds counts of one- to five-star ratings as nullable Integers that can be passed through
 * Android Parcel. The only constructor shown reads from a Parcel, so instances are rebuilt through
 * CREATOR and then changed with the setters. writeToParcel and the Parcel constructor share the
 * same per-field layout, in order from one star to five stars.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingDetails implements Parcelable {

    private Integer oneStarRatingCount;
    private Integer twoStarRatingCount;
    private Integer threeStarRatingCount;
    private Integer fourStarRatingCount;
    private Integer fiveStarRatingCount;

    /**
     * Each field is stored as a presence byte, followed by an int only when the byte is non-zero.
     * For example, one = null and two = 3 becomes byte 0, then byte 1 and int 3. Reading a field's
     * int without first reading its presence byte would shift every later field.
     */
    protected RatingDetails(Parcel in) {
        if (in.readByte() == 0) {
            oneStarRatingCount = null;
        } else {
            oneStarRatingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            twoStarRatingCount = null;
        } else {
            twoStarRatingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            threeStarRatingCount = null;
        } else {
            threeStarRatingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            fourStarRatingCount = null;
        } else {
            fourStarRatingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            fiveStarRatingCount = null;
        } else {
            fiveStarRatingCount = in.readInt();
        }
    }


    /**
     * Android unmarshalling finds this public static CREATOR field by name. It delegates to the
     * Parcel constructor above.
     */
    public static final Creator<RatingDetails> CREATOR = new Creator<RatingDetails>() {
        @Override
        public RatingDetails createFromParcel(Parcel in) {
            return new RatingDetails(in);
        }

        @Override
        public RatingDetails[] newArray(int size) {
            return new RatingDetails[size];
        }
    };

    public Integer getOneStarRatingCount() {
        return oneStarRatingCount;
    }

    public void setOneStarRatingCount(Integer oneStarRatingCount) {
        this.oneStarRatingCount = oneStarRatingCount;
    }

    public Integer getTwoStarRatingCount() {
        return twoStarRatingCount;
    }

    public void setTwoStarRatingCount(Integer twoStarRatingCount) {
        this.twoStarRatingCount = twoStarRatingCount;
    }

    public Integer getThreeStarRatingCount() {
        return threeStarRatingCount;
    }

    public void setThreeStarRatingCount(Integer threeStarRatingCount) {
        this.threeStarRatingCount = threeStarRatingCount;
    }

    public Integer getFourStarRatingCount() {
        return fourStarRatingCount;
    }

    public void setFourStarRatingCount(Integer fourStarRatingCount) {
        this.fourStarRatingCount = fourStarRatingCount;
    }

    public Integer getFiveStarRatingCount() {
        return fiveStarRatingCount;
    }

    public void setFiveStarRatingCount(Integer fiveStarRatingCount) {
        this.fiveStarRatingCount = fiveStarRatingCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes byte 0 for a null count so that null and zero stay distinct after the round trip. The
     * order of fields and bytes must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (oneStarRatingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(oneStarRatingCount);
        }
        if (twoStarRatingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(twoStarRatingCount);
        }
        if (threeStarRatingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(threeStarRatingCount);
        }
        if (fourStarRatingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fourStarRatingCount);
        }
        if (fiveStarRatingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fiveStarRatingCount);
        }
    }
}
