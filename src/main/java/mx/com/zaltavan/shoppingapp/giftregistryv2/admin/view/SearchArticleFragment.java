/*
 * Searches the items of one gift registry event and lists the matches; the "TYPE_GIFTS" argument
 * picks whether these are registered gifts, gifts received or personal purchases. onCreate reads
 * the type, the event and the address list from the arguments. onCreateView builds the controller
 * and, through addRecycler, the single adapter for that type over the shared list field. A search
 * key press sends the trimmed term to the controller, and onDataLoadFinished refills the list,
 * notifies the adapter and rewrites the result line. Tapping a result opens a modal or a detail
 * fragment, depending on the type and the item's category.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsReceivedDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsRegisterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryReceivedAdapter;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryRegisterAdapter;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryShoppingAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalSelectFavouriteGiftActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSelectFavouriteGiftCertificateActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.SearchArticleController;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class SearchArticleFragment extends BaseFragment implements SearchArticleController.DataLoadListener, TabStacker.TabStackInterface {
    private SearchArticleController controller;
    private View rootView;
    /**
     * Its id scopes each search and goes to every modal and detail screen; it is set only from the
     * "EVENT" argument.
     */
    private EventInfoDto eventDto;
    private RecyclerView recyclerView;
    /**
     * Of the three adapters, addRecycler creates only the one matching type; the other two stay
     * null.
     */
    private ProductsGiftRegistryRegisterAdapter registerAdapter;
    private ProductsGiftRegistryReceivedAdapter receivedAdapter;
    private ProductsGiftRegistryShoppingAdapter personalPurchaseAdapter;
    private EditTextField edtSearch;
    private TextView txtSearch;
    /**
     * Holds the flattened search results and is passed to whichever adapter addRecycler creates.
     * It is cleared and refilled in place, never replaced, and its size feeds the result message.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * One of "GIFTS_REGISTER", "PERSONAL_PURCHASE" or "GIFTS_RECIVED"; it selects the adapter and
     * is sent with each search.
     */
    private String type;
    /**
     * Addresses from the "ADDRESS" argument, forwarded to the gift modal as "addressList"; the
     * field starts as an empty list when no arguments are given.
     */
    private List<DeliveryAddressInfo> addressInfo = new ArrayList<>();

    public SearchArticleFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // Without arguments, type and eventDto stay null. addRecycler switches on type and each
        // search reads the event id, so callers must supply "TYPE_GIFTS" and "EVENT".
        if (getArguments() != null) {
            type = getArguments().getString("TYPE_GIFTS");
            eventDto = getArguments().getParcelable("EVENT");
            addressInfo = getArguments().getParcelableArrayList("ADDRESS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_search_article, container, false);
        findViews();
        // Built once per fragment instance. dataLoadListener points at this fragment, whose
        // onDataLoadFinished handles the results.
        if (controller == null) {
            controller = new SearchArticleController(this);
            controller.dataLoadListener = this;
        }

        // Must follow findViews, since it configures the recyclerView found there.
        addRecycler();

        return rootView;
    }

    public void findViews() {
        recyclerView = rootView.findViewById(R.id.recyclerProducts);
        txtSearch = rootView.findViewById(R.id.txtSearch);
        edtSearch =  rootView.findViewById(R.id.edtSearch);

        // Input search view listener
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts only on the search action with a non-blank term; the term is
                // trimmed, so "  mesa " is sent as "mesa", and returning true consumes the event.
                // Blank input or any other action returns false and leaves the default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!edtSearch.getText().toString().trim().isEmpty()){
                        controller.searchArticle(type , eventDto.getEventId(), edtSearch.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        // A null result leaves the list and the message unchanged. Each branch stamps every item
        // with its category name and appends each category's items in order, so categories of 2
        // and 3 items give a list of 5 and a message showing 5.
        if (data != null) {
            list.clear();
            // The operation has to match type, because only that type's adapter exists and the
            // other two are null.
            switch (operation) {
                case GetGiftsRegister:
                    GiftsRegisterDto registerDto = (GiftsRegisterDto) data;
                    list.clear();
                    for (CategoryItemsInfo info: registerDto.getCategoryItemsInfo()) {
                        for (ItemInfo items: info.getItemInfo()) {
                            items.setCategoryName(info.getCategoryName());
                        }
                        list.addAll(info.getItemInfo());
                    }

                    // Register results also carry delivery addresses, which go to the adapter; the
                    // gift modal still uses addressInfo from the arguments.
                    registerAdapter.setAddressInfo(registerDto.getDeliveryAddressInfo());
                    registerAdapter.notifyDataSetChanged();
                    break;
                case GetGitsReceived:
                    GiftsReceivedDto receivedDto = (GiftsReceivedDto) data;
                    list.clear();
                    for (CategoryItemsInfo info: receivedDto.getCategoryItemsInfos()) {
                        for (ItemInfo items: info.getItemInfo()) {
                            items.setCategoryName(info.getCategoryName());
                        }
                        list.addAll(info.getItemInfo());
                    }
                    receivedAdapter.notifyDataSetChanged();
                    break;
                case GetPersonalPurchase:
                    // Personal purchases arrive in the same GiftsReceivedDto shape as received
                    // gifts, so the cast and the flattening mirror the branch above.
                    GiftsReceivedDto personalPurchaseDto = (GiftsReceivedDto) data;
                    list.clear();
                    for (CategoryItemsInfo info: personalPurchaseDto.getCategoryItemsInfos()) {
                        for (ItemInfo items: info.getItemInfo()) {
                            items.setCategoryName(info.getCategoryName());
                        }
                        list.addAll(info.getItemInfo());
                    }
                    personalPurchaseAdapter.notifyDataSetChanged();
                    break;
            }

            modifiedMessageResult();
        }
    }

    // Shows the search term and the number of results.
    private void modifiedMessageResult() {
        // Combines the search box's current trimmed text, not necessarily the term that was sent,
        // with the list size.
        String message = String.format(getContext().getString(R.string.gift_registry_dummy_search_text), edtSearch.getText().toString().trim(), list.size());
        txtSearch.setText(message);
    }


    private void addRecycler() {
        recyclerView.setHasFixedSize(true);
        // Builds one adapter for type. A value outside the three cases sets no adapter, though the
        // divider and the layout manager below still apply.
        switch (type) {
            case "GIFTS_REGISTER":
                registerAdapter = new ProductsGiftRegistryRegisterAdapter(list, new ProductsGiftRegistryRegisterAdapter.RecyclerViewOnItemClickListener() {
                    @Override
                    public void onItemClick(ItemInfo view, int position) {
                        // Items in the "Gift Certificate" category open the certificate modal with
                        // the favourite flag, the event id and the gift id. Every other item opens
                        // the gift modal, which also gets the address, address list, delivery mode
                        // and quantity. Both modals start from AppContext's current activity, so
                        // their results reach that activity under the screen ordinal used as the
                        // request code.
                        if (!TextUtils.isEmpty(view.getCategoryName()) && view.getCategoryName().equals("Gift Certificate")) {
                            ModalSelectFavouriteGiftCertificateActivity modalSelectFavouriteGiftCertificateActivity = new ModalSelectFavouriteGiftCertificateActivity();
                            Intent intentSelectGiftCertificate = new Intent(AppContext.getInstance().getCurrentActivity(), ModalSelectFavouriteGiftCertificateActivity.class);
                            intentSelectGiftCertificate.putExtra("isFavourite", view.isIsfavourite());
                            intentSelectGiftCertificate.putExtra("eventId", eventDto.getEventId());
                            intentSelectGiftCertificate.putExtra("giftId", view.getGiftitemid());
                            AppContext.getInstance().getCurrentActivity().startActivityForResult(intentSelectGiftCertificate, ScreenManager.Screens.MODALCERTIFICATE.ordinal());
                            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                        } else {
                            ModalSelectFavouriteGiftActivity modalSelectFavouriteGiftActivity = new ModalSelectFavouriteGiftActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("address", view.getAddressName());
                            bundle.putParcelableArrayList("addressList", (ArrayList<? extends Parcelable>) addressInfo);
                            // Sends "Físico" for the delivery type "physical" and "Electrónico"
                            // for any other value; the quantity is passed as a string.
                            bundle.putString("mode", view.getDeliverytype().equals("physical") ? "Físico" : "Electrónico");
                            bundle.putString("quantity", "" + view.getQuantity());
                            bundle.putString("idGift", view.getGiftitemid());
                            bundle.putBoolean("isFavourite", view.isIsfavourite());
                            bundle.putString("eventId", eventDto.getEventId());

                            Intent intentSelectGift = new Intent(AppContext.getInstance().getCurrentActivity(), ModalSelectFavouriteGiftActivity.class);
                            intentSelectGift.putExtras(bundle);
                            AppContext.getInstance().getCurrentActivity().startActivityForResult(intentSelectGift, ScreenManager.Screens.MODALNORMAL.ordinal());
                            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                        }
                    }

                    @Override
                    public void onCheck(int selectedCount, int listSize) {

                    }
                }, new ArrayList<>(), false, EventStatus.fromString(eventDto.getEventStatus()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the tapped view's tag as a String and passes it to the controller
                        // with "pdp" as the target and blank remaining arguments.
                        controller.requestGoTo((String) view.getTag(), "pdp", "", "", "", "", "", "");
                    }
                });

                recyclerView.setAdapter(registerAdapter);
                break;
            case "PERSONAL_PURCHASE":
                    personalPurchaseAdapter = new ProductsGiftRegistryShoppingAdapter(list, new ProductsGiftRegistryReceivedAdapter.RecyclerViewOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row's tag carries its ItemInfo. It goes to
                        // InfoArticleRecivedFragment with the event id and PERSONAL_PURCHASE set
                        // to true; the received branch below sends false.
                        ItemInfo info = (ItemInfo) view.getTag();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("selectProduct", info);
                            bundle.putString("EVENT_ID", eventDto.getEventId());
                            bundle.putBoolean("PERSONAL_PURCHASE", true);
                        InfoArticleRecivedFragment fragment = new InfoArticleRecivedFragment();
                        fragment.setArguments(bundle);

                        ScreenManager.getInstance().showFragmentAnimation(fragment, InfoArticleRecivedFragment.class.getSimpleName(), true, null);
                    }
                });
                recyclerView.setAdapter(personalPurchaseAdapter);
                break;
            case "GIFTS_RECIVED":
                receivedAdapter = new ProductsGiftRegistryReceivedAdapter(list, new ProductsGiftRegistryReceivedAdapter.RecyclerViewOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ItemInfo info = (ItemInfo) view.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("selectProduct", info);
                        bundle.putString("EVENT_ID", eventDto.getEventId());
                        bundle.putBoolean("PERSONAL_PURCHASE", false);
                        InfoArticleRecivedFragment fragment = new InfoArticleRecivedFragment();
                        fragment.setArguments(bundle);

                        ScreenManager.getInstance().showFragmentAnimation(fragment, InfoArticleRecivedFragment.class.getSimpleName(), true, null);
                    }
                });

                recyclerView.setAdapter(receivedAdapter);
                break;
        }

        // The divider and the vertical list layout apply to whichever adapter was set above.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayout.VERTICAL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a modal or a detail screen sets this title and
        // the disabled mega menu again.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.gift_registry_admin_title));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Hands TabStacker the same root view that onCreateView inflated.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) { }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) { }
}
