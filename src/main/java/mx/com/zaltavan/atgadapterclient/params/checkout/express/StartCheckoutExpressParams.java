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

    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("catalogRefIds")
    private String catalogRefIds;
    @SerializedName("celebrity1Name")
    private String celebrity1Name;
    @SerializedName("celebrity2Name")
    private String celebrity2Name;
    @SerializedName("city")
    private String city;
    @SerializedName("color")
    private String color;
    @SerializedName("country")
    private String country;
    @SerializedName("deliveryMode")
    private String deliveryMode;
    @SerializedName("departmentNumber")
    private String departmentNumber;
    @SerializedName("eddZipCode")
    private String eddZipCode;
    @SerializedName("eventDate")
    private String eventDate;
    @SerializedName("eventRecipientIndex")
    private Integer eventRecipientIndex;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("giftRegistryEventNumber")
    private String giftRegistryEventNumber;
    @SerializedName("giftRegistryItemName")
    private String giftRegistryItemName;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("material")
    private String material;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("price")
    private String price;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productType")
    private String productType;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("salePrice")
    private Double salePrice;
    @SerializedName("size")
    private String size;
    @SerializedName("state")
    private String state;
    @SerializedName("texture")
    private String texture;

    /**
     * Express checkout of the products of a bag request.
     */
    public static StartCheckoutExpressParams fromCollectionParams(AddCollectionItemsParams params) {
        StartCheckoutExpressParams express = new StartCheckoutExpressParams();
        express.collectionProducts = params.getCollectionProducts();
        return express;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCatalogRefIds(String catalogRefIds) {
        this.catalogRefIds = catalogRefIds;
    }

    public void setCelebrity1Name(String celebrity1Name) {
        this.celebrity1Name = celebrity1Name;
    }

    public void setCelebrity2Name(String celebrity2Name) {
        this.celebrity2Name = celebrity2Name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public void setEddZipCode(String eddZipCode) {
        this.eddZipCode = eddZipCode;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventRecipientIndex(Integer eventRecipientIndex) {
        this.eventRecipientIndex = eventRecipientIndex;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGiftRegistryEventNumber(String giftRegistryEventNumber) {
        this.giftRegistryEventNumber = giftRegistryEventNumber;
    }

    public void setGiftRegistryItemName(String giftRegistryItemName) {
        this.giftRegistryItemName = giftRegistryItemName;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        if (collectionProducts != null) {
            appendParameter("collectionProducts", String.valueOf(collectionProducts));
        }
        appendParameter("address1", address1);
        appendParameter("address2", address2);
        appendParameter("catalogRefIds", catalogRefIds);
        appendParameter("celebrity1Name", celebrity1Name);
        appendParameter("celebrity2Name", celebrity2Name);
        appendParameter("city", city);
        appendParameter("color", color);
        appendParameter("country", country);
        appendParameter("deliveryMode", deliveryMode);
        appendParameter("departmentNumber", departmentNumber);
        appendParameter("eddZipCode", eddZipCode);
        appendParameter("eventDate", eventDate);
        appendParameter("eventRecipientIndex", eventRecipientIndex);
        appendParameter("eventType", eventType);
        appendParameter("firstName", firstName);
        appendParameter("giftRegistryEventNumber", giftRegistryEventNumber);
        appendParameter("giftRegistryItemName", giftRegistryItemName);
        appendParameter("imageURL", imageURL);
        appendParameter("lastName", lastName);
        appendParameter("material", material);
        appendParameter("ownerName", ownerName);
        appendParameter("postalCode", postalCode);
        appendParameter("price", price);
        appendParameter("productId", productId);
        appendParameter("productType", productType);
        appendParameter("quantity", quantity);
        appendParameter("salePrice", salePrice != null ? String.valueOf(salePrice) : null);
        appendParameter("size", size);
        appendParameter("state", state);
        appendParameter("texture", texture);
        return paramsMap;
    }
}
