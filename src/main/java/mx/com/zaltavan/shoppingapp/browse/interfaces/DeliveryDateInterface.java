/*
 * Callback that hands back an estimated delivery date result together with the name of the button
 * it belongs to.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;

public interface DeliveryDateInterface {
    void GetObject(EstimatedDeliveryDateDto estimatedDeliveryDateDto, String buttonName);
}
