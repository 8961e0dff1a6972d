/*
 * Shows the user's delivery addresses and pickup stores in two tabs of a ViewPager fed by
 * DeliveryAddressPageAdapter, and acts as the view for DeliveryAddressPresenter. Each resume asks
 * the presenter for the list, and its success callback comes back through settingAddresses, which
 * orders the addresses, converts the stores and hands both to the tabs. Deleting or changing the
 * default goes through the presenter, which triggers another fetch, so the tabs refresh. The
 * adapter is created in onCreate and the presenter in onCreateView, and both must exist before
 * onResume runs.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.EditDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

/**
 * Allows showing the delivery addresses.
 */
public class DeliveryAddressesFragment extends BaseFragment implements DeliveryAddressView, TabStacker.TabStackInterface {

    /* I. VARIABLES */
    /**
     * TabLayout attribute
     */
    private TabLayout tabLayout;

    /**
     * Viewpager attribute
     */
    private ViewPager viewPager;

    /**
     * Instance class DeliveryAddressPageAdapter
     */
    private DeliveryAddressPageAdapter pageAdapter;

    /**
     * Instance class View
     */
    View view;

    /**
     * Instance class DeliveryAddressPresenter
     * This class list the addresses and stores.
     */
    private DeliveryAddressPresenter presenter;

    /* II. CONSTRUCTOR & LIFECYCLE METHODS */

    /**
     * Public Constructor DeliveryAddressesFragment
     */
    public DeliveryAddressesFragment() {
        setTAG("DeliveryAddressesFrag");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance because onCreate does not rerun when only the view is
        // rebuilt. It uses the child fragment manager so the tab fragments are nested here, and it
        // must exist before initViews attaches it.
        pageAdapter = new DeliveryAddressPageAdapter(this, getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_delivery_addresses, container, false);
        // A new presenter is bound to each new view. onResume relies on it being set, which holds
        // because onCreateView always runs before onResume.
        presenter = new DeliveryAddressPresenter(this);


        showBottomNavigation(false);
        initViews(view);
        return view;
    }

    /**
     * This method initializated the view
     * @param view view of the fragment
     */
    private void initViews(View view) {

        if (view == null) {
            return;
        }
        viewPager = view.findViewById(R.id.viewpager_address);
        tabLayout = view.findViewById(R.id.tablayout_address);
        // Linking the tabs before the adapter is set lets the TabLayout pick up the adapter change
        // and build one tab per page title.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(pageAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();

        this.interactionListener.showNavigation(true);

        this.interactionListener.initCustomHeader(false, false, false, false, false, getString(R.string.delivery_address_title), false);

        // Fetched on every resume, so returning from the add or edit screens shows current data.
        // The answer arrives asynchronously in settingAddresses.
        presenter.getAddress();
        hideKeyboard();
        LanvoTro.sendNewPageNamed("ADDRESS_BOOK");
    }

    /* III. SET methods */
    /**
     * This method set the info in the tabs layout
     *
     * @param deliveryAddress object thats contains the stored and address.
     */
    @Override
    public void settingAddresses(DeliveryAddressesDto deliveryAddress) {
        // sortAddress moves the first default address to the front and also removes it from the
        // DTO's own list. For example, [A, B(default), C] becomes [B, A, C].
        pageAdapter.setAddresses(DeliveryAddressPresenter.sortAddress(deliveryAddress.getAddresses()));
        // The stores list must be non-null, because changeModel iterates it. When isStoreDefault
        // is true, index 0 is reserved for the default store.
        pageAdapter.setCnC(DeliveryAddressPresenter.changeModel(deliveryAddress.getStores(), deliveryAddress.isStoreDefault()));
        // Closes the progress dialog opened by a deletion or a default-change refresh.
        hideProgressDialog();
    }


    /**
     * This method add the element  {@link EventInfoGrAddress} to the list
     *
     * @return List of {@link EventInfoGrAddress}
     */
    public static List<EventInfoGrAddress> getActiveEvents() {
        // Returns an empty list when there are no user events or the event list is null.
        GetUserEventsDto eventsDto = AppContext.getUserEvents();
        List<EventInfoGrAddress> activeEvents = new ArrayList<>();
        if (eventsDto != null && eventsDto.getEventList() != null) {

            for (EventInfoDto event : eventsDto.getEventList()) {
                // Exact, case-sensitive matches against four status strings exclude those events.
                // Each status must be non-null, and every other event is copied with its name, id
                // and recipient index.
                if (!event.getEventStatus().equals("Closed") &&
                        !event.getEventStatus().equals("Cerrado") &&
                        !event.getEventStatus().equals("Suspendido") &&
                        !event.getEventStatus().equals("Suspendido por Tiempo")) {
                    EventInfoGrAddress eventInfoGrAddress = new EventInfoGrAddress();
                    eventInfoGrAddress.setEventName(event.getEventName());
                    eventInfoGrAddress.setEventId(event.getEventId());
                    eventInfoGrAddress.setRecipientIndex(event.getRecipientIndex());

                    activeEvents.add(eventInfoGrAddress);
                }
            }
            return activeEvents;
        }
        return new ArrayList<>();
    }

    /* IV. View Methods */

    @Override
    public void deletedAddress() {
        // Called after a successful delete, so the tabs are rebuilt from a fresh fetch instead of
        // being patched locally.
        presenter.getAddress();
    }

    @Override
    public void addAddress() {
        AddNewDeliveryAddressFragment fragment = new AddNewDeliveryAddressFragment();

        goToOtherFragment(fragment, null, "AddNewDeliveryAddressFragment", true);
    }


    @Override
    public void addStoreSaved() {
        DeliveryFragment deliveryFragment = new DeliveryFragment();
        Bundle basket = new Bundle();
        // DeliveryFragment reads these two keys. The selector value 1 and the false flag are
        // passed as they stand.
        basket.putInt("selectorDeliveryType", 1);
        basket.putBoolean("showDeliveryMethodsSaved", false);
        goToOtherFragment(deliveryFragment, basket, "DeliveryFragment", true);
    }

    @Override
    public void updateAddress(DeliveryAddress deliveryAddress) {
        EditDeliveryAddressFragment fragment = new EditDeliveryAddressFragment();
        Bundle basket = new Bundle();
        // The address travels serialized under "addressToEdit" for the edit screen to read.
        basket.putSerializable("addressToEdit", deliveryAddress);

        goToOtherFragment(fragment, basket, "EditDeliveryAddressFragment", true);

    }

    @Override
    public void showAlertError() {
        // Strings come from the application context, while the dialog itself needs the activity
        // context.
        AlertUtil.showMessageAccept(getActivityContext(),
                "",
                AppContext.getInstance().getContext().getString(R.string.msg_error_connection),
                AppContext.getInstance().getContext().getString(R.string.button_ok),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showAlertDelete(String id, boolean isStore) {
        AlertUtil.showMessageAcceptNegative(getActivityContext(),
                "",
                getString(R.string.address_delete_message),
                getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The dialog opened here is closed by settingAddresses after the refetch,
                        // or by the presenter's error path. The id is a location id for stores and
                        // a nickname for addresses.
                        showProgressDialog(getString(R.string.msg_loader_removing));
                        if (isStore) {
                            presenter.deleteStore(id);
                        } else {
                            presenter.deleteAddress(id);
                        }
                        dialog.dismiss();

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

    @Override
    public void saveDefaultDeliveryMethod(String addressName, boolean isStore) {
        // On success the presenter shows a notice and fetches again, which refreshes both tabs.
        presenter.saveDefaultDeliveryMethod(addressName, isStore);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the retained view to TabStacker. The restore and presentation callbacks below do
        // nothing.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }
}
