/*
 * Loads the details of a received gift, namely its message and its order tracking, and also sends
 * an add-again request. Each request shows a loading dialog first and hands its reply to one
 * listener. The dialog text comes from the application-wide context rather than a view, so the
 * controller is built without arguments. A caller registers its listener with loadDataOnBackground
 * before calling a request method. The callbacks then mark the work finished and pass the response
 * on success, or null on error, along with the operation so one listener can tell the three
 * requests apart.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class InfoArticleReceivedController extends BaseController {

    /**
     * Interface which is used to report when data has been loaded in the background.
     */
    public interface DataLoadListener {
        /**
         * Web services have completed a request, possibly with error.
         *
         * @param dto       response
         * @param operation operation
         */
        void onDataLoadFinished(AtgAdapterDto dto, Operation operation);
    }

    /**
     * Holds a single listener shared by all three requests. Replies that arrive while it is null
     * are discarded.
     */
    public DataLoadListener dataLoadListener;

    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * constructor for InfoArticleReceivedController
     */
    public InfoArticleReceivedController() {
        super();
    }

    /**
     * Sets the listener and resets the finished flag
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        // The callbacks set the flag before calling here, so the first branch is taken whenever a
        // listener exists. An error still yields null because onErrorResponse passes null in.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onSuccessResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dtoOrderResponse, operation);
    }

    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onErrorResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        // The dto given to the error callback is not forwarded; listeners see only null and the
        // operation.
        onDataLoadWorkFinished(null, operation);
    }

    public void getGiftMessage(String eventId, String orderId) {
        // All three requests follow this pattern: show the loading dialog, then send the call with
        // this controller as the callback, so the dialog is up before any reply can arrive.
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetMessage(eventId, orderId, this);
    }

    public void getOrderTracker(String eventId, String language, String itemId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetGiftOrderTracking(eventId, language, itemId, this);
    }

    public void addAgain(String eventId, String language) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        // Takes only the event id and the language, with no item or order id.
        WebServicesManager.getInstance().addAgain(eventId, language, this);
    }
}
