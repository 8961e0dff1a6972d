/*
 * Lets the user pick one category from a radio list built from the GiftFilters held in AppContext,
 * then broadcasts the resulting filters and leaves the screen. onCreate fetches the filters and
 * refuses to start without them. onViewCreated finds the views, wires the clean button and, once
 * per instance, adds a radio row for each entry of getCategoriesToFilter, pre-checking rows
 * already in getFilterByCategory. Tapping a row swaps that category into getFilterByCategory and
 * sends the filters; tapping clean sends a new GiftFilters that keeps only the type.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class FiltersRadioButtonFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private static final String KEY_TYPE_CATEGORY = "keyTypeCategory";
    /**
     * Extra key under which the broadcast carries the GiftFilters result; receivers must read the
     * same string.
     */
    private static final String KEY_FILTER_RESULTS = "AbstractFilterResultFragment.KEY_FILTER_RESULTS";

    // Result modes for onBackAndUpdate
    private static final int RESULT_ONLY_CATEGORIES = 0;
    private static final int RESULT_CLEAR_FILTER = 1;

    public static FiltersRadioButtonFragment newInstance(String typeCategory) {
        final Bundle args = new Bundle();
        args.putString(KEY_TYPE_CATEGORY, typeCategory);

        final FiltersRadioButtonFragment fragment = new FiltersRadioButtonFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private GiftFilters filters;
    private String typeCategory;

    private View view;

    private RadioGroup groupOrders;
    private Button cleanFilters;
    /**
     * Set once the radio rows exist, so a reused cached view does not get a second copy of every
     * row when onViewCreated runs again.
     */
    private boolean categoriesAdded;



    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(KEY_TYPE_CATEGORY)) {
            typeCategory = getArguments().getString(KEY_TYPE_CATEGORY);
        }

        // Throws when no filters are stored, so callers must store them in AppContext before
        // opening this screen.
        if (AppContext.getInstance().getGiftFilter() == null ) {
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");
        }

        filters = AppContext.getInstance().getGiftFilter();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Header
        if (interactionListener != null) {
            interactionListener.initCustomHeader(false,false,false,false,false,"Mesa de regalos",false);
            interactionListener.enableMegaMenu(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and returned on later calls, which keeps the added rows and
        // their checked state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_filters_radio_buttons, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        listeners();
        if (!categoriesAdded) {
            addGenericOrderFilters();
            categoriesAdded = true;
        }
    }

    private void listeners() {
        cleanFilters.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        if (view.getId() == R.id.clean_filters) {
            onBackAndUpdate(RESULT_CLEAR_FILTER);
        }
    }

    private void findViews(View view) {
        if (view != null) {
            groupOrders = view.findViewById(R.id.radiogroup_generic_categories);
            cleanFilters = view.findViewById(R.id.clean_filters);
        }
    }

    /**
     * Does nothing unless there are categories to offer and the radio group was found. Each
     * category gets its own inflated row whose button receives a freshly generated id, so
     * groupOrders.check can target exactly that button rather than an id shared by every row from
     * the layout.
     */
    private void addGenericOrderFilters() {
        if (filters != null && filters.getCategoriesToFilter() != null && !filters.getCategoriesToFilter().isEmpty() && groupOrders != null) {
            for (Category category: filters.getCategoriesToFilter()) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.radio_filter_generic, null, false);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                RadioButton radioButton = linearLayout.findViewById(R.id.radio_filter_generic);
                radioButton.setId(View.generateViewId());
                LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMarginStart takes a value in pixels.
                marginParams.setMarginStart(16);

                radioButton.setLayoutParams(marginParams);
                radioButton.setText(category.getName());
                // The lambda captures this row's category, so a tap records that category and
                // closes the screen with the edited filters.
                radioButton.setOnClickListener(v -> {
                    setCurrentFilter(category);
                    onBackAndUpdate(RESULT_ONLY_CATEGORIES);
                });

                groupOrders.addView(linearLayout);
                if (isSelected(category)) {
                    groupOrders.check(radioButton.getId());
                }
            }
            groupOrders.requestLayout();
        }
    }

    /**
     * Selected means some entry of getFilterByCategory matches both id and name, ignoring case: id
     * "12" with name "Blue" matches "12"/"BLUE" but not "12"/"Red". A null or empty list gives
     * false.
     */
    private boolean isSelected(Category category) {
       if (filters.getFilterByCategory() != null && !filters.getFilterByCategory().isEmpty()) {
           for (Category value : filters.getFilterByCategory()) {
                if (value.getId().equalsIgnoreCase(category.getId()) &&
                        value.getName().equalsIgnoreCase(category.getName())) {
                    return true;
                }
           }
           return false;
        } else {
            return false;
       }
    }

    /**
     * The first argument's getTypeCategory must be non-null or this throws.
     */
    private boolean isSameTypeCategory(Category lastFilter, Category current) {
        return lastFilter.getTypeCategory().equalsIgnoreCase(current.getTypeCategory());
    }

    /**
     * Keeps one selection per type category. Entries sharing the new category's type category are
     * removed, then the new one is appended: [A(color), B(size)] plus C(color) becomes [B, C]. A
     * null list is replaced by a new ArrayList first.
     */
    private void setCurrentFilter(Category category) {
        if (filters.getFilterByCategory() != null && !filters.getFilterByCategory().isEmpty()) {
            final Iterator<Category> iterator = filters.getFilterByCategory().iterator();
            while (iterator.hasNext()) {
                if (iterator.hasNext() && isSameTypeCategory(category, iterator.next())){
                    iterator.remove();
                }
            }
        }
        if (filters.getFilterByCategory() == null) {
            filters.setFilterByCategory(new ArrayList<>());
        }
        filters.getFilterByCategory().add(category);
    }



    /**
     * Both modes store the outgoing filters through setParamsGiftFilter and attach them to an
     * intent with a fixed action string. That intent is broadcast before popFragment runs, and
     * getActivity must be non-null here.
     */
    private void onBackAndUpdate(int resultFilter) {
        Intent filtersIntent = new Intent();
        filtersIntent.setAction("IntentFilter.Receive.Filters_Gift");
        switch (resultFilter) {
            case RESULT_ONLY_CATEGORIES: {
                AppContext.getInstance().setParamsGiftFilter(filters);
                filtersIntent.putExtra(KEY_FILTER_RESULTS, filters);
                break;
            }
            case RESULT_CLEAR_FILTER: {
                // Keeps only the type, so order, gift mode, selected categories and the offered
                // category list are all dropped.
                GiftFilters nextFilter = new GiftFilters();
                nextFilter.setType(filters.getType());
                AppContext.getInstance().setParamsGiftFilter(nextFilter);
                filtersIntent.putExtra(KEY_FILTER_RESULTS, nextFilter);
                break;
            }
        }

        getActivity().sendBroadcast(filtersIntent);
        ScreenManager.getInstance().popFragment(2);
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(fr.arnaudguyon.tabstacker.TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(fr.arnaudguyon.tabstacker.TabStacker.DismissReason dismissReason) {

    }
}
