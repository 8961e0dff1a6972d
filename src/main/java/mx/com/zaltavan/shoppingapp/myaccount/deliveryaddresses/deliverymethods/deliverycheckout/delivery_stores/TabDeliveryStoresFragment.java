/*
 * Hosts a two-tab pager of store pickers for checkout and relays store lists and the current
 * choice between the host and the pager adapter. onCreate builds the adapter with the child
 * fragment manager and the host given to newInstance. onViewCreated attaches that adapter to the
 * pager and links the tab layout, so getCurrentStore needs the view. onDestroyView clears the
 * static pager only if it still refers to this fragment's pager.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.widgets.viewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;

public class TabDeliveryStoresFragment extends BaseFragment {

    /**
     * Static so addStore works without an instance. It holds the pager of the latest view created
     * and is null while no view exists.
     */
    public static CustomViewPager viewPager;
    private TabLayout tabLayout;
    private DeliveryCheckoutView parentInterface;
    private TabDeliveryStoresPagerAdapter adapter;

    public static TabDeliveryStoresFragment newInstance(DeliveryCheckoutView parentInterface) {
        Bundle args = new Bundle();
        TabDeliveryStoresFragment fragment = new TabDeliveryStoresFragment();
        fragment.parentInterface = parentInterface;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TabDeliveryStoresPagerAdapter(parentInterface,getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_delivery_stores,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The identity check keeps a pager set by a newer view from being cleared when an older
        // view is destroyed.
        if (view != null && view.findViewById(R.id.viewpager_stores) == viewPager) {
            viewPager = null;
        }
        super.onDestroyView();
    }

    private void initViews(View view){
        if(view==null) return;
        tabLayout = view.findViewById(R.id.tablayout_stores);
        viewPager = view.findViewById(R.id.viewpager_stores);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setStores(List<Store> stores){
        // The adapter forwards the same list to both pages.
        adapter.setStores(stores);
    }

    public DeliveryMethodModel getCurrentStore(){
        // Reads the position from the static pager, which belongs to the most recently created
        // view; position 0 asks the favorites page and any other position asks the add-store page.
        return adapter.getCurrentStore(viewPager.getCurrentItem());
    }

    public static void addStore(){
        if (viewPager == null) return;
        // Index 1 is the "Selecciona una tienda" page in the pager adapter.
        viewPager.setCurrentItem(1);
    }

}
