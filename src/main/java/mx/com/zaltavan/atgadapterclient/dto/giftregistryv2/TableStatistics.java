/*
 * Holds seating statistics (table count, unassigned seat count, venue dimensions and seat count)
 * and parcels them. In the parcel the nested VenueDimension sits between the second int and the
 * last, so writeToParcel and the Parcel constructor must keep it at exactly that position. No
 * relationship between the counts is enforced here.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class TableStatistics implements Parcelable {
    private int tableCount;
    private int unassignedSeatCount;
    private VenueDimension venueDimension;
    private int seatCount;

    public int getTableCount() {
        return tableCount;
    }

    public void setTableCount(int tableCount) {
        this.tableCount = tableCount;
    }

    public int getUnassignedSeatCount() {
        return unassignedSeatCount;
    }

    public void setUnassignedSeatCount(int unassignedSeatCount) {
        this.unassignedSeatCount = unassignedSeatCount;
    }

    public VenueDimension getVenueDimension() {
        return venueDimension;
    }

    public void setVenueDimension(VenueDimension venueDimension) {
        this.venueDimension = venueDimension;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tableCount);
        dest.writeInt(unassignedSeatCount);
        // Passes the caller's flags down to the nested object. A null venueDimension is written as
        // a null marker and comes back as null.
        dest.writeParcelable(venueDimension, flags);
        dest.writeInt(seatCount);
    }

    public TableStatistics() {
    }

    protected TableStatistics(Parcel in) {
        tableCount = in.readInt();
        unassignedSeatCount = in.readInt();
        // VenueDimension's class loader lets readParcelable find the class recorded in the parcel.
        // Reading seatCount before this line would take bytes that belong to the nested object.
        venueDimension = in.readParcelable(VenueDimension.class.getClassLoader());
        seatCount = in.readInt();
    }

    public static final Creator<TableStatistics> CREATOR = new Creator<TableStatistics>() {
        @Override
        public TableStatistics createFromParcel(Parcel in) {
            return new TableStatistics(in);
        }

        @Override
        public TableStatistics[] newArray(int size) {
            return new TableStatistics[size];
        }
    };
}
