package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.tabs.TabAddressesFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.tabs.TabClickAndCollectFragment;

/**
 * This class is used to add the fragments {@link TabAddressesFragment} & {@link TabClickAndCollectFragment}
 * in the fragment {@link DeliveryAddressesFragment}
 */
public class DeliveryAddressPageAdapter extends FragmentPagerAdapter {

    /* I. Fields */

    /**
     * Private TabClickAndCollectFragment clickAndCollectFragment
     * Allow to show stores in Tab "Tiendas Click & Collect"
     */
    private TabClickAndCollectFragment clickAndCollectFragment = TabClickAndCollectFragment.newInstance();

    /**
     * Private TabAddressesFragment addressesFragment
     * Allow to show addresses in Tab "Mis direcciones"
     */
    private TabAddressesFragment addressesFragment = TabAddressesFragment.newInstance();

    /**
     * Number of tabs
     */
    private static final int ITEM_COUNT = 2;

    /* II. Methods */

    /**
     * Public Constructor DeliveryAddressPageAdapter
     *
     * @param listener - callback to manage the actions of the address
     * @param fm       Global object that contains the complete list of fragments
     */
    public DeliveryAddressPageAdapter(DeliveryAddressView listener, @NonNull FragmentManager fm) {
        super(fm);

        // Both tab fragments are created once, when the fields are set, and get their callback
        // here before any tab is shown.
        clickAndCollectFragment.setCallback(listener);
        addressesFragment.setCallback(listener);
    }

    /**
     * This method evaluates which fragment to display
     *
     * @param i index of the fragment.
     * @return the fragment to display.
     */
    @NonNull
    @Override
    public Fragment getItem(int i) {

        // Index 0 is addresses and every other index is Click & Collect. Keep this order in step
        // with getPageTitle.
        switch (i) {
            case 0:
                return addressesFragment;
            case 1:
            default:
                return clickAndCollectFragment;
        }
    }

    /**
     * This method displays the title to the fragment
     *
     * @param position index of the fragment 0 = addressesFragment and 1 = clickAndCollectFragment
     * @return Title of the fragment.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are fixed strings. The order must match getItem.
        switch (position) {
            case 0:
                return "Mis direcciones";

            case 1:
            default:
                return "Tiendas Click & Collect";
        }
    }

    /* a. SET methods */

    /**
     * This method sets the delivery addresses to the fragment {@link TabAddressesFragment}
     * @param addresses list of delivery addresses
     */
    public void setAddresses(List<DeliveryAddress> addresses) {
        // Forwards to the single fragment instance held by this adapter.
        addressesFragment.setAddresses(addresses);
    }

    /**
     * This method sets the delivery stores to the fragment {@link TabClickAndCollectFragment}
     * @param stores list of delivery store
     */
    public void setCnC(List<DeliveryAddress> stores) {
        // Stores arrive already converted to DeliveryAddress by
        // DeliveryAddressPresenter.changeModel.
        clickAndCollectFragment.setStores(stores);
    }

    /* b. GET methods */

    /**
     * This method displays the number of fragments at this adapter.
     *
     * @return Number of fragments
     */
    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem and getPageTitle.
        return ITEM_COUNT;
    }

}
