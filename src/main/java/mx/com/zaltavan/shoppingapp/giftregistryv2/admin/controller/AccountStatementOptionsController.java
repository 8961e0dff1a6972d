/*
 * Fetches purchased-item, in-transit, email and statement-PDF data for the account-statement
 * options and passes successful responses to a registered DataLoadListener. A caller first
 * registers through loadDataOnBackground. That call only stores the listener and resets the flag;
 * it starts no request. Errors set the flag but never call the listener, so failures are not
 * reported to it.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PurchasedItemsDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class AccountStatementOptionsController extends BaseController {

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operationType);
    }

    /**
     * Public and also replaced by loadDataOnBackground; while it is null, responses stop after the
     * base handling.
     */
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;


    public AccountStatementOptionsController() {
    }

    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operationType) {
        // A set listener gets the response when the flag is true and null otherwise.
        // onSuccessResponse sets the flag first, so every success passes the real response.
        if (this.dataLoadListener != null && backgroundWorkFinished) {
            this.dataLoadListener.onDataLoadFinished(atgAdapterDto, operationType);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null,operationType);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(atgAdapterDto, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onErrorResponse(operation, atgAdapterDto);
        backgroundWorkFinished = true;
    }


    public void requestPurchasedItemsDetails(PurchasedItemsDetailsParams params) {
        // This request, the email request and the PDF request show a progress dialog;
        // requestGetInTransitDetails does not.
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetPurchasedItemsDetails(params, this);
    }

    public void requestGetInTransitDetails(String giftingAccountId) {
        getWebServicesManager().requestGetInTransitDetails(giftingAccountId, this);
    }

    public void requestSendEmail(String toEmail) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_loading_info), R.id.fragment_container);
        // The sender address is the user email read from stored properties.
        final String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        getWebServicesManager().requestPostSendMail(toEmail, userEmail, this);
    }

    public void postAccountStatementPdf(String eventId, String dateFrom, String dateTo, String type) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().postAccountStatementPdf(eventId, dateFrom, dateTo, type,this);
    }
}
