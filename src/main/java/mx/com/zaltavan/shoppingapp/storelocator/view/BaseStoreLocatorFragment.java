/*
 * Base screen for store locator tabs: it stacks a search bar and result list above a content area
 * whose layout each subclass supplies. Typing three or more characters sends the text to a
 * SearchStoreController, which reports back through showSearchStoreResult to refresh the list
 * adapter. Focus on the search field swaps which of the two areas is visible, so results show only
 * while the user is searching. onSaveTabFragmentInstance hands back the view built in
 * onCreateView.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.storelocator.controller.SearchStoreController;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.storelist.StoreAdapter;

/**
 * Fragment implementation of StoreLocator screen.
 */
public abstract class BaseStoreLocatorFragment extends BaseFragment implements SearchStoreView, TabStacker.TabStackInterface {

    private View view;
    private RecyclerView recyclerView;
    private StoreAdapter storeAdapter;
    private SearchStoreController searchStoreController;
    /**
     * Static, so it is read once from the tracking tags when the class loads; onCreateView passes
     * it to setTAG for every instance.
     */
    private static String TagTracking = Constants.TagsTracking.STORE_LOCATOR.tag();

    public StoreAdapter getStoreAdapter() {
        return storeAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        setTAG(TagTracking);
        interactionListener.initCustomHeader(true, true, true, false, true, "", false);
        // The search bar layout is inflated first because setViewInContainer and both setup
        // methods look up their views inside it. The controller is built before the text watcher
        // is attached, so a search never reaches a null controller.
        view = inflater.inflate(R.layout.fragment_store_locator_search_bar, container, false);
        searchStoreController = new SearchStoreController(this);
        setViewInContainer(container, savedInstanceState);
        setupRecyclerView();
        setupStoreSearchBar();
        return view;
    }

    private void setupRecyclerView() {
        recyclerView = view.findViewById(R.id.rv_search_store_result);

        // Starts with a null list; showSearchStoreResult supplies the stores later.
        storeAdapter = new StoreAdapter(null);
        recyclerView.setAdapter(storeAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        Utilities.setDividerItem(recyclerView, layoutManager);
    }

    private void setupStoreSearchBar() {
        final EditText edtSearchStore = view.findViewById(R.id.edt_header_search_store);

        // The field starts non-focusable so that it does not take focus, and hide the content
        // area, when the screen opens. The first touch makes it focusable, and returning false
        // lets normal touch handling go on to focus it.
        edtSearchStore.setFocusable(false);
        edtSearchStore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                edtSearchStore.setFocusableInTouchMode(true);
                return false;
            }
        });

        final ImageButton btnClearSearchStore = view.findViewById(R.id.btn_header_clear_search_store);

        setupOnClickListener(edtSearchStore, btnClearSearchStore);

        setupTextChangedListener(edtSearchStore, btnClearSearchStore);

        setupOnFocusChangeListener(edtSearchStore);
    }

    private void setupOnClickListener(final EditText edtSearchStore, final ImageButton btnClearSearchStore) {
        btnClearSearchStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The Callback enter and exit calls wrap the click, and finally makes sure exit
                // runs even if setText throws. Clearing to "" runs the text watcher, which hides
                // this button and starts no search.
                Callback.onClick_enter(v);
                try {
                    edtSearchStore.setText("");
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    private void setupOnFocusChangeListener(final EditText edtSearchStore) {
        edtSearchStore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                // Focus shows the results and hides the subclass content, and losing focus
                // reverses it. After each change exactly one of the two containers is visible.
                if (hasFocus) {
                    BaseStoreLocatorFragment.this.view.findViewById(R.id.container_search_store_result).setVisibility(View.VISIBLE);
                    BaseStoreLocatorFragment.this.view.findViewById(R.id.container_store_locator_fragment).setVisibility(View.GONE);
                } else {
                    BaseStoreLocatorFragment.this.view.findViewById(R.id.container_search_store_result).setVisibility(View.GONE);
                    BaseStoreLocatorFragment.this.view.findViewById(R.id.container_store_locator_fragment).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupTextChangedListener(final EditText edtSearchStore, final ImageButton btnClearSearchStore) {
        edtSearchStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Length is measured on the untrimmed text, so searches start at three characters
                // and run again on every later change. The query itself is trimmed: "  a" has
                // length 3 and searches for "a".
                if (edtSearchStore.getText().toString().length() > 0) {
                    btnClearSearchStore.setVisibility(View.VISIBLE);
                } else {
                    btnClearSearchStore.setVisibility(View.GONE);
                }
                if (edtSearchStore.getText().toString().length() > 2) {
                    searchStoreController.searchStore(edtSearchStore.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void showSearchStoreResult(final List<StoreModel> storeModels) {
        // Replaces the whole list and redraws every row.
        storeAdapter.setStoreModelList(storeModels);
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Layout of the subclass content, inflated into the container below the search results.
     */
    protected abstract int getLayoutResId();

    private void setViewInContainer(final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false, then added by hand to the content container rather
        // than to the fragment's parent.
        final View inflatedViewStoreLocator = getLayoutInflater(savedInstanceState).inflate(getLayoutResId(), container, false);
        final FrameLayout container_store_locator_fragment = view.findViewById(R.id.container_store_locator_fragment);
        container_store_locator_fragment.addView(inflatedViewStoreLocator);
    }

    public void showProgressDialog() {
        // Skipped when the fragment is detached or hidden, so a search running in the background
        // shows no loading dialog.
        if (isAdded() && isVisible()) {
            ScreenManager.getInstance().showProgressDialogAllowingStateLoss(getString(R.string.loading_doting),R.id.fragment_container);
        }
    }

    @Override
    public void hideProgressDialog() {
        ScreenManager.getInstance().deleteProgressDialog();
    }

    public void showErrorAlert(final String message) {
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(final Bundle outState) {
        // Returns the view built in onCreateView, not a new one.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(final Bundle savedInstanceState) {
    }
}
