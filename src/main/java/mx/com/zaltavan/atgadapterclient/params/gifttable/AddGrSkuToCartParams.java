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

    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("personId")
    private String personId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("state")
    private String state;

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

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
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
        appendParameter("address1", address1);
        appendParameter("address2", address2);
        appendParameter("city", city);
        appendParameter("country", country);
        appendParameter("firstName", firstName);
        appendParameter("lastName", lastName);
        appendParameter("personId", personId);
        appendParameter("phone", phone);
        appendParameter("postalCode", postalCode);
        appendParameter("state", state);
        return paramsMap;
    }
}
