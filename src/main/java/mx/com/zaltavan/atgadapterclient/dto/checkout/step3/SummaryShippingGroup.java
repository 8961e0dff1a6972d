package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class SummaryShippingGroup {

    @SerializedName("celebrated")
    private String celebrated;
    @SerializedName("eventNumber")
    private String eventNumber;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("firstNameAddress")
    private String firstNameAddress;
    @SerializedName("giftMessage")
    private String giftMessage;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("items")
    private List<SummaryItem> items;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("lastNameAddress")
    private String lastNameAddress;
    @SerializedName("packageDeliveryDate")
    private String packageDeliveryDate;
    @SerializedName("packageDeliveryError")
    private String packageDeliveryError;
    @SerializedName("shippingGroupId")
    private String shippingGroupId;
    @SerializedName("subTotal")
    private Double subTotal;

    public String getCelebrated() {
        return celebrated;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameAddress() {
        return firstNameAddress;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public String getItemType() {
        return itemType;
    }

    public List<SummaryItem> getItems() {
        return items;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameAddress() {
        return lastNameAddress;
    }

    public String getPackageDeliveryDate() {
        return packageDeliveryDate;
    }

    public String getPackageDeliveryError() {
        return packageDeliveryError;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public Double getSubTotal() {
        return subTotal;
    }
}
