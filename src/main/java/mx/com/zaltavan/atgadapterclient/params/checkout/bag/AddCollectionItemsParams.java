package mx.com.zaltavan.atgadapterclient.params.checkout.bag;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddCollectionItemsParams extends BaseParams {

    @SerializedName("collectionProducts")
    private List<CollectionProduct> collectionProducts;

    public List<CollectionProduct> getCollectionProducts() {
        return collectionProducts;
    }

    public void setCollectionProducts(List<CollectionProduct> collectionProducts) {
        this.collectionProducts = collectionProducts;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        if (collectionProducts != null) {
            appendParameter("collectionProducts", new Gson().toJson(collectionProducts));
        }
        return paramsMap;
    }
}
