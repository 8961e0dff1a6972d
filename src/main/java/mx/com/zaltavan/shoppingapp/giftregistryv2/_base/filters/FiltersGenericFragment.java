/*
 * Generic filter screen built from a FiltersAndOrders argument: a radio group of sort options
 * above a list of filter categories. It reads the GiftFilters stored in AppContext before the
 * screen opened and stores it back after each change. Picking a sort option or pressing clean
 * sends a broadcast with the "IntentFilter.Receive.Filters_Gift" action carrying filters under
 * AbstractFilterResultFragment.KEY_FILTER_RESULTS, then pops the screen, so the opener's receiver
 * gets the result. Tapping a category row instead stores that option's values as the categories to
 * filter and opens a store or radio-button screen for its type.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FiltersAndOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionCategory;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OrderOptions;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Value;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractRvAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftCategoryFilterFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.GiftRegistryFiltersController;

public class FiltersGenericFragment extends BaseFragment  implements OnClickItemListener, TabStacker.TabStackInterface {

    /**
     * Bundle key for the FiltersAndOrders passed through newInstance.
     */
    private static final String KEY_FILTERS = "keyFiltersAndOrders";

    private GiftRegistryFiltersController controller;
    private FiltersAndOrders filtersAndOrders = null;
    private Button clean;
    private RadioGroup groupOrders;
    private View view;
    /**
     * Filters being edited, taken from AppContext in onCreate; sort and category choices are
     * written into this object.
     */
    private GiftFilters filters = null;
    /**
     * Created once and kept, so a fragment brought back from the tab stack keeps the same adapter.
     */
    private FiltersGenericAdapter mAdapter = null;

    public static FiltersGenericFragment newInstance(FiltersAndOrders filters){
        final Bundle args = new Bundle();
        args.putParcelable(KEY_FILTERS, filters);
        final FiltersGenericFragment fragment = new FiltersGenericFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        if (controller == null)
            controller = new GiftRegistryFiltersController();
        // Instances must come from newInstance: the adapter below dereferences filtersAndOrders,
        // which stays null without this argument.
        if(getArguments() != null && getArguments().containsKey(KEY_FILTERS))
            filtersAndOrders = getArguments().getParcelable(KEY_FILTERS);

        // The opener must store filters in AppContext first, as startFiltersGeneric does.
        if(AppContext.getInstance().getGiftFilter() == null)
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");

        filters = AppContext.getInstance().getGiftFilter();

        // The rows are the filter options as received; when opened for OPENEVENT, the opener has
        // already removed the "bonusApplicable" entries.
        if(mAdapter == null)
            mAdapter = new FiltersGenericAdapter(getActivity(), this, filtersAndOrders.getFilterOptions().getOptions());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        interactionListener.initCustomHeader(true,false,true,true,true,"",false, true,getString(R.string.gift_registry_admin_title));
        // The inflated view is cached and reused, and onSaveTabFragmentInstance returns it, so the
        // layout survives moving between tabs.
        if(view == null)
            view = inflater.inflate(R.layout.fragment_filters_date, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(interactionListener != null){
            // Replaces the header set in onCreateView each time the screen comes back into view,
            // and keeps the mega menu off while filtering.
            interactionListener.initCustomHeader(false,false,false,false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clean returns cleared filters of the same type instead of the edited ones.
        if(v.getId() == R.id.clean_filters){
            onBackAndUpdate(1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first: the order buttons and the clean listener both need the views
        // it looks up.
        findViews(view);
        addGenericOrderFilters();
        initRecycler(view.findViewById(R.id.recycler_generic_categories));
        listeners();
    }

    private void initRecycler(RecyclerView recycler) {

        if(recycler != null){
            final LinearLayoutManager layoutManager = new LinearLayoutManager(FiltersGenericFragment.this.getContext(), RecyclerView.VERTICAL, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            // Nested scrolling is off so the list scrolls with its parent; fixed size tells the
            // RecyclerView its own size does not depend on the adapter contents.
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(true);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL );
            recycler.addItemDecoration(dividerItemDecoration);
            recycler.setAdapter(mAdapter);
        }

    }


    private void addGenericOrderFilters() {

        if(filtersAndOrders == null || groupOrders == null) return;
        // Clearing first keeps buttons from doubling when the cached view goes through
        // onViewCreated again.
        groupOrders.removeAllViews();

        final OrderOptions orders = filtersAndOrders.getOrderOptions();
        if(orders != null && orders.getOptions() != null && !orders.getOptions().isEmpty()){
            for(OptionOrders option : orders.getOptions()){
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows are inflated without a parent, so their layout params are set by hand on
                // the next line.
                LinearLayout itemView = (LinearLayout)layoutInflater.inflate(R.layout.radio_filter_generic, null, false);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                RadioButton radioButton = itemView.findViewById(R.id.radio_filter_generic);
                // Every inflated button has the same XML id, so a fresh id lets the group tell
                // them apart and lets check() select one.
                radioButton.setId(View.generateViewId());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMarginStart takes pixels, so this is 16 px regardless of screen density.
                layoutParams.setMarginStart(16);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setText(option.getName());
                // Choosing an order applies it at once: the screen closes and sends the current
                // filters, including any category choices made earlier.
                radioButton.setOnClickListener(v -> {
                    filters.setOrder(option);
                    onBackAndUpdate(0);
                });

                groupOrders.addView(itemView);

                // The stored order is pre-checked only when both its type and its value match this
                // option, ignoring case.
                if(filters.getOrder() != null && isSameValue(option, filters.getOrder()) && isSameType(option, filters.getOrder()))
                    groupOrders.check(radioButton.getId());
            }
            groupOrders.requestLayout();
        }else{
            // With no order options the whole radio group is hidden.
            groupOrders.setVisibility(View.GONE);
        }
    }

    private boolean isSameValue(OptionOrders option1, OptionOrders option2){
        return option1.getValue().equalsIgnoreCase(option2.getValue());
    }

    private boolean isSameType(OptionOrders option1, OptionOrders option2){
        return option1.getType().equalsIgnoreCase(option2.getType());
    }

    /**
     * Turns an option's values into categories of the given type, one for each value, keeping each
     * value's name and value; an empty list gives an empty result.
     */
    private List<Category> castToCategory(String type, List<Value> values){
        List<Category> list = new ArrayList<>();
        for(Value v : values)
            list.add(new Category(type, v.getName(), v.getValue()));

        return list;
    }
    public void findViews(View view){

        if(view == null)return;

        clean = view.findViewById(R.id.clean_filters);
        groupOrders = view.findViewById(R.id.radio_group_orders);
    }

    public void listeners(){
        clean.setOnClickListener(this);
    }



    // 0: send the current filters, 1: send cleared filters of the same type
    private void onBackAndUpdate(int action){

        // The action string must equal the one AbstractFilterResultFragment listens for.
        final Intent intent = new Intent();
        intent.setAction("IntentFilter.Receive.Filters_Gift");
        GiftFilters filter;

        switch (action){
            case 0:
                // Filters are stored in AppContext before sending, so the next start of the same
                // type reuses them.
                AppContext.getInstance().setParamsGiftFilter(filters);
                intent.putExtra(AbstractFilterResultFragment.KEY_FILTER_RESULTS, filters);
                getActivity().sendBroadcast(intent);
                break;
            case 1:
                // Replaces the stored filters with a new instance that keeps only the old type, so
                // the next start of that type also begins from it.
                filter = new GiftFilters();
                filter.setType(filters.getType());
                AppContext.getInstance().setParamsGiftFilter(filter);
                intent.putExtra(AbstractFilterResultFragment.KEY_FILTER_RESULTS, filter );
                getActivity().sendBroadcast(intent);
                break;
            default:
                break;
        }

        // Any other action value skips the broadcast but still closes the screen.
        ScreenManager.getInstance().popFragment();
    }


    @Override
    public <T> void onClickItem(View view, T data) { }
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }
    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) { }
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) { }
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) { }



    /**
     * Row for one filter option; the click listener set in this constructor is replaced by the one
     * set in onBindViewHolderItem.
     */
    class FiltersGenericViewHolder extends AbstractViewHolder<OptionCategory> {

        private LinearLayout linearFilterCategory;
        private TextView textName;
        private TextView textArraySelected;

        FiltersGenericViewHolder(View view, OnClickItemListener onClickItem) {
            super(view, onClickItem);
            linearFilterCategory = view.findViewById(R.id.linear_content_category);
            textName = view.findViewById(R.id.text_name_generic_category);
            textArraySelected = view.findViewById(R.id.text_array_categories_selected);
            linearFilterCategory.setOnClickListener(this);
        }
    }

    class FiltersGenericAdapter extends AbstractRvAdapter<OptionCategory, FiltersGenericViewHolder> {

        FiltersGenericAdapter(Context context, OnClickItemListener onClick, List<OptionCategory> itemList) {
            super(context, onClick, itemList);
        }

        @Override
        protected void onBindViewHolderItem(FiltersGenericViewHolder holder, int position, OptionCategory item) {

            if (item != null) {

                holder.textName.setText(item.getName());

                // Shows the names already selected for this option's type, or hides that text when
                // none are selected.
                if (isFilterByCategory(item.getType(), filters.getFilterByCategory())) {
                    holder.textArraySelected.setText(getStringCategories(item.getType(), filters.getFilterByCategory()));
                    holder.textArraySelected.setVisibility(View.VISIBLE);
                } else
                    holder.textArraySelected.setVisibility(View.GONE);

                holder.linearFilterCategory.setOnClickListener(view -> {
                    // Tapping a row replaces the categories to filter with all values of this
                    // option and stores the filters before opening the detail screen.
                    filters.setCategoriesToFilter(castToCategory(item.getType(), item.getValues()));
                    AppContext.getInstance().setParamsGiftFilter(filters);
                    // Options of type "store" open the category screen, passing this fragment's
                    // tag; every other type opens a radio-button list for that type.
                    if ("store".equals(item.getType()))
                        ScreenManager.getInstance().showFragmentAnimation(GiftCategoryFilterFragment.newInstance(item.getType(), "FiltersGenericFragment")
                                , "GiftCategoryFilterFragment", true, null);
                    else
                        ScreenManager.getInstance().showFragmentAnimation(FiltersRadioButtonFragment.newInstance(item.getType()), "FiltersRadioButtonFragment", true, null);
                });
            }
        }

        /**
         * Joins the names of categories whose type matches ignoring case. Matching names are
         * separated by ", ", e.g. two matches "Rojo" and "Azul" give
         * "Rojo, Azul".
         */
        public String getStringCategories(String type, List<Category> categories){

            StringBuilder list = new StringBuilder();
            // A single category is checked on its own; an empty list or a single non-matching
            // category gives an empty string.
            if(categories.size() == 1 && categories.get(0).getTypeCategory().equalsIgnoreCase(type))
                list.append(categories.get(0).getName());
            if(categories.size() > 1)
                for(int i = 0; i < categories.size(); i++){
                    Category temp = categories.get(i);
                    if(temp.getTypeCategory().equalsIgnoreCase(type)){
                        if(list.length() > 0)
                            list.append(", ");
                        list.append(temp.getName());
                    }
                }
            return list.toString();
        }

        public boolean isFilterByCategory(String type, List<Category> categories){
            // True as soon as one category has the given type ignoring case; null or empty lists
            // give false.
            if(categories != null && !categories.isEmpty()){
                for(Category cat : categories)
                    if(cat.getTypeCategory().equalsIgnoreCase(type)) return true;
            }
            return false;
        }

        @Override
        public FiltersGenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.rv_item_generic_filters_category, parent, false);
            return new FiltersGenericViewHolder(view, mOnClick);
        }

        @Override
        public void onViewRecycled(@NonNull FiltersGenericFragment.FiltersGenericViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

}
