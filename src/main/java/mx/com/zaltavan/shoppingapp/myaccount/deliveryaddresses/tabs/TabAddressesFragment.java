/*
 * Lists the user's saved delivery addresses in a tab and sends every row action to a host-supplied
 * callback. The host calls setCallback, then setAddresses once the view exists. onViewCreated
 * finds the views, sets up the add button and calls setAdapter, which creates the adapter once and
 * reattaches it to each new RecyclerView. setAddresses then fills the adapter or shows the empty
 * card.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;

public class TabAddressesFragment extends BaseFragment {

  private DeliveryAddressAdapter adapter;
  private RecyclerView recyclerViewAddress;
  private CardView emptyAddresses;
  private ExtendedFloatingActionButton floatingBtnAddAddress;
  /**
   * Read when each click happens, so a callback set after the adapter was built still receives
   * clicks. The add button, however, receives whatever value it held during onViewCreated.
   */
  private DeliveryAddressView callback;

  /**
   * Instance View Tab Addresses
   *
   * @return {@link TabAddressesFragment}
   */
  public static TabAddressesFragment newInstance() {
    Bundle args = new Bundle();
    TabAddressesFragment fragment = new TabAddressesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tab_addresses, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    emptyAddresses = view.findViewById(R.id.card_empty_stores);
    // The callback is passed by value here, so setCallback must run before the view is created for
    // this button to reach the host.
    floatingBtnAddAddress = FloatingButtonUtil.initFloatingActionButton(
        R.id.btn_add_address, view, callback, true);

    recyclerViewAddress = view.findViewById(R.id.recycler_addresses);
    setAdapter();
  }

  private void setAdapter() {
    // The guard keeps one adapter across view recreation; only the RecyclerView binding below
    // repeats on each onViewCreated.
    if (adapter == null) {
      adapter = new DeliveryAddressAdapter(DeliveryAddressesFragment.getActiveEvents(),
          new DeliveryAddressAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onAddAdress(View view, int position) {
              if (callback != null) {
                callback.addAddress();
              }
            }

            @Override
            public void onAddStore(View view, int position) {
              if (callback != null) {
                callback.addStoreSaved();
              }
            }

            @Override
            public void onDeleteStore(int position, String id) {
              if (callback != null) {
                callback.showAlertDelete(id, true);
              }
            }

            @Override
            public void onDeleteAddress(int position, String id) {
              if (callback != null) {
                // Same delete alert as stores, with false marking the id as an address.
                callback.showAlertDelete(id, false);
              }
            }

            @Override
            public void onDefaultStore(int position, String id) {
              if (callback != null) {
                callback.saveDefaultDeliveryMethod(id, true);
              }
            }

            @Override
            public void onDefaultAddress(int position, String id) {
              if (callback != null) {
                // Shares the saveDefaultDeliveryMethod call with stores; the boolean tells the
                // host which kind the id belongs to.
                callback.saveDefaultDeliveryMethod(id, false);
              }
            }

            @Override
            public void onEditAddress(int position) {
              if (callback != null) {
                // Looks up the address by position at tap time so the host edits the row as it is
                // now.
                callback.updateAddress(adapter.getAddress(position));
              }
            }

            @Override
            public void showMap(Intent intent) {
              if (getActivity() != null) {
                getActivity().startActivity(intent);
              }
            }
          });
    }

    recyclerViewAddress.setAdapter(adapter);
    recyclerViewAddress.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    // Ties the add button's expanded or shrunk state to the list's scroll position through the
    // shared helper.
    FloatingButtonUtil.addOnScrollListenerRecycler(recyclerViewAddress, floatingBtnAddAddress);

  }

  /**
   * Requires onViewCreated to have run, because adapter and the views are first assigned there. An
   * empty or null list shows the empty card and extends the add button.
   */
  public void setAddresses(List<DeliveryAddress> addressList) {
    if (addressList != null && !addressList.isEmpty()) {
      adapter.addAddresses(addressList);
      emptyAddresses.setVisibility(View.GONE);
      recyclerViewAddress.setVisibility(View.VISIBLE);
    } else {
      floatingBtnAddAddress.extend();
      emptyAddresses.setVisibility(View.VISIBLE);
      recyclerViewAddress.setVisibility(View.GONE);
    }
  }

  public void setCallback(DeliveryAddressView callback) {
    this.callback = callback;
  }
}
