/*
 * Feeds the checkout item list. addItems splits incoming items into regular products, which become
 * the rows, and gift items, which are only handed to each product holder. Rows whose display name
 * is "TUS PRODUCTOS" or "MESA DE REGALOS" get a header layout, and the rest get a product layout.
 * Binding a product row builds an EDD tracking bundle from the presenter's static flags and
 * checkout model, appends it to a list shared through AppContext and reports it to
 * TrackingManager. disablePay tells whether click-and-collect delivery clashes with a big-ticket
 * item. setListener must be called before rows are created, because product holders capture the
 * listener when they are constructed.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.BundleObjectTrackingEDD;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;

public class OnePageCheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Only non-gift items; row positions and getItemCount come from this list alone.
     */
    private List<ModelItemOnePage> shippingGroups = new ArrayList<>();
    /**
     * Gift items are never shown as rows; the whole list is passed to every product holder's
     * bindType.
     */
    private List<ModelItemOnePage> giftWithPurchaseItems = new ArrayList<>();
    private productOnePageListener listener;
    private boolean isFromGRList;
    private boolean readyPaymentMethod;
    private boolean isConsolidated;
    private OnePageCheckoutPresenter presenter;

    public OnePageCheckoutAdapter(boolean isFromGRList, OnePageCheckoutPresenter presenter) {
        this.isFromGRList = isFromGRList;
        this.presenter = presenter;
    }


    /**
     * A non-null item must also have a non-null display name, while a null item at a position
     * falls through to type 1.
     */
    @Override
    public int getItemViewType(int position) {
        ModelItemOnePage items = shippingGroups.get(position);

        if (items != null) {
            if (items.getDisplayItemName().equalsIgnoreCase("TUS PRODUCTOS") ||
                    items.getDisplayItemName().equalsIgnoreCase("MESA DE REGALOS")) {
                return 0;
            }
        }
        return 1;
    }

    public void setConsolidated(boolean consolidated) {
        isConsolidated = consolidated;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 matches the header rows from getItemViewType; those holders get no listener, and
        // onBindViewHolder binds nothing for them because it only handles OnePageCheckoutHolder.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_onepage_product_withheader, parent, false);
            return new OnePageCheckoutHolderWithHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_onepage_product, parent, false);
            // The listener is captured here, so a later setListener call does not reach holders
            // that already exist.
            return new OnePageCheckoutHolder(v, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String type = "";
        String preference = "";
        String estimationShipDate = "";
        String destination = "";
        double price = 0.0;
        String userId = "";

        if (holder instanceof OnePageCheckoutHolder) {

            // Precedence is arrival ("Llegada"), then add ("Cantidad"), then click ("Click"); if
            // no flag is set, type stays empty and the tracking block below is skipped.
            if (presenter.isArrival()) type = "Llegada";
            else {
                if (presenter.isAdd()) type = "Cantidad";
                else {
                    if (presenter.isClick()) type = "Click";
                }
            }


            if (AppContext.getInstance().isLoggedIn()) {
                userId = AppContext.getInstance().getName();
            }

            // The estimate falls back in turn from the item's edd, to its eddError, to the generic
            // pdp_edd_issue string.
            if (shippingGroups.get(position)
                    .getEdd() != null && !shippingGroups.get(position)
                    .getEdd()
                    .isEmpty()){
                estimationShipDate = shippingGroups.get(position)
                        .getEdd();
            }else if (shippingGroups.get(position).getEddError() != null &&
                    !shippingGroups.get(position).getEddError().isEmpty()){
                estimationShipDate = shippingGroups.get(position).getEddError();
            } else {
                estimationShipDate = AppContext.getInstance().getCurrentActivity().getString(R.string.pdp_edd_issue);
            }

            // getCheckoutModel() is dereferenced here without the null check made further down, so
            // product rows need a non-null checkout model.
            if (presenter.getCheckoutModel().getDelivery() != null &&
                    presenter.getCheckoutModel().getDelivery().getType() != null) {
                // ADDRESS gives the home-delivery label, CLICK_AND_COLLECT the click-and-collect
                // label, and any other type the pick-up-in-car label.
                preference = presenter.getCheckoutModel().getDelivery().getType()
                        .equals(DeliveryCheckoutModel.Type.ADDRESS) ? "Entrega a domicilio"
                        : presenter.getCheckoutModel().getDelivery().getType().equals
                        (DeliveryCheckoutModel.Type.CLICK_AND_COLLECT) ?
                        "Click & Collect" : "Click & Collect Recoge en tu auto";
            }

            if (presenter.getCheckoutModel().getDelivery() != null &&
                    presenter.getCheckoutModel().getDelivery().getDeliveryName() != null &&
                    !presenter.getCheckoutModel().getDelivery().getDeliveryName().isEmpty()) {
                destination = presenter.getCheckoutModel().getDelivery().getDeliveryName();
            }

            // Uses the list price when there is no sale price or the two are equal, and the sale
            // price otherwise; for example list 500.0 and sale 399.0 give 399.0. The list price is
            // unboxed, so it must be non-null.
            if (shippingGroups.get(position).getSalePrice() == null) {
                price = shippingGroups.get(position).getListPrice();
            } else if (shippingGroups.get(position).getSalePrice().doubleValue() ==
                    shippingGroups.get(position).getListPrice().doubleValue()) {
                price = shippingGroups.get(position).getListPrice();
            } else {
                price = shippingGroups.get(position).getSalePrice();

            }

            if (shippingGroups.get(position).getSku() != null &&
                    !shippingGroups.get(position).getSku().isEmpty() &&
                    !type.isEmpty()) {

                // The bundle always stores action "Llegada" and phase Purchase, while
                // TrackingManager receives the computed type and the OPC phase.
                BundleObjectTrackingEDD bundleTrackingEDD = new BundleObjectTrackingEDD();
                bundleTrackingEDD.setAction("Llegada");
                bundleTrackingEDD.setPhase(TrackingPhase.Purchase.toString());
                bundleTrackingEDD.setPreference(preference);
                bundleTrackingEDD.setDelivery_estimation(estimationShipDate);
                bundleTrackingEDD.setDelivery_destination(destination);
                bundleTrackingEDD.setSku(shippingGroups.get(position)
                        .getProductId() != null ? shippingGroups.get(position).getProductId() : "");
                bundleTrackingEDD.setSpecificSku(shippingGroups.get(position).getSku());
                bundleTrackingEDD.setName(shippingGroups.get(position).getDisplayItemName());
                // The gift flag is "Y" only for a price of exactly 0.01.
                bundleTrackingEDD.setGift(price == 0.01 ?
                        "Y" : "N");
                bundleTrackingEDD.setQuantity(shippingGroups.get(position).getQuantity());
                bundleTrackingEDD.setPrice(price);
                bundleTrackingEDD.setUserID(userId);

                // Starts a fresh shared list when none exists or when it already holds one entry
                // per row. With 3 rows, the fourth tracked bind resets the list and leaves it with
                // 1 entry.
                if (AppContext.getInstance().getListBundleTrackingEDD() == null ||
                        (AppContext.getInstance().getListBundleTrackingEDD() != null &&
                                getItemCount() == AppContext.getInstance().getListBundleTrackingEDD().size())) {
                    AppContext.getInstance().setListBundleTrackingEDD(new ArrayList<>());
                }

                AppContext.getInstance().getListBundleTrackingEDD().add(bundleTrackingEDD);
                TrackingManager.getInstance().trackingEDD(type, preference, estimationShipDate, destination, bundleTrackingEDD.getSku(), bundleTrackingEDD.getSpecificSku(), bundleTrackingEDD.getName(), bundleTrackingEDD.getGift(), TrackingPhase.OPC.toString(), bundleTrackingEDD.getQuantity(), price, userId);

                // The add and click flags are cleared only once the last position binds with one
                // of those types, so later rebinds fall back to arrival or to no tracking.
                if (position == (shippingGroups.size() - 1) && (type.equals("Cantidad")
                        || type.equals("Click"))) {
                    OnePageCheckoutPresenter.setAdd(false);
                    OnePageCheckoutPresenter.setClick(false);
                }

            }


            // The holder flag is only ever set to true here; nothing in this adapter sets it back
            // to false.
            if (presenter.getCheckoutModel() != null &&
                    presenter.getCheckoutModel().getDelivery() != null &&
                    presenter.getCheckoutModel().getDelivery().getType() != null &&
                    presenter.getCheckoutModel().getDelivery().getType()
                            .equals(DeliveryCheckoutModel.Type.CLICK_AND_COLLECT)) {

                ((OnePageCheckoutHolder) holder).setClickCollect(true);
            }


            // Without a delivery on the checkout model the holder is not bound, so a recycled
            // holder keeps whatever it showed before.
            if (presenter.getCheckoutModel() != null &&
                    presenter.getCheckoutModel().getDelivery() != null) {
                ((OnePageCheckoutHolder) holder).bindType(shippingGroups.get(position), isConsolidated, readyPaymentMethod, isFromGRList, !TextUtils.isEmpty(presenter.getCheckoutModel().getDelivery().getMotorcycleRegMessage()), giftWithPurchaseItems, presenter.getCardType());
            }
        }
    }

    /**
     * Replaces the contents and always notifies, so null or empty input leaves the list showing no
     * rows.
     */
    public void addItems(ArrayList<ModelItemOnePage> items) {
        if (!shippingGroups.isEmpty()) {
            shippingGroups.clear();
            giftWithPurchaseItems.clear();
        }

        if (!(items == null || items.isEmpty())) {
            shippingGroups.addAll(getProductItems(items));
            giftWithPurchaseItems.addAll(getGiftProductItems(items));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shippingGroups.size();
    }

    public void setListener(productOnePageListener listener) {
        this.listener = listener;
    }

    public void setReadyPaymentMethod(boolean readyPaymentMethod) {
        this.readyPaymentMethod = readyPaymentMethod;
    }

    /**
     * True only for click-and-collect delivery when some "Big Ticket" item is either not a motor
     * item, or is one while the delivery has no motorcycle registration message. For example,
     * click and collect with one big-ticket motor item and a message present gives false.
     */
    public boolean disablePay(){
        boolean click = presenter.getCheckoutModel() != null &&
                presenter.getCheckoutModel().getDelivery() != null &&
                presenter.getCheckoutModel().getDelivery().getType() != null && presenter.getCheckoutModel().getDelivery().getType()
                .equals(DeliveryCheckoutModel.Type.CLICK_AND_COLLECT) ? true : false;
        boolean isTelMotorMessage = presenter.getCheckoutModel() != null &&
                presenter.getCheckoutModel().getDelivery() != null &&
                !TextUtils.isEmpty(presenter.getCheckoutModel().getDelivery().getMotorcycleRegMessage());

        if (click)
        return shippingGroups.stream().anyMatch( itemOnePage -> itemOnePage.getCommerceItemType().equals("Big Ticket") && (
                !itemOnePage.isMotorItem() || (itemOnePage.isMotorItem() && !isTelMotorMessage)));

        return false;
    }

    /**
     * A null element throws when isRegaloGift is called on it, whereas the gift filter below skips
     * null elements.
     */
    private ArrayList<ModelItemOnePage> getProductItems(List<ModelItemOnePage> items) {
        ArrayList<ModelItemOnePage> productItems = new ArrayList<>();

        for (ModelItemOnePage item : items) {
            if (!item.isRegaloGift())
                productItems.add(item);
        }
        return productItems;
    }

    private ArrayList<ModelItemOnePage> getGiftProductItems(List<ModelItemOnePage> items) {
        ArrayList<ModelItemOnePage> productItems = new ArrayList<>();

        for (ModelItemOnePage item : items) {
            if (item != null && item.isRegaloGift())
                productItems.add(item);
        }
        return productItems;
    }


}
