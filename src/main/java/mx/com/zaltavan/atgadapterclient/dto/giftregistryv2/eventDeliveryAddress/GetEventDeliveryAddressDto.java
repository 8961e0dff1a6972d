package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * La respuesta del ws contiene la información de direcciones de entrega del evento
 */
public class GetEventDeliveryAddressDto extends AtgAdapterDto {

    /**
     * Mapped from "deliveryAddressInfo"; stays null when the response lacks that key.
     */
    @SerializedName("deliveryAddressInfo")
    private DeliveryAddressInfo deliveryAddressInfo;

    public DeliveryAddressInfo getDeliveryAddressInfo() {
        return deliveryAddressInfo;
    }

    public void setDeliveryAddressInfo(DeliveryAddressInfo deliveryAddressInfo) {
        this.deliveryAddressInfo = deliveryAddressInfo;
    }


}
