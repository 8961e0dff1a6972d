/*
 * Handles the invoice list screen's actions. It opens the filter screen with the current sort
 * choice, sends the selected invoices through the web service while a progress dialog is shown,
 * and shows the service's message or error in an alert. It also opens the terms and conditions
 * page in a browser from the current activity.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.InvoiceResponseDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListElementModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.FiltersFragment;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.InvoiceListFragment;

public class InvoiceListController extends BaseController {

    public void showFilters(final InvoiceListFragment.FilterListener listener, final int selectedFilter) {
        Bundle bundle = new Bundle();
        // FiltersFragment reads this key in onCreate to pre-check the matching radio button,
        // numbered 0 to 3.
        bundle.putInt("KEY_FILTER_TYPE", selectedFilter);
        FiltersFragment filtersFragment = FiltersFragment.newInstance(bundle);
        // The listener is set on the instance rather than put in the bundle, and it is how the
        // chosen filter reaches the list screen.
        filtersFragment.setListener(listener);
        ScreenManager.getInstance().showFragmentAnimation(filtersFragment, "FiltersFragment", true, null);
    }

    public void sendInvoicesSelected(List<InvoiceListElementModel> invoicesSelected, InvoiceModel checkInvoiceModel){
        // The progress dialog shown here is removed by whichever of the two response handlers
        // runs.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
        WebServicesManager.getInstance().requestToSendInvoices(this, invoicesSelected, checkInvoiceModel);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        ScreenManager.getInstance().deleteProgressDialog();
        // Only an InvoiceResponseDto shows an alert, with the service's message and an accept
        // button that just dismisses it.
        if (dto instanceof InvoiceResponseDto) {
            AppContext.getInstance().getCurrentActivity().showAlert(false,"", ((InvoiceResponseDto) dto).getMessage(), Utilities.getString(R.string.account_preference_button_accept_text), (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        // After the dialog is removed, the alert reads dto.getStatus() directly, so this handler
        // expects a dto that carries a status.
        ScreenManager.getInstance().deleteProgressDialog();
        (AppContext.getInstance().getCurrentActivity()).showAlert(false,"", dto.getStatus().getErrorDescription());
    }

    /**
     * Go to terms and conditions URl
     */
    public void gotToTermAndCondition() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getTermsAndConditionUrl()));
        (AppContext.getInstance().getCurrentActivity()).startActivity(intent);
    }
}
