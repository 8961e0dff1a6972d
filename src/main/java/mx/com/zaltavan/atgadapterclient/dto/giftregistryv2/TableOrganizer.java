/*
 * Holds a tool name and three table counters, and parcels them as one string followed by three
 * ints. The counters are independent fields: nothing here keeps availableTables consistent with
 * totalTableCount or tablesAssignedToGuest, so callers set each one explicitly. The Parcel
 * constructor reads in writeToParcel's order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class TableOrganizer implements Parcelable {
    private String toolName;
    private int totalTableCount;
    private int tablesAssignedToGuest;
    private int availableTables;


    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public int getTotalTableCount() {
        return totalTableCount;
    }

    public void setTotalTableCount(int totalTableCount) {
        this.totalTableCount = totalTableCount;
    }

    public int getTablesAssignedToGuest() {
        return tablesAssignedToGuest;
    }

    public void setTablesAssignedToGuest(int tablesAssignedToGuest) {
        this.tablesAssignedToGuest = tablesAssignedToGuest;
    }

    public int getAvailableTables() {
        return availableTables;
    }

    public void setAvailableTables(int availableTables) {
        this.availableTables = availableTables;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, total, assigned, then available. The three ints cannot be told apart
        // in the parcel, so swapping two writes without swapping the reads would exchange their
        // values silently rather than fail; for example, a total of 10 and an available count of 4
        // would come back as 4 and 10.
        dest.writeString(toolName);
        dest.writeInt(totalTableCount);
        dest.writeInt(tablesAssignedToGuest);
        dest.writeInt(availableTables);
    }

    public TableOrganizer() {

    }

    protected TableOrganizer(Parcel in) {
        this.toolName = in.readString();
        this.totalTableCount = in.readInt();
        this.tablesAssignedToGuest = in.readInt();
        this.availableTables = in.readInt();
    }

    public static final Creator<TableOrganizer> CREATOR = new Creator<TableOrganizer>() {
        @Override
        public TableOrganizer createFromParcel(Parcel source) {
            return new TableOrganizer(source);
        }

        @Override
        public TableOrganizer[] newArray(int size) {
            return new TableOrganizer[size];
        }
    };
}
