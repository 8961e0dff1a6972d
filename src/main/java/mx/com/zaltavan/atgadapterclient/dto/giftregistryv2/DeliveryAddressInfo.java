/*
 * Describes a delivery address by owner name, address name and address id. It is mapped from JSON
 * by Gson and parceled between Android components. Here the SerializedName keys match the field
 * names, and the Parcel pair moves the same three strings in declaration order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryAddressInfo implements Parcelable{

    /**
     * Expose matters only when the Gson instance is set to skip fields that lack it.
     * SerializedName fixes the JSON key, so renaming only the field keeps the wire key unchanged.
     */
    @Expose
    @SerializedName("deliveryOwnerName")
    private String deliveryOwnerName;
    @Expose
    @SerializedName("deliveryAddressName")
    private String deliveryAddressName;
    @Expose
    @SerializedName("deliveryAddressId")
    private String deliveryAddressId;

    public String getDeliveryOwnerName() {
        return deliveryOwnerName;
    }

    public void setDeliveryOwnerName(String deliveryOwnerName) {
        this.deliveryOwnerName = deliveryOwnerName;
    }

    public String getDeliveryAddressName() {
        return deliveryAddressName;
    }

    public void setDeliveryAddressName(String deliveryAddressName) {
        this.deliveryAddressName = deliveryAddressName;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as owner name, address name, address id. The Parcel constructor must read them
        // back in this order.
        dest.writeString(this.deliveryOwnerName);
        dest.writeString(this.deliveryAddressName);
        dest.writeString(this.deliveryAddressId);
    }

    public DeliveryAddressInfo() {
    }

    /**
     * All three slots are strings, so an ordering mismatch with writeToParcel would not fail; it
     * would swap values between fields.
     */
    protected DeliveryAddressInfo(Parcel in) {
        this.deliveryOwnerName = in.readString();
        this.deliveryAddressName = in.readString();
        this.deliveryAddressId = in.readString();
    }

    public static final Parcelable.Creator<DeliveryAddressInfo> CREATOR = new Parcelable.Creator<DeliveryAddressInfo>() {
        @Override
        public DeliveryAddressInfo createFromParcel(Parcel source) {
            return new DeliveryAddressInfo(source);
        }

        @Override
        public DeliveryAddressInfo[] newArray(int size) {
            return new DeliveryAddressInfo[size];
        }
    };
}
