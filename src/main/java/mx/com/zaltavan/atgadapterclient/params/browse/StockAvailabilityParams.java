package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class StockAvailabilityParams extends BaseParams {

    @SerializedName("marketplace")
    private boolean marketplace;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("productType")
    private String productType;
    @SerializedName("skuList")
    private List<SkuListStockAvailabilityParams> skuList;

    public void setMarketplace(boolean marketplace) {
        this.marketplace = marketplace;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSkuList(List<SkuListStockAvailabilityParams> skuList) {
        this.skuList = skuList;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("marketplace", marketplace);
        appendParameter("pageName", pageName);
        appendParameter("productType", productType);
        return paramsMap;
    }
}
