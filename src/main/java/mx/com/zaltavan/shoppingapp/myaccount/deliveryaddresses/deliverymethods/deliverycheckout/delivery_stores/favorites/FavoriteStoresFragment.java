/*
 * Shows the user's saved pickup stores during checkout as a selectable list and tracks which store
 * is current. The checkout view passed to newInstance drives the adapter's callbacks. onCreate
 * builds the adapter once, and onViewCreated binds the views and attaches that adapter. setStores
 * then fills the list or shows the empty card. Taps and preselection copy the chosen store into
 * one shared model, which getCurrentStore hands back to the caller.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.favorites;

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

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.ClickCollectSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.TabDeliveryStoresFragment;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class FavoriteStoresFragment extends BaseFragment {

  private RecyclerView recyclerView;
  private CardView emptyStores;
  private ExtendedFloatingActionButton floatingBtnAddStore;
  private ClickCollectSelectorAdapter adapter;
  /**
   * Assigned only by newInstance, not restored from the arguments Bundle; every callback checks it
   * for null before use.
   */
  private DeliveryCheckoutView parentInterface;
  /**
   * Handed unchanged to the adapter at construction; nothing in this fragment changes it
   * afterwards.
   */
  private int eventSelected = -1;
  /**
   * One instance for the fragment's lifetime: fillModel overwrites its fields and getCurrentStore
   * returns this same object rather than a new one.
   */
  private DeliveryMethodModel deliveryMethod = new DeliveryMethodModel();

  /**
   * Instance View favorite stores
   *
   * @return {@link FavoriteStoresFragment}
   */
  public static FavoriteStoresFragment newInstance(DeliveryCheckoutView parent) {
    Bundle args = new Bundle();
    FavoriteStoresFragment fragment = new FavoriteStoresFragment();
    // The view is set on the field directly, so it must be in place before onCreate, where
    // initAdapter reads it.
    fragment.parentInterface = parent;
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built here, before any view exists, so it already exists when initRecycler
    // attaches it and when setStores feeds it.
    initAdapter();
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_favorite_stores, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews must run first: initRecycler hands floatingBtnAddStore to the scroll helper, and
    // that field is assigned in initViews.
    initViews(view);
    initRecycler(recyclerView);
  }

  private void initViews(View view) {
    if (view == null) {
      return;
    }

    recyclerView = view.findViewById(R.id.recycler_favorites_stores);
    emptyStores = view.findViewById(R.id.card_empty_stores);
    floatingBtnAddStore = view.findViewById(R.id.btn_add_store);
    // Starts collapsed; setStores extends it when there is nothing to list.
    floatingBtnAddStore.shrink();
    floatingBtnAddStore.setOnClickListener(v -> TabDeliveryStoresFragment.addStore());

  }

  private void initRecycler(RecyclerView mRecyclerView) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
    // May attach null when initAdapter returned early because no parent view was supplied.
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    FloatingButtonUtil.addOnScrollListenerRecycler(mRecyclerView, floatingBtnAddStore);

  }

  private void initAdapter() {
    // Without a parent the adapter stays null and setStores skips adding items.
    if (parentInterface == null) {
      return;
    }
    adapter = new ClickCollectSelectorAdapter(
        getUserEvents(AppContext.getUserEvents()),
        parentInterface.getDeliveryMethodSelected(),
        eventSelected,
        true,
        true,
        new ClickCollectSelectorAdapter.OnClickOnStore() {
          @Override
          public void onClickStore(int position, DeliveryMethodModel object) {
            // Copies the tapped store into deliveryMethod first, then passes its position to the
            // adapter's deselectOtherStores.
            fillModel(object);
            adapter.deselectOtherStores(position);
          }

          @Override
          public void onClickAddtoDeliveryMethods(DeliveryMethodModel object) {
          }

          @Override
          public void onClickSetDefault(DeliveryMethodModel object) {
            if (parentInterface != null) {
              parentInterface.saveDefaultDeliveryMethod(object);
            }
          }

          @Override
          public void onClickDeleteStore(int position) {
            if (parentInterface != null) {
              parentInterface
                  .showAlertDelete(adapter.getItem(position).getLocationId(), true);
            }
          }

          @Override
          public void onClickTooltip(View view) {
            showTooltip(view, getString(R.string.help_associate_table),
                ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
          }

          @Override
          public void onClickSelectEvent() {

          }

          @Override
          public void onClickSelectState() {
          }

          @Override
          public void preselection(DeliveryMethodModel object) {
            // Lets a store the adapter preselects become the current store even if the user never
            // taps it.
            fillModel(object);
          }

          @Override
          public void showMap(Intent intent) {
            if (getActivity() != null) {
              getActivity().startActivity(intent);
            }
          }
        });
  }

  /**
   * Touches views assigned in initViews, so it must only be called after onViewCreated. A null or
   * empty list shows the empty card, hides the list and extends the add button; otherwise it hides
   * the card and shows the list.
   */
  public void setStores(List<Store> stores) {
    List<Store> filteredStores = stores;
    if (stores != null && !stores.isEmpty()) {
      if (adapter != null) {
        adapter.addItems(filteredStores);
      }
      emptyStores.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      floatingBtnAddStore.extend();
      emptyStores.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps only the events that are not closed or suspended.
   */
  public List<EventInfoDto> getUserEvents(GetUserEventsDto object) {
    List<EventInfoDto> eventList = new ArrayList<>();

    // A null DTO or null event list yields a new empty list, so the adapter never receives null
    // from here.
    if (object != null && object.getEventList() != null) {
      for (EventInfoDto item : object.getEventList()) {
        // Matching is exact and case-sensitive. For example, a list whose statuses are "Cerrado"
        // and "Abierto" keeps only the second event.
        if (!item.getEventStatus().equals("Closed") && !item.getEventStatus().equals("Cerrado") &&
            !item.getEventStatus().equals("Suspendido") &&
            !item.getEventStatus().equals("Suspendido por Tiempo")) {
          eventList.add(item);
        }
      }
    } else {
      return new ArrayList<>();
    }
    return eventList;
  }

  /**
   * Copies ten fields one by one into the shared model instead of keeping a reference to the
   * adapter's object.
   */
  private void fillModel(DeliveryMethodModel storeSelected) {
    deliveryMethod.setAddressNickname(storeSelected.getAddressNickname());
    deliveryMethod.setHasEventAssociate(storeSelected.isHasEventAssociate());
    deliveryMethod.setModuleCnC(storeSelected.getModuleCnC());
    deliveryMethod.setStoreNickname(storeSelected.getStoreNickname());
    deliveryMethod.setEventId(storeSelected.getEventId());
    deliveryMethod.setRecipientIndex(storeSelected.getRecipientIndex());
    deliveryMethod.setStoreSelected(storeSelected.isStoreSelected());
    deliveryMethod.setLocationStoreId(storeSelected.getLocationStoreId());
    deliveryMethod.setStateStoreId(storeSelected.getStateStoreId());
    deliveryMethod.setAddressId(storeSelected.getAddressId());
  }

  public DeliveryMethodModel getCurrentStore() {
    // Each call also records the current store's module value in the app-wide params under
    // "storeChanged", even when nothing was selected.
    AppContext.getInstance().getGlobalParams().put("storeChanged", deliveryMethod.getModuleCnC());
    return deliveryMethod;
  }
}
