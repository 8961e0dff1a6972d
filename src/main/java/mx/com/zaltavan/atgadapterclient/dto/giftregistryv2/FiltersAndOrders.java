/*
 * Pairs one OrderOptions with one FilterOptions and makes the pair Parcelable. Each part is
 * written and read as a nested Parcelable, with the order options first.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class FiltersAndOrders implements Parcelable {
    private OrderOptions orderOptions;
    private FilterOptions filterOptions;

    public OrderOptions getOrderOptions() {
        return orderOptions;
    }

    public void setOrderOptions(OrderOptions orderOptions) {
        this.orderOptions = orderOptions;
    }

    public FilterOptions getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(FilterOptions filterOptions) {
        this.filterOptions = filterOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name, or as a null marker when absent, so
        // either part may be null and still come back as null.
        dest.writeParcelable(this.orderOptions, flags);
        dest.writeParcelable(this.filterOptions, flags);
    }

    public FiltersAndOrders() {
    }

    protected FiltersAndOrders(Parcel in) {
        // The reads must follow the write order, OrderOptions before FilterOptions. Each read uses
        // that class's loader so Parcel can find its CREATOR.
        this.orderOptions = in.readParcelable(OrderOptions.class.getClassLoader());
        this.filterOptions = in.readParcelable(FilterOptions.class.getClassLoader());
    }

    public static final Parcelable.Creator<FiltersAndOrders> CREATOR = new Parcelable.Creator<FiltersAndOrders>() {
        @Override
        public FiltersAndOrders createFromParcel(Parcel source) {
            return new FiltersAndOrders(source);
        }

        @Override
        public FiltersAndOrders[] newArray(int size) {
            return new FiltersAndOrders[size];
        }
    };
}
