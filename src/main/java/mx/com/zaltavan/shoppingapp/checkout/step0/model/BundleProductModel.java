package mx.com.zaltavan.shoppingapp.checkout.step0.model;

/**
 * One product inside a bundle: its code (product id) and name.
 */
public class BundleProductModel {

    private String productCode;
    private String productName;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
