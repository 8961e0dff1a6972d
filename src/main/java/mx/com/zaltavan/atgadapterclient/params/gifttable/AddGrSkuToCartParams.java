package mx.com.zaltavan.atgadapterclient.params.gifttable;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddGrSkuToCartParams extends BaseParams {

    @SerializedName("deptName")
    private String deptName;
    @SerializedName("deptNumber")
    private String deptNumber;
    @SerializedName("eventNo")
    private String eventNo;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("model")
    private String model;
    @SerializedName("price")
    private String price;
    @SerializedName("productId")
    private String productId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("skuName")
    private String skuName;

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("deptName", deptName);
        appendParameter("deptNumber", deptNumber);
        appendParameter("eventNo", eventNo);
        appendParameter("eventType", eventType);
        appendParameter("model", model);
        appendParameter("price", price);
        appendParameter("productId", productId);
        appendParameter("quantity", quantity);
        appendParameter("skuId", skuId);
        appendParameter("skuName", skuName);
        return paramsMap;
    }
}
