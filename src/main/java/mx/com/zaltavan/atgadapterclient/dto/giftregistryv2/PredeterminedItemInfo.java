package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class PredeterminedItemInfo implements Parcelable {

    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("maxPrice")
    private double maxPrice;
    @SerializedName("minPrice")
    private double minPrice;
    @SerializedName("noOfItems")
    private int noOfItems;
    @SerializedName("totalPrice")
    private double totalPrice;


    protected PredeterminedItemInfo(Parcel in) {
        imageURL = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        maxPrice = in.readDouble();
        minPrice = in.readDouble();
        noOfItems = in.readInt();
        totalPrice = in.readDouble();
    }

    public static final Creator<PredeterminedItemInfo> CREATOR = new Creator<PredeterminedItemInfo>() {
        @Override
        public PredeterminedItemInfo createFromParcel(Parcel in) {
            return new PredeterminedItemInfo(in);
        }

        @Override
        public PredeterminedItemInfo[] newArray(int size) {
            return new PredeterminedItemInfo[size];
        }
    };

    public String getImageURL() {
        return imageURL;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getNoOfItems() {
        return noOfItems;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageURL);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeDouble(maxPrice);
        dest.writeDouble(minPrice);
        dest.writeInt(noOfItems);
        dest.writeDouble(totalPrice);
    }
}
