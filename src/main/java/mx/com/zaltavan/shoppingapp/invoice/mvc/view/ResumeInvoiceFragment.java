/*
 * Shows a summary of a generated invoice from the InvoiceModel passed under the "invoice model"
 * argument key. Views are looked up in initView during onCreateView, then onViewCreated fills and
 * reveals one labelled row per field that has a value, built by getSpannable with a bold black
 * label and a normal-weight value. With no model, the success message and both buttons are left as
 * the layout defines them. The two buttons navigate through ScreenManager, either to start another
 * invoice or back to the home tab.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;

public class ResumeInvoiceFragment extends BaseFragment implements  View.OnClickListener, TabStacker.TabStackInterface {

    private InvoiceModel invoiceModel;
    private LinearLayout resumeInvoiceLinear;
    private TextView resumeInvoiceNumber;
    private TextView resumeInvoiceRfc;
    private TextView resumeInvoiceEmail;
    private TextView resumeInvoicePostalCode;
    private TextView resumeInvoiceTax;
    private TextView resumeTaxation;
    private TextView resumeInvoiceCfdi;
    private TextView resumeInvoiceCountry;
    private TextView resumeInvoiceBusinessName;
    private TextView resumeInvoiceName;
    private TextView resumeInvoiceLastName;
    private TextView resumeInvoiceSecondLastName;
    private View linearLayoutWarningMessage;
    private View linearLayoutSuccessMessage;
    private Button resumeNewInvoice;
    private Button resumeInvoiceAccept;
    private TextView resumeInvoiceOrderNumber;
    private View view;

    public ResumeInvoiceFragment(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the caller used when building the arguments; otherwise
            // the model stays null and nothing is filled in.
            invoiceModel = getArguments().getParcelable("invoice model");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so onSaveTabFragmentInstance can hand the same view to TabStacker.
        view = inflater.inflate(R.layout.fragment_resumeinvoice, container,
                false);
        showBottomNavigation(false);
        // Must run before onViewCreated, which writes to the views initView looks up.
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is restored whenever this screen comes back into
        // view.
        interactionListener.initCustomHeader(false, false, false, false, false, Utilities.getString(R.string.invoice_fragment_title), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (invoiceModel != null) {
            linearLayoutSuccessMessage.setVisibility(View.VISIBLE);
            resumeNewInvoice.setVisibility(View.VISIBLE);
            resumeInvoiceAccept.setVisibility(View.VISIBLE);
            // Each row below follows the same rule: it is filled and made visible only when its
            // value is non-empty, and otherwise keeps its layout default.
            if (!TextUtils.isEmpty(invoiceModel.getInvoiceCode())) {
                resumeInvoiceNumber.setText(getSpannable(Utilities.getString(R.string.invoice_edt_ci)+ ": ", invoiceModel.getInvoiceCode()));
                resumeInvoiceNumber.setVisibility(View.VISIBLE);
            }

            // The three RFC parts are joined with no separator here, unlike the space-joined form
            // on the invoice list screen.
            if (!TextUtils.isEmpty(invoiceModel.getRfc_1()) && !TextUtils.isEmpty(invoiceModel.getRfc_2()) && !TextUtils.isEmpty(invoiceModel.getRfc_3())) {
                resumeInvoiceRfc.setText(getSpannable(Utilities.getString(R.string.invoice_edt_rfc)+ ": ",String.format("%s%s%s", invoiceModel.getRfc_1(), invoiceModel.getRfc_2(), invoiceModel.getRfc_3())));
                resumeInvoiceRfc.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getTrackingNumber())) {
                resumeInvoiceOrderNumber.setText(getSpannable(Utilities.getString(R.string.create_invoice_order_number)+ ": ",invoiceModel.getTrackingNumber()));
                resumeInvoiceOrderNumber.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getCfdi())) {
                resumeInvoiceCfdi.setText(getSpannable(Utilities.getString(R.string.create_invoice_cfdi)+ ": ",invoiceModel.getCfdi()));
                resumeInvoiceCfdi.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getMail())) {
                resumeInvoiceEmail.setText(getSpannable(Utilities.getString(R.string.password_update_email)+ ": ",invoiceModel.getMail()));
                resumeInvoiceEmail.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getCountry())) {
                resumeInvoiceCountry.setText(getSpannable(Utilities.getString(R.string.country) + ": ",invoiceModel.getCountry()));
                resumeInvoiceCountry.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getTaxRegister())) {
                resumeInvoiceTax.setText(getSpannable(Utilities.getString(R.string.create_invoice_register)+ ": ",invoiceModel.getTaxRegister()));
                resumeInvoiceTax.setVisibility(View.VISIBLE);
            }

            // Whether this row shows depends on getRegFiscalId, while the text shown comes from
            // getRegFiscal.
            if (!TextUtils.isEmpty(invoiceModel.getRegFiscalId())) {
                resumeTaxation.setText(getSpannable(Utilities.getString(R.string.invoice_instruction_4) + ": ",invoiceModel.getRegFiscal()));
                resumeTaxation.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getName())) {
                resumeInvoiceName.setText(getSpannable(Utilities.getString(R.string.name_no_mandatory)+ ": ",invoiceModel.getName()));
                resumeInvoiceName.setVisibility(View.VISIBLE);
                // Last names are considered only inside the name check, so with an empty name
                // neither last-name row appears even when it has a value.
                if (!TextUtils.isEmpty(invoiceModel.getLastName())) {
                    resumeInvoiceLastName.setText(getSpannable(Utilities.getString(R.string.invoice_last_name)+ ": ",invoiceModel.getLastName()));
                    resumeInvoiceLastName.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(invoiceModel.getSecondLastName())) {
                    resumeInvoiceSecondLastName.setText(getSpannable(Utilities.getString(R.string.invoice_second_last_name)+ ": ",invoiceModel.getSecondLastName()));
                    resumeInvoiceSecondLastName.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(invoiceModel.getPostalCode())) {
                resumeInvoicePostalCode.setText(getSpannable(Utilities.getString(R.string.pdp_edd_cp)+ ": ",invoiceModel.getPostalCode()));
                resumeInvoicePostalCode.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(invoiceModel.getBusinessName())) {
                resumeInvoiceBusinessName.setText(getSpannable(Utilities.getString(R.string.invoice_social_reason)+ ": ",invoiceModel.getBusinessName()));
                resumeInvoiceBusinessName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The label and value share one string and the spans split it at the label's length: with
     * title "RFC: " (5 characters) and value "ABC", characters 0 to 5 are bold and black and 5 to
     * 8 are normal weight.
     */
    private static Spannable getSpannable(String title, String value) {
        String complete = title + value;
        Spannable spannable = new SpannableString(complete);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color is read through the application context from AppContext, so this static helper
        // needs no fragment context.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(),R.color.black)),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.NORMAL),  title.length(),complete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private void initView(View view) {

        linearLayoutWarningMessage = view.findViewById(R.id.linearlayout_resume_invoice_warning);
        linearLayoutSuccessMessage = view.findViewById(R.id.linearlayout_resume_invoice_success);
        resumeInvoiceLinear = view.findViewById(R.id.resume_invoice_linear);
        resumeInvoiceNumber = view.findViewById(R.id.resume_invoice_number);
        resumeInvoiceOrderNumber = view.findViewById(R.id.resume_order_number);
        resumeInvoiceRfc = view.findViewById(R.id.resume_invoice_rfc);
        resumeInvoiceCfdi = view.findViewById(R.id.resume_invoice_cfdi);
        resumeInvoiceEmail = view.findViewById(R.id.resume_invoice_email);
        resumeInvoiceCountry = view.findViewById(R.id.resume_invoice_country);
        resumeInvoiceTax = view.findViewById(R.id.resume_invoice_tax);
        resumeTaxation = view.findViewById(R.id.resume_taxation);
        resumeInvoiceName = view.findViewById(R.id.resume_invoice_name);
        resumeInvoiceLastName = view.findViewById(R.id.resume_invoice_last_name);
        resumeInvoicePostalCode = view.findViewById(R.id.resume_invoice_postal_code);
        resumeInvoiceSecondLastName = view.findViewById(R.id.resume_invoice_second_last_name);
        resumeInvoiceBusinessName = view.findViewById(R.id.resume_invoice_business_name);
        resumeInvoiceAccept= view.findViewById(R.id.resume_invoice_accept);
        resumeNewInvoice = view.findViewById(R.id.resume_invoice_generate_other_invoice);
        // Only these two buttons get click handling; onClick switches on their ids.
        resumeNewInvoice.setOnClickListener(this);
        resumeInvoiceAccept.setOnClickListener(this);
    }


    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){
            case R.id.resume_invoice_generate_other_invoice:
                // forceGoToHomeOnlyTab is called before goToInvoiceFragment(null), so the invoice
                // screen opens after that tab change.
                ScreenManager.getInstance().forceGoToHomeOnlyTab();
                ScreenManager.getInstance().goToInvoiceFragment(null);
                break;

            case R.id.resume_invoice_accept:
                ScreenManager.getInstance().forceGoToTabHome();
                break;

        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the view stored in onCreateView.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

}
