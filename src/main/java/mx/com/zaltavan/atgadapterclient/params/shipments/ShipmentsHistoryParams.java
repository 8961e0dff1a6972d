package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ShipmentsHistoryParams extends BaseParams {

    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("itemsPerPage")
    private int itemsPerPage;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("currentPage", currentPage);
        appendParameter("itemsPerPage", itemsPerPage);
        return paramsMap;
    }
}
