/*
 * Wraps a product response: the parent AtgAdapterDto supplies the status, and Gson fills a list of
 * DeliveryInfo entries and one PostalCodeInfo from the keys deliveryInfo and postalCodeInfo.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.Status;

@SuppressWarnings("unused")
public class ProductDto extends AtgAdapterDto{

    /**
     * This stays null, not empty, when the key is missing, so check it before iterating.
     */
    @SerializedName("deliveryInfo")
    private ArrayList<DeliveryInfo> deliveryInfo;
    @SerializedName("postalCodeInfo")
    private PostalCodeInfo postalCodeInfo;

    @Override
    public Status getStatus() {
        return super.getStatus();
    }

    public ArrayList<DeliveryInfo> getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(ArrayList<DeliveryInfo> deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public PostalCodeInfo getPostalCodeInfo() {
        return postalCodeInfo;
    }

    public void setPostalCodeInfo(PostalCodeInfo postalCodeInfo) {
        this.postalCodeInfo = postalCodeInfo;
    }
}
