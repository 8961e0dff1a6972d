/*
 * Sends the opening or closing choice for a gift of a gift list and reports replies to a
 * registered listener. putOpeningGiftSelection shows a progress dialog and sends the update, with
 * this controller as the callback. loadDataOnBackground stores the listener and clears
 * backgroundWorkFinished. A success sets the flag and passes the response and operation to the
 * listener. An error only sets the flag, so the listener hears nothing about failures.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view.GiftForOpeningFragment;

public class GiftForOpeningController extends BaseController {

    private GiftForOpeningFragment mView;
    private boolean backgroundWorkFinished = false;
    /**
     * Taken from the fragment's activity at construction; it stays null if the fragment was null
     * or not yet attached.
     */
    private Context mContext;
    public DataLoadListener dataLoadListener;

    public GiftForOpeningController(GiftForOpeningFragment mView){
        this.mView = mView;
        if(mView != null) {
            mContext = mView.getActivity();
        }
    }

    public void loadDataOnBackground(DataLoadListener listener){
        dataLoadListener = listener;
        backgroundWorkFinished = false;
    }

    private void onDataLoadWorkFinished(final AtgAdapterDto res, final AtgAdapterClient.Operation op){
        // The response is passed on only after the flag is set; otherwise the listener gets null
        // with the operation.
        if(dataLoadListener != null && backgroundWorkFinished == true){
            dataLoadListener.onDataLoadFinished(res, op);
        }
        else if(dataLoadListener != null){
            dataLoadListener.onDataLoadFinished((AtgAdapterDto)null, op);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto res) {
        super.onSuccessResponse(op, res);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(res, op);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto err) {
        super.onErrorResponse(op, err);
        backgroundWorkFinished = true;
    }

    public void putOpeningGiftSelection(String giftListId, String productId, boolean requestValue){
        // Needs mContext, so the fragment must have been attached when the controller was built.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        // The "opening" argument marks the change as an opening selection, and requestValue is the
        // value being set.
        getWebServicesManager().putSetOpeninClosingGift(giftListId, productId, requestValue, "opening", this);
    }

    public interface DataLoadListener{
        void onDataLoadFinished(final AtgAdapterDto res, final AtgAdapterClient.Operation op);
    }

}
