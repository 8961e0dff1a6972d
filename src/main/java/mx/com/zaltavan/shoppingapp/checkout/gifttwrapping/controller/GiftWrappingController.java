/*
 * Sends the wrap, ribbon and message chosen on the gift wrapping screen to the web service and
 * reacts to its reply. sendData first shows a loading dialog over fragment_container. It then
 * passes its arguments unchanged to WebServicesManager.addWrapAndMessage, with this controller as
 * the callback. On success the dialog is removed and the current activity's back action closes the
 * screen. On error only the dialog is removed, so the user stays on the screen.
 */
package mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.controller;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Clase Controladora de la clase GiftWrappingFragment
 */

public class GiftWrappingController extends BaseController {

    /**
     * applyMessage and showWrapping are forwarded exactly as given. GiftWrappingFragment passes
     * showWrapping true when applying and false when resetting.
     */
    public void sendData(String eventNumber, HashMap<String, GroupEvent> groupEvent, String productsSku, String giftWrapTypeOption, String giftWrapRibbonOption, final String message, final boolean applyMessage, final boolean showWrapping, String commerceItemId, String sku) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().addWrapAndMessage(eventNumber, groupEvent, this, productsSku, giftWrapTypeOption, giftWrapRibbonOption, message, applyMessage, showWrapping, commerceItemId, sku);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        String status = dto.getStatus().getStatus();
        ScreenManager.getInstance().deleteProgressDialog();
        AppContext.getInstance().getCurrentActivity().onBackPressed();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        ScreenManager.getInstance().deleteProgressDialog();
        String status = dto.getStatus().getStatus();
    }
}
