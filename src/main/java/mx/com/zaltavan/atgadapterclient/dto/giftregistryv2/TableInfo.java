/*
 * Describes one table with an id, a name, a numeric type, a seat count, a position and the guests
 * at it, and makes it Parcelable. writeToParcel and the Parcel constructor follow the same order
 * (two strings, two ints, the nested TablePosition, then the guest list), so any change must be
 * made in both.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TableInfo implements Parcelable {
    private String tableId;
    private String tableName;
    private int tableType;
    private int seatCount;
    private TablePosition tablePosition;
    /**
     * Starts as null, so getGuestInfo returns null on a new object until setGuestInfo is called.
     */
    private List<GuestTableInfo> guestInfo = null;

    public TableInfo() {

    }


    protected TableInfo(Parcel in) {
        tableId = in.readString();
        tableName = in.readString();
        tableType = in.readInt();
        seatCount = in.readInt();
        // TablePosition's class loader lets readParcelable find the class named in the parcel, and
        // a null position written by writeParcelable reads back as null.
        tablePosition = in.readParcelable(TablePosition.class.getClassLoader());
        guestInfo = in.createTypedArrayList(GuestTableInfo.CREATOR);
    }



    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getTableType() {
        return tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public TablePosition getTablePosition() {
        return tablePosition;
    }

    public void setTablePosition(TablePosition tablePosition) {
        this.tablePosition = tablePosition;
    }

    public List<GuestTableInfo> getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(List<GuestTableInfo> guestInfo) {
        this.guestInfo = guestInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tableId);
        dest.writeString(tableName);
        dest.writeInt(tableType);
        dest.writeInt(seatCount);
        // Passes the caller's flags through, so the nested position is written under the same
        // context.
        dest.writeParcelable(tablePosition, flags);
        // writeTypedList writes no class names, so the reader must use GuestTableInfo.CREATOR; a
        // null list round-trips as null.
        dest.writeTypedList(guestInfo);
    }

    public static final Creator<TableInfo> CREATOR = new Creator<TableInfo>() {
        @Override
        public TableInfo createFromParcel(Parcel in) {
            return new TableInfo(in);
        }

        @Override
        public TableInfo[] newArray(int size) {
            return new TableInfo[size];
        }
    };
}
