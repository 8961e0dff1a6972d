/*
 * Loads a user's notifications for a product and marks single notifications as read, showing a
 * loading dialog before each request. Successful responses with a non-null dto are dispatched by
 * operation: GetNotification delivers the notification list, and ViewNotification triggers a plain
 * read callback. A failed GetNotification closes the dialog and shows an alert saying there are no
 * notifications, while other failures get the base controller handling.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetNotificationDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class ModalNotificationGiftController extends BaseController {
    /**
     * Implemented by the caller passed to the constructor; both methods are skipped when it is
     * null.
     */
    public interface DataLoad {
        void onGetNotification(List<NotificationData> dto);
        void onReadnotification();
    }

    private DataLoad dataLoad;

    public ModalNotificationGiftController(DataLoad listener) {
        this.dataLoad = listener;
    }

    public void getNotifications(String productId, String userId) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getNotifications(productId, userId, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        if (dto != null) {
            switch (operation) {
                case GetNotification:
                    if (dataLoad != null)
                        dataLoad.onGetNotification(((GetNotificationDto)dto).getNotifications());
                    break;
                case ViewNotification:
                    if (dataLoad != null)
                        dataLoad.onReadnotification();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // Only a GetNotification failure is treated as an empty result rather than an error.
        if (operation != AtgAdapterClient.Operation.GetNotification) {
            super.onErrorResponse(operation, dto);
            return;
        }
        ScreenManager.getInstance().deleteProgressDialog();
        // Needs a current activity registered in AppContext at this point.
        AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.no_notificaciones));
    }

    public void setNotificationRead(String notificationId, String autoId, String eventId) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().setNotificationRead(notificationId, autoId, eventId, this);
    }
}
