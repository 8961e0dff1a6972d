/*
 * One sort choice for a listing: a sortBy value paired with a display label that can travel in a
 * Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SortOption implements Parcelable {

    private String sortBy;
    private String label;

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sortBy is written before label, and the Parcel constructor reads them in that order;
        // swapping one side would swap the two values.
        dest.writeString(this.sortBy);
        dest.writeString(this.label);
    }

    public SortOption() {
    }

    protected SortOption(Parcel in) {
        this.sortBy = in.readString();
        this.label = in.readString();
    }

    /**
     * Parcel reads such as the readList in ProductsListingData use this field to rebuild each
     * SortOption.
     */
    public static final Parcelable.Creator<SortOption> CREATOR = new Parcelable.Creator<SortOption>() {
        @Override
        public SortOption createFromParcel(Parcel source) {
            return new SortOption(source);
        }

        @Override
        public SortOption[] newArray(int size) {
            return new SortOption[size];
        }
    };
}
