package mx.com.zaltavan.atgadapterclient.params.checkout.express;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;

/**
 * Request params; the fields are the ones its callers set.
 */
public class StartCheckoutExpressParams extends BaseParams {

    @SerializedName("collectionProducts")
    private List<CollectionProduct> collectionProducts;

    /**
     * Express checkout of the products of a bag request.
     */
    public static StartCheckoutExpressParams fromCollectionParams(AddCollectionItemsParams params) {
        StartCheckoutExpressParams express = new StartCheckoutExpressParams();
        express.collectionProducts = params.getCollectionProducts();
        return express;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        if (collectionProducts != null) {
            appendParameter("collectionProducts", String.valueOf(collectionProducts));
        }
        return paramsMap;
    }
}
