/*
 * Sends statement-PDF and email requests for the gift registry and reacts to their answers. Each
 * request shows a progress dialog and passes this controller as callback. onSuccessResponse opens
 * a PDF viewer for a non-empty AccountStatement payload and shows an alert for PostSendMail. Other
 * operations get only the base class handling.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

public class AccountEarlyWithdrawalsController extends BaseController {

    /**
     * Set true whenever a response arrives, whether success or error.
     */
    private boolean backgroundWorkFinished = false;

    public AccountEarlyWithdrawalsController() {
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);

        backgroundWorkFinished = true;

        switch (operation) {
            case AccountStatement: {
                // The viewer opens only for a PDFGiftRegistryDto with non-empty base64 data;
                // otherwise nothing is shown.
                if (atgAdapterDto instanceof PDFGiftRegistryDto) {
                    PDFGiftRegistryDto pdf = (PDFGiftRegistryDto) atgAdapterDto;
                    if (!TextUtils.isEmpty(pdf.getPdfData())) {
                        Fragment nextFragment = new ShowPdfFragment();

                        Bundle nextFragmentBundle = new Bundle();
                        nextFragmentBundle.putString("base64_pdf", pdf.getPdfData());
                        // ShowPdfFragment receives the base64 content and an empty file name under
                        // these bundle keys.
                        nextFragmentBundle.putString("base64_pdf_file_name", "");

                        nextFragment.setArguments(nextFragmentBundle);
                        ScreenManager.getInstance().showFragmentAnimation(nextFragment, "ShowPdfFragment");
                    }
                }
                break;
            }
            case PostSendMail: {
                handleSendEventEmailResponse(atgAdapterDto);
                break;
            }
        }
    }

    /**
     * A null response shows nothing. An unsuccessful one shows the service's error description, so
     * getStatus must be non-null in that case.
     */
    private void handleSendEventEmailResponse(AtgAdapterDto atgAdapterDto) {
        if (atgAdapterDto != null) {
            if (atgAdapterDto.isSuccessful()) {
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.account_status_send_mail_success));
            } else {
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", atgAdapterDto.getStatus().getErrorDescription());
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onErrorResponse(operation, atgAdapterDto);

        backgroundWorkFinished = true;
    }


    // -----------------------------------------------------------------------------------------------------------------
    // GIFT REGISTRY WEB SERVICES

    public void requestSendEmail(Context context, String toEmail) {
        // Mails toEmail from the user email kept in stored properties; the answer comes back
        // through this controller's callbacks.
        ScreenManager.getInstance().showProgressDialog(context.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        final String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        getWebServicesManager().requestPostSendMail(toEmail, userEmail, this);
    }


    public void postAccountStatementPdf(String eventId, String dateFrom, String dateTo, String type) {
        // Requests the statement PDF for the event and date range behind a blank progress dialog;
        // the result is handled in onSuccessResponse.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        getWebServicesManager().postAccountStatementPdf(eventId, dateFrom, dateTo, type, this);
    }

}
