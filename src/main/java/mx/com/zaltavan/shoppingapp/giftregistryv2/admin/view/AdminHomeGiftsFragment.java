/*
 * Shows one of three lists for the current event: personal purchases, gifts received, or
 * registered gifts, picked by the "TYPE_GIFTS" argument. The controller fetches data and calls
 * back into the matching show method. That method rebuilds a category-to-items map through
 * saveData, flattens it into category-name strings followed by their items, and builds its adapter
 * on the first load or swaps the list on later loads. Toolbar state, item counts, select-all state
 * and delivery addresses go up through the Listener. Delete, gift-mode and address actions send
 * the register adapter's selected items to the controller. Filter results rewrite the shared
 * EventPageParams and reload.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventPageParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FilteringType;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryReceivedAdapter;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryRegisterAdapter;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryShoppingAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.ModalSelectFavouriteGiftActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSelectFavouriteGiftCertificateActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.AbstractFilterResultFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.AdminHomeGiftsController;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class AdminHomeGiftsFragment extends AbstractFilterResultFragment implements AdminHomeGiftsController.AdminHomeInterface, TabStacker.TabStackInterface {

    private AdminHomeGiftsController controller;
    private RecyclerView recyclerProducts;
    private LinearLayoutManager layoutManager;
    private View view;
    private ProductsGiftRegistryRegisterAdapter giftRegisterAdapter;
    private ProductsGiftRegistryReceivedAdapter giftReceivedAdapter;
    private ProductsGiftRegistryShoppingAdapter personalpurchaseAdapter;
    /**
     * Stays 0 unless the "NUMBER_OR_ITEMS" argument is present; onViewCreated uses it to choose
     * between loading and checking the event status.
     */
    private int numberOfItems = 0;
    private String typeGifts;
    private EventInfoDto mEvent;
    /**
     * Null until the first load; onViewCreated uses null to tell that no data has been shown yet.
     */
    private LinkedHashMap<String, List<ItemInfo>> linkedHashMap;
    private List<DeliveryAddressInfo> addressInfo = new ArrayList<>();
    private Listener showHideToolbarListener;

    /**
     * Shared by every personal-purchase and received-gifts request; filter results change it in
     * place, so later reloads keep the last filters.
     */
    private EventPageParams params = null;
    /**
     * Filled once by saveCategories and handed to the filter screen by startFilter; stays null
     * until the controller reports categories.
     */
    private List<Category> categoryList;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The event comes from AppContext, not from the arguments, and must be set before this
        // runs; params and the controller both need its id.
        mEvent = AppContext.getCurrentEvent();
        if (getArguments().get("NUMBER_OR_ITEMS") != null) {
            numberOfItems = getArguments().getInt("NUMBER_OR_ITEMS", 0);
        }
        params = new EventPageParams();
        params.setCurrentPage("1");
        params.setEventId(mEvent.getEventId());
        params.setShowAll(true);
        // The listener is taken from the parent only when the parent is a
        // HomeAdminGiftRegistryFragment; otherwise it stays null until setListener is called.
        if (getParentFragment() instanceof HomeAdminGiftRegistryFragment) {
            this.showHideToolbarListener = (Listener) getParentFragment();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loads only when the fragment has items and nothing is shown yet, so a cached view coming
        // back from the tab stack is not fetched again. With no items, the event status is handed
        // to onValidateEventStatus instead.
        if (linkedHashMap == null && numberOfItems > 0) {
            reloadData();
        } else if (numberOfItems <= 0) {
            onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
        }
    }

    /**
     * Empty here; a subclass can override it to react to an event that has no items.
     */
    public void onValidateEventStatus(View view, EventStatus status) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so later calls return the same view. typeGifts and
        // the controller are set only on that first call, so reloadData and setFilterType must not
        // run before onCreateView.
        if (view == null) {
            typeGifts = getArguments().getString("TYPE_GIFTS", "");
            view = inflater.inflate(R.layout.fragment_admin_home_gifts, container, false);
            controller = new AdminHomeGiftsController(this, mEvent.getEventId());
            initView(view);
        }
        return view;
    }

    public void reloadData() {
        // An unknown type string falls through and nothing is loaded. The register request takes
        // only the event id, so filter params do not affect that list.
        switch (typeGifts) {
            case "PERSONAL_PURCHASE":
                controller.getPersonalPurchase(params);
                break;
            case "GIFTS_RECIVED":
                controller.getGiftsReceived(params);
                break;
            case "GIFTS_REGISTER":
                controller.getGiftsRegister(mEvent.getEventId(), true);
                break;
        }
    }

    private void initView(View view) {
        recyclerProducts = view.findViewById(R.id.recyclerProducts);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerProducts.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerProducts.addItemDecoration(decoration);
    }

    /**
     * Selects or clears every register item, then updates the toolbar. The toolbar shows when
     * anything is selected. The second flag is true when the selected items and the selected
     * certificates are equal in count: for example 3 selected, all 3 certificates, gives true.
     */
    public void changeSelectionItems(boolean isChecked) {
        if (giftRegisterAdapter != null) {
            giftRegisterAdapter.selectedAllItems(isChecked);
            showHideToolbarListener.showToolbar(giftRegisterAdapter.getListItemInfoSelected().size() > 0, giftRegisterAdapter.getListItemInfoSelected().size() == giftRegisterAdapter.getListItemInfoSelectedCertificate().size());
        }
    }

    @Override public void showGiftsRegister(List<CategoryItemsInfo> categories, List<DeliveryAddressInfo> addressInfoList) {
        // Select-all is cleared on every register load because the adapter's list is replaced
        // below.
        showHideToolbarListener.selectAllItems(false);
        saveData(categories, true);

        List<Object> itemsList = new ArrayList<>();
        // Flattens the map in insertion order. Each category adds its name string, then its items,
        // and each item gets its category name, which onItemClick reads to spot "Gift
        // Certificate". A map of A:[a1,a2], B:[] becomes ["A", a1, a2, "B", null].
        for (Map.Entry<String, List<ItemInfo>> entry : linkedHashMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                itemsList.add(entry.getKey());
                for (ItemInfo l : entry.getValue()) {
                    l.setCategoryName(entry.getKey());
                }
                itemsList.addAll(entry.getValue());
            }
        }
        // The list always ends with one null element, passed to the adapter as it is.
        itemsList.add(null);

        addressInfo = addressInfoList;
        showHideToolbarListener.setAddressInfo(addressInfoList);
        // Created once; later loads only replace the list and addresses, so the click handlers set
        // here are kept.
        if (giftRegisterAdapter == null) {
            giftRegisterAdapter = new ProductsGiftRegistryRegisterAdapter(itemsList, new ProductsGiftRegistryRegisterAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onCheck(int added, int total) {
                    if (showHideToolbarListener != null) {
                        // The toolbar shows when at least one item is checked and reports
                        // completion when all are checked, for example 4 of 4.
                        showHideToolbarListener.showToolbar(added > 0, added == total);
                    }
                }

                @Override
                public void onItemClick(ItemInfo selectedProduct, int position) {
                    // Certificates open the certificate modal with only the favourite flag and the
                    // ids. Other items open the regular modal with the address list and delivery
                    // mode. Both start from the current activity with the ordinal of a
                    // ScreenManager screen as request code, and onActivityResult checks those same
                    // ordinals.
                    if (!TextUtils.isEmpty(selectedProduct.getCategoryName()) && selectedProduct.getCategoryName().equals("Gift Certificate")) {
                        new ModalSelectFavouriteGiftCertificateActivity();
                        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ModalSelectFavouriteGiftCertificateActivity.class);
                        i.putExtra("isFavourite", selectedProduct.isIsfavourite());
                        i.putExtra("eventId", mEvent.getEventId());
                        i.putExtra("giftId", selectedProduct.getGiftitemid());
                        AppContext.getInstance().getCurrentActivity().startActivityForResult(i, ScreenManager.Screens.MODALCERTIFICATE.ordinal());
                    } else {
                        new ModalSelectFavouriteGiftActivity();

                        Bundle data = new Bundle();
                        data.putString("address", selectedProduct.getAddressName());
                        // The cast needs addressInfo to be an ArrayList at runtime; any other List
                        // type throws ClassCastException.
                        data.putParcelableArrayList("addressList", (ArrayList<? extends Parcelable>) addressInfo);
                        // "physical" maps to "Físico"; any other value maps to "Electrónico". The
                        // value must be non-null, or equals throws.
                        data.putString("mode", (selectedProduct.getDeliverytype().equals("physical") ? "Físico" : "Electrónico"));
                        data.putString("quantity", selectedProduct.getQuantity() + "");
                        data.putString("idGift", selectedProduct.getGiftitemid());
                        data.putBoolean("isFavourite", selectedProduct.isIsfavourite());
                        data.putString("eventId", mEvent.getEventId());

                        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ModalSelectFavouriteGiftActivity.class);
                        i.putExtras(data);
                        AppContext.getInstance().getCurrentActivity().startActivityForResult(i, ScreenManager.Screens.MODALNORMAL.ordinal());
                    }
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                }
            }, addressInfo, true, EventStatus.fromString(mEvent.getEventStatus()), v ->
                    controller.requestGoTo((String) v.getTag(), "search", "", "", "", "", "", ""));
            recyclerProducts.setAdapter(giftRegisterAdapter);
        } else {
            giftRegisterAdapter.setListObjects(itemsList);
            giftRegisterAdapter.setAddressInfo(addressInfo);
        }
    }

    @Override
    public void showGiftsReceived(List<CategoryItemsInfo> categories) {
        // No count is sent for this list. Each category adds its name even when it has no items,
        // so an empty category shows only its name.
        saveData(categories, false);
        List<Object> itemsList = new ArrayList<>();
        for (Map.Entry<String, List<ItemInfo>> entry : linkedHashMap.entrySet()) {
            itemsList.add(entry.getKey());
            itemsList.addAll(entry.getValue());
        }
        if (giftReceivedAdapter == null) {
            giftReceivedAdapter = new ProductsGiftRegistryReceivedAdapter(itemsList, (view, position) -> {
                // The clicked view's tag must hold the ItemInfo. The detail fragment gets
                // PERSONAL_PURCHASE false, unlike the personal-purchase list.
                ItemInfo selectedProduct = (ItemInfo) view.getTag();

                Bundle data = new Bundle();
                data.putParcelable("selectProduct", selectedProduct);
                data.putString("EVENT_ID", mEvent.getEventId());
                data.putBoolean("PERSONAL_PURCHASE", false);
                Fragment fragment = new InfoArticleRecivedFragment();
                fragment.setArguments(data);
                ScreenManager.getInstance().showFragmentAnimationContainer(fragment, InfoArticleRecivedFragment.class.getSimpleName(), true, null);
            });
            recyclerProducts.setAdapter(giftReceivedAdapter);
        } else {
            giftReceivedAdapter.setListObjects(itemsList);
        }

    }

    @Override public void showPersonalPurchases(List<CategoryItemsInfo> categories) {
        // Same flattening as the received list. Empty categories still add their name.
        saveData(categories, false);
        List<Object> listObjects = new ArrayList<>();
        for (Map.Entry<String, List<ItemInfo>> entry : linkedHashMap.entrySet()) {
            listObjects.add(entry.getKey());
            if (entry.getValue().size() > 0) {
                listObjects.addAll(entry.getValue());
            }
        }
        if (personalpurchaseAdapter == null) {
            personalpurchaseAdapter = new ProductsGiftRegistryShoppingAdapter(listObjects, (view, position) -> {
                ItemInfo item = (ItemInfo) view.getTag();
                Bundle data = new Bundle();
                data.putParcelable("selectProduct", item);
                data.putString("EVENT_ID", mEvent.getEventId());
                // Same detail screen as the received list, with PERSONAL_PURCHASE set to true.
                data.putBoolean("PERSONAL_PURCHASE", true);
                Fragment fragment = new InfoArticleRecivedFragment();
                fragment.setArguments(data);
                ScreenManager.getInstance().showFragmentAnimationContainer(fragment, InfoArticleRecivedFragment.class.getSimpleName(), true, null);
            });
            recyclerProducts.setAdapter(personalpurchaseAdapter);

        } else {
            personalpurchaseAdapter.setList(listObjects);
        }

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from either favourite modal reloads the register list. Other
        // request codes and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ScreenManager.Screens.MODALNORMAL.ordinal() || requestCode == ScreenManager.Screens.MODALCERTIFICATE.ordinal()) {
                controller.getGiftsRegister(mEvent.getEventId(), true);
            }
        }
    }

    @Override public void saveCategories(final List<Category> categories) {
        // The first non-empty list wins and later lists are ignored. An empty or null incoming
        // list leaves the slot open for the next call.
        if (this.categoryList == null || this.categoryList.isEmpty()) {
            this.categoryList = categories;
        }
    }

    private void saveData(List<CategoryItemsInfo> categories, boolean reportItemCount) {
        // The map is rebuilt on every load. Unnamed categories are dropped, and a repeated name
        // keeps its first position but takes the later item list. A null item list is stored as
        // an empty one.
        linkedHashMap = new LinkedHashMap<>();
        for (CategoryItemsInfo category : categories) {
            if (!TextUtils.isEmpty(category.getCategoryName())) {
                linkedHashMap.put(category.getCategoryName(), category.getItemInfo() != null ? category.getItemInfo() : new ArrayList<>());
            }
        }
        if (reportItemCount) {
            // The count covers every category, including unnamed ones that the map drops.
            // Categories "" with 2 items and "A" with 3 give a map holding only A but report 5.
            int numberOfItems = 0;
            for (CategoryItemsInfo lItem : categories) {
                numberOfItems = numberOfItems + ((lItem.getItemInfo() != null)? lItem.getItemInfo().size() : 0);
            }
            if (showHideToolbarListener != null) {
                showHideToolbarListener.showGiftRegisterNumber(numberOfItems);
            }
        }
    }

    public void deleteProducts() {
        // Nothing happens before the register list has loaded, or when nothing is selected.
        if (this.giftRegisterAdapter == null) {
            return;
        }
        List<ItemInfo> listDataSelected = this.giftRegisterAdapter.getListItemInfoSelected();
        if (listDataSelected.size() > 0) {
            // The message is pluralised by the number of selected items. The list captured here is
            // the one deleted on accept, even if the selection changes while the dialog is open.
            String message = getContext().getResources().getQuantityString(R.plurals.delete_items_gifts_message, listDataSelected.size());
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", message,
                    Utilities.getString(R.string.aceptar), (dialog, which) -> {
                        controller.deleteProductSelected(mEvent.getEventId(), listDataSelected);
                        dialog.dismiss();
                    }, Utilities.getString(R.string.button_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
    }

    /**
     * Lets a parent that is not a HomeAdminGiftRegistryFragment receive the callbacks; it replaces
     * any listener set in onCreate.
     */
    public void setListener(Listener showHideToolbarListener) {
        this.showHideToolbarListener = showHideToolbarListener;
    }

    public void showSelectModeGiftDialog() {
        Utilities dialog = new Utilities();
        // The picked mode goes through a confirmation dialog. On accept, it is applied to the
        // items selected at that moment, read from the register adapter, which must already exist.
        dialog.setOnClickListener((data, position) -> {
            AlertUtil.showMessageAcceptNegative(getContext(), null, "¿Estás seguro de cambiar el modo de regalo de este artículo? Esta acción no afectará a los certificados de regalo.", "Aceptar", (dialog1, which) -> {
                controller.changeModeGift(data, giftRegisterAdapter.getListItemInfoSelected());
            }, "Cancelar", null);
        });

        String[] modeGiftOptions = Constants.GiftMode.getGiftModeStringArray();
        dialog.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, modeGiftOptions, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_mode));

    }

    public void showSelectAddressDialog() {
        Utilities dialog = new Utilities();

        // After confirmation, the picked owner name is matched to the first address with that
        // name. If two addresses share a name, the first one's id is used; if none matches, an
        // empty id is sent.
        dialog.setOnClickListener((data, position) -> AlertUtil.showMessageAcceptNegative(getContext(), null, "¿Estás seguro de cambiar la dirección de entrega de este artículo? Esta acción no afectará a los certificados de regalos.", "Aceptar", (dialog1, which) -> {
            String deliveryAddressId = "";
            for (DeliveryAddressInfo item : addressInfo) {
                if (item.getDeliveryOwnerName().equals(data)) {
                    deliveryAddressId = item.getDeliveryAddressId();
                    break;
                }
            }
            controller.changeDeliveryAddress(mEvent.getEventId(), deliveryAddressId, this.giftRegisterAdapter.getListItemInfoSelected());
        }, "Cancelar", null));
        // Picker entries follow addressInfo order, one owner name per address.
        String[] deliveryAddressNames = new String[addressInfo.size()];
        for (int i = 0; i < addressInfo.size(); i++) {
            deliveryAddressNames[i] = addressInfo.get(i).getDeliveryOwnerName();
        }
        dialog.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, deliveryAddressNames, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_mode));
    }

    public void startFilter() {
        // Hands over whatever categoryList holds, which is null if saveCategories was never
        // called.
        startFilters(categoryList);
    }

    @Override protected void onFiltersResults(final int resultCode, final GiftFilters filters) {
        // A null result, such as a dismissed filter screen, changes nothing. Otherwise the params
        // are rewritten and the current list is reloaded.
        if (filters != null) {
            String orderAmount = null;
            if (filters.getOrder() != null) {
                orderAmount = filters.getOrder().getValue();
            }
            updateParams(mEvent.getEventId(), filters.getFilterByCategory(), orderAmount, filters.getGiftMode(), filters.getMessage(), filters.getBonus());
            reloadData();
        }
    }

    @Override protected FiltersContract.Type setFilterType() {
        // Personal purchases and received gifts share one filter type. Any other type, including
        // the register list, returns null.
        switch (typeGifts) {
            case "PERSONAL_PURCHASE" :
            case "GIFTS_RECIVED" :
                return FiltersContract.Type.ADMIN_GIFTS_RECIVED;
        }
        return null;
    }

    /**
     * Rebuilds the filtering list from scratch on each call, so earlier filters are dropped. The
     * message argument is not read. The page and show-all flag set in onCreate are left as they
     * were.
     */
    private void updateParams(String eventId, List<Category> filterByCategory, String orderAmount, String giftMode, String message, String bonus) {
        List<FilteringType> type = new ArrayList<>();

        if (filterByCategory != null && !filterByCategory.isEmpty()) {
            for (final Category category : filterByCategory) {
                // Category types "messageCategory" and "generalCategory" map to "message" and
                // "category" filters; other types are skipped. One general category with id "10"
                // plus bonus "true" gives [("category","10"), ("bonusApplicable","true")].
                switch (category.getTypeCategory()) {
                    case "messageCategory" :
                        type.add(new FilteringType("message", category.getId()));
                        break;
                    case "generalCategory" :
                        type.add(new FilteringType("category", category.getId()));
                        break;
                    default:
                        break;
                }
            }
        }

        if (giftMode != null) {
            type.add(new FilteringType("deliveryMode", giftMode));
        }

        if (bonus != null) {
            type.add(new FilteringType("bonusApplicable", bonus));
        }

        // With no filters chosen, null is sent instead of an empty list.
        if (type.isEmpty()) {
            params.setFilteringParameters(null);
        } else {
            params.setFilteringParameters(type);
        }
        params.setEventId(eventId);
        // A null order clears any earlier price ordering.
        params.setPriceOrder(orderAmount);
    }


    @Override
    public void reloadSummaryAndData() {
        // Acts only while ScreenManager's current fragment is the home admin screen. It hides the
        // toolbar, clears select-all and asks that screen to reload its summary. The list itself
        // is not reloaded here.
        if (ScreenManager.getInstance().getCurrentFragment() instanceof HomeAdminGiftRegistryFragment) {
            showHideToolbarListener.showToolbar(false, true);
            showHideToolbarListener.selectAllItems(false);
            ((HomeAdminGiftRegistryFragment) ScreenManager.getInstance().getCurrentFragment()).loadSummary();
        }
    }

    @Override
    public void updateNumberRegister(int number) {
        // Sends the controller's item count to the listener when one is set.
        if (showHideToolbarListener != null) {
            showHideToolbarListener.showGiftRegisterNumber(number);
        }
    }

    /**
     * Returns the cached view so the tab stack can restore it; onCreateView then reuses it instead
     * of inflating again.
     */
    @Override public View onSaveTabFragmentInstance(Bundle state) {
        return view;
    }
    @Override public void onRestoreTabFragmentInstance(Bundle state) { }
    @Override public void onTabFragmentPresented(TabStacker.PresentReason reason) { }
    @Override public void onTabFragmentDismissed(TabStacker.DismissReason reason) { }

    /**
     * Stores the list type and the event. onCreate reads the event from AppContext instead, and
     * leaves numberOfItems at 0 unless "NUMBER_OR_ITEMS" is also supplied.
     */
    public static AdminHomeGiftsFragment newInstance(String type, EventInfoDto mEvent) {
        Bundle data = new Bundle();
        data.putString("TYPE_GIFTS", type);
        data.putParcelable("EVENT_ID", mEvent);
        AdminHomeGiftsFragment fragment = new AdminHomeGiftsFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Callbacks to the parent screen. showToolbar takes the selection state and whether the
     * selection is complete; the others pass the register item count, the select-all state and the
     * delivery addresses.
     */
    public interface Listener {
        void showToolbar(boolean isSelected, boolean completedSelect);

        void showGiftRegisterNumber(final int items);

        void selectAllItems(boolean isSelected);

        void setAddressInfo(List<DeliveryAddressInfo> addressInfo);
    }
}
