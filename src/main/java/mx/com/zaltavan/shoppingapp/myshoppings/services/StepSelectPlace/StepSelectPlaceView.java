/*
 * Lets the presenter pass fetched delivery addresses back to the screen, which builds its
 * selectable list from them.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepSelectPlaceView extends IView {

    void initRecycler(DeliveryAddressesDto deliveryAddressesDto);
}
