package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Estimated delivery dates per product, and the errors per sku for the products without one.
 */
public class EddDetails {

    @SerializedName("products")
    private List<ProductsItem> products;
    @SerializedName("edderrorMessages")
    private List<EdderrorMessagesItem> edderrorMessages;

    public List<ProductsItem> getProducts() {
        return products;
    }

    public List<EdderrorMessagesItem> getEdderrorMessages() {
        return edderrorMessages;
    }
}
