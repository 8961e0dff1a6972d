/*
 * Holds paging figures for a list response, namely total record count, records per page and
 * current page. It moves them through a Parcel as three ints in that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class PaginationInfo implements Parcelable {

    /**
     * Values are stored as given. Nothing checks that they are non-negative or that currentPage
     * fits within the total. For example, 45 records at 20 per page would span three pages, but
     * nothing here computes the page count.
     */
    private int totalNoOfRecords;
    private int recordsPerPage;
    private int currentPage;

    public int getTotalNoOfRecords() {
        return totalNoOfRecords;
    }

    public void setTotalNoOfRecords(int totalNoOfRecords) {
        this.totalNoOfRecords = totalNoOfRecords;
    }

    public int getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the same three ints back in the same order. Swapping any two
     * writes would silently exchange those values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNoOfRecords);
        dest.writeInt(this.recordsPerPage);
        dest.writeInt(this.currentPage);
    }

    public PaginationInfo() {
    }

    protected PaginationInfo(Parcel in) {
        this.totalNoOfRecords = in.readInt();
        this.recordsPerPage = in.readInt();
        this.currentPage = in.readInt();
    }

    public static final Parcelable.Creator<PaginationInfo> CREATOR = new Parcelable.Creator<PaginationInfo>() {
        @Override
        public PaginationInfo createFromParcel(Parcel source) {
            return new PaginationInfo(source);
        }

        @Override
        public PaginationInfo[] newArray(int size) {
            return new PaginationInfo[size];
        }
    };
}
