/*
 * Shows a checkable list of categories and turns each tap into an updated filter that is broadcast
 * to the list screen. onCreate reads the category type from the arguments, takes the filter object
 * held by AppContext and builds the adapter. The adapter's source is either the fixed message list
 * or the categories offered by the filters. A tap in a row toggles that category's checked state,
 * rewrites the filter's category list through setCurrentFilter and calls onBackAndUpdate.
 * onBackAndUpdate stores the filters in AppContext, broadcasts them and pops the screen. The clean
 * button instead sends a blank filter that keeps only the type.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractRvAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for the clean button and as the adapter's item listener; that item
 * callback does nothing because row taps are handled inside the adapter.
 */
public class GiftCategoryFilterFragment extends BaseFragment implements OnClickItemListener, TabStacker.TabStackInterface {

    /**
     * Both come from the arguments set by newInstance; type picks the adapter source in onCreate.
     */
    private String type, backstack;
    private View view;
    private Button clearFilters;
    private GiftFilters filters;
    private LinearLayout lnCategories;

    /**
     * Creates the screen with its arguments: type selects the category list, and backfragment is
     * kept under keyBackstack.
     */
    public static GiftCategoryFilterFragment newInstance(String type, String backfragment) {
        final GiftCategoryFilterFragment fragment = new GiftCategoryFilterFragment();
        final Bundle args = new Bundle();
        args.putString("keyCategoriesType", type);
        args.putString("keyBackstack", backfragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in onCreate, before any view exists, and attached to the list in initRecycler.
     */
    private CategoryFilterAdapter mAdapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("keyCategoriesType")) {
            type = getArguments().getString("keyCategoriesType");
        }
        if (getArguments() != null && getArguments().containsKey("keyBackstack")) {
            backstack = getArguments().getString("keyBackstack");
        }
        // Precondition: filters must already be in AppContext, otherwise creation fails with a
        // RuntimeException.
        if (AppContext.getInstance().getGiftFilter() == null) {
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");
        } else {
            filters = AppContext.getInstance().getGiftFilter();
        }
        // Type must be present in the arguments, because switching on a null String throws
        // NullPointerException. "messageCategory" uses the fixed FiltersContract list;
        // "generalCategory" and any other value use the categories offered by the filters.
        switch (type) {
            case "messageCategory":
                mAdapter = new CategoryFilterAdapter(getActivity(), this, FiltersContract.CATEGORY_MESSAGE);
                break;
            case "generalCategory":
                mAdapter = new CategoryFilterAdapter(getActivity(), this, filters.getCategoriesToFilter());
                break;
            default:
                mAdapter = new CategoryFilterAdapter(getActivity(), this, filters.getCategoriesToFilter());
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, and the same view is returned when the fragment's view
        // is created again; the clear button is still looked up and wired on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gift_category_filter, container, false);
            lnCategories = view.findViewById(R.id.linear_categories);
        }
        findViews();
        listeners();
        return view;
    }

    private void listeners() {
        clearFilters.setOnClickListener(this);
    }

    private void findViews() {
        clearFilters = view.findViewById(R.id.clean_filters);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the clean button is handled here; it sends a filter that keeps only the type.
        switch (v.getId()) {
            case R.id.clean_filters:
                onBackAndUpdate(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (interactionListener != null) {
            interactionListener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up once the view exists, using the adapter built in onCreate.
        initRecycler(view.findViewById(R.id.recycler_filters_categories));
    }

    private void initRecycler(RecyclerView mRecyclerView) {
        if (null != mRecyclerView) {
            // Asigna un layout a la lista
            final LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            llm.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(llm);
            // Optimiza el rendimiento de render si agregamos cartas
            mRecyclerView.setNestedScrollingEnabled(false);
            // With nested scrolling off, the list does not pass scrolls to an enclosing scrolling
            // parent; a fixed size lets content changes skip re-measuring the list itself.
            mRecyclerView.setHasFixedSize(true);
            // Configura el adaptador
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public <T> void onClickItem(View view, T item) {

    }

    private void onBackAndUpdate(int limpiarfiltros) {
        Intent intent = new Intent();
        intent.setAction("IntentFilter.Receive.Filters_Gift");
        switch (limpiarfiltros) {
            case 0:
                AppContext.getInstance().setParamsGiftFilter(filters);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS", filters);
                break;
            case 1:
                GiftFilters filtersAux = new GiftFilters();
                filtersAux.setType(filters.getType());
                AppContext.getInstance().setParamsGiftFilter(filtersAux);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS", filtersAux);
                break;
            default:
                break;
        }
        getActivity().sendBroadcast(intent);
        ScreenManager.getInstance().popFragment(2);
    }

    /**
     * Binds each category to a row with a checkbox; the checked state shown comes from the stored
     * filter list, not from the item's own flag.
     */
    class CategoryFilterAdapter extends AbstractRvAdapter<Category, CategoryViewHolder> {

        CategoryFilterAdapter(Context context, OnClickItemListener listener, List<Category> list) {
            super(context, listener, list);
        }

        @Override
        protected void onBindViewHolderItem(final CategoryViewHolder viewHolder, final int index, final Category currentItem) {
            viewHolder.checkboxFilterCategory.setChecked(isSelectedFilter(currentItem));
            // Both the row listener and the checkbox listener end by broadcasting and closing, so
            // a single tap applies the filter.
            viewHolder.linearFilterCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row does not toggle the checkbox, so its state is flipped here
                    // by hand.
                    boolean isSelect = !viewHolder.checkboxFilterCategory.isChecked();
                    viewHolder.checkboxFilterCategory.setChecked(isSelect);
                    updatecheckedList(index, isSelect);
                    setCurrentFilter(currentItem);
                    onBackAndUpdate(0);
                }
            });
            viewHolder.checkboxFilterCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the checkbox has already toggled it, so its current state is the
                    // new selection.
                    boolean isSelect = viewHolder.checkboxFilterCategory.isChecked();
                    updatecheckedList(index, isSelect);
                    setCurrentFilter(currentItem);
                    onBackAndUpdate(0);
                }
            });
            viewHolder.textFilterCategory.setText(currentItem.getName());
        }

        /**
         * Marks the item at index with the new state and rebinds every row; an index out of range
         * changes nothing but still rebinds.
         */
        private void updatecheckedList(final int index, final boolean isSelect) {
            for (int i = 0; i < mItems.size(); i++) {
                if (i == index) {
                    mItems.get(i).setChecked(isSelect);
                }
            }
            notifyDataSetChanged();
        }

        private boolean isSameTypeCategory(Category currentItem, Category element) {
            return currentItem != null && element != null && currentItem.getTypeCategory().equalsIgnoreCase(element.getTypeCategory());
        }

        private boolean isSameValueCategory(Category currentItem, Category element) {
            return currentItem != null && element != null && currentItem.getId().equalsIgnoreCase(element.getId());
        }

        /**
         * First removes every stored entry with the same type and id, ignoring case, then adds the
         * item back only if it is checked, so an entry never appears twice. Example: with stored
         * [a], unchecking a leaves []; checking it again gives [a]. The item's type and id must
         * not be null, since equalsIgnoreCase is called on them.
         */
        private void setCurrentFilter(Category currentItem) {
            if (filters.getFilterByCategory() != null && !filters.getFilterByCategory().isEmpty()) {
                Iterator<Category> iterator = filters.getFilterByCategory().iterator();
                while (iterator.hasNext()) {
                    if (iterator.hasNext()) {
                        final Category element = iterator.next();
                        if (isSameTypeCategory(currentItem, element) && isSameValueCategory(currentItem, element)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // A null list is replaced by an empty one so that a checked item can be added.
            if (filters.getFilterByCategory() == null) {
                filters.setFilterByCategory(new ArrayList<Category>());
            }
            if (currentItem.isChecked()) {
                filters.getFilterByCategory().add(currentItem);
            }
        }

        /**
         * A stored entry matches on id and name, ignoring case, rather than on type and id as
         * setCurrentFilter does. A null or empty id or name on the item never matches, and an
         * item with no matching entry shows unchecked.
         */
        private boolean isSelectedFilter(Category currentItem) {
            if (filters.getFilterByCategory() != null && !filters.getFilterByCategory().isEmpty()) {
                for (Category aux : filters.getFilterByCategory()) {
                    if (isSameId(currentItem, aux) && isSameName(currentItem, aux)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean isSameId(Category currentItem, Category aux) {
            // StringUtils.isEmpty also covers null, and equalsIgnoreCase returns false for a null
            // aux id, so only a non-empty id can match.
            return currentItem.getId() != null && !StringUtils.isEmpty(currentItem.getId()) && currentItem.getId().equalsIgnoreCase(aux.getId());
        }

        private boolean isSameName(Category currentItem, Category aux) {
            return currentItem.getName() != null && !StringUtils.isEmpty(currentItem.getName()) && currentItem.getName().equalsIgnoreCase(aux.getName());
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_filter_category, parent, false);
            return new CategoryViewHolder(v, mOnClick);
        }

        @Override
        public void onViewRecycled(CategoryViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Holds the row container, label and checkbox that onBindViewHolderItem fills and wires.
     */
    class CategoryViewHolder extends AbstractViewHolder<Category> {

        private LinearLayout linearFilterCategory;
        private TextView textFilterCategory;
        private CheckBox checkboxFilterCategory;

        CategoryViewHolder(final View itemView, final OnClickItemListener listener) {
            super(itemView, listener);
            linearFilterCategory = itemView.findViewById(R.id.linear_filter_category);
            textFilterCategory = itemView.findViewById(R.id.text_filter_category);
            checkboxFilterCategory = itemView.findViewById(R.id.checkbox_filter_category);
        }

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        // Returns the kept view to TabStacker, matching the single inflation in onCreateView.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
