/*
 * Shows the customer's saved invoice clients so one can be reused for a new invoice. The client
 * list arrives as JSON in the "DATA_INVOICE" argument, is parsed once in onCreateView and handed
 * to AdpInvoices. The continue button starts disabled and is enabled through the adapter's
 * selection callback; pressing it serializes the chosen client into the arguments and opens
 * CreateInvoiceFragment. The terms link opens a URL in an external viewer.
 */
package mx.com.zaltavan.shoppingapp.invoice.customerinvoice;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.databinding.FragmentCustomerInvoiceBinding;
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment;

public class CustomerInvoiceFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface, AdpInvoices.OnInvoiceSelectedListener {

    private FragmentCustomerInvoiceBinding mBind;
    private String mExtraInvoice;
    AdpInvoices adpInvoices;
    private GetInvoicesDTO mMock;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind=FragmentCustomerInvoiceBinding.inflate(inflater);

        // Arguments must be present here, and the JSON must match GetInvoicesDTO's field names for
        // Gson to fill it.
        mExtraInvoice = getArguments().getString("DATA_INVOICE");
        mMock = new Gson().fromJson(mExtraInvoice, GetInvoicesDTO.class);

        mBind.textTermsInvoiceConditions.setOnClickListener(this );
        mBind.buttonContinueInvoice.setOnClickListener(this );
        // Stays disabled until onInvoiceSelected runs, so continue cannot send an empty selection.
        mBind.buttonContinueInvoice.setEnabled(false);
        rfcData();
        setTextSpan();

        return mBind.getRoot();
    }

    private void setTextSpan() {
        mBind.textTermsInvoice.setText(getString(R.string.click_term_condition_first_text));
        mBind.textTermsInvoiceConditions.setText(getSpannable(getString(R.string.click_term_condition_second_text)));
    }


    public void rfcData(){

        Context context = getContext();
        adpInvoices = new AdpInvoices(mMock, context, this);
        RecyclerView rvInvoiceDirections = mBind.rvInvoiceDirections;
        rvInvoiceDirections.setLayoutManager(new LinearLayoutManager( context ) );
        rvInvoiceDirections.setAdapter(adpInvoices);


    }

    @Override
    public void onClick(View v) {
        // getArguments returns the fragment's own Bundle, so the extras put below are written into
        // it and passed on with every other original argument.
        Bundle bundle = new Bundle();
        if (getArguments() !=null) {
            bundle = getArguments();
        }

        int currentId = v.getId();
        CreateInvoiceFragment fragment=null;
        String tag=null;
        if (currentId == R.id.button_continue_invoice) {
            // The selected client travels as JSON; with no selection Gson writes the text "null".
            bundle.putString("EXTRA_INVOICE", new Gson().toJson(adpInvoices.getSelectedItem()));
            // Flags to CreateInvoiceFragment that it was opened from this customer list.
            bundle.putBoolean("IS_FROM_CUSTOMER", true);
            fragment=new CreateInvoiceFragment();
            tag="CreateInvoiceFragment";
        } else if (currentId == R.id.text_terms_invoice_conditions) {
            gotToTermAndCondition();
        }
        // Only the continue button sets a fragment; the terms link opens its page directly and
        // navigates nowhere.
        if(fragment!=null){
            goToOtherFragment(fragment,bundle,tag,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume so the shared header shows this screen's title after returning
        // from another tab fragment.
        interactionListener.initCustomHeader(true,false,false,false,false, Utilities.getString(R.string.invoice_fragment_title),false);

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands back the existing root view so the tab stack can keep this screen's state when
        // switching tabs.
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
     * Returns the message underlined and colored with the brand color.
     */
    private static Spannable getSpannable(String message) {
        Spannable spannable = new SpannableString(message);
        // Both spans cover the whole text, from 0 to its length, so every character is underlined
        // and colored.
        spannable.setSpan(new UnderlineSpan(), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.moradoZaltavan)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void gotToTermAndCondition(){

        // Read from the current activity's resources and opened with ACTION_VIEW, so whatever app
        // handles the URL shows it.
        String url=AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.register_url_terms);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        AppContext.getInstance().getCurrentActivity().startActivity(intent);

    }

    @Override
    public void onInvoiceSelected() {
        // Called by the adapter after each row or radio click; enabling again when already enabled
        // changes nothing.
        mBind.buttonContinueInvoice.setEnabled(true);
    }
}
