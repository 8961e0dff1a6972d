/*
 * Supplies exactly two pages to the store pager: position 0 is the favorites fragment and any
 * other position is the add-store fragment. It also forwards store lists and current-store queries
 * to those two fragments. Both fragments are built in the constructor, but instantiateItem
 * replaces the references with whatever the FragmentManager returns for each position. The
 * FragmentManager can return a fragment it already holds, so setStores and getCurrentStore then
 * reach the instances the pager actually shows.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.addstore.AddStoresFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.favorites.FavoriteStoresFragment;

public class TabDeliveryStoresPagerAdapter extends FragmentPagerAdapter {

    private FavoriteStoresFragment favoriteStoresFragment;
    private AddStoresFragment addStoresFragment;

    public TabDeliveryStoresPagerAdapter(DeliveryCheckoutView parentInterface,@NonNull FragmentManager fm) {
        super(fm);

        favoriteStoresFragment = FavoriteStoresFragment.newInstance(parentInterface);
        addStoresFragment = AddStoresFragment.newInstance(parentInterface);

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the manager holds no fragment for the
        // position, so the fragments built in the constructor may never be used.
        if(position == 0)
            return favoriteStoresFragment;

        return addStoresFragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned item is cast by position, matching getItem: 0 becomes the favorites
        // fragment and anything else the add-store fragment.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            favoriteStoresFragment = (FavoriteStoresFragment) item;
        } else {
            addStoresFragment = (AddStoresFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0)
            return "Tiendas favoritas";

        return "Selecciona una tienda";

    }

    public void setStores(List<Store> stores){
        // Both pages receive the same list.
        favoriteStoresFragment.setStores(stores);
        addStoresFragment.setStores(stores);
    }

    public DeliveryMethodModel getCurrentStore(int position){
        if(position == 0){
            return favoriteStoresFragment.getCurrentStore();
        }else{
            return addStoresFragment.getCurrentStore();
        }
    }
}
