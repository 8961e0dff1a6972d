/*
 * Screen for choosing or managing delivery methods: a home address or a store pickup, optionally
 * linked to a gift event. The mode comes from the arguments: type 0 is checkout, type 1 adds a
 * store, type 2 lists addresses, and any other value shows both lists. navigationView picks the
 * starting list and whether the headers collapse. initView builds the two RecyclerView adapters,
 * and the DeliveryPresenter fills them through the DeliveryView callbacks setSavedMethods,
 * setStores and openStateSelector. Taps in either adapter are copied into the shared
 * deliveryMethod model, which validateDeliveryMethod checks before the presenter submits it.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkoutonepage.ValidateCheckoutData;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialog;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.EditDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class DeliveryFragment extends BaseFragment implements DeliveryView, TabStacker.TabStackInterface {
    /**
     * Screen mode read from "selectorDeliveryType" (default 0). initView branches on it to choose
     * which lists appear, and the continue button uses it to choose between checkout submission
     * (0) and saving a store (1).
     */
    private int type;
    /**
     * Read from "viewNavigation" (default 1001). The value 1000 starts on the store list and 1001
     * on the address list. The value 1002 replaces the selector header with the switch-off header
     * and makes both list titles collapsible.
     */
    private int navigationView;
    private boolean showsMethodsSaved;
    private CardView selectorAddress;
    private RecyclerView recyclerCheckoutAddress;
    private CardView cardEmptyAddress;
    private CardView addressViewSelector;
    private RecyclerView recyclerAddress;
    private List<DeliveryAddress> addresses;
    private int titleResource;
    private View view;
    private RecyclerView recyclerClickCollect;
    private ClickCollectSelectorAdapter adapterCollect;
    private AddressSelectorAdapter adapterAddress;
    private CardView clickCollectViewSelector;
    private TextView methodSelected;
    private TextView titleClickCollect;
    private TextView subtitleClickCollect;
    private ConstraintLayout titleClickCollectLayout;
    private ImageView iconCollapsableClickCollect;
    private ImageView iconCollapsableAddress;
    private View selectorClickCollect;
    private TextView addAddress;
    private TextView addAddressCheckout;
    private ConstraintLayout titleAddressLayout;
    private Button continueButton;
    private Button cancelButton;
    private String deliveryMethodSelected;
    private int stateSelected;
    private DeliveryPresenter presenter;
    /**
     * Holds the stores for the current state followed by the saved stores, with a title entry in
     * front of the saved ones. The click-and-collect adapter gets this list, so store indexes from
     * the adapter refer to it.
     */
    private List<Store> stores = new ArrayList();
    /**
     * The saved stores from the last setSavedMethods call, including the inserted title entry.
     * They are kept so that the next call can remove them from stores before adding the new ones.
     */
    private List<Store> storesSaved = new ArrayList();
    private List<EventInfoDto> events;
    private List<String> listEvents = new ArrayList<>();
    /**
     * Position in listEvents chosen in the event dialog, where -1 means none chosen yet. It is
     * passed to both adapters when they are built and again after every selection.
     */
    private int eventSelected = -1;
    /**
     * True only in the non-checkout default branch when navigationView is 1002. It controls
     * whether the arrow icons show and whether tapping a list title switches between the two
     * lists.
     */
    private boolean isCollapsable = false;
    /**
     * Toggle flag set by openRecycledSelect to the opposite of the list it just opened. Both title
     * click handlers pass it back in, so each tap flips which list is visible.
     */
    private boolean isOpenClickCollect;
    /**
     * The fragment's own copy of the chosen method. fillModel overwrites its fields on each
     * selection, and validateDeliveryMethod sends it to the presenter.
     */
    private DeliveryMethodModel deliveryMethod = new DeliveryMethodModel();
    /**
     * Address-shaped summary of the last selection. A tapped address is stored here by reference,
     * while fillModelStore builds a new object for a store pickup.
     */
    private DeliveryAddress deliveryMethodSwitchOff = new DeliveryAddress();
    ArrayList<BagItem> shoppingBagItemsLocal;
    private TrackingPhase trackingPhase = TrackingPhase.Checkout_1;

    public DeliveryFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the mode, navigation value, saved-methods flag, preselected method, bag items and
     * optional tracking phase from the arguments. When there are no arguments the field defaults
     * stay in place (type 0, trackingPhase Checkout_1).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("selectorDeliveryType", 0);
            navigationView = bundle.getInt("viewNavigation", 1001);
            showsMethodsSaved = bundle.getBoolean("showDeliveryMethodsSaved", false);
            deliveryMethodSelected = bundle.getString("deliveryMethodSelected", "");
            shoppingBagItemsLocal = bundle.getParcelableArrayList("arrayItems");
            System.out.println(shoppingBagItemsLocal);
            if (bundle.containsKey("keyTrackingPhase")){
                trackingPhase = (TrackingPhase) bundle.getSerializable("keyTrackingPhase");
            }
        }
    }

    /**
     * Writes the three mode values under the same keys used for the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("selectorDeliveryType", type);
        outState.putInt("viewNavigation", navigationView);
        outState.putBoolean("showDeliveryMethodsSaved", showsMethodsSaved);
        super.onSaveInstanceState(outState);
    }

    // overriding the onCreateView method
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With retained instance, the fragment object and its fields survive configuration
        // changes, so the adapters and loaded lists are kept while the view is inflated again.
        view = inflater.inflate(R.layout.fragment_delivery, container, false);
        setRetainInstance(true);
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                type = getArguments().getInt("selectorDeliveryType", 0);
                navigationView = getArguments().getInt("viewNavigation", 1001);
                showsMethodsSaved = getArguments().getBoolean("showDeliveryMethodsSaved", false);
            }
        }
        presenter = new DeliveryPresenter(this);
        // The title is chosen here and applied in onResume. Type 0 gets the checkout title and
        // every other type gets the add-store title, unless navigationView is 1002, which
        // overrides both.
        titleResource = type == 0 ? R.string.delivery_method_checkout_title :
                R.string.add_store_title;
        if (navigationView == 1002) {
            titleResource = R.string.title_dir_envio;
        }

        initView(view);
        return view;
    }

    /**
     * Runs on every return to the screen, including after coming back from the add or edit address
     * screens. It refreshes the header, closes the soft keyboard and, in checkout mode only, sends
     * the checkout analytics event again.
     */
    @Override
    public void onResume() {
        super.onResume();
        interactionListener.showNavigation(true);
        interactionListener.initCustomHeader(false, false,false,
                false, false, getString(titleResource), false);

        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        if(type == 0) {
            trackingCheckout();
        }
    }

    /**
     * Stores the preselected method in AppContext before publishing, then sends an "int_checkout"
     * event for step 1 with that method as "deliveryMethod".
     */
    private void trackingCheckout() {
        AppContext.getInstance().setDeliverySelected(deliveryMethodSelected);
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "ecommerce");
        bundle.putString("eventAction", "abrir modal");
        bundle.putString("eventLabel", "entrega");
        bundle.putString("step", "1");
        bundle.putString("deliveryMethod", deliveryMethodSelected);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("int_checkout", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Wires the buttons and then sets up only the sections the mode needs. Type 1 shows just the
     * store list. Type 2 shows just the address list, without events or a presenter load. Type 3
     * and the checkout default both load the user events, build both lists and headers, and
     * request saved methods. The loading dialog shown here is expected to be closed by the
     * presenter's results.
     */
    private void initView(View view) {
        continueButton = view.findViewById(R.id.button_continue_delivery);
        cancelButton = view.findViewById(R.id.button_cancel_delivery);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout validates and submits the chosen method. Type 1 saves the chosen store
                // as a frequent method, and any other type does nothing on continue.
                switch (type) {
                    case 0:
                        validateDeliveryMethod();
                        break;
                    case 1:
                        showProgressDialog(null);
                        presenter.addStoreAsDeliveryMethodFrequent(deliveryMethod, false,
                                true);
                        break;
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        if (type == 1) {
            continueButton.setText(getString(R.string.action_save));
            setClickCollect(view);
            setAdapterClickCollect(view);
            setClickCollectModule();
        } else if (type == 2) {
            setAddress(view);
            setAdapterAddress(recyclerAddress);
        } else if (type == 3) {
            showProgressDialog(getString(R.string.loading));
            continueButton.setVisibility(View.VISIBLE);
            events = presenter.getUserEvents(AppContext.getUserEvents());
            setClickCollect(view);
            setAdapterClickCollect(view);
            setAddress(view);
            setAdapterAddress(recyclerAddress);
            setHeaders(view);
            presenter.getSavedDeliveryMethods(events);
        } else {
            showProgressDialog(getString(R.string.loading));
            continueButton.setVisibility(View.VISIBLE);
            events = presenter.getUserEvents(AppContext.getUserEvents());
            // This must be set before setClickCollect and setAddress, because both read it to
            // decide on arrows and title click handlers.
            isCollapsable = 1002 == navigationView;
            setClickCollect(view);
            setAdapterClickCollect(view);
            setAddress(view);
            // Checkout puts addresses in recyclerCheckoutAddress, while type 3 uses
            // recyclerAddress inside the address card.
            setAdapterAddress(recyclerCheckoutAddress);
            setHeaders(view);
            presenter.getSavedDeliveryMethods(events);
        }
    }

    /**
     * Outside the 1002 layout, the header holds two cards. Each card switches to the other method,
     * and settingViewSelected shows only the card for the method not currently displayed. It is
     * called after setClickCollect and setAddress because settingViewSelected needs the views
     * those methods find.
     */
    private void setHeaders(View view) {
        ConstraintLayout headerCheckout =
                view.findViewById(R.id.constraint_selector_type);
        LinearLayout headerSwitchOffCheckout =
                view.findViewById(R.id.header_switch_off_checkout);
        if (navigationView != 1002) {
            headerCheckout.setVisibility(View.VISIBLE);
            headerSwitchOffCheckout.setVisibility(View.GONE);
            addressViewSelector =
                    view.findViewById(R.id.card_send_address);
            clickCollectViewSelector =
                    view.findViewById(R.id.card_send_click_and_collect);
            methodSelected =
                    view.findViewById(R.id.text_selector_delivery);
            settingViewSelected(navigationView);
            addressViewSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingViewSelected(1001);
                }
            });
            clickCollectViewSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingViewSelected(1000);
                }
            });
        } else {
            headerCheckout.setVisibility(View.GONE);
            headerSwitchOffCheckout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds the store-list views and makes its card visible. When collapsible, tapping the title
     * flips between the store and address lists through isOpenClickCollect.
     */
    private void setClickCollect(View view) {
        selectorClickCollect = view.findViewById(R.id.card_click_collect_selector);
        selectorClickCollect.setVisibility(View.VISIBLE);
        recyclerClickCollect =
                view.findViewById(R.id.recycler_click_collect_selector);
        titleClickCollect = view.findViewById(R.id.text_title_click_collect);
        subtitleClickCollect = view.findViewById(R.id.text_subtitle_click_collect);
        titleClickCollectLayout =
                view.findViewById(R.id.text_title_click_collect_delivery);
        iconCollapsableClickCollect =
                view.findViewById(R.id.image_arrow_collapsable_click_collect);
        iconCollapsableClickCollect.setVisibility(isCollapsable ?
                View.VISIBLE : View.GONE);
        if (isCollapsable) {
            titleClickCollectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openRecycledSelect(isOpenClickCollect);
                }
            });
        }
    }

    /**
     * Builds the store adapter once and, on later calls, gives the existing adapter the current
     * stores list. The layout manager and adapter are set again each time so the recycler always
     * shows the current adapter.
     */
    private void setAdapterClickCollect(View view) {
        if (recyclerClickCollect != null && view != null) {
            recyclerClickCollect =
                    view.findViewById(R.id.recycler_click_collect_selector);
        }
        if (adapterCollect == null && stores != null) {
            adapterCollect =
                    new ClickCollectSelectorAdapter(stores,
                            events, deliveryMethodSelected, eventSelected, showsMethodsSaved,
                            type == 0, new ClickCollectSelectorAdapter.OnClickOnStore() {
                        @Override
                        public void onClickStore(int index, DeliveryMethodModel
                                deliveryMethod) {
                            // fillModelStore runs first so that the address summary is replaced by
                            // a new store-based object before fillModel copies the store fields
                            // into deliveryMethod.
                            fillModelStore(deliveryMethod);
                            fillModel(deliveryMethod);
                            // Keeps a single store selected, and passing -1 to the address adapter
                            // clears any address selection, so only one method is ever marked.
                            adapterCollect.deselectOtherStores(index);
                            continueButton.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                            if (adapterAddress != null) {
                                adapterAddress.deselectOtherAddress(-1);
                            }
                        }

                        @Override
                        public void onClickSelectEvent() {
                            openEventSelector(null);
                        }

                        @Override
                        public void onClickSelectState() {
                            // Choosing a new state leaves saved-methods mode. The store list is
                            // reset before the presenter loads the states that openStateSelector
                            // shows.
                            showsMethodsSaved = false;
                            adapterCollect.resetStores(showsMethodsSaved, -1);
                            presenter.getStates();
                        }

                        @Override
                        public void onClickSetDefault(DeliveryMethodModel deliveryMethod) {
                            showProgressDialog((getString(R.string.loading)));
                            // A store that is already saved only needs to become the default. A
                            // store that is not yet saved is added as a frequent method with the
                            // flags true and false.
                            if (showsMethodsSaved) {
                                presenter.saveDefaultDeliveryMethod(deliveryMethod);
                            } else {
                                presenter.addStoreAsDeliveryMethodFrequent
                                        (deliveryMethod, true, false);
                            }
                            doTrackSetDefaultStore(deliveryMethod.getStoreNickname());
                        }

                        @Override
                        public void onClickDeleteStore(int index) {
                            // The index comes from the adapter and addresses this.stores, which
                            // includes the saved stores. The store's location id is what gets
                            // deleted.
                            showAlertDelete(stores.get(index).getLocationId(), true);
                        }

                        @Override
                        public void onClickTooltip(View view) {
                            showTooltip(view,
                                    getString(R.string.help_associate_table),
                                    ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
                        }

                        @Override
                        public void onClickAddtoDeliveryMethods(DeliveryMethodModel deliveryMethod) {
                            showProgressDialog(getString(R.string.loading));
                            presenter.addStoreAsDeliveryMethodFrequent(
                                    deliveryMethod, false, false);
                        }

                        @Override
                        public void preselection(DeliveryMethodModel deliveryMethod) {
                            fillModel(deliveryMethod);
                            continueButton.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                            if (adapterAddress != null) {
                                adapterAddress.deselectOtherAddress(-1);
                            }
                        }

                        @Override
                        public void showMap(Intent intent) {
                            if(getActivity() != null) {
                                getActivity().startActivity(intent);
                            }
                        }
                    });
        } else if (stores != null) {
            adapterCollect.setStores(stores);
            adapterCollect.notifyDataSetChanged();
        }
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerClickCollect.setLayoutManager(layoutManager);
        recyclerClickCollect.setAdapter(adapterCollect);
    }

    /**
     * Fills any store missing a state id with the one-based number of stateSelected, padded to two
     * digits. For example, position 4 becomes "05" and position 9 becomes "10". Then it refreshes
     * the adapter if one exists, loads stores if the list is null, and otherwise builds the
     * address adapter for the current mode.
     */
    private void reloadStores() {
        if (stores != null && stores.size() > 0) {
            for (Store storeAux : stores) {
                if (TextUtils.isEmpty(storeAux.getStateId()) && stateSelected < 9) {
                    storeAux.setStateId("0" + (stateSelected + 1));
                } else if (TextUtils.isEmpty(storeAux.getStateId())) {
                    storeAux.setStateId(String.valueOf(stateSelected + 1));
                }
            }
        }
        if (stores != null && adapterCollect != null) {
            adapterCollect.setStores(stores);
            adapterCollect.notifyDataSetChanged();
        } else if (stores == null) {
            presenter.getStores(stateSelected);
        } else {
            setAdapterAddress(type == 0 ?
                    recyclerCheckoutAddress : recyclerAddress);
        }
    }

    /**
     * Type 1 only: sets the plain store title and hides the subtitle.
     */
    private void setClickCollectModule() {
        titleClickCollect.setText(R.string.delivery_click_collect_title);
        subtitleClickCollect.setVisibility(View.GONE);
    }

    /**
     * Finds the address-section views and makes the address card visible. Both the list's add link
     * and the empty-state add link open the new-address screen.
     */
    private void setAddress(View view) {
        selectorAddress = view.findViewById(R.id.card_address_selector);
        selectorAddress.setVisibility(View.VISIBLE);
        cardEmptyAddress = view.findViewById(R.id.card_empty_stores);
        recyclerAddress =
                view.findViewById(R.id.recycler_address_selector);
        recyclerCheckoutAddress =
                view.findViewById(R.id.recycler_checkout_address);
        addAddress = view.findViewById(R.id.text_add_address);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewAddress();
            }
        });
        addAddressCheckout = view.findViewById(R.id.text_add_empty_address);
        addAddressCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewAddress();
            }
        });
        iconCollapsableAddress =
                view.findViewById(R.id.image_arrow_collapsable_address);
        iconCollapsableAddress.setVisibility(isCollapsable ?
                View.VISIBLE : View.GONE);
        titleAddressLayout =
                view.findViewById(R.id.text_title_address_delivery);
        if (isCollapsable) {
            titleAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The address title uses the same toggle as the store title, so tapping either
                    // title switches to the other list.
                    openRecycledSelect(isOpenClickCollect);
                }
            });
        }
    }

    /**
     * The tracking phase is passed on so the next screen reports in the same phase, and the tap is
     * tracked after navigation starts.
     */
    private void addNewAddress() {
        Bundle dataAddress = new Bundle();
        dataAddress.putSerializable("keyTrackingPhase", trackingPhase);
        goToOtherFragment(new AddNewDeliveryAddressFragment(), dataAddress,
                "AddNewDeliveryAddressFragment", true);
        TrackingManager.getInstance().trackingAddOtherAddress(AppContext.getInstance().getName(),
                trackingPhase);
    }

    /**
     * Does nothing until addresses have been loaded, because the adapter is only created once the
     * addresses list is non-null. The events list must already be set, since its emptiness tells
     * the adapter whether events exist. The parameter is the target recycler, while
     * this.selectorAddress is the address card.
     */
    private void setAdapterAddress(RecyclerView selectorAddress) {
        if (selectorAddress != null) {
            if (adapterAddress == null && addresses != null) {
                cardEmptyAddress.setVisibility(View.GONE);
                adapterAddress = new AddressSelectorAdapter(true,
                        addresses, deliveryMethodSelected, !events.isEmpty(), eventSelected,
                        new AddressSelectorAdapter.OnClickOnAddress() {
                            @Override
                            public void onClickAddress(int position,
                                                       DeliveryMethodModel deliveryMethod) {
                                fillModel(deliveryMethod);
                                // This keeps a reference to the list element itself.
                                // fillModelStore replaces it with a new object before writing.
                                deliveryMethodSwitchOff = addresses.get(position);
                                adapterAddress.deselectOtherAddress(position);
                                continueButton.setVisibility(View.VISIBLE);
                                // The selection stays in place even when ValidateCheckoutData
                                // flags the address, and only a warning is shown.
                                if (ValidateCheckoutData.isGuatemalaAddressCheckout(deliveryMethod)) {
                                    showWarningAlertNotification(getString(R.string.warning_address_guatemala));
                                }
                                if (adapterCollect != null) {
                                    adapterCollect.deselectOtherStores(-1);
                                }
                            }

                            @Override
                            public void onClickSetDefault(DeliveryMethodModel deliveryMethod) {
                                showProgressDialog(getString(R.string.loading));
                                presenter.saveDefaultDeliveryMethod(deliveryMethod);
                                doTrackSetDefaultAddress();
                            }

                            @Override
                            public void OnClickEditAddress(int position) {
                                // Opens the edit screen with the tapped address, then tracks the
                                // edit.
                                updateAddress(addresses.get(position));
                                doTrackEditAddress();
                            }

                            @Override
                            public void OnClickDeleteAddress(int position) {
                                // An address is deleted by its nickname. The delete is tracked on
                                // the tap, before the user confirms.
                                showAlertDelete(addresses.get(position).getNickName(), false);
                                doTrackDeleteAddress();
                            }

                            @Override
                            public void setDefaultMethod(int position,
                                                         DeliveryMethodModel deliveryMethod) {
                                fillModel(deliveryMethod);
                                deliveryMethodSwitchOff = addresses.get(position);
                                if (ValidateCheckoutData.isGuatemalaAddressCheckout(deliveryMethod)) {
                                    showWarningAlertNotification(getString(R.string.warning_address_guatemala));
                                }
                            }

                            @Override
                            public void OnClickCompleteAddress(DeliveryAddress deliveryAddress) {

                            }
                        });
            } else if (addresses != null) {
                adapterAddress.setAddressesList(addresses);
                adapterAddress.notifyDataSetChanged();
            }
            final LinearLayoutManager layoutManager =
                    new LinearLayoutManager(getActivityContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            selectorAddress.setLayoutManager(layoutManager);
            selectorAddress.setAdapter(adapterAddress);
            // In checkout (type 0) the address card itself is always hidden. With addresses and the
            // store view selected, the checkout list and the empty card are hidden here too.
            // Otherwise enableCheckoutAddress shows them.
            if (type == 0) {
                if (addresses != null && !addresses.isEmpty() && addressViewSelector != null
                        && addressViewSelector.getVisibility() == View.VISIBLE) {
                    this.selectorAddress.setVisibility(View.GONE);
                    disableCheckoutAddress();
                    return;
                }
                this.selectorAddress.setVisibility(View.GONE);
                enableCheckoutAddress();
            }
        }
    }

    /**
     * The tracking helpers below send the user's name from AppContext along with the current
     * trackingPhase.
     */
    private void doTrackSetDefaultAddress() {
        TrackingManager.getInstance().trackingSetDefaultAddress(AppContext.getInstance().getName(),
                trackingPhase);
    }

    private void doTrackSetDefaultStore(String storeNickname) {
        TrackingManager.getInstance().trackingSetDefaultStore(AppContext.getInstance().getName(),
                trackingPhase, storeNickname);
    }

    private void doTrackEditAddress() {
        TrackingManager.getInstance().trackingEditAddress(AppContext.getInstance().getName(),
                trackingPhase);
    }

    private void doTrackDeleteAddress() {
        TrackingManager.getInstance().trackingDeleteAddress(AppContext.getInstance().getName(),
                trackingPhase);
    }

    private void doTrackDeleteStore() {
        TrackingManager.getInstance().trackingDeleteStore(AppContext.getInstance().getName(),
                trackingPhase);
    }

    /**
     * Shows the event dialog with listEvents when no list is given. The chosen position is stored
     * and pushed to both adapters so that each list shows the same event.
     */
    private void openEventSelector(List<String> events) {
        SelectorDialog.createSelectDialog(getActivity(),
                "EventSelector", null,
                events == null ? listEvents : events, true,
                new OnClickOptionSelected() {
                    @Override
                    public void onClickOption(int position) {
                        eventSelected = position;
                        if (adapterCollect != null) {
                            adapterCollect.setEventSelected(eventSelected);
                            adapterCollect.notifyDataSetChanged();
                        }
                        if (adapterAddress != null) {
                            adapterAddress.setEventSelected(eventSelected);
                            adapterAddress.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Refreshes the address adapter with the current list, or builds it when it does not exist
     * yet.
     */
    private void reloadAddress() {
        if (adapterAddress != null && addresses != null) {
            adapterAddress.setAddressesList(addresses);
            adapterAddress.notifyDataSetChanged();
        } else {
            setAdapterAddress(type == 0 ?
                    recyclerCheckoutAddress :
                    recyclerAddress);
        }
    }

    // overriding the setSavedMethods method
    // of the Delivery view interface
    @Override
    public void setSavedMethods(List<Store> storesSaved,
                                List<DeliveryAddress> addresses,
                                boolean hasDefaultStorePreselect) {
        // Removes the previous saved stores (title entry included) before adding the new ones, so
        // repeated loads do not pile up. For example, [A, B, T, S1] becomes [A, B] and then [A, B,
        // T', S2].
        if (stores != null && this.storesSaved != null) {
            stores.removeAll(this.storesSaved);
        }
        this.storesSaved = storesSaved;
        this.addresses = addresses;
        if (storesSaved != null && storesSaved.size() > 0) {
            // A Store with only a name acts as the section title above the saved stores. It is
            // inserted into the list passed in, so this.storesSaved holds it too.
            Store tittle = new Store();
            tittle.setName("Tus tiendas favoritas");
            this.storesSaved.add(0, tittle);
            stores.addAll(storesSaved);
        }
        reloadStores();
        reloadAddress();
        if (isCollapsable) {
            // In the collapsible layout, the store list opens when a default store is preselected
            // and the address list opens otherwise.
            openRecycledSelect(hasDefaultStorePreselect);
        }
    }

    // overriding the deletedAddress method
    // of the Delivery view interface.
    @Override
    public void deletedAddress() {
        // After a delete, all saved methods are reloaded so that both lists reflect the change.
        presenter.getSavedDeliveryMethods(events);
    }

    // overriding the success method
    // of the Delivery view interface.
    @Override
    public void success() {
        goBack();
    }

    @Override
    public void eventSetted(boolean hasEventId) {
        // Records the event state in the global params: 0 when the user has no events, 1 when an
        // event id is set, and 2 when it is not.
        if (events.isEmpty()) {
            AppContext.getInstance().getGlobalParams().put("eventSetted", 0);
            return;
        }
        AppContext.getInstance().getGlobalParams().put("eventSetted", hasEventId ? 1 : 2);
    }

    @Override
    public void deliveryMethodChanged() {
        AppContext.getInstance().getGlobalParams().put("deliveryMethodChanged", true);
    }

    @Override
    public void setStores(List<Store> stores) {
        // Hides the separator on the last store of the state so it does not draw one above the
        // saved-stores title.
        if (stores != null && stores.size() > 0) {
            Store store = stores.get(stores.size() - 1);
            store.setHideSeparator(true);
        }
        // A new list is built so that later removeAll calls in setSavedMethods change only this
        // fragment's list. The saved stores are appended after the state's stores.
        this.stores = new ArrayList<>();
        this.stores.addAll(stores);
        if (storesSaved != null && storesSaved.size() > 0) {
            this.stores.addAll(storesSaved);
        }
        reloadStores();
    }

    @Override
    public void setListEvents(List<String> events) {
        this.listEvents = events;
    }

    @Override
    public void openStateSelector(List<String> states) {
        // Nothing is shown for a null or empty list. The chosen position becomes stateSelected,
        // which is used to load stores and, in reloadStores, to fill missing state ids. The
        // adapter also gets the state's label to display.
        if (states != null && !states.isEmpty()) {
            SelectorDialog.createSelectDialog(getActivity(),
                    "StateSelector", getString(R.string.step_1_select_state),
                    states, true, new OnClickOptionSelected() {
                        @Override
                        public void onClickOption(int position) {
                            stateSelected = position;
                            presenter.getStores(stateSelected);
                            if (adapterCollect != null) {
                                adapterCollect.setStateSelected(states.get(stateSelected));
                                adapterCollect.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * The id is a store location id when isClickCollect is true and an address nickname otherwise.
     * Only confirming starts the delete, with a removal loader shown, and store deletes are
     * tracked at this point.
     */
    private void showAlertDelete(String id, boolean isClickCollect) {
        AlertUtil.showMessageAcceptNegative(getActivityContext(),
                "", getString(R.string.address_delete_message),
                getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showProgressDialog(getString(R.string.msg_loader_removing));
                        if (isClickCollect) {
                            presenter.deleteStore(id);
                            doTrackDeleteStore();
                        } else {
                            presenter.deleteAddress(id);
                        }
                        dialogInterface.dismiss();
                    }
                },
                getString(R.string.button_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens the edit screen with the address and the tracking phase.
     */
    private void updateAddress(DeliveryAddress deliveryAddress) {
        Bundle dataAddress = new Bundle();
        dataAddress.putSerializable("addressToEdit", deliveryAddress);
        dataAddress.putSerializable("keyTrackingPhase", trackingPhase);
        goToOtherFragment(new EditDeliveryAddressFragment(), dataAddress,
                "EditDeliveryAddressFragment", true);
    }

    /**
     * Works only when the header and both sections have been found. Case 1000 shows the store list
     * and offers the address card. Case 1001 shows the addresses and offers the store card. Case
     * 1002 shows both. In checkout, the address side is switched through the enable and disable
     * helpers, which handle the checkout recycler and the empty card.
     */
    private void settingViewSelected(int position) {
        if (addressViewSelector != null && clickCollectViewSelector != null &&
                methodSelected != null && selectorAddress != null &&
                selectorClickCollect != null) {
            switch (position) {
                case 1000:
                    clickCollectViewSelector.setVisibility(View.GONE);
                    addressViewSelector.setVisibility(View.VISIBLE);
                    methodSelected.setText(getString(R.string.delivery_click_collect_selector));
                    methodSelected.setVisibility(View.VISIBLE);
                    selectorClickCollect.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        disableCheckoutAddress();
                    } else {
                        selectorAddress.setVisibility(View.GONE);
                    }
                    break;
                case 1001:
                    addressViewSelector.setVisibility(View.GONE);
                    clickCollectViewSelector.setVisibility(View.VISIBLE);
                    methodSelected.setText(getString(R.string.delivery_address_selector));
                    methodSelected.setVisibility(View.VISIBLE);
                    selectorClickCollect.setVisibility(View.GONE);
                    if (type == 0) {
                        enableCheckoutAddress();
                    } else {
                        selectorAddress.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1002:
                    selectorClickCollect.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        enableCheckoutAddress();
                    } else {
                        selectorAddress.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Copies each field into the fragment's own model instead of keeping the adapter's object.
     * Fields not present in the source, such as the address id for a store, are overwritten too,
     * so earlier selections do not linger.
     */
    private void fillModel(DeliveryMethodModel deliveryMethod) {
        this.deliveryMethod.setAddressNickname(deliveryMethod.getAddressNickname());
        this.deliveryMethod.setHasEventAssociate(deliveryMethod.isHasEventAssociate());
        this.deliveryMethod.setModuleCnC(deliveryMethod.getModuleCnC());
        this.deliveryMethod.setStoreNickname(deliveryMethod.getStoreNickname());
        this.deliveryMethod.setEventId(deliveryMethod.getEventId());
        this.deliveryMethod.setRecipientIndex(deliveryMethod.getRecipientIndex());
        this.deliveryMethod.setStoreSelected(deliveryMethod.isStoreSelected());
        this.deliveryMethod.setLocationStoreId(deliveryMethod.getLocationStoreId());
        this.deliveryMethod.setStateStoreId(deliveryMethod.getStateStoreId());
        this.deliveryMethod.setAddressId(deliveryMethod.getAddressId());
    }

    /**
     * Rejects a model that has neither an address id nor a store location id. If the selected
     * method needs an event and has none, it flags the event selector in the adapter that owns the
     * selection and, when collapsible, opens that list. Otherwise it clears those flags if both
     * adapters exist, shows the loader and submits.
     */
    private void validateDeliveryMethod() {
        if (deliveryMethod == null) {
            showErrorAlertNotification(getString(R.string.select_one_delivery));
        } else if (TextUtils.isEmpty(deliveryMethod.getAddressId()) &&
                TextUtils.isEmpty(deliveryMethod.getLocationStoreId())) {
            showErrorAlertNotification(getString(R.string.select_one_delivery));
        } else if (deliveryMethod.isHasEventAssociate() &&
                (deliveryMethod.getEventId() == null || deliveryMethod.getEventId().isEmpty())) {
            if (deliveryMethod.isStoreSelected() && adapterCollect != null) {
                adapterCollect.setErrorEventSelector(true);
            } else if (adapterAddress != null) {
                adapterAddress.setErrorEventSelector(true);
            }
            if (isCollapsable) {
                openRecycledSelect(deliveryMethod.isStoreSelected());
            }
        } else {
            if (adapterCollect != null && adapterAddress != null) {
                adapterCollect.setErrorEventSelector(false);
                adapterAddress.setErrorEventSelector(false);
                showProgressDialog(null);
                presenter.settingDeliveryMethod(deliveryMethod);
            } else {
                showProgressDialog(null);
                presenter.settingDeliveryMethod(deliveryMethod);
            }
        }
    }

    /**
     * Shows the store list when the argument is true and the address list otherwise, and hides the
     * add-address link while stores are shown. The arrows are updated only while the fragment has
     * a context, with the open list pointing up.
     */
    private void openRecycledSelect(boolean hasDefaultStore) {
        isOpenClickCollect = !hasDefaultStore;
        addAddress.setVisibility(hasDefaultStore ? View.GONE : View.VISIBLE);
        if (hasDefaultStore) {
            recyclerClickCollect.setVisibility(View.VISIBLE);
            recyclerCheckoutAddress.setVisibility(View.GONE);
        } else {
            recyclerClickCollect.setVisibility(View.GONE);
            recyclerCheckoutAddress.setVisibility(View.VISIBLE);
        }
        if (getContext() == null || getContext().getResources() == null) {
            return;
        }
        if (hasDefaultStore) {
            iconCollapsableClickCollect.setImageDrawable(getContext()
                    .getResources().getDrawable(R.drawable.ic_arrow_up_green));
            iconCollapsableAddress.setImageDrawable(getContext()
                    .getResources().getDrawable(R.drawable.ic_arrow_right_green));
        } else {
            iconCollapsableClickCollect.setImageDrawable(getContext()
                    .getResources().getDrawable(R.drawable.ic_arrow_right_green));
            iconCollapsableAddress.setImageDrawable(getContext()
                    .getResources().getDrawable(R.drawable.ic_arrow_up_green));
        }
    }

    /**
     * Replaces the address summary with a new object for a store pickup. The profile flag is the
     * string "false", the event is linked when the model has an event id, and the store nickname
     * is used as the name.
     */
    private void fillModelStore(DeliveryMethodModel deliveryMethod) {
        deliveryMethodSwitchOff = new DeliveryAddress();
        deliveryMethodSwitchOff.setProfileAddress(String.valueOf(false));
        deliveryMethodSwitchOff.setEventAssociated(deliveryMethod.getEventId() != null);
        deliveryMethodSwitchOff.setNickName(deliveryMethod.getStoreNickname());
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Returns the inflated view so the tab stacker can keep it while the tab is hidden.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    /**
     * Hides both the checkout address list and the empty card. Any exception, such as a null view
     * in a mode where setAddress did not run, is ignored.
     */
    private void disableCheckoutAddress() {
        try {
            recyclerCheckoutAddress.setVisibility(View.GONE);
            cardEmptyAddress.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    private void enableCheckoutAddress() {
        try {
            // Shows the empty card when there are no addresses, and otherwise shows the checkout
            // list with the empty card hidden. The list's visibility is left unchanged when it is
            // empty.
            if (addresses == null || addresses.isEmpty()) {
                cardEmptyAddress.setVisibility(View.VISIBLE);
            } else {
                cardEmptyAddress.setVisibility(View.GONE);
                recyclerCheckoutAddress.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }
}
