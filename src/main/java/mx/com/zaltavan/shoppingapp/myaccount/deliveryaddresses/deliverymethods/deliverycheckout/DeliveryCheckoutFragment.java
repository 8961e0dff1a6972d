/*
 * Shows a two-page pager for choosing how an order is delivered: page 0 lists saved addresses and
 * page 1 lists click-and-collect stores, with a selector card to switch and a continue button to
 * commit the choice. The fragment is the view of DeliveryCheckoutPresenter: once its view exists
 * it requests the delivery options, and the presenter hands the result back through
 * settingAddresses, which the pager adapter forwards to the two tab fragments. The state field
 * records the visible page and decides which adapter getter and which presenter call the continue
 * button uses. Presenter results end in success, which goes back, or in showAlertError.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressPresenter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.EditDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class DeliveryCheckoutFragment extends BaseFragment implements DeliveryCheckoutView, TabStacker.TabStackInterface {

    /**
     * These values double as pager positions: showAddresses selects item 0 and showStores selects
     * item 1.
     */
    public static int STATE_ADDRESSES = 0;
    public static int STATE_STORES = 1;
    public static String ADDRESS_NEW = "ADDRESS_NEW";
    public static String CP_CODE = "CP_CODE";
    public static String IS_FROM_COMPLETE_ADDRESS_BUTTON = "IS_FROM_COMPLETE_ADDRESS_BUTTON";
    private final DeliveryCheckoutPresenter presenter = new DeliveryCheckoutPresenter(this);
    /**
     * Starts on the addresses page; onCreate replaces it with the arg_InitialState argument when
     * that key is present.
     */
    private int state = STATE_ADDRESSES;
    /**
     * Empty string when the argument is absent; returned to callers through
     * getDeliveryMethodSelected.
     */
    private String deliveryMethodSelected;
    private CardView addressSelector;
    private CardView storesSelector;
    private CustomViewPager viewPager;
    private TextView methodSelected;
    private DeliveryCheckoutPagerAdapter adapter;
    /**
     * Kept as OnePage unless the arguments carry keyTrackingPhase; it is forwarded to the edit
     * screens and passed to every tracking call.
     */
    private TrackingPhase trackingPhase = TrackingPhase.OnePage;


    /**
     * The caller's bundle is reused rather than copied, so its other keys (for example postalCode
     * or keyTrackingPhase) reach onCreate and settingAddresses; passing null yields a bundle
     * holding only the initial state.
     */
    public static DeliveryCheckoutFragment newInstance(int state, @Nullable Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putInt("arg_InitialState", state);
        DeliveryCheckoutFragment fragment = new DeliveryCheckoutFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("arg_InitialState")) {
                state = getArguments().getInt("arg_InitialState");
            }
            // The empty default keeps the field non-null whenever arguments exist.
            deliveryMethodSelected = getArguments().getString("deliveryMethodSelected", "");

            if (getArguments().containsKey("keyTrackingPhase")) {
                trackingPhase = (TrackingPhase) getArguments().getSerializable("keyTrackingPhase");
            }
        }
        // Built in onCreate, before any view, so initViews can attach it to the pager; the child
        // fragment manager nests both tab fragments inside this fragment.
        adapter = new DeliveryCheckoutPagerAdapter(this, getChildFragmentManager());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_checkout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because startView's setCurrentMethod writes to the selector
        // views it looks up.
        initViews(view);
        startView();
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        addressSelector = view.findViewById(R.id.card_send_address);
        storesSelector = view.findViewById(R.id.card_send_click_and_collect);
        methodSelected = view.findViewById(R.id.text_selector_delivery);
        viewPager = view.findViewById(R.id.viewpager_delivery_checkout);
        viewPager.setAdapter(adapter);
        addressSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddresses();
            }
        });
        storesSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStores();
            }
        });

        view.findViewById(R.id.button_continue_delivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentDelivery();
            }
        });

    }

    /**
     * Reads the selection from the visible tab. A null model means nothing is selected, and the
     * click does nothing. An address model without an id opens the add-address screen; otherwise
     * the address or store goes to the presenter, whose response hides the dialog or navigates
     * back.
     */
    private void setCurrentDelivery() {
        DeliveryMethodModel model = null;
        if (state == STATE_ADDRESSES) {
            model = adapter.getCurrentAddress();
        } else {
            model = adapter.getCurrentStore();
        }
        if (model != null) {
            showProgressDialog(null);
            if (state == STATE_ADDRESSES) {
                if (model.getAddressId() == null) {
                    addAddress();
                } else {
                    presenter.setAddress(model);
                }
            } else {
                presenter.setClickAndCollect(model);
            }
        }
    }


    /**
     * The page is shown first, then the progress dialog; the GetDeliveryAddressesGR response hides
     * that dialog after the lists are set.
     */
    private void startView() {
        if (state == STATE_ADDRESSES) {
            showAddresses();
        } else {
            showStores();
        }
        showProgressDialog(null);
        presenter.getDeliveryOptions();
    }

    private void showAddresses() {
        setCurrentMethod(STATE_ADDRESSES);
        // The page change waits for the pager's next layout pass, so on the first call from
        // startView it runs after the pager has been laid out.
        waitForRendering(viewPager, new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0, true);
            }
        });

    }

    private void showStores() {
        setCurrentMethod(STATE_STORES);
        waitForRendering(viewPager, new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1, true);
            }
        });
    }

    /**
     * Only the card for the other method stays visible: on the addresses page the stores card
     * shows and the address card is gone, and the label names the method in use.
     */
    private void setCurrentMethod(int state) {
        this.state = state;
        if (this.state == STATE_ADDRESSES) {
            storesSelector.setVisibility(View.VISIBLE);
            addressSelector.setVisibility(View.GONE);
            methodSelected.setText(getString(R.string.delivery_address_selector));
        } else {
            storesSelector.setVisibility(View.GONE);
            addressSelector.setVisibility(View.VISIBLE);
            methodSelected.setText(getString(R.string.delivery_click_collect_selector));
        }
        methodSelected.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlertError() {
        AlertUtil.showMessageAccept(getActivityContext(), "",
                getString(R.string.msg_error_connection), getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void settingAddresses(DeliveryAddressesDto dto) {
        // When both postalCode and deliveryCheckoutModel are in the arguments, the sorted list and
        // that model are passed through addStaticAddress; otherwise the addresses are only sorted.
        // Stores are sorted and set in both cases.
        if (getArguments().containsKey("postalCode") && getArguments().containsKey("deliveryCheckoutModel")) {
            DeliveryCheckoutModel deliveryCheckoutModel = (DeliveryCheckoutModel) getArguments().getSerializable("deliveryCheckoutModel");
            List<DeliveryAddress> list = DeliveryAddressPresenter.sortAddress(dto.getAddresses());
            list = DeliveryAddressPresenter.addStaticAddress((ArrayList<DeliveryAddress>) list, deliveryCheckoutModel);
            adapter.setAddresses(list);
        } else {
            adapter.setAddresses(DeliveryAddressPresenter.sortAddress(dto.getAddresses()));
        }

        adapter.setStores(DeliveryAddressPresenter.sortStores(dto.getStores()));
    }

    @Override
    public void addAddress() {
        // Writing the current page back to the arguments first makes a recreated fragment open on
        // the same page when the user returns.
        updateBeforeRelease();
        goToOtherFragment(new AddNewDeliveryAddressFragment(), null, "AddNewDeliveryAddressFragment", true);
    }

    private void updateBeforeRelease() {
        // Creates an arguments bundle when there is none, so the state is never lost.
        if (getArguments() != null) {
            getArguments().putInt("arg_InitialState", state);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("arg_InitialState", state);
            this.setArguments(bundle);
        }

    }

    @Override
    public void saveDefaultDeliveryMethod(DeliveryMethodModel model) {
        // The tracking event is sent right after the request, not when the response arrives.
        showProgressDialog(getString(R.string.loading));
        presenter.saveDefaultDeliveryMethod(model);
        doTrackSetDefaultAddress();
    }

    @Override
    public void addStoreAsDeliveryMethodFrequent(DeliveryMethodModel model, boolean isDefaultAddress, boolean delivery) {
        showProgressDialog(getString(R.string.loading));
        // Both flags go to the presenter as false, whatever values this method receives.
        presenter.addStoreAsDeliveryMethodFrequent(model, false, false);
    }

    @Override
    public void updateAddress(DeliveryAddress address) {
        // The edit screen receives the address and the tracking phase.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressToEdit", address);
        bundle.putSerializable("keyTrackingPhase", trackingPhase);

        goToOtherFragment(new EditDeliveryAddressFragment(), bundle, "EditDeliveryAddressFragment", true);
        doTrackEditAddress();
    }

    @Override
    public void completeAddress(DeliveryAddress address) {
        // Same navigation as updateAddress, plus the address's postal code in the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressToEdit", address);
        bundle.putSerializable("keyTrackingPhase", trackingPhase);
        bundle.putString("postalCode", address.getPostalCode());
        goToOtherFragment(new EditDeliveryAddressFragment(), bundle, "EditDeliveryAddressFragment", true);
        doTrackEditAddress();
    }

    @Override
    public void showAlertDelete(String nickname, boolean isStore) {
        AlertUtil.showMessageAcceptNegative(getActivityContext(), "",
                getString(R.string.address_delete_message), getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(getString(R.string.msg_loader_removing));
                        // The string goes to deleteStore as a location id for stores, or to
                        // deleteAddress as a nickname; either delete response makes the presenter
                        // refetch the lists.
                        if (isStore) {
                            presenter.deleteStore(nickname);
                            doTrackDeleteStore();
                        } else {
                            presenter.deleteAddress(nickname);
                        }
                        // Runs in both branches, so deleting a store records the store event and
                        // the address event.
                        doTrackDeleteAddress();
                        dialog.dismiss();
                    }
                }, getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void success() {
        // Called by the presenter once a selection request finishes.
        goBack();
    }

    @Override
    public void eventSetted(boolean eventSetted) {
        // Stores 0 when user events are loaded with an empty list; otherwise 1 if the selection
        // carried an event id and 2 if not. For example, a null event list with eventSetted true
        // stores 1.
        if (AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null && AppContext.getUserEvents().getEventList().isEmpty()) {
            AppContext.getInstance().getGlobalParams().put("eventSetted", 0);
        } else {
            AppContext.getInstance().getGlobalParams().put("eventSetted", eventSetted ? 1 : 2);
        }
    }

    @Override
    public void deliveryMethodChanged() {
        // Records in the global params that the delivery method was changed.
        AppContext.getInstance().getGlobalParams().put("deliveryMethodChanged", Boolean.TRUE);
    }

    @Override
    public void deletedAddress() {

    }


    @Override
    public String getDeliveryMethodSelected() {
        return deliveryMethodSelected;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle instanceState) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle intoInstanceState) {
        return null;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    // Runs the action once, after the next layout pass of the pager
    public static void waitForRendering(ViewPager view, Runnable run) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before running the action keeps it one-shot, even if the
                // action triggers another layout pass.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                run.run();
            }
        });
    }

    /**
     * TRACKING
     */

    private void doTrackSetDefaultAddress() {
        // Each tracking helper sends the user name from AppContext together with the tracking
        // phase.
        TrackingManager.getInstance().trackingSetDefaultAddress(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackEditAddress() {
        TrackingManager.getInstance().trackingEditAddress(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackDeleteAddress() {
        TrackingManager.getInstance().trackingDeleteAddress(AppContext.getInstance().getName(), trackingPhase);
    }


    private void doTrackDeleteStore() {
        TrackingManager.getInstance().trackingDeleteStore(AppContext.getInstance().getName(), trackingPhase);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written on every resume, so the global params name this screen whenever it is in front.
        AppContext.getInstance().getGlobalParams().put("comingFromFragment", "DeliveryCheckoutFragment");
    }

}
