/*
 * Fetches the price range used when closing a gift list and passes it to a listener. getRangePrice
 * shows a progress dialog and sends the request with this controller as the callback.
 * onSuccessResponse casts the response to RangePriceDto and forwards it to the listener, skipping
 * a null response or a null listener.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RangePriceDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftForClosingController extends BaseController {


    private DataLoad listener;

    public GiftForClosingController(DataLoad listener) {
        this.listener = listener;
    }

    public void getRangePrice(String giftListId) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        // Passing this routes the reply to onSuccessResponse below.
        WebServicesManager.getInstance().getClosingPriceRange(giftListId,this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto res) {
        super.onSuccessResponse(op, res);
        if(res!=null && listener !=null){
            // The cast assumes every success reaching this controller is a range price reply.
            listener.onDataLoaded((RangePriceDto)res);
        }
    }

    public interface DataLoad{
        void onDataLoaded(RangePriceDto rangePriceDto);
    }
}
