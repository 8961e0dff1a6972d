/*
 * Holds a table's x and y coordinates as strings, so no numeric parsing or range check happens
 * here, and parcels them x first, then y. The accessors use XAxis/YAxis capitalization for the
 * xAxis and yAxis fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class TablePosition implements Parcelable {

    private String xAxis;
    private String yAxis;


    public String getXAxis() {
        return xAxis;
    }

    public void setXAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public String getYAxis() {
        return yAxis;
    }

    public void setYAxis(String yAxis) {
        this.yAxis = yAxis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xAxis);
        dest.writeString(yAxis);
    }

    public TablePosition() {
    }

    /**
     * Must read x before y to mirror writeToParcel; reversing one side would swap the coordinates
     * without any error.
     */
    protected TablePosition(Parcel in) {
        xAxis = in.readString();
        yAxis = in.readString();
    }

    public static final Creator<TablePosition> CREATOR = new Creator<TablePosition>() {
        @Override
        public TablePosition createFromParcel(Parcel in) {
            return new TablePosition(in);
        }

        @Override
        public TablePosition[] newArray(int size) {
            return new TablePosition[size];
        }
    };
}
