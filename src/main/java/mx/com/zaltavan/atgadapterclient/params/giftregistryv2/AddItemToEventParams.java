package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddItemToEventParams extends BaseParams {

    @SerializedName("color")
    private String color;
    @SerializedName("departmentId")
    private String departmentId;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("material")
    private String material;
    @SerializedName("productId")
    private String productId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("size")
    private String size;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("texture")
    private String texture;

    public void setColor(String color) {
        this.color = color;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("color", color);
        appendParameter("departmentId", departmentId);
        appendParameter("eventId", eventId);
        appendParameter("imageURL", imageURL);
        appendParameter("material", material);
        appendParameter("productId", productId);
        appendParameter("quantity", quantity);
        appendParameter("size", size);
        appendParameter("skuId", skuId);
        appendParameter("skuName", skuName);
        appendParameter("texture", texture);
        return paramsMap;
    }
}
