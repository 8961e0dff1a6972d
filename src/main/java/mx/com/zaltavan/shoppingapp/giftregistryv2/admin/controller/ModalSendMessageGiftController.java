/*
 * Sends a thank-you message through WebServicesManager.addThankYouMessage after showing a loading
 * dialog, and tells the listener once the request succeeds. Only success is handled here. Errors
 * fall to the BaseController behaviour, and the listener interface has no error method.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class ModalSendMessageGiftController extends BaseController {
    private DataListener listener;

    public ModalSendMessageGiftController(DataListener listener) {
        this.listener = listener;
    }

    public void sendMessage(String senderName, String recipientName, String msg) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().addThankYouMessage(senderName, recipientName, msg, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // A null listener is allowed; in that case the success is dropped without any notice.
        if (listener!=null) {
            listener.messageOk();
        }
    }

    public interface DataListener {
        void messageOk();
    }
}
