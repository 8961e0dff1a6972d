/*
 * Holds a name and a list of OptionCategory entries and makes them Parcelable. The Parcel
 * constructor reads the name and then the list, in the same order writeToParcel writes them.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions implements Parcelable {
    private String name;
    /**
     * This stays null for instances built with the no-argument constructor until setOptions is
     * called, while the Parcel constructor always sets a non-null list.
     */
    private List<OptionCategory> options = null;

    protected FilterOptions(Parcel in) {
        this.name = in.readString();
        // readList appends into an existing list, so an empty one is created before reading.
        // OptionCategory's class loader lets Parcel rebuild each element.
        this.options = new ArrayList<OptionCategory>();
        in.readList(this.options, OptionCategory.class.getClassLoader());
    }

    public static final Creator<FilterOptions> CREATOR = new Creator<FilterOptions>() {
        @Override
        public FilterOptions createFromParcel(Parcel source) {
            return new FilterOptions(source);
        }

        @Override
        public FilterOptions[] newArray(int size) {
            return new FilterOptions[size];
        }
    };

    public FilterOptions() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OptionCategory> getOptions() {
        return options;
    }

    public void setOptions(List<OptionCategory> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.options);
    }
}
