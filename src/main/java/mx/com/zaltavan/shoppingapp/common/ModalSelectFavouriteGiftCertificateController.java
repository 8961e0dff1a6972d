/*
 * Sends a certificate's favourite flag through WebServicesManager with this controller as the
 * response handler, then reports success to a DataLoadListener. Successful responses mark the work
 * finished and forward the data. Error responses only call super and set the flag, so the listener
 * is not called and the activity stays open.
 */
package mx.com.zaltavan.shoppingapp.common;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import okhttp3.MediaType;

/**
 * Controller for the certificate favourite update.
 */
public class ModalSelectFavouriteGiftCertificateController extends BaseController{

    /**
     * Media type for UTF-8 JSON request bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set to true by both response handlers and never reset, so it stays true for later responses.
     */
    private boolean backgroundWorkFinished = false;
    public DataLoadListener dataLoadListener;

    public ModalSelectFavouriteGiftCertificateController() {
    }

    private void onDataLoadWorkFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        // Called only from onSuccessResponse after the flag is set, so the condition is false and
        // the second call forwards the real data; dataLoadListener must already be set, or that
        // call throws.
        if (dataLoadListener != null && !backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
            return;
        }
        dataLoadListener.onDataLoadFinished(data, operation);
    }
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        super.onSuccessResponse(operation, data);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(data, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {
        // The listener is not told of errors, so the modal remains on screen.
        super.onErrorResponse(operation, error);
        backgroundWorkFinished = true;
    }

    public void updateFavourite(String eventId, boolean isFavourite, String giftId) {
        WebServicesManager.getInstance().updatedFavoriteCertificate(eventId, isFavourite, giftId, this);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation);
    }
}
