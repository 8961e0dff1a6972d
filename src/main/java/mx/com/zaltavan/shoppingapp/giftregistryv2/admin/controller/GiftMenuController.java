/*
 * Controller behind the gift menu dialog: it moves to screens, loads event categories and fetches
 * new notifications. Success responses are split by operation. A NotificationCount answer
 * refreshes the dialog's notification icon; any other answer is taken as event categories, which
 * closes the dialog and opens GiftRegistrySelect1Fragment with the categories in its bundle. Call
 * setDialog before any response arrives, since both success branches use the dialog.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationCountDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelect1Fragment;

public class GiftMenuController extends BaseController {
    private GiftMenuDialog dialog;
    public GiftMenuController() {

    }

    /**
     * Passes a null bundle and the fixed string gift_menu along with the requested screen.
     */
    public void goTo(String screen) {
        this.requestGoTo((Bundle) null, screen, "gift_menu");
    }

    public void getEventCategories(String eventId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories(eventId,this);
    }

    public void setDialog(GiftMenuDialog giftMenuDialog) {
        this.dialog = giftMenuDialog;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);

        // A response for any operation other than NotificationCount is cast to EventCategoryDto in
        // the else branch.
        if(operation == AtgAdapterClient.Operation.NotificationCount){
            NotificationCountDto dto = (NotificationCountDto) response;
            dialog.reloadIconNotif(dto);
        }else {

            EventCategoryDto dto = (EventCategoryDto) response;
            // The menu closes as the screen it opens comes up.
            ScreenManager.getInstance().removeFragment(dialog);

            GiftRegistrySelect1Fragment register = new GiftRegistrySelect1Fragment();
            Bundle bundle = new Bundle();
            // The categories reach the next screen under the EVENTS_CATEGORY key, so the DTO
            // travels as a Parcelable.
            bundle.putParcelable("EVENTS_CATEGORY", dto);
            ScreenManager.getInstance().showFragmentAnimation(register, "GiftRegistrySelect1Fragment", true, bundle);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // For GetNotification errors, the base error handling is replaced by removing the progress
        // dialog; every other error goes to BaseController.
        if(operation != AtgAdapterClient.Operation.GetNotification)
            super.onErrorResponse(operation, response);
        else
            ScreenManager.getInstance().deleteProgressDialog();
    }


    public void getNewNotifications(String eventId, String groupCode){
        // Shows the loading dialog, which the error path removes when the operation is
        // GetNotification.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getNewNotifications(eventId,groupCode,this);
    }
}
