/*
 * Shows the invoice list's sort options as a radio group, pre-checks the option passed in the
 * bundle, and reports the user's choice through the list screen's FilterListener before closing
 * itself. Each radio button carries its filter number, 0 to 3, as its tag, and that tag is what
 * the listener receives. The radio group listener is attached in onViewCreated, after initView has
 * set the initial check, so the pre-check does not count as a pick. setListener must be called
 * before the user taps an option.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class FiltersFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, TabStacker.TabStackInterface {
    private RadioGroup invoiceFilterRadiogruop;
    private RadioButton invoiceFilterMoreRecent;
    private RadioButton invoiceFilterOlder;
    private RadioButton invoiceFilterGreaterAmount;
    private RadioButton invoiceFilterLowerAmount;
    private InvoiceListFragment.FilterListener listener;
    private View view;
    /**
     * Filter number to pre-check: 0 is most recent, 1 older, 2 greater amount and 3 lower amount.
     */
    private int selectedFilter = 0;

    public FiltersFragment() {
        // Required empty public constructor
    }

    public static FiltersFragment newInstance(Bundle bundle) {
        FiltersFragment fragment = new FiltersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 0, the most recent option.
            selectedFilter = getArguments().getInt("KEY_FILTER_TYPE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_filters, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        invoiceFilterRadiogruop = view.findViewById(R.id.invoice_filter_radiogruop);
        invoiceFilterMoreRecent = view.findViewById(R.id.invoice_filter_more_recent);
        invoiceFilterMoreRecent.setTag(0);
        invoiceFilterOlder = view.findViewById(R.id.invoice_filter_older);
        invoiceFilterOlder.setTag(1);
        invoiceFilterGreaterAmount = view.findViewById(R.id.invoice_filter_greater_amount);
        invoiceFilterGreaterAmount.setTag(2);
        invoiceFilterLowerAmount = view.findViewById(R.id.invoice_filter_lower_amount);
        invoiceFilterLowerAmount.setTag(3);
        // A number outside 0 to 3 leaves no button checked.
        switch (selectedFilter) {
            case 0:
                invoiceFilterMoreRecent.setChecked(true);
                break;
            case 1:
                invoiceFilterOlder.setChecked(true);
                break;
            case 2:
                invoiceFilterGreaterAmount.setChecked(true);
                break;
            case 3:
                invoiceFilterLowerAmount.setChecked(true);
                break;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        invoiceFilterRadiogruop.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked id is looked up in the inflated view and its tag unboxed, so tapping the
        // older option sends 1.
        listener.onListenerSelected((Integer) ((RadioButton) view.findViewById(checkedId)).getTag());
        // Going back closes this screen right after the listener is told, so one tap both reports
        // the choice and leaves.
        getActivity().onBackPressed();
    }

    public void setListener(InvoiceListFragment.FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }
}
