package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tracking stage of a shipping group: its id, name and date.
 */
public class ShipmentStatusModel implements Parcelable {

    private String id;
    private String name;
    private String date;

    public ShipmentStatusModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    protected ShipmentStatusModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShipmentStatusModel> CREATOR = new Creator<ShipmentStatusModel>() {
        @Override
        public ShipmentStatusModel createFromParcel(Parcel in) {
            return new ShipmentStatusModel(in);
        }

        @Override
        public ShipmentStatusModel[] newArray(int size) {
            return new ShipmentStatusModel[size];
        }
    };
}
