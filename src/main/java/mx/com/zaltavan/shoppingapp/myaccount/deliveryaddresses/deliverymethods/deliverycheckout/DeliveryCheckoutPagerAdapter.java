/*
 * Supplies exactly two pages to the checkout pager: position 0 is the addresses tab and any other
 * position is the stores tab. Both tab fragments are created up front with the same
 * DeliveryCheckoutView listener, so actions from either tab reach the hosting fragment. The
 * hosting fragment pushes data into the tabs and reads the current selection through this adapter
 * instead of holding the tabs itself.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_address.TabDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.TabDeliveryStoresFragment;

public class DeliveryCheckoutPagerAdapter extends FragmentPagerAdapter {
    private TabDeliveryAddressFragment addressesFragment;
    private TabDeliveryStoresFragment storesFragment;

    /**
     * Eager creation gives setAddresses and setStores a target even before the pager has built its
     * pages.
     */
    public DeliveryCheckoutPagerAdapter(DeliveryCheckoutView listener, @NonNull FragmentManager fm) {
        super(fm);
        storesFragment = TabDeliveryStoresFragment.newInstance(listener);
        addressesFragment = TabDeliveryAddressFragment.newInstance(listener);
    }

    /**
     * The same instances are returned on every call. instantiateItem keeps the fields pointing at
     * the attached fragments, so setAddresses, setStores and the getCurrent methods act on those.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the stores tab.
        if (position == 0) {
            return addressesFragment;
        } else {
            return storesFragment;
        }
    }

    public void setAddresses(List<DeliveryAddress> addresses) {
        addressesFragment.setAddresses(addresses);
    }


    public void setStores(List<Store> stores) {
        storesFragment.setStores(stores);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds, such as one restored
        // after recreation, instead of calling getItem.
        Object item = super.instantiateItem(container, position);
        if (item instanceof TabDeliveryAddressFragment) {
            addressesFragment = (TabDeliveryAddressFragment) item;
        } else if (item instanceof TabDeliveryStoresFragment) {
            storesFragment = (TabDeliveryStoresFragment) item;
        }
        return item;
    }

    /**
     * The result feeds setCurrentDelivery, which ignores a null selection.
     */
    public DeliveryMethodModel getCurrentAddress() {
        return addressesFragment.getCurrentAddress();
    }

    public DeliveryMethodModel getCurrentStore() {
        return storesFragment.getCurrentStore();
    }

}
