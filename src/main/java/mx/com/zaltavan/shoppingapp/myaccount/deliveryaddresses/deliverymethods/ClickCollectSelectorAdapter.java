/*
 * Lays out click-and-collect rows in a RecyclerView: a state selector row, an optional event
 * selector row, and Store rows drawn by StoreItemHolder. The stores list itself carries blank
 * Store placeholders for the header rows, so data indices and adapter positions share one list.
 * setStores puts those placeholders first, while addItems inserts none. storesAdded and
 * isFromCheckout choose the row scheme in getItemViewType, and onBindViewHolder reads
 * positionSelected, events, favorites and the drive-thru configuration to fill each holder.
 * resetStores has to run before setStores, because setStores reads storesAdded to decide the
 * placeholder layout.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector.SelectorClickCollectHolder;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector.StoreItemHolder;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;

public class ClickCollectSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Store> stores = new ArrayList<>();
    private OnClickOnStore listener;
    private boolean storesAdded;
    /**
     * Name of the store picked through deselectOtherStores; getPositionSelected compares it
     * case-insensitively with each row's name.
     */
    private String deliveryMethodSelected = "";
    private int eventSelected;
    /**
     * -2: rows follow Store.isDefault; -1: the first store row after the header rows is checked;
     * any other value: the picked adapter position.
     */
    private int positionSelected = -2;
    private boolean errorEventSelector = false;
    private List<EventInfoDto> events;
    private List<Store> favorites = new ArrayList<>();
    private String stateSelected;
    private boolean isFromCheckout=false;
    /**
     * The store id list and the drive-thru switch are read from FirebaseManager once at
     * construction and passed to every store row.
     */
    private ArrayList<String> storesDriveThru;
    private boolean isActiveDriveThru;

    public ClickCollectSelectorAdapter(List<EventInfoDto> events, String deliveryMethodSelected, int eventSelected, boolean storesAdded, boolean isFromCheckout, OnClickOnStore listener) {
        this.listener = listener;
        this.storesAdded = storesAdded;
        this.eventSelected = eventSelected;
        this.deliveryMethodSelected = deliveryMethodSelected;
        this.storesDriveThru=FirebaseManager.getInstance().getStoresIds();
        this.isActiveDriveThru=FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.ClickAndCollectDriveThru);
        this.isFromCheckout=isFromCheckout;
        this.events = new ArrayList<>();
        // stores is still the fresh empty field here, so this adapter starts with a single blank
        // Store row.
        if (stores.isEmpty()) {
            stores.add(new Store());
        } else {
            if (storesAdded) {
                stores.addAll(stores);
                stores.add(new Store());
            } else {
                stores.add(new Store());
                if (this.events.size() > 1)
                    stores.add(new Store());
                stores.addAll(stores);
            }
        }
    }

    public ClickCollectSelectorAdapter(List<Store> stores, List<EventInfoDto> events, String deliveryMethodSelected, int eventSelected, boolean storesAdded, boolean isFromCheckout, OnClickOnStore listener) {
        this.listener = listener;
        this.storesAdded = storesAdded;
        this.eventSelected = eventSelected;
        this.deliveryMethodSelected = deliveryMethodSelected;
        this.storesDriveThru=FirebaseManager.getInstance().getStoresIds();
        this.isActiveDriveThru=FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.ClickAndCollectDriveThru);
        this.isFromCheckout=isFromCheckout;

        // A null events list becomes empty so the later size and isEmpty checks need no null test.
        if(events!=null){
            this.events=events;
        }
        else
            this.events=new ArrayList<>();

        // stores must not be null. With storesAdded the blank row goes after the saved stores;
        // otherwise there is one blank row for the state selector, a second when there is more
        // than one event, then the stores.
        if (stores.isEmpty()) {
            this.stores.add(new Store());
        } else {
            if (storesAdded) {
                this.stores.addAll(stores);
                this.stores.add(new Store());
            } else {
                this.stores.add(new Store());
                if (this.events.size() > 1)
                    this.stores.add(new Store());
                this.stores.addAll(stores);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Non-short-circuit & on two booleans gives the same result as &&: saved stores shown in
        // checkout make every row type 0 (0 saved store, 1 store, 2 event selector, 3 state
        // selector).
        if (storesAdded&isFromCheckout) {
            return 0;
        } else {
            // A lone row always gets the selector layout, which is what the single placeholder of
            // an empty list shows.
            if (position == 0 && stores.size() == 1) {
                return 3;
            } else {
                if (storesAdded) {
                    // A row whose Store has a name is a real saved store; a nameless row gets the
                    // selector layout.
                    if (stores.get(position).getName() != null) {
                        return 0;
                    } else {
                        return 3;
                    }
                } else {
                    // Example: with storesAdded false, two events and three stores, the rows are
                    // [blank, blank, s1, s2, s3] with types 3, 2, 1, 1, 1; with one event the
                    // second blank is absent and the types are 3, 1, 1, 1.
                    if (position == 0) {
                        return 3;
                    } else if (position == 1 && events.size() > 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 and the store rows switch to checkout layouts when isFromCheckout is set; type 3
        // uses one layout either way, and types 0 and 1 both use StoreItemHolder.
        switch (viewType) {
            case 2:
                if(isFromCheckout){
                    return new SelectorClickCollectHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_selector_click_collect_checkout, parent, false));
                }else {
                    return new SelectorClickCollectHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_selector_click_collect, parent, false));
                }
            case 3:
                return new SelectorClickCollectHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_selector_click_collect_new, parent, false));
            default:
                if(isFromCheckout){
                    return new StoreItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_store_item_checkout, parent, false));
                }else {
                    return new StoreItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_store_item, parent, false));
                }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Name-based check state; the type 0 branch uses it directly, while the default branch
        // uses it only in mode -2.
        boolean isSelected = getPositionSelected(position, stores.get(position).isDefault());
        boolean isBottomPosition = FloatingButtonUtil.isTheFinalPositionOfTheList(stores, position);
        switch (holder.getItemViewType()) {
            case 0:
                StoreItemHolder addStoreHolder = (StoreItemHolder) holder;
                // Saved store rows always get true for the favorite argument and are made
                // deletable.
                addStoreHolder.setValues(isBottomPosition, stores.get(position), !events.isEmpty(), true, isFromCheckout, listener);
                addStoreHolder.setAvailableForDelete(true);
                // The drive-thru flag is true only when the remote switch is on and the list is
                // shown in checkout.
                addStoreHolder.setCncDriveThruStores(storesDriveThru,isActiveDriveThru&isFromCheckout);
                addStoreHolder.setCheckStore(isSelected, !events.isEmpty());
                break;
            case 2:
                SelectorClickCollectHolder selectorClickCollectHolder = (SelectorClickCollectHolder) holder;
                // eventSelected indexes events; -1 means no event has been chosen, and an empty
                // name is shown.
                selectorClickCollectHolder.setValuesEvent(eventSelected != -1 ? events.get(eventSelected).getEventName() : "", position, listener);
                selectorClickCollectHolder.setMissingEventError(errorEventSelector);
                break;
            case 3:
                SelectorClickCollectHolder selectorHolder = (SelectorClickCollectHolder) holder;
                // The selector row gets storesAdded, the row count including placeholders, and the
                // state set through setStateSelected.
                selectorHolder.setValuesState(storesAdded, stores.size(), stateSelected, listener);
                break;
            default:
                StoreItemHolder storeHolder = (StoreItemHolder) holder;
                // Favorite status comes from matching locationId against the list given to
                // setFavorites.
                storeHolder.setValues(isBottomPosition, stores.get(position), !events.isEmpty(), isFavorite(stores.get(position)), isFromCheckout,listener);
                storeHolder.setAvailableForDelete(false);
                // A single event is attached to every store row; with several events, the chosen
                // one is attached, or null when eventSelected is -1.
                if (!events.isEmpty() && events.size() == 1)
                    storeHolder.setEventSelected(events.get(0));
                else if (!events.isEmpty())
                    storeHolder.setEventSelected(eventSelected != -1 ? events.get(eventSelected) : null);
                storeHolder.setCncDriveThruStores(storesDriveThru,isActiveDriveThru&isFromCheckout);
                // Mode -1 checks the first real store: position 2 when the event selector row
                // exists, otherwise position 1. Mode -2 falls back to isDefault, and any other
                // value checks only that exact position.
                if (this.positionSelected == -1) {
                    if (!events.isEmpty() && events.size() == 1)
                        storeHolder.setEventSelected(events.get(0));
                    storeHolder.setCheckStore(!events.isEmpty() && events.size() > 1 ? 2 == position : 1 == position, !events.isEmpty());
                } else
                    storeHolder.setCheckStore(this.positionSelected == -2 ? isSelected : this.positionSelected == position, !events.isEmpty());
                break;
        }
    }

    /**
     * Case-insensitive locationId match over a linear scan of favorites; a null store is never a
     * favorite.
     */
    private boolean isFavorite(Store store) {
        if (store == null) return false;
        for (Store favorite : favorites)
            if (store.getLocationId().equalsIgnoreCase(favorite.getLocationId()))
                return true;
        return false;
    }

    /**
     * Stores the reference without redrawing, so call it before binding or notify afterwards.
     */
    public void setFavorites(List<Store> favorites) {
        this.favorites = favorites;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Rebuilds the rows in place without notifying. With storesAdded there is one leading blank
     * row; otherwise there are one or two, depending on the events count at call time.
     */
    public void setStores(List<Store> list) {
        stores.clear();
        if (list.isEmpty())
            stores.add(new Store());
        else {
            if (storesAdded) {
                stores.add(new Store());
                stores.addAll(list);
            } else {
                stores.add(new Store());
                if (events.size() > 1)
                    stores.add(new Store());
                stores.addAll(list);
            }
        }
    }

    /**
     * Changes only the flags and does not redraw; setStores and getItemViewType read storesAdded,
     * so call this before setStores and then notify.
     */
    public void resetStores(boolean storesAdded, int positionSelected) {
        this.storesAdded = storesAdded;
        this.positionSelected = positionSelected;
    }

    public void setEventSelected(int eventSelected) {
        this.eventSelected = eventSelected;
    }

    public void setStateSelected(String stateSelected) {
        this.stateSelected = stateSelected;
    }

    /**
     * Redraws all rows so the event selector row shows or hides its missing-event error.
     */
    public void setErrorEventSelector(boolean errorEventSelector) {
        this.errorEventSelector = errorEventSelector;

        notifyDataSetChanged();

    }

    /**
     * Se elimina el check de la seccion de tiendas
     */
    public void deselectOtherStores(int position) {
        // A negative position clears the stored name; the full redraw lets every other row lose
        // its check.
        this.deliveryMethodSelected = position >= 0 ? stores.get(position).getName() : "";
        this.positionSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Example: deliveryMethodSelected "Centro" checks every row named "centro" in any case, and
     * rows whose name is null never match; in mode -1 the check against a non-negative position is
     * false.
     */
    private boolean getPositionSelected(int position,boolean positionPreselected) {
        if (this.positionSelected == -2)
            return positionPreselected;
        else if (this.positionSelected == -1) {
            return this.positionSelected == position;
        } else
            return deliveryMethodSelected.equalsIgnoreCase(stores.get(position).getName());
    }

    /**
     * Unlike setStores, this adds no placeholder rows, so list must already contain any header
     * rows that getItemViewType expects at the front.
     */
    public void addItems(List<Store> list) {
        if (!stores.isEmpty())
            stores.clear();
        stores.addAll(list);
        notifyDataSetChanged();
    }

    public Store getItem(int position) {
        return stores.get(position);
    }

    //region Interface OnClickOnStore
    public interface OnClickOnStore {

        /**
         * Callbacks handed to the holders through setValues, setValuesEvent and setValuesState.
         */
        void onClickSelectState();

        /**
         * Cabe aclarar que, a diferencia del evento "onClickAddress", este se utiliza
         * para la seleccion de tiendas.
         */
        void onClickStore(int position, DeliveryMethodModel deliveryMethodModel);

        void onClickSetDefault(DeliveryMethodModel deliveryMethodModel);

        void onClickTooltip(View v);

        void onClickAddtoDeliveryMethods(DeliveryMethodModel deliveryMethodModel);

        void onClickDeleteStore(int position);

        void preselection(DeliveryMethodModel deliveryMethodModel);

        void showMap(Intent intent);

        void onClickSelectEvent();
    }

    //endregion

}
