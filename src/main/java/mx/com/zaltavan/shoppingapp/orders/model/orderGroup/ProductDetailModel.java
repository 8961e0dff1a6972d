/*
 * Describes one product line inside a billing/shipping group: display data such as name, image,
 * rating, amount, colour and size, plus seller, identifiers and several nullable Boolean flags.
 * Three helpers build labelled Spannable text for quantity, colour and size from string and colour
 * resources through Utilities, returning null when the value is missing. The class is parceled as
 * an element of BillingShippingGroupModel's products list, so writeToParcel and the Parcel
 * constructor must keep one shared field order.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ProductDetailModel implements Parcelable {
    private String name;
    /**
     * Boxed types here and in the Boolean flags below can hold null. That is why they are parceled
     * with writeValue and readValue rather than primitive writers.
     */
    private Double rating;
    private Integer quantity;
    private String imageUrl;
    private Integer reviewNumber;
    private String amount;
    private String bundleId;
    private String status;
    private String estimatedDeliveryDate;
    private String eddMessage;
    private String id;
    private String sku;
    private String color;
    private String size;
    private SellerModel seller;
    private String productId;
    private Boolean canGoPdp;
    private Boolean isHybrid;
    /**
     * A primitive int, written with writeInt, so it is 0 when never set.
     */
    private int buyAgain;
    private String productType;
    private Boolean isReturnable;
    private String cancelAuthorizationNo;
    private String sgRefundDetailsId;
    private String productDisplayName;
    private Boolean cancelableShow;
    private Boolean cancelableAlertShow;
    private Boolean inventoryStatus;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getReviewNumber() {
        return reviewNumber;
    }

    public void setReviewNumber(Integer reviewNumber) {
        this.reviewNumber = reviewNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Returns null only when quantity is null. A quantity of 0 still produces a Spannable, built
     * from the quantity label string and "0". The label and value both get the carbon colour.
     */
    public Spannable getQuantityWithLabel(Context context) {
        if (quantity == null)
            return null;
        else
            return Utilities.getSpannable(
                    Utilities.getString(R.string.quantity),
                    quantity.toString(),
                    ContextCompat.getColor(context, R.color.carbon),
                    ContextCompat.getColor(context, R.color.carbon)
            );
    }


    public void setCancelableShow(Boolean cancelableShow) {
        this.cancelableShow = cancelableShow;
    }


    public Boolean getCancelableAlertShow() {
        return cancelableAlertShow;
    }

    public void setCancelableAlertShow(Boolean cancelableAlertShow) {
        this.cancelableAlertShow = cancelableAlertShow;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean getCanGoPdp() {
        return canGoPdp;
    }

    public void setCanGoPdp(Boolean canGoPdp) {
        this.canGoPdp = canGoPdp;
    }

    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, giving null. Otherwise the
     * color_variants label and the colour text are combined, both in carbon.
     */
    public Spannable getColorWithLabel(Context context) {
        if (TextUtils.isEmpty(color))
            return null;
        else
            return Utilities.getSpannable(Utilities.getString(R.string.color_variants),
                    this.color,
                    ContextCompat.getColor(context, R.color.carbon),
                    ContextCompat.getColor(context, R.color.carbon)
            );
    }

    /**
     * Same pattern as the colour helper, with the dimension_variants label. A null or empty size
     * returns null.
     */
    public Spannable getSizeWithLabel(Context context) {
        if (TextUtils.isEmpty(size))
            return null;
        else
            return Utilities.getSpannable(Utilities.getString(R.string.dimension_variants),
                    this.size,
                    ContextCompat.getColor(context, R.color.carbon),
                    ContextCompat.getColor(context, R.color.carbon)
            );
    }

    public int getBuyAgain() {
        return buyAgain;
    }

    public void setBuyAgain(int buyAgain) {
        this.buyAgain = buyAgain;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getReturnable() {
        return isReturnable;
    }

    public void setReturnable(Boolean returnable) {
        isReturnable = returnable;
    }

    public String getCancelAuthorizationNo() {
        return cancelAuthorizationNo;
    }

    public void setCancelAuthorizationNo(String cancelAuthorizationNo) {
        this.cancelAuthorizationNo = cancelAuthorizationNo;
    }

    public String getSgRefundDetailsId() {
        return sgRefundDetailsId;
    }

    public void setSgRefundDetailsId(String sgRefundDetailsId) {
        this.sgRefundDetailsId = sgRefundDetailsId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public void setInventoryStatus(Boolean inventoryStatus){
        this.inventoryStatus=inventoryStatus;
    }

    public ProductDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each boxed value with its type and writes a null marker for null, so
     * readValue returns the same kind of object or null. The order here must match the Parcel
     * constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.rating);
        dest.writeValue(this.quantity);
        dest.writeString(this.imageUrl);
        dest.writeValue(this.reviewNumber);
        dest.writeString(this.amount);
        dest.writeString(this.bundleId);
        dest.writeString(this.status);
        dest.writeString(this.estimatedDeliveryDate);
        dest.writeString(this.eddMessage);
        dest.writeString(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.color);
        dest.writeString(this.size);
        // The seller is nested as its own Parcelable and rebuilt with the SellerModel class loader
        // on read.
        dest.writeParcelable(this.seller, flags);
        dest.writeString(this.productId);
        dest.writeValue(this.canGoPdp);
        dest.writeValue(this.isHybrid);
        dest.writeInt(this.buyAgain);
        dest.writeString(this.productType);
        dest.writeValue(this.isReturnable);
        dest.writeString(this.cancelAuthorizationNo);
        dest.writeString(this.sgRefundDetailsId);
        dest.writeString(this.productDisplayName);
        dest.writeValue(this.cancelableShow);
        dest.writeValue(this.cancelableAlertShow);
        dest.writeValue(this.inventoryStatus);
    }

    /**
     * Reads fields in exactly the write order. Each readValue result is cast back to the boxed
     * type it was written as, so moving a line on only one side shifts later fields and can make
     * these casts fail.
     */
    protected ProductDetailModel(Parcel in) {
        this.name = in.readString();
        this.rating = (Double) in.readValue(Double.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageUrl = in.readString();
        this.reviewNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = in.readString();
        this.bundleId = in.readString();
        this.status = in.readString();
        this.estimatedDeliveryDate = in.readString();
        this.eddMessage = in.readString();
        this.id = in.readString();
        this.sku = in.readString();
        this.color = in.readString();
        this.size = in.readString();
        this.seller = in.readParcelable(SellerModel.class.getClassLoader());
        this.productId = in.readString();
        this.canGoPdp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isHybrid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.buyAgain = in.readInt();
        this.productType = in.readString();
        this.isReturnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cancelAuthorizationNo = in.readString();
        this.sgRefundDetailsId = in.readString();
        this.productDisplayName = in.readString();
        this.cancelableShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cancelableAlertShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.inventoryStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Used by createTypedArrayList in BillingShippingGroupModel to rebuild each product in its
     * products list.
     */
    public static final Creator<ProductDetailModel> CREATOR = new Creator<ProductDetailModel>() {
        @Override
        public ProductDetailModel createFromParcel(Parcel source) {
            return new ProductDetailModel(source);
        }

        @Override
        public ProductDetailModel[] newArray(int size) {
            return new ProductDetailModel[size];
        }
    };
}
