/*
 * Bundles a delivery entry (its selected days, alias, complete name, address id, message and
 * direction text) so it can move between Android components as a Parcelable. The days list is
 * written as a generic list of parcelable DaySelectedModel items, and the Parcel constructor
 * rebuilds it with that class's loader.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDataModel implements Parcelable {
    public static final Creator<DeliveryDataModel> CREATOR = new Creator<DeliveryDataModel>() {
        @Override
        public DeliveryDataModel createFromParcel(Parcel in) {
            return new DeliveryDataModel(in);
        }

        @Override
        public DeliveryDataModel[] newArray(int size) {
            return new DeliveryDataModel[size];
        }
    };
    private List<DaySelectedModel> days;
    private String alias;
    private String completeName;
    private String idAddress;
    private String message;
    private String direction;

    /**
     * Watch the argument order: direction comes before idAddress here, but it is written last in
     * the parcel. The days list is stored by reference, not copied.
     */
    public DeliveryDataModel(List<DaySelectedModel> days, String alias, String completeName, String direction, String idAddress, String message) {
        this.days = days;
        this.alias = alias;
        this.completeName = completeName;
        this.direction = direction;
        this.idAddress = idAddress;
        this.message = message;
    }

    /**
     * Order must mirror writeToParcel: days, alias, completeName, idAddress, message, direction.
     * Days are rebuilt with the
     * DaySelectedModel class loader.
     */
    protected DeliveryDataModel(Parcel in) {
        // A fresh list is created first because readList fills an existing list rather than
        // returning a new one.
        days = new ArrayList<>();
        in.readList(days, DaySelectedModel.class.getClassLoader());
        alias = in.readString();
        completeName = in.readString();
        idAddress = in.readString();
        message = in.readString();
        direction = in.readString();
    }

    public List<DaySelectedModel> getDays() {
        return days;
    }

    public String getAlias() {
        return alias;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each day is Parcelable and is written tagged with its class, which is why the reader
        // needs DaySelectedModel's class loader.
        dest.writeList(days);
        dest.writeString(alias);
        dest.writeString(completeName);
        dest.writeString(idAddress);
        dest.writeString(message);
        dest.writeString(direction);
    }

    public String getDirection() {
        return direction;
    }
}
