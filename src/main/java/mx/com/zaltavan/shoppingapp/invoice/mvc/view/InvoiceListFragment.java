/*
 * Shows the invoices of one billing period in a selectable list and sends the checked ones through
 * InvoiceListController. The period model and the invoice list arrive as arguments; the list
 * object is handed to RVInvoiceAdpater, which holds the same reference, so re-sorting through the
 * adapter rewrites this fragment's list too. Checkbox changes come back here through
 * onCheckedChanged, which keeps the adapter's checked set and the send panel's visibility in step.
 * A static reference set in onPause and cleared in onDestroy lets newInstance and onCreateView
 * hand back the same instance and its already inflated view.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.invoice.mvc.controller.InvoiceListController;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListElementModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;

public class InvoiceListFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TabStacker.TabStackInterface {

    private InvoiceListController controller;
    private TextView invoiceListDate;
    private TextView invoiceListRfc;
    private TextView invoiceListResults;
    private TextView invoiceListFilter;
    private RecyclerView invoiceListRecyclerview;
    private List<InvoiceListElementModel> listInvoiceElement;
    private RVInvoiceAdpater invoiceAdpater;
    private LinearLayout invoiceListLinearMessage;
    private Button invoiceListButtonSend;
    private InvoiceModel checkInvoiceModel;
    private View view;
    private TextView invoiceTermsAndCondition;
    /**
     * Set to this fragment in onPause and cleared in onDestroy; while set, newInstance returns it
     * and onCreateView skips inflation.
     */
    private static InvoiceListFragment invoiceListFragment;
    /**
     * Index of the last sort option picked, 0 to 3; it is passed back to showFilters so the dialog
     * opens on the current choice.
     */
    private int filterSelected = 0;


    /**
     * When a cached instance exists, args are ignored and the cached fragment keeps the arguments
     * it was first given.
     */
    public static InvoiceListFragment newInstance(Bundle args) {
        // The cached instance is only stored in onPause
        InvoiceListFragment fragment = invoiceListFragment;
        if (fragment == null) {
            fragment = new InvoiceListFragment();
            fragment.setArguments(args);
        }
        return fragment;

    }

    /**
     * The controller is built here rather than in onCreate, so it exists even for an instance
     * reused from the static cache.
     */
    public InvoiceListFragment() {
        controller = new InvoiceListController();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkInvoiceModel = getArguments().getParcelable("CHECK_INVOICE_MODEL");
            listInvoiceElement = getArguments().getParcelableArrayList("MODEL");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        interactionListener.setTitleHeader(getResources().getString(R.string.invoice_title_list));
        // On the cached path the stored view is returned as is; onViewCreated still runs
        // afterwards and rebinds the data into it.
        if (invoiceListFragment == null) {
            view = inflater.inflate(R.layout.fragment_invoice_list, container,
                    false);

            invoiceListDate = view.findViewById(R.id.invoice_list_date);
            invoiceListRfc = view.findViewById(R.id.invoice_list_rfc);
            invoiceListResults = view.findViewById(R.id.invoice_list_results);
            invoiceListFilter = view.findViewById(R.id.invoice_list_filter);
            invoiceListRecyclerview = view.findViewById(R.id.invoice_list_recyclerview);
            invoiceListLinearMessage = view.findViewById(R.id.invoice_list_linear_message);
            invoiceTermsAndCondition = view.findViewById(R.id.invoice_textview_terms_and_condition);
            invoiceListButtonSend = view.findViewById(R.id.invoice_list_button_send);
            // Raises the send panel by 3 dp converted to pixels.
            ViewCompat.setElevation(invoiceListLinearMessage, Utilities.convertDpToPixel2(3.0F));

            invoiceListFilter.setOnClickListener(this);
            invoiceListButtonSend.setOnClickListener(this);
            showBottomNavigation(false);

        } else {
            showBottomNavigation(false);
            return invoiceListFragment.view;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All three steps read fields that onCreate and onCreateView filled, so they must run
        // after both.
        showDateAndRfc();
        showInvoices();
        showTermAndCondition();

    }

    private void showTermAndCondition() {

        String start = Utilities.getString(R.string.click_term_condition_first_text);
        String end = Utilities.getString(R.string.click_term_condition_second_text);
        Spannable termCondition = new SpannableString(start + " " + end);

        // Colors only the second text: with start "Read" (length 4) and end "terms", the combined
        // text is "Read terms" and the span runs from 5 to 10, leaving the first word and the
        // space unstyled.
        termCondition.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.moradoZaltavan)), start.length() + 1, (start + " " + end).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        invoiceTermsAndCondition.setText(termCondition);

        invoiceTermsAndCondition.setOnClickListener(this);

    }


    private void showDateAndRfc() {
        // The year is passed as a String, so the format resource must use a string placeholder for
        // it.
        String periodo = String.format(getContext().getString(R.string.invoice_label_periodo), checkInvoiceModel.getMonthName(), String.valueOf(checkInvoiceModel.getYear()));
        invoiceListDate.setText(periodo);

        // The RFC row is shown only when all three parts are non-null; they are joined with single
        // spaces.
        if (checkInvoiceModel.getRfc_1() != null && checkInvoiceModel.getRfc_2() != null && checkInvoiceModel.getRfc_3() != null) {
            invoiceListRfc.setVisibility(View.VISIBLE);
            invoiceListRfc.setText(checkInvoiceModel.getRfc_1() + " " + checkInvoiceModel.getRfc_2() + " " + checkInvoiceModel.getRfc_3());
        }
        // The count is the size of the list received in the arguments at the time this runs.
        String results = String.format(getContext().getString(R.string.invoice_results_number), listInvoiceElement.size());
        invoiceListResults.setText(results);
    }


    private void showInvoices() {
        // A new adapter is built on every call, so returning to a cached view starts with no
        // invoices checked.
        invoiceAdpater = new RVInvoiceAdpater(listInvoiceElement);
        invoiceAdpater.setCheckedListener(this);
        invoiceListRecyclerview.setAdapter(invoiceAdpater);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        invoiceListRecyclerview.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(invoiceListRecyclerview.getContext(), linearLayoutManager.getOrientation());
        // Guards against stacking another divider each time the cached RecyclerView is rebound.
        if (invoiceListRecyclerview.getItemDecorationCount() == 0) {
            invoiceListRecyclerview.addItemDecoration(dividerItemDecoration);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.invoice_list_filter:

                // The filter dialog is not opened for an empty list.
                if (listInvoiceElement.size() > 0) {
                    controller.showFilters(new FilterListener() {
                        @Override
                        public void onListenerSelected(int selected) {
                            filterSelected = selected;
                            switch (selected) {
                                case 0:
                                    // Cases 0 and 1 sort by date and 2 and 3 by amount, with true
                                    // or false passed as the direction flag; any other index
                                    // leaves the list unchanged but still hides the panel.
                                    invoiceAdpater.setElements(Utilities.orderByDate(listInvoiceElement, true));
                                    break;

                                case 1:

                                    invoiceAdpater.setElements(Utilities.orderByDate(listInvoiceElement, false));
                                    break;

                                case 2:
                                    invoiceAdpater.setElements(Utilities.orderByAmount(listInvoiceElement, true));
                                    break;

                                case 3:
                                    invoiceAdpater.setElements(Utilities.orderByAmount(listInvoiceElement, false));
                                    break;
                                default:
                                    break;
                            }
                            // setElements clears the adapter's checked set, so the send panel is
                            // hidden to match.
                            invoiceListLinearMessage.setVisibility(View.GONE);

                        }
                    }, filterSelected);
                }

                break;

            case R.id.invoice_list_button_send:
                // Sends the adapter's checked list itself, together with the period model from the
                // arguments.
                controller.sendInvoicesSelected(invoiceAdpater.getListInvoiceElementChecked(), checkInvoiceModel);
                break;
            case R.id.invoice_textview_terms_and_condition:
                controller.gotToTermAndCondition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Caches this instance so the next newInstance call and onCreateView reuse it and its
        // view.
        invoiceListFragment = this;
    }

    @Override
    public void onDestroy() {
        view = null;
        controller = null;
        invoiceListFragment = null;
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox tag holds the bound InvoiceListElementModel, set in onBindViewHolder.
        if (isChecked) {
            invoiceListLinearMessage.setVisibility(View.VISIBLE);
            invoiceAdpater.setInvoiceElementChecked((InvoiceListElementModel) buttonView.getTag());

        } else {

            // Checked before removal, so a size of 1 means the box being cleared was the last
            // checked one; the panel then hides.
            if (invoiceAdpater.getListInvoiceElementChecked().size() == 1) {
                invoiceListLinearMessage.setVisibility(View.GONE);
            }
            invoiceAdpater.deleteInvoiceElementChecked((InvoiceListElementModel) buttonView.getTag());

        }

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Gives TabStacker the view kept in the field, which is the one reused by the cached path.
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

    /**
     * Callback for the sort dialog; the index it delivers is what the switch in onClick handles.
     */
    public interface FilterListener extends Serializable {
        void onListenerSelected(int selected);
    }
}
