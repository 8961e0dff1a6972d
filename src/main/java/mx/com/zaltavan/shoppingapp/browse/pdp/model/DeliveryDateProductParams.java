/*
 * Carries the inputs for a delivery-date request about one product: type, sku, id, quantity, page,
 * price and marketplace flag, and crosses component boundaries as a Parcelable. The Parcel
 * constructor reads fields in the same order writeToParcel writes them. The page is stored as its
 * enum ordinal, with -1 for null, and the price is written with writeValue so a null Double
 * survives the trip. Reordering the Page constants changes which page an ordinal reads back as.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryDateProductParams implements Parcelable {

    private String productType;
    private String sku;
    private String productId;
    private int quantity;
    private Page page;
    private Double price;
    private boolean isMarketPlace;

    /**
     * Other fields keep Java defaults: null strings, price and page, and a quantity of 0.
     */
    public DeliveryDateProductParams() {
        isMarketPlace = false;
    }

    protected DeliveryDateProductParams(Parcel in) {
        isMarketPlace = false;
        productType = in.readString();
        sku = in.readString();
        productId = in.readString();
        quantity = in.readInt();
        int tmpPage = in.readInt();
        // -1 stands for a null page; any other value indexes Page.values(), so 1 reads back as
        // OrderSummary.
        page = tmpPage == -1 ? null : Page.values()[tmpPage];
        // readValue pairs with writeValue above and restores either a Double or null.
        price = (Double) in.readValue(Double.class.getClassLoader());
        // The flag travels as one byte, and any nonzero value reads as true.
        isMarketPlace = in.readByte() != 0;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


    /**
     * The text leaves out productId, price and the marketplace flag.
     */
    @Override
    public String toString() {
        return "DeliveryDateProductParams{" +
                "productType='" + productType + '\'' +
                ", sku='" + sku + '\'' +
                ", quantity=" + quantity +
                ", page=" + page +
                '}';
    }

    public boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(sku);
        dest.writeString(productId);
        dest.writeInt(quantity);
        // The ordinal depends on the order of the Page constants, so sender and receiver must use
        // the same enum declaration.
        dest.writeInt(page == null ? -1 : page.ordinal());
        dest.writeValue(price);
        dest.writeByte(isMarketPlace ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<DeliveryDateProductParams> CREATOR = new Parcelable.Creator<DeliveryDateProductParams>() {
        @Override
        public DeliveryDateProductParams createFromParcel(Parcel in) {
            return new DeliveryDateProductParams(in);
        }

        @Override
        public DeliveryDateProductParams[] newArray(int size) {
            return new DeliveryDateProductParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * productId is not a parameter here and stays null until setProductId.
     */
    public DeliveryDateProductParams(String productType, String sku, int quantity, Double price, Page page, boolean isMarketPlace) {
        this.productType = productType;
        this.sku = sku;
        this.quantity = quantity;
        this.price = price;
        this.page = page;
        this.isMarketPlace = isMarketPlace;
    }

    /**
     * Each page carries a string id through getPageId; ProductDetail gives "pdp".
     */
    public enum Page {
        ProductDetail("pdp"),
        OrderSummary("promotionPage");

        private String pageId;

        public String getPageId() {
            return pageId;
        }

        Page(String pageId) {
            this.pageId = pageId;
        }
    }

}
