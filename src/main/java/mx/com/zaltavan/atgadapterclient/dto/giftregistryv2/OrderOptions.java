/*
 * Names a group of OptionOrders entries and parcels the name plus the list, using Parcel's generic
 * writeList and readList for the list.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderOptions implements Parcelable{

    private String name;
    private List<OptionOrders> options = null;

    public OrderOptions() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<OptionOrders> getOptions() {
        return options;
    }

    public void setOptions(List<OptionOrders> options)
    {
        this.options = options;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        // writeList stores each element through writeValue with a type marker, so every element
        // must be of a kind writeValue supports. A null list is written as a count of -1.
        dest.writeList(this.options);
    }


    protected OrderOptions(Parcel in)
    {
        this.name = in.readString();
        // The list is created before readList fills it, so options is never null after
        // unparceling: a list written as null reads back as an empty list.
        this.options = new ArrayList<OptionOrders>();
        in.readList(this.options, OptionOrders.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderOptions> CREATOR = new Parcelable.Creator<OrderOptions>()
    {
        @Override
        public OrderOptions createFromParcel(Parcel source)
        {
            return new OrderOptions(source);
        }

        @Override
        public OrderOptions[] newArray(int size)
        {
            return new OrderOptions[size];
        }
    };
}
