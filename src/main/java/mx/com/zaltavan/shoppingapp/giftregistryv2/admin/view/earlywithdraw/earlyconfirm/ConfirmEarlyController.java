/*
 * Backs the early-withdrawal confirmation screen by sending PDF download and email requests
 * through the web services manager, with itself as the response callback, and passing successful
 * responses on to one listener. The owner calls loadDataOnBackground first to register the
 * listener and clear the finished flag; that call starts no request. Each success response sets
 * the flag and is forwarded to the listener with its operation. An error response only sets the
 * flag after the base class has handled it.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransactionStatusPdfObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class ConfirmEarlyController extends BaseController {

    /**
     * Taken from the fragment's activity at construction, so the controller must be built once the
     * fragment is attached or the context is null; it supplies the progress dialog text.
     */
    private Context mContext;

    private boolean backgroundWorkFinished = false;

    public ConfirmEarlyController(ConfirmWithdrawFragment fragment) {
        this.mContext = fragment.getActivity();
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation);
    }

    public DataLoadListener dataLoadListener;

    public void loadDataOnBackground(DataLoadListener listener) {
        this.dataLoadListener = listener;
        backgroundWorkFinished = false;
    }

    /**
     * Only reached from onSuccessResponse after the flag is set, so the listener receives the
     * response itself; with no listener the result is dropped.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(result, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto response) {
        super.onSuccessResponse(op, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, op);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto response) {
        super.onErrorResponse(op, response);
        backgroundWorkFinished = true;
    }

    public void requestPDFDownload(String profileId, String eventId, String transferenceTypeId,
                                   String typeEvent, String dateEvent, TransactionStatusPdfObject transactionStatusPdfObject) {
        // The dialog is shown before the call. The response comes back to this controller's
        // onSuccessResponse or onErrorResponse.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().postPartialTraneferencePdf(profileId, eventId, transferenceTypeId,
                typeEvent, dateEvent, transactionStatusPdfObject, this);
    }

    public void requestSendEmail(String eventID) {
        // The recipient is read from the stored UserEmail property, not from the transaction
        // response the fragment displays.
        String emailAddress = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        getWebServicesManager().requestPostSendMail(eventID, emailAddress, this);

    }

}
