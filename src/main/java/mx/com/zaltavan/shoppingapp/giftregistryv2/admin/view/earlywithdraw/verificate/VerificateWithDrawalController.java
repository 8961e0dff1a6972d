/*
 * Backs the early-withdrawal verification screen. It formats the step label, shows a progress
 * dialog, sends the transference request through the base controller's web services manager and
 * passes successful responses to a listener. The fragment registers that listener with
 * loadDataOnBackground before any request is sent. The backgroundWorkFinished flag is reset there
 * and set again when either response callback runs.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;

public class VerificateWithDrawalController extends BaseController {

    private Context mContext;
    public DataLoadListener dataLoadListener;
    /**
     * Reset to false by loadDataOnBackground and set to true by both response callbacks, so it is
     * already true whenever onDataLoadWorkFinished runs from onSuccessResponse.
     */
    private boolean backgroundWorkFinished = false;

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation);
    }

    /**
     * Keeps the hosting activity as the context for string lookups. The fragment builds this in
     * its onCreate, so the activity is already attached.
     */
    public VerificateWithDrawalController(VerificateWithDrawalFragment fragment) {
        mContext = fragment.getActivity();
    }

    public void loadDataOnBackground(DataLoadListener listener) {
        this.dataLoadListener = listener;
        this.backgroundWorkFinished = false;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onSuccessResponse(operation, result);
        backgroundWorkFinished = true;
        // The flag is set first so that the check in onDataLoadWorkFinished passes and the
        // listener gets the real result.
        onDataLoadWorkFinished(result, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onErrorResponse(operation, result);
        // Error responses only mark the work finished and do not reach the listener from here, so
        // the fragment's listener sees only successful responses.
        backgroundWorkFinished = true;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
        // Reached only from onSuccessResponse, after the flag is set, so a registered listener
        // receives the result together with its operation.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(result, operation);
        } else {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    public void setCurrentStep(View view, String currentStep, String totalStep) {
        if (view != null) {
            TextView textStepEarlyWithdrawal = view.findViewById(R.id.text_step_early_withdrawal);
            if (textStepEarlyWithdrawal != null) {
                // The resource takes the current and total step as its two format arguments; the
                // fragment passes "2" and "2" because its screen is the last of two steps.
                textStepEarlyWithdrawal.setText(getContext().getString(R.string.gift_text_step_early_withdrawal, currentStep, totalStep));
            }
        }
    }

    /**
     * Shows the progress dialog and submits the transference request
     */
    public void requestSubmitTransference(SubmitTransferenceModel submitTransferenceModel, boolean isWalletActive) {
        // The dialog is shown before the request goes out so it covers the whole wait.
        ScreenManager.getInstance().showProgressDialog(getContext().getString(R.string.loading), R.id.fragment_container);
        // isWalletActive only changes the params that the model generates; passing this controller
        // as the callback routes the reply to onSuccessResponse or onErrorResponse.
        getWebServicesManager().requestPostSubmitTransference(submitTransferenceModel.generateParams(isWalletActive), this);
    }

    /**
     * Private methods
     **/

    /**
     * Returns the current context
     *
     * @return a {@link Context} object
     */
    private Context getContext() {
        return mContext;
    }
}
