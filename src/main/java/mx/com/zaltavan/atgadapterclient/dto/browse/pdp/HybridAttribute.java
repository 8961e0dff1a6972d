package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class HybridAttribute implements Parcelable {

    @SerializedName("active")
    private boolean active;
    @SerializedName("deliveryMode")
    private String deliveryMode;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("productId")
    private String productId;
    @SerializedName("sku")
    private String sku;

    public HybridAttribute() {
    }

    public boolean getActive() {
        return active;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    protected HybridAttribute(Parcel in) {
        active = in.readByte() != 0;
        deliveryMode = in.readString();
        image = in.readString();
        name = in.readString();
        price = in.readString();
        productId = in.readString();
        sku = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(deliveryMode);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(productId);
        dest.writeString(sku);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HybridAttribute> CREATOR = new Creator<HybridAttribute>() {
        @Override
        public HybridAttribute createFromParcel(Parcel in) {
            return new HybridAttribute(in);
        }

        @Override
        public HybridAttribute[] newArray(int size) {
            return new HybridAttribute[size];
        }
    };
}
