/*
 * Runs the invoice search screen. It reads the market-place flag, invoice code and order number
 * from the fragment arguments, and wires three click targets: the terms link, manual invoicing and
 * search. Search checks the RFC and email fields against two regexes and asks
 * GenerateInvoicePresenter to search with whichever values are valid, passing an empty string for
 * the other. The presenter answers through the GenerateInvoiceInterface.View methods at the
 * bottom: showLoading toggles a progress dialog, showErrorLabel raises an alert, and
 * showInvoiceFounded moves to CustomerInvoiceFragment with the result and the stored codes.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvp.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.databinding.FragmentGenerateInvoiceBinding;
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment;
import mx.com.zaltavan.shoppingapp.invoice.customerinvoice.CustomerInvoiceFragment;
import mx.com.zaltavan.shoppingapp.invoice.mvp.interfaces.GenerateInvoiceInterface;
import mx.com.zaltavan.shoppingapp.invoice.mvp.presenter.GenerateInvoicePresenter;

/**
 * Acts as both the click listener for its own views and the presenter's view, so presenter
 * callbacks land directly on this fragment.
 */
public class SearchInvoiceFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface, GenerateInvoiceInterface.View {


    private boolean isMarketPlace;
    private FragmentGenerateInvoiceBinding mBind;
    private GenerateInvoicePresenter presenter;
    private final String regexEmail = "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$";
    /**
     * Needs 3 or 4 uppercase letters (Ñ and & allowed), six digits and an optional three-character
     * uppercase-or-digit suffix; "ABC010101" and "ABCD010101XY1" match, lowercase input fails
     * because no case-insensitive flag is set.
     */
    private final String regexRFC = "^[A-Z\u00d1&]{3,4}\\d{6}(?:[A-Z\\d]{3})?$";
    /**
     * Copied from the arguments in onCreateView and passed on unchanged when an invoice is found.
     */
    private String invoiceCode;
    private String orderNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the same root is returned here and again from
        // onSaveTabFragmentInstance.
        mBind = FragmentGenerateInvoiceBinding.inflate(inflater);
        presenter = new GenerateInvoicePresenter(this);
        // Missing keys fall back to false and the empty string.
        isMarketPlace = getArguments().getBoolean("IS_MARKET_PLACE", false);
        invoiceCode = getArguments().getString("INVOICE_CODE", "");
        orderNumber = getArguments().getString("ORDER_NUMBER", "");
        mBind.textTermsInvoiceConditions.setOnClickListener(this);
        mBind.buttonManuallyInvoice.setOnClickListener(this);
        mBind.buttonSearchInvoice.setOnClickListener(this);
        // Must run after mBind is assigned, since it writes into the bound text views.
        setTextSpan();
        LanvoTro.sendNewPageNamed("BILLING");
        return mBind.getRoot();
    }

    /**
     * Only the second text view, which has the click listener, gets the underline and colour
     * styling.
     */
    private void setTextSpan() {
        mBind.textTermsInvoice.setText(getString(R.string.click_term_condition_first_text));
        mBind.textTermsInvoiceConditions.setText(getSpannable(getString(R.string.click_term_condition_second_text)));


    }

    @Override
    public void onClick(View view) {
        // Instrumentation enter call; the finally block pairs it with the exit call even if
        // navigation throws.
        Callback.onClick_enter(view);
        try {
            Bundle bundle = new Bundle();
            CreateInvoiceFragment frag = null;
            String tag = null;
            if (getArguments() != null) {
                // The fragment's own arguments Bundle is reused rather than a new one, so keys
                // that came in, such as INVOICE_CODE, travel on to CreateInvoiceFragment.
                bundle = getArguments();
            }
            switch (view.getId()) {
                case R.id.button_manually_invoice:
                    bundle.putBoolean("IS_MARKET_PLACE", isMarketPlace);
                    frag = new CreateInvoiceFragment();
                    tag = "CreateInvoiceFragment";
                    break;

                case R.id.button_search_invoice:
                    if (mBind.etRfc.getText().toString().matches(regexRFC)
                            && mBind.etEmail.getText().toString().matches(regexEmail)) {
                        presenter.searchInvoiceByEmailOrRFC(mBind.etRfc.getText().toString(), mBind.etEmail.getText().toString());
                    } else if (mBind.etRfc.getText().toString().matches(regexRFC)) {
                        presenter.searchInvoiceByEmailOrRFC(mBind.etRfc.getText().toString(), "");
                    } else if (mBind.etEmail.getText().toString().matches(regexEmail)) {
                        presenter.searchInvoiceByEmailOrRFC("", mBind.etEmail.getText().toString());
                    } else {
                        // The error is routed through the presenter instead of being shown here
                        // directly.
                        presenter.showErrorLabel("Debes de insertar un tipo de b\u00fasqueda v\u00e1lido.");
                    }

                    break;
                case R.id.text_terms_invoice_conditions:
                    gotToTermAndCondition();
                    break;

            }


            // Only the manual button sets frag; search navigates later through showInvoiceFounded,
            // and the terms link opens an external view.
            if (frag != null) goToOtherFragment(frag, bundle, tag, true);
        } finally {
            Callback.onClick_exit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared header on every resume so it shows the invoice title again after
        // returning from a pushed screen.
        interactionListener.initCustomHeader(true, false, false, false, false, Utilities.getString(R.string.invoice_fragment_title), false);
    }

    /**
     * Both spans cover the whole string and are exclusive at both ends, so text added at either
     * edge is not styled; the colour comes from the application context held by AppContext.
     */
    private static Spannable getSpannable(String textToSpannable) {

        Spannable spannable = new SpannableString(textToSpannable);
        spannable.setSpan(new UnderlineSpan(), 0, textToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.moradoZaltavan)), 0, textToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;

    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the already bound root to TabStacker instead of building a new view.
        return mBind.getRoot();
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Both the URL resource and startActivity go through the current activity from AppContext, not
     * this fragment's host.
     */
    public void gotToTermAndCondition() {
        String termsUrl = AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.register_url_terms);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl));
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    @Override
    public void showErrorLabel(String message) {
        showErrorAlertNotification(message);
    }

    @Override
    public void showInvoiceFounded(@NonNull String data) {
        // Uses a fresh Bundle, not the arguments, carrying the result string plus the flag and
        // both codes read at creation.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_MARKET_PLACE", isMarketPlace);
        bundle.putString("DATA_INVOICE", data);
        bundle.putString("INVOICE_CODE", invoiceCode);
        bundle.putString("ORDER_NUMBER", orderNumber);
        goToOtherFragment(new CustomerInvoiceFragment(), bundle, "CustomerInvoiceFragment", true);
    }

    @Override
    public void showLoading(boolean show) {

        // true shows the progress dialog with its label; false hides it.
        if (show) {
            showProgressDialog("Cargando");
        } else {
            hideProgressDialog();
        }

    }
}
