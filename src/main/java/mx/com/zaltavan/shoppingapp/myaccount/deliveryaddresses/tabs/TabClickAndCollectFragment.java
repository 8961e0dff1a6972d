/*
 * Lists the user's saved click-and-collect stores in a tab and forwards every row action to a
 * host-supplied callback. onViewCreated wires the add button and calls setAdapter. That method
 * creates the shared DeliveryAddressAdapter once, reattaches it and adds a scroll listener that
 * sizes the button. The host must call setCallback for clicks to act. It feeds rows through
 * setStores, which may only run after the view exists.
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

public class TabClickAndCollectFragment extends BaseFragment {

  private DeliveryAddressAdapter adapter;
  private RecyclerView recyclerViewStores;
  private CardView emptyStores;
  private ExtendedFloatingActionButton floatingBtnAddStore;
  /**
   * Read inside each listener when it fires, so setCallback may be called before or after the view
   * is created.
   */
  private DeliveryAddressView callback;

  /**
   * Instance View Tab Click & Collect
   *
   * @return {@link TabClickAndCollectFragment}
   */
  public static TabClickAndCollectFragment newInstance() {
    Bundle args = new Bundle();
    TabClickAndCollectFragment fragment = new TabClickAndCollectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tab_click_and_collect, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    emptyStores = view.findViewById(R.id.card_empty_stores);
    floatingBtnAddStore = view.findViewById(R.id.btn_add_store);
    // Starts collapsed; the scroll listener and setStores decide later when to extend it.
    floatingBtnAddStore.shrink();
    // Unlike the addresses tab, the click reads the callback field at tap time rather than
    // capturing it when the button is set up.
    floatingBtnAddStore.setOnClickListener(v -> {
      if (callback != null) {
        callback.addStoreSaved();
      }
    });

    recyclerViewStores = view.findViewById(R.id.recycler_stores);
    setAdapter();
  }

  private void setAdapter() {
    // Built only once, so rows already loaded survive a view recreation and are reattached to the
    // new RecyclerView below.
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
                // The true flag marks the id as a store for the host's delete confirmation.
                callback.showAlertDelete(id, true);
              }
            }

            @Override
            public void onDeleteAddress(int position, String id) {
              if (callback != null) {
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
                callback.saveDefaultDeliveryMethod(id, false);
              }
            }

            @Override
            public void onEditAddress(int position) {
              if (callback != null) {
                // The row is looked up by its current position when tapped.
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

    recyclerViewStores.setAdapter(adapter);
    recyclerViewStores.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    // A new listener is added on every setAdapter call, but each call targets the RecyclerView
    // just found in onViewCreated.
    recyclerViewStores.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast holds because a LinearLayoutManager was set on this RecyclerView just above.
        LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(
            recyclerView.getLayoutManager());
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // The button extends only when the last item is on screen. For example, with 5 items, a
        // last visible position of 4 extends it and 3 shrinks it.
        if (lastVisibleItem == (totalItemCount - 1)) {
          floatingBtnAddStore.extend();
        } else {
          floatingBtnAddStore.shrink();
        }
      }
    });
  }

  /**
   * Needs adapter and the views from onViewCreated. A null or empty list extends the add button
   * and swaps the list for the empty card; otherwise the rows go to the adapter and the list is
   * shown.
   */
  public void setStores(List<DeliveryAddress> addressList) {
    if (addressList != null && !addressList.isEmpty()) {
      adapter.addAddresses(addressList);
      emptyStores.setVisibility(View.GONE);
      recyclerViewStores.setVisibility(View.VISIBLE);
    } else {
      floatingBtnAddStore.extend();
      emptyStores.setVisibility(View.VISIBLE);
      recyclerViewStores.setVisibility(View.GONE);
    }
  }

  /**
   * Any DeliveryAddressView works; it handles adding, deleting, defaulting and editing for rows in
   * this tab.
   */
  public void setCallback(DeliveryAddressView callback) {
    this.callback = callback;
  }
}
