package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class RelatedProduct implements Parcelable {

    @SerializedName("childSkuDisplayName")
    private String childSkuDisplayName;
    @SerializedName("childSkuId")
    private String childSkuId;

    public RelatedProduct() {
    }

    public String getChildSkuDisplayName() {
        return childSkuDisplayName;
    }

    public String getChildSkuId() {
        return childSkuId;
    }

    protected RelatedProduct(Parcel in) {
        childSkuDisplayName = in.readString();
        childSkuId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(childSkuDisplayName);
        dest.writeString(childSkuId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelatedProduct> CREATOR = new Creator<RelatedProduct>() {
        @Override
        public RelatedProduct createFromParcel(Parcel in) {
            return new RelatedProduct(in);
        }

        @Override
        public RelatedProduct[] newArray(int size) {
            return new RelatedProduct[size];
        }
    };
}
