package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import java.io.Serializable;

/**
 * One recharge product of a carrier: title, SKU and sale price.
 */
public class PhoneCarrierProductsModel implements Serializable {
    private String title;
    private String sku;
    private String salePrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
