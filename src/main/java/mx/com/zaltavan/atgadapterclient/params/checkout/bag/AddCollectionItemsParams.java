package mx.com.zaltavan.atgadapterclient.params.checkout.bag;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddCollectionItemsParams extends BaseParams {

    @SerializedName("collectionProducts")
    private List<String> collectionProducts;

    public List<String> getCollectionProducts() {
        return collectionProducts;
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
