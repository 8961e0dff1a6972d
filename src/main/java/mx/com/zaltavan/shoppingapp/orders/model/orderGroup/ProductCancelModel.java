/*
 * Carries a SKU together with its sgRefundDetailsId as a Parcelable. Both fields start as empty
 * strings and are written and read as two consecutive strings.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductCancelModel implements Parcelable {

    /**
     * The empty-string defaults hold only for the no-arg constructor. The Parcel constructor
     * replaces both fields with whatever was written, which may be null if a setter stored null.
     */
    private String sku = "";
    private String sgRefundDetailsId = "";



    public ProductCancelModel() {
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSgRefundDetailsId() {
        return sgRefundDetailsId;
    }

    public void setSgRefundDetailsId(String sgRefundDetailsId) {
        this.sgRefundDetailsId = sgRefundDetailsId;
    }

    /**
     * Reads sku first and then sgRefundDetailsId, matching writeToParcel. Reordering either side
     * would swap the two values.
     */
    protected ProductCancelModel(Parcel in) {
        this.sku = in.readString();
        this.sgRefundDetailsId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeString(sgRefundDetailsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductCancelModel> CREATOR = new Parcelable.Creator<ProductCancelModel>() {
        @Override
        public ProductCancelModel createFromParcel(Parcel in) {
            return new ProductCancelModel(in);
        }

        @Override
        public ProductCancelModel[] newArray(int size) {
            return new ProductCancelModel[size];
        }
    };
}
