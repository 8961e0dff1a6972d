/*
 * Shows the checkout summary as two tabs, the shopping bag and saved products, in a ViewPager2,
 * and runs a multi-select mode over the bag list. onStart asks the controller for data. The
 * controller reaches back through showProducts, which stores the BagDetailsDto and, while the
 * fragment is visible, runs setUpTabs to build or refresh the adapter, tab mediator, tab listener
 * and button listeners. Clicks in selection mode are passed to the cached ShoppingBagFragment and
 * its adapter. Analytics for the current tab are gated by a one-shot executeAnalytics flag that
 * callers can re-arm.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.SummaryProductsController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

/**
 * Acts as the controller's listener, the TabStacker tab interface, the click handler for the
 * selection-mode controls and the pager adapter's bag listener, so every callback path reads and
 * writes the same fields below.
 */
public class SummaryProductsFragment extends BaseFragment implements SummaryProductsController.SummaryProductsListener, TabStacker.TabStackInterface, View.OnClickListener, SummaryViewPagerAdapter.ShoppingBagListener {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private SummaryProductsController controller;

    private BagDetailsDto bagDetailsDto;

    private SummaryViewPagerAdapter adapter;

    private ConstraintLayout resumeLayoutShoppingBag, selectionModeLayout;
    private Group shippingGroup, selectorGroup;
    private TextView selectionMode, deleteSelection, moveToSave;
    private ImageView btnSelectorClose;
    /**
     * Its checked state is read after each selection-mode click to build the tracking value, and
     * selectorModeEnable resets it to unchecked.
     */
    public CheckBox selectAll;


    /**
     * Taken from the SAVE_FOR_LATER argument and used once in setUpTabs to jump to the second tab,
     * then cleared so later refreshes stay on the current tab.
     */
    private boolean showSafeForLater = false;
    private View view;

    /**
     * Lets trackCurrentTab fire once: it sets this to false when it runs, and the enable and
     * disable methods plus the argDisableAnalyticsFirstTime argument decide whether the next call
     * tracks.
     */
    private boolean executeAnalytics = true;

    @Override
    public void enableExecuteAnalytics() {
        executeAnalytics = true;
    }

    @Override
    public void disableExecuteAnalytics() {
        executeAnalytics = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is created only once, so it outlives view recreation and is the same
        // instance handed to the pager adapter.
        if (controller == null) controller = new SummaryProductsController(this);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Only a true argument is copied in; a false or missing value leaves the default
            // false.
            if (bundle.getBoolean("SAVE_FOR_LATER")) {
                showSafeForLater = bundle.getBoolean("SAVE_FOR_LATER");
            }
        }
    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Set when the bag page is selected or when the adapter calls setShoppingBagFragment; it stays
     * null until one of those happens.
     */
    private ShoppingBagFragment shoppingBagFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_summary_products, container, false);
        tabLayout = view.findViewById(R.id.tabs_summary);
        viewPager = view.findViewById(R.id.viewpager_summary);

        // On each page change the page's fragment is asked to track its content, and the bag
        // fragment is cached so the selection buttons can reach its adapter.
        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (adapter != null) {
                    Fragment fragment = adapter.getPageFragment(position);
                    if (fragment instanceof ShoppingBagFragment) {
                        shoppingBagFragment = ((ShoppingBagFragment) fragment);
                        shoppingBagFragment.doTrackMyBagContent(null);
                    } else if (fragment instanceof SavedProductsFragment) {
                        ((SavedProductsFragment) fragment).doTrackSavedsContent(null);
                    }
                }
            }
        };
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);

        resumeLayoutShoppingBag = view.findViewById(R.id.resume_layout_shoppingbag);
        selectionModeLayout = view.findViewById(R.id.selection_mode_layout);
        shippingGroup = view.findViewById(R.id.shipping_group);
        selectorGroup = view.findViewById(R.id.selector_group);
        selectionMode = view.findViewById(R.id.selection_mode);
        deleteSelection = view.findViewById(R.id.delete_selection);
        moveToSave = view.findViewById(R.id.move_saved);
        btnSelectorClose = view.findViewById(R.id.btn_selector_close);
        selectAll = view.findViewById(R.id.select_all);

        // Moving items to saved is offered only to logged-in users; the button's visibility is
        // fixed when the view is created.
        moveToSave.setVisibility(AppContext.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // containsKey is checked first, so the default of true is never used here and the
        // argument's own value always wins.
        if (getArguments() != null && getArguments().containsKey("argDisableAnalyticsFirstTime")) {
            executeAnalytics = getArguments().getBoolean("argDisableAnalyticsFirstTime", true);
        }
        // The flag is cleared at once so the next start does a full reload; on this path only the
        // cart header is refreshed and selection mode is exited, and setUpTabs is not run here.
        if (AppContext.getInstance().getComesFromOpc()) {
            AppContext.getInstance().setComesFromOpc(false);
            controller.cartHeaderDetail();
            clearSelectedMode();
        } else {
            summaryProducts();
        }
    }

    /**
     * Requests fresh bag data from the controller; showProducts is the listener method that
     * receives a BagDetailsDto and rebuilds the tabs.
     */
    public void summaryProducts() {
        controller.getSummaryProducts();
        interactionListener.initCustomHeader(false, false, true, false, true, "", false);
    }

    @Override
    public void onClick(View view) {
        // Branches by the clicked view's id; the selection-mode entry and exit only toggle the bag
        // adapter, and selectorModeEnable applies the visual state.
        if (view.getId() == R.id.selection_mode
                && shoppingBagFragment != null) {
            shoppingBagFragment.mAdapter.setSelectorModeEnable(true);
            controller.trackingClickMultiSelector("Seleccionar artículos", null);
        } else if (view.getId() == R.id.btn_selector_close
                && shoppingBagFragment != null) {
            shoppingBagFragment.mAdapter.setSelectorModeEnable(false);
            controller.trackingClickMultiSelector("Salir seleccionar artículos", null);
        } else if (view.getId() == R.id.delete_selection) {
            DeleteProductDialog.createDeleteProductDialog(AppContext.getInstance().getCurrentActivity(),
                    "DeleteProductDialog", shoppingBagFragment.mAdapter.getSelectedItems().size(), () -> {
                        shoppingBagFragment.deleteSelectedItems();
                        clearSelectedMode();
                    });
            // The tracking value is "S" when select-all is checked, otherwise "N|" plus the
            // adapter's item count, not the selected count; with 4 rows and select-all unchecked
            // it sends "N|4".
            controller.trackingClickMultiSelector("Eliminar multiseleccionador", !selectAll.isChecked() ? "N|" + shoppingBagFragment.mAdapter.getItemCount() : "S");
        } else if (view.getId() == R.id.move_saved) {
            // The selected items are saved for later first, and only then is selection mode
            // switched off.
            shoppingBagFragment.saveForLater(shoppingBagFragment.mAdapter.getSelectedItems());
            shoppingBagFragment.mAdapter.setSelectorModeEnable(false);
            controller.trackingClickMultiSelector("Mover a wishlist", !selectAll.isChecked() ? "N|" + shoppingBagFragment.mAdapter.getItemCount() : "S");
        } else if (view.getId() == R.id.select_all
                && shoppingBagFragment != null) {
            // A CheckBox toggles its state before its click listener runs, so isChecked here is
            // already the new state and is pushed to both the adapter and the bag fragment.
            shoppingBagFragment.mAdapter.selectAll(selectAll.isChecked());
            setSelectAll(selectAll.isChecked());
            controller.trackingClickMultiSelector("Seleccionar todos los artículos", !selectAll.isChecked() ? "N|" + shoppingBagFragment.mAdapter.getItemCount() : "S");
        }
    }

    /**
     * Does nothing for the tabs while no bag data has arrived, but still handles the pending
     * saved-tab jump and the one-shot tracking below.
     */
    private void setUpTabs() {
        if (bagDetailsDto != null) {
            showStickyTotal(true);
            // Uses the adapter already attached to this view's pager; after the view is recreated
            // the new pager has none, so the next check builds a fresh adapter.
            adapter = (SummaryViewPagerAdapter) viewPager.getAdapter();

            // Reports the bag and saved-for-later counts, counting a null list as 0.
            TrackingManager.getInstance().trackingBagItemQuantity(String.valueOf(bagDetailsDto.getShoppingBagItems() != null ? bagDetailsDto.getShoppingBagItems().size() : 0),
                    String.valueOf(bagDetailsDto.getSavedForLaterProducts() != null ? bagDetailsDto.getSavedForLaterProducts().size() : 0));


            if (adapter == null && bagDetailsDto != null && controller != null && viewPager != null) {
                adapter = new SummaryViewPagerAdapter(getChildFragmentManager(), getLifecycle(), bagDetailsDto, controller, this);

                viewPager.setAdapter(adapter);
                // Save is disabled so the pager does not restore stale page state over the freshly
                // built adapter; an offscreen limit of 1 keeps the neighbouring page created,
                // which with two tabs keeps both alive.
                viewPager.setSaveEnabled(false);
                viewPager.setOffscreenPageLimit(1);

                // Existing tabs are removed before the mediator attaches, so a rebuild does not
                // leave duplicate tabs.
                tabLayout.removeAllTabs();

                new TabLayoutMediator(tabLayout, viewPager,
                        (tab, position) -> tab.setCustomView(adapter.getTabView(getActivity(), position, (position == 0 ? true : false)))
                ).attach();
            } else {
                try {
                    // On later calls the existing adapter just takes the new DTO and redraws its
                    // pages.
                    adapter.setBagDetailsDto(bagDetailsDto);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

            }
            // The previous listener is removed first so repeated calls to setUpTabs do not stack
            // listeners that would each publish analytics.
            if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab publishes its open-view event, restyles the tab, and shows
                    // the sticky total only on the bag tab at position 0.
                    setCurrentTabFragment(tab.getPosition(), bagDetailsDto);
                    adapter.isCurrentTab(getActivity(), true, tab.getCustomView());
                    showStickyTotal(tab.getPosition() == 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    adapter.isCurrentTab(getActivity(), false, tab.getCustomView());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

            // The selection-mode listeners are attached only once data exists, so these controls
            // do nothing before the first successful load.
            selectionMode.setOnClickListener(this);
            btnSelectorClose.setOnClickListener(this);
            deleteSelection.setOnClickListener(this);
            moveToSave.setOnClickListener(this);
            selectAll.setOnClickListener(this);
        }
        if (showSafeForLater) {
            showSafeForLater = false;
            // The jump to the saved tab is posted with a 100 ms delay on the main looper rather
            // than run inline, so it runs after the current setup has finished.
            new Handler(Looper.getMainLooper()).postDelayed(() -> tabLayout.getTabAt(1).select(), 100);
        }
        trackCurrentTab();
    }

    /**
     * Selection mode swaps the shipping group for the selector group and locks both swiping and
     * tab taps, so the user cannot leave the bag page while items are selected.
     */
    public void selectorModeEnable(boolean enable) {
        shippingGroup.setVisibility(enable ? View.GONE : View.VISIBLE);
        selectorGroup.setVisibility(enable ? View.VISIBLE : View.GONE);
        selectionModeLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        selectAll.setChecked(false);

        viewPager.setUserInputEnabled(!enable);//DESABILITAR SCROLL DEL VIEWPAGER
        tabLayout.setEnabled(!enable);//DESABILITAR SECCION DE TABS
        if (tabLayout.getTabAt(0) != null)
            tabLayout.getTabAt(0).view.setEnabled(!enable);//DESHABILITA LA PRIMERA
        if (tabLayout.getTabAt(1) != null)
            tabLayout.getTabAt(1).view.setEnabled(!enable);//DESHABILITA LA SEGUNDA
    }

    /**
     * Enables or disables the move and delete actions and colours them to match.
     */
    public void selectorModeControlsEnable(boolean enable) {
        moveToSave.setTextColor(ContextCompat.getColor(moveToSave.getContext(),
                enable ? R.color.moradoZaltavan : R.color.gray4));

        deleteSelection.setTextColor(ContextCompat.getColor(deleteSelection.getContext(),
                enable ? R.color.moradoZaltavan : R.color.gray4));

        moveToSave.setEnabled(enable);
        deleteSelection.setEnabled(enable);
    }

    /**
     * Gives TabStacker this fragment's root view to keep.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {/*EMPTY*/}

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {/*EMPTY*/}

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {/*EMPTY*/}

    /**
     * Tracks the visible page at most once per arming of executeAnalytics, and the flag is cleared
     * even when the pager or adapter is not ready yet.
     */
    private void trackCurrentTab() {
        if (executeAnalytics) {
            executeAnalytics = false;
            if (viewPager != null && adapter != null) {
                Fragment fragment = adapter.getPageFragment(viewPager.getCurrentItem());
                if (fragment instanceof ShoppingBagFragment) {
                    ((ShoppingBagFragment) fragment).doTrackMyBagContent(null);
                } else if (fragment instanceof SavedProductsFragment) {
                    ((SavedProductsFragment) fragment).doTrackSavedsContent(null);
                }
            }
        }

    }

    /**
     * Publishes a customOpenView analytics event for the given tab position, tagged with the
     * profile and session ids and values read from three private preference files; positions other
     * than 0 and 1 publish nothing.
     */
    public void setCurrentTabFragment(int position, BagDetailsDto dto) {
        SharedPreferences sharedPref = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentIdPref = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEnginePref = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        Bundle bundle;
        String dcc = sharedPref.getString("DCC", "");
        String experimentId = experimentIdPref.getString("experimentId", "");
        String sfEngine = sfEnginePref.getString("sfEngine", "");

        if (dcc != null && dcc != "") {
            // Every occurrence of "Site" is removed from the stored value before it is sent as the
            // site field.
            dcc = dcc.replace("Site", "");
        }

        switch (position) {
            case 0:
                String mProductQuantity = dto.getShoppingBagItems() != null ? dto.getShoppingBagItems().size() + "" : 0 + "";

                bundle = new Bundle();
                bundle.putString(getString(R.string.name_open_view), "Cart");
                bundle.putString("action", "customOpenView");
                bundle.putString(getString(R.string.result_analytics), null);
                bundle.putString(getString(R.string.cat_analytics), null);
                bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                bundle.putString("customOpenView", "1");
                bundle.putString("site", dcc);
                bundle.putString("experimentId", experimentId);
                bundle.putString("sfEngine", sfEngine);
                LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
                break;
            case 1:
                // The saved-products event uses the TrackingManager view name and, unlike the bag
                // event, sends no experimentId or sfEngine.
                bundle = new Bundle();
                bundle.putString(getString(R.string.name_open_view), TrackingManager.vSafeForLater);
                bundle.putString(getString(R.string.result_analytics), null);
                bundle.putString(getString(R.string.cat_analytics), null);
                bundle.putString("action", "customOpenView");
                bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                bundle.putString("customOpenView", "1");
                bundle.putString("site", dcc);
                LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
                break;
        }
    }

    @Override
    public void showProducts(BagDetailsDto bagDetailsDto) {
        // The DTO is always stored, but the tabs are rebuilt only while the fragment is visible.
        this.bagDetailsDto = bagDetailsDto;
        if (isVisible()) {
            setUpTabs();
        }
    }

    @Override
    public void invokeShoppingBag() {
        summaryProducts();
    }

    /**
     * Requires bagDetailsDto to be non-null; the total hides when the bag is empty or null or when
     * the caller passes false, and the selection-mode settings below are applied only when it is
     * shown.
     */
    public void showStickyTotal(boolean enable) {
        if (bagDetailsDto.getShoppingBagItems() == null || bagDetailsDto.getShoppingBagItems().isEmpty()
                || !enable) {
            resumeLayoutShoppingBag.setVisibility(View.GONE);
            return;
        } else {
            resumeLayoutShoppingBag.setVisibility(View.VISIBLE);
        }

        // The select-items entry is shown only when multi-select is enabled, there are more than
        // one non-gift products, and the bag adapter is not already in selection mode.
        selectionMode.setVisibility(ShoppingBagManager.getInstance().isEnableMultiSelected()
                && getProductsWihtoutGift(bagDetailsDto) != null
                && getProductsWihtoutGift(bagDetailsDto).size() > 1
                && (shoppingBagFragment == null || shoppingBagFragment.mAdapter == null || !shoppingBagFragment.mAdapter.isSelectorModeEnable())
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Flattens every item's products and drops those that have a promotional parent SKU; two items
     * with one product each plus one promotional child give a list of 2. It needs a non-null item
     * list, which showStickyTotal checks before calling it.
     */
    public List<BagProduct> getProductsWihtoutGift(BagDetailsDto bagDetailsDto) {
        List<BagProduct> allProducts = new ArrayList<>();
        Iterator itemIterator = bagDetailsDto.getShoppingBagItems().iterator();

        while (itemIterator.hasNext()) {
            BagItem bagItem = (BagItem) itemIterator.next();
            Iterator productIterator = bagItem.getProducts().iterator();

            while (productIterator.hasNext()) {
                BagProduct product = (BagProduct) productIterator.next();
                if (product.getPromotionalParentSkuId() == null) {
                    allProducts.add(product);
                }
            }
        }
        return allProducts;
    }

    @Override
    public void setShoppingBagFragment(ShoppingBagFragment shoppingBagFragment) {
        this.shoppingBagFragment = shoppingBagFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is removed from the last inflated pager, the one it was registered on.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    /**
     * Both delegates do nothing until a ShoppingBagFragment has been cached.
     */
    public void clearSelectedMode() {
        if (shoppingBagFragment != null) {
            shoppingBagFragment.clearSelectedMode();
        }
    }

    public void setSelectAll(boolean selectAll) {
        if (shoppingBagFragment != null) {
            shoppingBagFragment.setSelectAll(selectAll);
        }
    }
}
