/*
 * Issues the gift-registry account requests behind the account status screen and routes their
 * answers. These cover bonus and transfer details, transference options, account closure, email,
 * statement PDF and closing price range. Most requests pass this controller as callback. Successes
 * go to the DataLoadListener registered through loadDataOnBackground. Errors show an alert, except
 * for GetUserEvents, and remove the progress dialog without reaching the listener. The constructor
 * keeps the fragment's activity as context.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.AccountStatusFragment;

public class AccountStatusGiftController extends BaseController {
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operationType);
    }

    public DataLoadListener dataLoadListener;
    private Context mContext;
    private AccountStatusFragment mView;
    private boolean backgroundWorkFinished = false;


    /**
     * mContext stays null if the fragment is null or has no activity at this point.
     * requestSendEmail dereferences it, so build this controller from an attached fragment.
     */
    public AccountStatusGiftController(AccountStatusFragment view) {
        super();
        mView = view;
        if (mView != null) {
            mContext = mView.getActivity();
        }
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

        // Unlike onSuccessResponse, this skips the base handler. For operations other than
        // GetUserEvents it needs a non-null response with a status, and uses the generic error
        // text when the description is empty. The progress dialog is removed for every error,
        // including the silent ones.
        Log.e("AccountStatusGiftController", "Got an error response from operation: " + operation);

        // Errors of GetUserEvents are not shown to the user
        if (operation != null && operation != AtgAdapterClient.Operation.GetUserEvents) {
            String message = atgAdapterDto.getStatus().getErrorDescription();
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", TextUtils.isEmpty(message) ? Utilities.getString(R.string.generic_error) : message);
        }

        ScreenManager.getInstance().deleteProgressDialog();
        backgroundWorkFinished = true;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // BONUS OPERATIONS

    public void requestBonusDetails(String reference) {
        // Runs without a progress dialog, as do the partial-transfer and in-transit requests.
        getWebServicesManager().requestGetBonusDetails(reference, this);
    }

    public void requestPurchasedItemSummaryInfo(String giftingAccountID, String orderId, AtgAdapterClientController.AtgAdapterClientListener listener) {
        // The answer goes to the given listener instead of this controller, so neither the
        // DataLoadListener nor the error alerts here are involved.
        getWebServicesManager().requestGetPurchasedItemSummaryInfo(giftingAccountID, orderId, listener);
    }


    // -----------------------------------------------------------------------------------------------------------------
    // ACCOUNT OPERATIONS

    public void requestAccountPartialTransferDetails(String giftingAccountId) {
        getWebServicesManager().requestGetAccountPartialTransferDetails(giftingAccountId, this);
    }


    public void requestTransferenceOptions(String giftingAccountId, String destinationGiftingAccountId, boolean partialTransference, TransferenceOptionsParams.TransferenceType transferenceType) {
        final String msg = Utilities.getString(R.string.progress_text_loading_info);
        ScreenManager.getInstance().showProgressDialog(msg, R.id.fragment_container);
        // The extra flag sent is whether AppContext holds a non-empty monedero account number.
        getWebServicesManager().requestTransferenceOptions(
                giftingAccountId,
                destinationGiftingAccountId,
                partialTransference,
                transferenceType,
                !TextUtils.isEmpty(AppContext.getInstance().getMonederoAccNumber()),
                this
        );
    }

    public void requestEventAccountClosure(String eventId) {
        final String msg = Utilities.getString(R.string.progress_text_loading_info);
        ScreenManager.getInstance().showProgressDialog(msg, R.id.fragment_container);
        getWebServicesManager().requestPutEventAccountClosure(eventId, this);
    }

    public void requestSendEmail(String toEmail) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        final String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        getWebServicesManager().requestPostSendMail(toEmail, userEmail, this);
    }

    public void requestGetInTransitDetails(String giftingAccountId) {
        getWebServicesManager().requestGetInTransitDetails(giftingAccountId, this);
    }


    public void postAccountStatementPdf(String eventId, String dateFrom, String dateTo, String type) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().postAccountStatementPdf(eventId, dateFrom, dateTo, type, this);
    }

    public void getRequestRange(String eventId) {
        // Requests the event's closing price range behind a blank progress dialog; the answer
        // arrives through this controller's callbacks like the others.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        getWebServicesManager().getClosingPriceRange(eventId,this);

    }
}
