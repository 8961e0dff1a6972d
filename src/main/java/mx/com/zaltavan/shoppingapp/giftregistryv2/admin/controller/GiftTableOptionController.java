/*
 * Controller for a registry event's gift options: it looks up an event by number, associates a
 * product with an event or removes it, and sends wrapping and message data. Each request shows the
 * loading dialog, then goes through WebServicesManager or ShoppingBagManager with the controller
 * as callback. On success, after the base handling, the operation picks one DataLoad callback, and
 * only the event lookup passes its DTO on. A null response, an unlisted operation or a null
 * listener forwards nothing; errors are left to BaseController, since onErrorResponse is not
 * overridden.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftTableOptionController extends BaseController {
    /**
     * Given once to the constructor and may be null, in which case successes are not forwarded.
     */
    private DataLoad listener;

    public interface DataLoad{
        void onGetEventDetails(GetEventsBySearchableAdvanceDto dto);
        void onAssociated();
        void onDisassociated();
        void onMessage();
    }

    public GiftTableOptionController(DataLoad listener){
        this.listener = listener;
    }

    public void getEventDetails(String eventNumber) {
        ScreenManager.getInstance()
                .showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);

        // Asks the exact-search service for page 1, with up to 30 results per page, for this event
        // number.
        EventSearchParams params = new EventSearchParams();
        params.setPageNum("1");
        params.setEventNumber(eventNumber);
        params.setResultsPerPage("30");
        WebServicesManager.getInstance().requestEventsBySearchExactly(params, this);

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // A null response skips every callback, even for a recognised operation.
        if(response != null){
            switch (operation){
                // Only this case passes data on; the cast expects the exact search to answer with
                // GetEventsBySearchableAdvanceDto.
                case GetEventsBySearchableExact:
                    if(listener != null) listener.onGetEventDetails((GetEventsBySearchableAdvanceDto) response);
                    break;
                case AssociateProductToEvent:
                    if(listener != null) listener.onAssociated();
                    break;
                case DisassociateProductToEvent:
                    if(listener != null) listener.onDisassociated();
                    break;
                case AddWrappAndMessage:
                    if(listener != null) listener.onMessage();
                    break;
                // Any other operation that reaches this controller gets only the base handling.
                default:
                    break;
            }
        }

    }


    /**
     * Association goes through ShoppingBagManager rather than WebServicesManager, and all five
     * values are passed unchanged.
     */
    public void associateGift(ResultSearchGiftRegistryDto dto, ProductsShipmentModel prom, String comment, String eventNumber, String backdoorCodeUser) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        ShoppingBagManager.getInstance().associateProduct(dto, prom, comment, eventNumber, backdoorCodeUser, this);
    }

    public void disassociate(String productId, String eventNumber) {

        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        ShoppingBagManager.getInstance().disassociateGiftProductForOPC(productId, eventNumber, this);

    }

    /**
     * tableAssigned maps String keys to GroupEvent entries and goes to the service as is, with the
     * address lines, comment, both checkbox flags, date and time; the controller is passed second,
     * before those values.
     */
    public void sendData(String eventId, HashMap<String, GroupEvent> tableAssigned, String address1, String address2, String address3, String comment, boolean wrapCbx, boolean cardCbx, String date, String time) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().addWrapAndMessage(eventId, tableAssigned, this, address1, address2, address3, comment, wrapCbx, cardCbx, date, time);

    }
}
