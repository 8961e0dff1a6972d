/*
 * Pairs a list of product strings with one message, and can be passed between components either as
 * a Parcelable or as a Serializable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, the list first and then the message. The no-argument constructor
 * leaves both fields null.
 */
package mx.com.zaltavan.shoppingapp.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GroupEvent implements Parcelable,Serializable {
    private List<String> products;

    private String message;

    public GroupEvent(List<String> products, String message) {
        this.products = products;
        this.message = message;
    }

    public GroupEvent() {

    }

    public List<String> getProducts() {
        return products;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in GroupEvent(Parcel), or the message and
        // list will be misread.
        parcel.writeStringList(products);
        parcel.writeString(message);

    }

    protected GroupEvent(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        products=in.createStringArrayList();
        message=in.readString();
    }

    public static final Creator<GroupEvent> CREATOR = new Creator<GroupEvent>() {
        @Override
        public GroupEvent createFromParcel(Parcel in) {
            return new GroupEvent(in);
        }

        @Override
        public GroupEvent[] newArray(int size) {
            return new GroupEvent[size];
        }
    };
}
