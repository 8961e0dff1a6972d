/*
 * Wraps a single TableStatistics value so it can travel inside an Android Parcel, for example in
 * an Intent or Bundle. writeToParcel and the Parcel constructor handle just that one field, and
 * CREATOR is the entry point the platform uses to rebuild instances.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class TableStatisticsDto extends AtgAdapterDto implements Parcelable {

    private TableStatistics tableStatistics;

    public TableStatistics getTableStatistics() {
        return tableStatistics;
    }

    public void setTableStatistics(TableStatistics tableStatistics) {
        this.tableStatistics = tableStatistics;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing from AtgAdapterDto is written or read here, so only tableStatistics survives a
        // parcel round trip.
        dest.writeParcelable(this.tableStatistics, flags);
    }

    public TableStatisticsDto() {
    }

    protected TableStatisticsDto(Parcel in) {

        this.tableStatistics = in.readParcelable(TableStatistics.class.getClassLoader());
    }

    public static final Creator<TableStatisticsDto> CREATOR = new Creator<TableStatisticsDto>() {
        @Override
        public TableStatisticsDto createFromParcel(Parcel source) {
            return new TableStatisticsDto(source);
        }

        @Override
        public TableStatisticsDto[] newArray(int size) {
            return new TableStatisticsDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
