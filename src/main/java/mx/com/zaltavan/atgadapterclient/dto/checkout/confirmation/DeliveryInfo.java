package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DeliveryInfo {

    @SerializedName("items")
    private List<Item> items;
    @SerializedName("packageDeliveryDate")
    private String packageDeliveryDate;
    @SerializedName("productType")
    private String productType;
    @SerializedName("packageApplied")
    private boolean packageApplied;

    public List<Item> getItems() {
        return items;
    }

    public String getPackageDeliveryDate() {
        return packageDeliveryDate;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isPackageApplied() {
        return packageApplied;
    }
}
