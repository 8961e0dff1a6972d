/*
 * Drives the invoice search screen. It opens pickers for month, year, person type and CFDI use,
 * passes each pick to the screen through its OnClickListener, and runs the invoice search. Month,
 * year and person-type picks come back through onLoadFinished, which tells them apart by filter
 * type, while the CFDI dialog calls back directly. getInvoices keeps the search model and starts a
 * web request whose answer arrives in onSuccessResponse or onErrorResponse. A result opens the
 * invoice list screen with the converted invoices and that same model. setOnClickListener must be
 * called before any pick arrives, since the callbacks use the listener without a null check.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.SearchInvoiceDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiCatalog;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListWraper;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.CfdiArrayAdapter;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.InvoiceListFragment;

public class CheckInvoiceController extends BaseController implements Utilities.OnClickListener {
    Context context;
    public OnClickListener onClickListener;
    /**
     * Search criteria from the last getInvoices call, kept so a successful response can hand them
     * to the invoice list screen.
     */
    private InvoiceModel checkInvoiceModel;
    /**
     * Person type parsed from the last person-type pick in onLoadFinished.
     */
    private Constants.PersonType personType;

    public CheckInvoiceController(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showMonth(String selectedDate) {
        String[] months = context.getResources().getStringArray(R.array.months);
        Utilities dialog = new Utilities();
        dialog.setOnClickListener(this);
        // The last argument is the current month from Calendar, which is zero-based (January is
        // 0), used as the picker's starting month.
        dialog.makeDialogPickerMonth(context,
                selectedDate,
                Utilities.MONTH,
                months,
                context.getResources().getString(R.string.invoice_select_month),
                Calendar.getInstance().get(Calendar.MONTH));
    }

    public void showYear(String selectedDate) {
        // Only two years are offered, the previous calendar year and the current one, so in year Y
        // the options are Y-1 and Y.
        String[] currentYear = new String[]{String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1),
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR))};
        Utilities dialog = new Utilities();
        dialog.setOnClickListener(this);
        dialog.makeDialogPickerYear(context, selectedDate, Utilities.YEAR, currentYear, context.getResources().getString(R.string.invoice_select_year));
    }

    public void showPersonType() {
        String[] personType = Constants.PersonType.getPersonTypeStringArray();
        Utilities dialog = new Utilities();
        dialog.setOnClickListener(this);
        // The literal 3 is the filter type that onLoadFinished matches to recognize a person-type
        // pick, so both places must change together.
        dialog.makeDialogPicker(context,
                "",
                3,
                personType,
                context.getResources().getString(R.string.invoice_select_month));
    }

    public void showCFDI() {
        List<CfdiElement> cfdi = CfdiCatalog.getAllCfdiElements();
        CustomDialog customDialog = new CustomDialog();
        customDialog.setContext(context);
        customDialog.setListener(new CustomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull CustomDialog.GenericModel selectedItem, int position) {
                // The dialog position indexes the same cfdi list given to the adapter below, so
                // position n maps to the n-th catalog element.
                onClickListener.onCfdiSelected(cfdi.get(position));
            }
        });
        customDialog.setAdapter(new CfdiArrayAdapter(context, R.layout.item_person_type, cfdi));
        customDialog.create();
    }

    @Override
    public void onLoadFinished(String value, int filterType) {
        if (filterType == Utilities.MONTH) {
            // The month index is the position of the chosen name in the months array, so the third
            // name gives 2 and a name not in the array gives -1.
            onClickListener.onMonthLoadFinished(value, Arrays.asList(context.getResources().getStringArray(R.array.months)).indexOf(value));
        } else if (filterType == Utilities.YEAR) {
            onClickListener.onYearLoadFinished(value);
        } else if (filterType == 3) {
            // Stores the enum for the chosen text before telling the listener, which receives only
            // the raw string.
            personType = Constants.PersonType.getPersonType(value);
            onClickListener.onPersonTypeSelected(value);
        }
    }

    public void openUrlHelp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.invoice_help)));
        context.startActivity(intent);
    }

    public void getInvoices(InvoiceModel checkInvoiceModel) {
        // A null model is ignored, so no progress dialog is shown and no request is made.
        if (checkInvoiceModel != null) {
            this.checkInvoiceModel = checkInvoiceModel;
            ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
            // The controller passes itself as the callback, so the answer comes back to
            // onSuccessResponse or onErrorResponse below.
            WebServicesManager.getInstance().requestToSearchInvoices(this, checkInvoiceModel);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        if (dto instanceof SearchInvoiceDto) {
            SearchInvoiceDto searchInvoiceDto = (SearchInvoiceDto) dto;
            // A null invoice list opens nothing, while an empty list still opens the list screen
            // with no rows.
            if (searchInvoiceDto.getInvoices() != null) {
                Bundle bundle = new Bundle();
                // The cast to ArrayList holds because transformToListInvoiceElement builds an
                // ArrayList.
                bundle.putParcelableArrayList("MODEL", (ArrayList) InvoiceListWraper.transformToListInvoiceElement(searchInvoiceDto.getInvoices()));
                bundle.putParcelable("CHECK_INVOICE_MODEL", this.checkInvoiceModel);
                ScreenManager.getInstance().showFragmentAnimation(InvoiceListFragment.newInstance(bundle), "InvoiceListFragment", true, null);
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        ScreenManager.getInstance().deleteProgressDialog();
        // Status code 1 is shown as the invoices-not-found message and any other status shows the
        // service's error description; with a null dto or status only the progress dialog is
        // removed.
        if (dto != null && dto.getStatus() != null && dto.getStatus().getStatusCode() == 1) {
            ((AppContext.getInstance().getCurrentActivity())).showErrorAlertNotification(Utilities.getString(R.string.invoices_not_found));
        } else if (dto != null && dto.getStatus() != null) {
            ((AppContext.getInstance().getCurrentActivity())).showErrorAlertNotification(dto.getStatus().getErrorDescription());
        }
    }

    public interface OnClickListener {
        void onPersonTypeSelected(String personType);

        void onMonthLoadFinished(String selectedDate, int monthIndex);

        void onYearLoadFinished(String selectedDate);

        void onCfdiSelected(CfdiElement selectedItem);
    }
}
