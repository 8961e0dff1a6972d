/*
 * Shows a paged list of purchase orders inside a RecyclerView. Each non-null entry of
 * orderGroupModels becomes an order card, and a null entry becomes a progress row. Paging is
 * driven by the scroll of an outer NestedScrollView: at the bottom it asks the listener for the
 * next page, sets isLoading, and waits for setOrderModelList or onErrorPagination to clear it.
 * Each card builds nested views for its billing/shipping groups and their products. Every user
 * action, such as opening details, cancelling, rating-free navigation or buying again, is
 * forwarded to OnOrderAdapterListener, and the buy-again path also sends analytics events before
 * starting checkout.
 */
package mx.com.zaltavan.shoppingapp.orders.model;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.OrderGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.PaymentDetails;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Raw RecyclerView.Adapter over orderGroupModels. A null element marks the loading row, so every
 * caller that reads an element must allow for null.
 */
public class RVOrderMoreAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. getItemViewType returns VIEW_ITEM for a real order and VIEW_PROG for a null
     * placeholder, and onCreateViewHolder inflates the matching layout.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * How many rows from the end still count as "near the bottom". With 20 items and the last
     * fully visible at position 15, 20 <= 15 + 5 holds and a load is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * isLoading blocks repeated onLoadMore calls until the page arrives or fails. isSearch is set
     * by setOrderSearch and stops paging. search is a separate flag, written by setSearch and read
     * by isSearch().
     */
    private boolean isLoading, search, isSearch = false;
    private List<OrderGroupModel> orderGroupModels = new ArrayList<>();
    private OnOrderAdapterListener listener;

    /**
     * Paging is hooked to the NestedScrollView's scroll position, not to the RecyclerView's own
     * scrolling, and only when the RecyclerView uses a LinearLayoutManager. With any other layout
     * manager no scroll listener is set and onLoadMore is never called.
     */
    public RVOrderMoreAdapter(NestedScrollView scroll, RecyclerView recyclerView, OnOrderAdapterListener listener) {
        orderGroupModels = new ArrayList<>();

        this.listener = listener;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Load the next page when scrolling down reaches the bottom of the content
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY covers the last child's height minus the
                    // viewport. For example, content 3000 px tall in an 800 px view triggers at
                    // scrollY >= 2200. The condition scrollY > oldScrollY limits this to downward
                    // scrolls.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        // Counts are read from the layout manager at the moment of the scroll
                        // event, not from the backing list.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // All three guards must pass: no page is in flight, the end of the list is
                        // within visibleThreshold, and the list is not showing a single search
                        // result.
                        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold) && !isSearch) {
                            if (RVOrderMoreAdapter.this.listener != null) {
                                RVOrderMoreAdapter.this.listener.onLoadMore();
                                // Stays true after onLoadMore until setLoaded, setOrderModelList
                                // or onErrorPagination resets it. This prevents a burst of scroll
                                // events from requesting the same page several times.
                                isLoading = true;
                            } else {
                                // With no listener nothing can load, so the flag is left clear.
                                isLoading = false;
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Re-enables paging. setOrderModelList calls this after appending a page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element selects the progress row. Any non-null order selects the order card.
        return orderGroupModels.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public @NotNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        RecyclerView.ViewHolder vh;
        // Only VIEW_ITEM gets an order card. Every other view type gets the progress-bar layout.
        if (viewType == VIEW_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            vh = new VHOrder(inflater.inflate(R.layout.item_order, parent, false));
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress_bar, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Replaces the whole list with one order and sets isSearch. The scroll listener then never
     * asks for more pages, and nothing shown here clears isSearch again.
     */
    public void setOrderSearch(OrderGroupModel orderGroupModel) {
        orderGroupModels.clear();
        orderGroupModels.add(orderGroupModel);
        isSearch = true;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a fetched page. Any entries already in the list stay, and paging is re-enabled
     * through setLoaded.
     */
    public void setOrderModelList(List<OrderGroupModel> orderGroupModels) {
        if (this.orderGroupModels.size() > 0) {
            // Removes the last entry, whatever it holds. When addNull was called before the
            // request, this is the progress row. Its position equals the new size because it was
            // the last index.
            this.orderGroupModels.remove(this.orderGroupModels.size() - 1);
            this.notifyItemRemoved(this.orderGroupModels.size());
        }
        this.orderGroupModels.addAll(orderGroupModels);
        setLoaded();
        this.notifyDataSetChanged();
    }

    /**
     * Handles a failed page load. Paging is unblocked first, so the next scroll can retry.
     */
    public void onErrorPagination() {
        isLoading = false;
        // A logged-out user loses every row rather than just the progress row.
        if (!AppContext.getInstance().isLoggedIn()) {
            clearItems();
            return;
        }
        if (orderGroupModels.size() > 0) {
            // Only a trailing null is removed, so a real order at the end is kept. An empty list
            // is left untouched.
            if (orderGroupModels.get(orderGroupModels.size() - 1) == null) {
                this.orderGroupModels.remove(this.orderGroupModels.size() - 1);
                this.notifyItemRemoved(this.orderGroupModels.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress holders need no binding. Only order cards read their model at this position.
        if (holder instanceof VHOrder) {
            OrderGroupModel orderGroupModel = orderGroupModels.get(position);
            ((VHOrder) holder).bind(orderGroupModel);
        }
    }

    @Override
    public int getItemCount() {
        return orderGroupModels.size();
    }

    /**
     * Appends the progress placeholder without notifying the RecyclerView. The row appears only
     * after the next notify call.
     */
    public void addNull() {
        this.orderGroupModels.add(null);
    }

    /**
     * Sets the flag read by isSearch(). The scroll listener does not read it; it reads the
     * isSearch field.
     */
    public void setSearch(boolean search) {
        this.search = search;
    }

    public boolean isSearch() {
        return search;
    }

    /**
     * Empties the list and redraws. onErrorPagination uses this for logged-out users.
     */
    public void clearItems() {
        orderGroupModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Holder for one order card. It keeps the card-level text views, and rebuilds the group and
     * product sub-views on every bind.
     */
    public class VHOrder extends RecyclerView.ViewHolder {

        private TextView txtPurchaseDate;
        private TextView txtPaymentStatus;
        private TextView txtOrderDetail;
        private TextView txtCieNumber;
        private TextView txtDueDate;
        private LinearLayout linearGroup;

        public VHOrder(View itemView) {
            super(itemView);
            txtPurchaseDate = itemView.findViewById(R.id.item_order_purchase_date);
            txtPaymentStatus = itemView.findViewById(R.id.item_order_payment_status);
            txtOrderDetail = itemView.findViewById(R.id.item_order_detail);
            txtCieNumber = itemView.findViewById(R.id.item_order_payment_number);
            txtDueDate = itemView.findViewById(R.id.item_order_payment_due_date);
            linearGroup = itemView.findViewById(R.id.item_order_linear_products);
        }

        /**
         * showHeader must run before showFooter. It stores the raw purchase date in
         * txtPurchaseDate's tag, and showFooter may read that tag to relabel the date.
         */
        public void bind(OrderGroupModel orderGroupModel) {
            showHeader(orderGroupModel);
            showFooter(orderGroupModel);
            showBillingOrShippingGroup(linearGroup, orderGroupModel.getGroups(), orderGroupModel.getPaymentDetails(), orderGroupModel.getOrderId(), orderGroupModel.isSomsOrder());
        }

        /**
         * True when at least one product is returnable and has neither a cancellation
         * authorization nor a refund id, meaning it can still be cancelled. A null group or null
         * product list gives false.
         */
        private boolean existProductsToCancel(BillingShippingGroupModel billingShippingGroupModel) {
            boolean exist = false;
            if (billingShippingGroupModel != null && billingShippingGroupModel.getProducts() != null) {
                for (ProductDetailModel productDetailModel : billingShippingGroupModel.getProducts()) {
                    if (productDetailModel.getReturnable() && TextUtils.isEmpty(productDetailModel.getCancelAuthorizationNo()) && TextUtils.isEmpty(productDetailModel.getSgRefundDetailsId())) {
                        exist = true;
                        break;
                    }
                }
            }
            return exist;
        }

        /**
         * True when any product asks for the cancellation alert. A null group or null product list
         * gives false.
         */
        private boolean existProductsToCancelAlert(BillingShippingGroupModel billingShippingGroupModel) {
            boolean exist = false;
            if (billingShippingGroupModel != null && billingShippingGroupModel.getProducts() != null) {
                for (ProductDetailModel productDetailModel : billingShippingGroupModel.getProducts()) {
                    if (productDetailModel.getCancelableAlertShow()) {
                        exist = true;
                        break;
                    }
                }
            }
            return exist;
        }

        private void showFooter(OrderGroupModel orderGroupModel) {
            final String orderId = orderGroupModel.getOrderId();
            final boolean somsOrder = orderGroupModel.isSomsOrder();
            // The order id and SOMS flag are captured at bind time. A recycled holder gets a new
            // listener on each bind, so clicks always open the order currently shown.
            txtOrderDetail.setOnClickListener(v -> {
                OrderDetailShoppingFragment orderDetailDialog = new OrderDetailShoppingFragment();
                Bundle extras = new Bundle();
                extras.putString("ORDER_ID", orderId);
                extras.putBoolean("IS_SOMS_ORDER", somsOrder);
                extras.putString("trackingOrigin",
                        TrackingPreference.Main.toString());
                ScreenManager.getInstance().showFragmentAnimation(orderDetailDialog,
                        "OrderDetailFragment", true,
                        extras);
            });

            if (orderGroupModel.getPaymentDetails() != null) {
                // The payment status row is hidden only when both the status and the reference
                // number are empty. Either one alone keeps the row visible.
                if (TextUtils.isEmpty(orderGroupModel.getPaymentDetails().getStatus()) && (TextUtils.isEmpty(orderGroupModel.getPaymentDetails().getReferenceNumber())  || orderGroupModel.getPaymentDetails().getReferenceNumber().equalsIgnoreCase(""))) {
                    txtPaymentStatus.setVisibility(View.GONE);
                } else {
                    txtPaymentStatus.setVisibility(View.VISIBLE);
                    // The payment color must be a string that Color.parseColor accepts, such as
                    // "#RRGGBB". A null or malformed value makes it throw.
                    int colorState = Color.parseColor(orderGroupModel.getPaymentDetails().getColor());
                    txtPaymentStatus.setText(Utilities.getSpannableBold(Utilities.getString(R.string.order_status_label) + " ", orderGroupModel.getPaymentDetails().getStatus(), ContextCompat.getColor(txtPaymentStatus.getContext(), R.color.font_market_place), colorState));
                    // When the status differs, ignoring case, from the pay string resource, the
                    // header date is re-rendered with the order-date label. It uses the raw date
                    // that showHeader saved in the tag.
                    if (txtPurchaseDate.getVisibility() == View.VISIBLE && !orderGroupModel.getPaymentDetails().getStatus().toLowerCase().equals(Utilities.getString(R.string.pay).toLowerCase())) {
                        String date = (String) txtPurchaseDate.getTag();
                        txtPurchaseDate.setText(Utilities.getSpannableBold(Utilities.getString(R.string.order_detail_order_date_label), date, ContextCompat.getColor(txtPurchaseDate.getContext(), R.color.font_market_place), ContextCompat.getColor(txtPurchaseDate.getContext(), R.color.font_market_place)));
                    }
                }
                if (!TextUtils.isEmpty(orderGroupModel.getPaymentDetails().getDueDate())) {
                    txtDueDate.setVisibility(View.VISIBLE);
                    txtDueDate.setText(Utilities.getSpannableBold(Utilities.getString(R.string.order_detail_order_due_date_label) + " ", orderGroupModel.getPaymentDetails().getDueDate(), ContextCompat.getColor(txtDueDate.getContext(), R.color.font_market_place), ContextCompat.getColor(txtDueDate.getContext(), R.color.font_market_place)));
                } else {
                    txtDueDate.setVisibility(View.GONE);
                }

                PaymentDetails paymentDetails = orderGroupModel.getPaymentDetails();
                String reference = paymentDetails.getCieReference();
                String clabe = paymentDetails.getClabe();

                // One row serves both references. The CIE reference is shown when present;
                // otherwise the CLABE is shown. The row is hidden only when both are empty.
                if (TextUtils.isEmpty(reference) && TextUtils.isEmpty(clabe)) {
                    txtCieNumber.setVisibility(View.GONE);
                } else {
                    txtCieNumber.setVisibility(View.VISIBLE);
                    txtCieNumber.setText(Utilities.getSpannableBold(Utilities.getString(R.string.order_detail_textview_number_reference) + " ", !TextUtils.isEmpty(reference) ? reference : clabe, ContextCompat.getColor(txtCieNumber.getContext(), R.color.font_market_place), ContextCompat.getColor(txtCieNumber.getContext(), R.color.font_market_place)));
                }

            }
        }

        private void showRetryOrder(int buyAgain, TextView textView, ProductDetailModel productDetailModel, double amount) {
            // Buy-again is shown only for codes 1 to 3 with a positive order amount. The click
            // listener is attached even when the view is hidden.
            textView.setVisibility(buyAgain > 0 && buyAgain <= 3 && amount > 0 ? View.VISIBLE : View.GONE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToRetryOrder(buyAgain, productDetailModel, amount);
                }
            });
        }

        /**
         * Routes buy-again by code. Code 1 opens the product page flagged as buy-again. Code 2
         * records add-to-cart analytics and then starts checkout. Code 3 opens the offer list with
         * the amount. Any other code, or a null listener, does nothing.
         */
        private void goToRetryOrder(int buyAgain, ProductDetailModel productDetailModel, double amount) {
            if (listener != null) {
                switch (buyAgain) {
                    case 1:
                        listener.goToPdp(productDetailModel, true);
                        break;
                    case 2:

                        List<String> products = new ArrayList<>();
                        Bundle bundle = new Bundle();

                        bundle.putString(Utilities.getString(R.string.eventCategory), "ecommerce");
                        bundle.putString(Utilities.getString(R.string.eventAction), "addToCart");
                        bundle.putString(Utilities.getString(R.string.eventLabel), "Comprar nuevamente");
                        bundle.putString(Utilities.getString(R.string.qty_analytics), String.valueOf(productDetailModel.getQuantity()));
                        bundle.putString(Utilities.getString(R.string.name_analytics), productDetailModel.getName());
                        bundle.putString(Utilities.getString(R.string.sku_generic), productDetailModel.getId());
                        bundle.putString(Utilities.getString(R.string.talla), productDetailModel.getSize());
                        bundle.putString(Utilities.getString(R.string.color), productDetailModel.getColor());
                        bundle.putString(Utilities.getString(R.string.sku_specific), productDetailModel.getSku());
                        bundle.putString("eventName", Utilities.getString(R.string.addToCart));
                        bundle.putString("addToCart", "1");
                        // Builds the product attributes as key=value pairs, skipping empty ones.
                        // Commas and semicolons are removed from the name because they separate
                        // fields in the products string.
                        if (!TextUtils.isEmpty(productDetailModel.getName()))
                            products.add("eVar13=" + productDetailModel.getName().replace(",", "").replace(";", ""));
                        if (!TextUtils.isEmpty(productDetailModel.getId()))
                            products.add("eVar21=" + productDetailModel.getId());
                        products.add("eVar47=N/A");
                        products.add("eVar19=0");
                        if (!TextUtils.isEmpty(productDetailModel.getSize()))
                            products.add("eVar20=" + productDetailModel.getSize());
                        if (!TextUtils.isEmpty(productDetailModel.getColor()))
                            products.add("eVar44=" + productDetailModel.getColor());
                        if (!TextUtils.isEmpty(productDetailModel.getSku()))
                            products.add("eVar22=" + productDetailModel.getSku());
                        // The string has the form ";name;quantity;;;attrs joined by |". For
                        // example, name "Mesa, roble", quantity 2 and id "123" give ";Mesa
                        // roble;2;;;eVar13=Mesa roble|eVar21=123|eVar47=N/A|eVar19=0".
                        bundle.putString("&&products", ";" + productDetailModel.getName().replace(",", "").replace(";", "") + ";" + productDetailModel.getQuantity() + ";;;" + TextUtils.join("|", products));
                        bundle.putString("seccion", "Ecommerce");

                        LiverpoolAnalytics.publish(Utilities.getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

                        // Strips commas and dollar signs, so "$1,299.00" becomes "1299.00" and
                        // parses to 1299.0. A null amount becomes 0. Any other non-numeric text
                        // makes parseDouble throw.
                        String productPrice = productDetailModel.getAmount() != null ? productDetailModel.getAmount().replaceAll("[,\\$]", "") : "0";


                        Double priceDouble = Double.parseDouble(productPrice);

                        // The location argument falls back from the selected address name to the
                        // selected postal code, then to an empty string. The seller name falls
                        // back to a fixed default when the seller or its name is missing.
                        AddToCartEventModel addToCartEventModel = new AddToCartEventModel("Ecommerce",
                                priceDouble,
                                null,
                                amount,
                                !TextUtils.isEmpty(SelectedStore
                                        .getInstance().addressName) ? SelectedStore.getInstance().addressName
                                        : !TextUtils.isEmpty(SelectedStore
                                        .getInstance().cpSelect) ?
                                        SelectedStore.getInstance().cpSelect : "",
                                productDetailModel.getEstimatedDeliveryDate(),
                                SelectedStore.getInstance().storeName,
                                productDetailModel.getSize(),
                                productDetailModel.getColor(),
                                productDetailModel.getSeller() != null && !TextUtils.isEmpty(productDetailModel.getSeller().getName()) ? productDetailModel.getSeller().getName() : "Example Retail",
                                null,
                                "OrderMore",
                                null,
                                Utilities.convertFrom(new ProductDetailModel[]{productDetailModel}));
                        addToCartEventModel.setSku(productDetailModel.getSku());
                        addToCartEventModel.setItemCategory(productDetailModel.getProductType());
                        addToCartEventModel.setProducts(";" + productDetailModel.getName().replace(",", "").replace(";", "") + ";" + productDetailModel.getQuantity() + ";;;" + TextUtils.join("|", products));

                        // The stored user email is sent only as a SHA-256 hash. When no email is
                        // stored, an empty string is sent.
                        addToCartEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
                        TrackingManager.getInstance().trackingAddToCart(addToCartEventModel);

                        FacebookEventsManager.getInstance().trackingAddToCart(productDetailModel.getProductId(), String.valueOf(productDetailModel.getQuantity()), priceDouble);

                        // Checkout starts only after the three tracking calls above have been
                        // made.
                        validateStartCheckout(productDetailModel);
                        break;
                    case 3:
                        listener.goToOfferList(productDetailModel, amount);
                        break;
                }
            }
        }

        private void validateStartCheckout(ProductDetailModel productDetailModel) {
            listener.startCheckout(productDetailModel);
        }

        private void showHeader(OrderGroupModel orderGroupModel) {
            // The tag keeps the raw purchase date so that showFooter can rebuild the text with a
            // different label.
            txtPurchaseDate.setTag(orderGroupModel.getPurchaseDate());
            txtPurchaseDate.setText(Utilities.getSpannableBold(Utilities.getString(R.string.order_detail_purcahse_date_label), orderGroupModel.getPurchaseDate(), ContextCompat.getColor(txtPurchaseDate.getContext(), R.color.font_market_place), ContextCompat.getColor(txtPurchaseDate.getContext(), R.color.font_market_place)));
            txtOrderDetail.setText(Utilities.getString(R.string.order_detail_label));
            txtOrderDetail.setTextColor(ContextCompat.getColor(txtOrderDetail.getContext(), R.color.gray_pdp));
        }

        private void showBillingOrShippingGroup(final LinearLayout linearLayout, List<BillingShippingGroupModel> billingShippingGroupModels, final PaymentDetails paymentDetails, final String orderId, final boolean isSomsOrder) {
            // Group views from a previous bind of this recycled holder are removed before
            // rebuilding, so groups are never duplicated.
            linearLayout.removeAllViews();

            for (final BillingShippingGroupModel billingShippingGroup : billingShippingGroupModels) {
                // Each group gets a freshly inflated view with no parent, which is added to
                // linearLayout at the end of the loop.
                final View itemView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_billing_shipping_group, null);

                final LinearLayout linearOrder = itemView.findViewById(R.id.linear_order);
                final LinearLayout linearData = itemView.findViewById(R.id.item_order_linear_data);
                final LinearLayout linearGift = itemView.findViewById(R.id.linear_gift_table);

                final TextView txtCancel = itemView.findViewById(R.id.item_order_cancel);
                final TextView txtOrderNumber = itemView.findViewById(R.id.item_order_header_order_number);
                final TextView txtOrderStatus = itemView.findViewById(R.id.item_order_header_order_status);
                final TextView txtGiftOrderStatus = itemView.findViewById(R.id.item_order_header_gift_order_status);
                final TextView txtEventOrderNumber = itemView.findViewById(R.id.item_order_header_event_order_number);
                final TextView txtOrderDueDate = itemView.findViewById(R.id.item_order_header_due_date);
                final TextView txtMessage = itemView.findViewById(R.id.item_order_detail_message);
                final TextView txtEventNumber = itemView.findViewById(R.id.item_order_header_event_number);
                final TextView txtEventCelebrated = itemView.findViewById(R.id.item_order_header_event_celebrated);

                final View separatorCancel = itemView.findViewById(R.id.separator_cancel);


                boolean betweenMonths = false;
                // The cancel button appears when any product is cancelable or needs the alert.
                // Orders paid through the two OPENPAY store or transfer types also pass true as
                // the last cancelOrder argument.
                if (existProductsToCancel(billingShippingGroup) || existProductsToCancelAlert(billingShippingGroup)) {
                    if (paymentDetails != null && !TextUtils.isEmpty(paymentDetails.getPaymentType()) && (paymentDetails.getPaymentType().equalsIgnoreCase("OPENPAY_STORE") || paymentDetails.getPaymentType().equalsIgnoreCase("OPENPAY_TRANSFER"))) {
                        betweenMonths = true;
                    }
                    txtCancel.setText(Utilities.getString(R.string.cancellations_orders_title_button));
                    txtCancel.setTextColor(ContextCompat.getColor(txtCancel.getContext(), R.color.gray_pdp));
                    boolean finalBetweenMonths = betweenMonths;
                    // The click re-checks the same group object. Cancelable products lead to
                    // cancelOrder, alert-only products lead to cancelAlert, and any other case
                    // falls back to cancelOrder.
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                if (existProductsToCancel(billingShippingGroup)) {
                                    listener.cancelOrder(orderId, billingShippingGroup.getId(), isSomsOrder, finalBetweenMonths);
                                } else {
                                    if (existProductsToCancelAlert(billingShippingGroup)) {
                                        listener.cancelAlert();

                                    } else {
                                        listener.cancelOrder(orderId, billingShippingGroup.getId(), isSomsOrder, finalBetweenMonths);
                                    }
                                }
                            }
                        }
                    });
                    txtCancel.setVisibility(View.VISIBLE);
                    separatorCancel.setVisibility(View.VISIBLE);
                } else {
                    txtCancel.setVisibility(View.GONE);
                    separatorCancel.setVisibility(View.GONE);
                }

                linearData.setVisibility(paymentDetails.getStatus() != null && paymentDetails.getStatus().equals(Utilities.getString(R.string.overdue_payment)) ? View.GONE : View.VISIBLE);
                linearData.setVisibility(paymentDetails.getStatus() != null && paymentDetails.getStatus().equals(Utilities.getString(R.string.pending_payment)) ? View.GONE : View.VISIBLE);
                itemView.findViewById(R.id.view1).setVisibility(paymentDetails.getStatus() != null && paymentDetails.getStatus().equals(Utilities.getString(R.string.overdue_payment)) ? View.GONE : View.VISIBLE);


                // When the payment has neither a status nor a type, navigation starts disabled. It
                // is enabled only for a non-blank group status other than the cancel string.
                if (TextUtils.isEmpty(paymentDetails.getStatus()) && TextUtils.isEmpty(paymentDetails.getPaymentType())) {
                    itemView.findViewById(R.id.image_arrow).setVisibility(View.GONE);
                    linearData.setOnClickListener(null);
                    linearGift.setOnClickListener(null);
                    // In this case only linearData becomes clickable; linearGift keeps the null
                    // listener set just above.
                    if (billingShippingGroup.getOrderStatus() != null && !billingShippingGroup.getOrderStatus().trim().isEmpty() && !billingShippingGroup.getOrderStatus().equalsIgnoreCase(Utilities.getString(R.string.cancel))) {

                        itemView.findViewById(R.id.image_arrow).setVisibility(View.VISIBLE);
                        linearData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.redirectTo(billingShippingGroup, paymentDetails, orderId, isSomsOrder);
                            }
                        });
                        txtOrderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fine));
                        txtOrderStatus.setText(billingShippingGroup.getOrderStatus());
                    } else {
                        txtOrderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_zaltavan));
                        itemView.findViewById(R.id.image_arrow).setVisibility(View.GONE);
                        txtOrderDueDate.setVisibility(View.GONE);
                    }
                } else {
                    // The group color must be parseable by Color.parseColor. The message color is
                    // applied only when one is present.
                    txtOrderStatus.setTextColor(Color.parseColor(billingShippingGroup.getColor()));
                    txtGiftOrderStatus.setTextColor(Color.parseColor(billingShippingGroup.getColor()));
                    if (!TextUtils.isEmpty(billingShippingGroup.getMessageColor())) {
                        txtMessage.setTextColor(Color.parseColor(billingShippingGroup.getMessageColor()));
                    }
                    if (billingShippingGroup.getOrderStatus() != null && billingShippingGroup.getOrderStatus().equalsIgnoreCase(Utilities.getString(R.string.cancel))) {
                        txtOrderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_zaltavan));
                    }

                    // Detail navigation is enabled unless the status is blank, "cancelado",
                    // "pendiente", or the code-generation error text, or unless the group type is
                    // digital or gift certificate. A null product type counts as neither.
                    if (billingShippingGroup.getOrderStatus() != null && !billingShippingGroup.getOrderStatus().trim().isEmpty() && !billingShippingGroup.getOrderStatus().toLowerCase().equalsIgnoreCase("cancelado") && !billingShippingGroup.getOrderStatus().toLowerCase().equalsIgnoreCase("pendiente") &&
                            !billingShippingGroup.getOrderStatus().toLowerCase().contains("hubo un error al generar tu código")
                            && (billingShippingGroup.getProductType() == null || (!billingShippingGroup.getProductType().toLowerCase().equalsIgnoreCase("digital")) && (!billingShippingGroup.getProductType().toLowerCase().equalsIgnoreCase("Gift Certificate")))) {
                        itemView.findViewById(R.id.image_arrow).setVisibility(View.VISIBLE);
                        linearData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.redirectTo(billingShippingGroup, paymentDetails, orderId, isSomsOrder);
                            }
                        });
                        linearGift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.redirectTo(billingShippingGroup, paymentDetails, orderId, isSomsOrder);
                            }
                        });

                        txtOrderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fine));
                        txtOrderStatus.setText(billingShippingGroup.getOrderStatus());


                    } else {
                        itemView.findViewById(R.id.image_arrow).setVisibility(View.GONE);
                        linearData.setOnClickListener(null);
                        linearGift.setOnClickListener(null);
                    }
                    ArrayList<String> skus = new ArrayList<>();
                    ArrayList<ProductCancelModel> productCancelModels = new ArrayList<>();
                    boolean existProductsToCancelamount = false;
                    boolean isDigital = false;
                    // A product with the cancel status plus either an authorization number or a
                    // refund id is gathered into the SKU and ProductCancelModel lists. Any product
                    // of digital or gift certificate type marks the group as digital.
                    if (billingShippingGroup.getProducts() != null) {
                        for (ProductDetailModel productDetailModel : billingShippingGroup.getProducts()) {
                            if (productDetailModel.getStatus().equalsIgnoreCase(Utilities.getString(R.string.cancel)) && (!TextUtils.isEmpty(productDetailModel.getCancelAuthorizationNo()) || !TextUtils.isEmpty(productDetailModel.getSgRefundDetailsId()))) {
                                skus.add(productDetailModel.getSku());
                                ProductCancelModel productCancelModel = new ProductCancelModel();
                                productCancelModel.setSku(productDetailModel.getSku());
                                productCancelModel.setSgRefundDetailsId(productDetailModel.getSgRefundDetailsId());
                                productCancelModels.add(productCancelModel);
                                existProductsToCancelamount = true;
                            }
                            if (productDetailModel.getProductType() != null && (productDetailModel.getProductType().toLowerCase().equalsIgnoreCase("digital") || productDetailModel.getProductType().toLowerCase().equalsIgnoreCase("Gift Certificate"))) {
                                isDigital = true;
                            }
                        }
                    }
                    // If any product was cancelled this way, the status reads as cancelled and
                    // linearData opens the cancellation status instead, replacing the redirect
                    // listener. linearGift keeps whatever listener it had.
                    if (existProductsToCancelamount) {
                        txtOrderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_zaltavan));
                        txtOrderStatus.setText(Utilities.getString(R.string.cancel));
                        txtMessage.setText("");
                        itemView.findViewById(R.id.image_arrow).setVisibility(View.VISIBLE);
                        linearData.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                listener.viewStatusCancel(orderId, isSomsOrder, skus, productCancelModels);
                            }
                        });
                    } else {
                        // Digital groups without cancelled products lose all navigation, even if
                        // the status check above had enabled it.
                        if (isDigital) {
                            itemView.findViewById(R.id.image_arrow).setVisibility(View.GONE);
                            linearData.setOnClickListener(null);
                            linearGift.setOnClickListener(null);
                        }
                    }


                }

                // A group without an event number uses the regular order layout. A group with one
                // uses the event layout with order number, event number and beneficiary.
                if (TextUtils.isEmpty(billingShippingGroup.getEventNumber())) {
                    linearOrder.setVisibility(View.VISIBLE);
                    linearGift.setVisibility(View.GONE);
                    if (billingShippingGroup.getOrderStatus() != null) {
                        // The status line is hidden when it matches the message text, ignoring
                        // case, so the same text is not shown twice.
                        if (!billingShippingGroup.getOrderStatus().equalsIgnoreCase(billingShippingGroup.getMessage())) {
                            Utilities.showViewAndContent(txtOrderStatus, billingShippingGroup.getOrderStatus());
                        } else {
                            txtOrderStatus.setVisibility(View.GONE);
                        }
                    }
                    // The delivery date is shown except for the downloaded-delivered,
                    // download-error and cancelled states. When the group has no date label, the
                    // error message is shown in its place.
                    if (billingShippingGroup.getOrderStatus() != null && !billingShippingGroup.getOrderStatus().equalsIgnoreCase(Utilities.getString(R.string.download_delivered)) && !billingShippingGroup.getOrderStatus().toLowerCase().contains(Utilities.getString(R.string.download_error_code)) && !billingShippingGroup.getOrderStatus().equalsIgnoreCase(Utilities.getString(R.string.cancel))) {
                        if (billingShippingGroup.getEstimatedDeliveryDateWithLabel(txtOrderDueDate.getContext()) == null) {
                            txtOrderDueDate.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.fine));
                            Utilities.showViewAndContent(txtOrderDueDate, billingShippingGroup.getMessageError());
                        } else {
                            Utilities.showViewAndSpannable(txtOrderDueDate, billingShippingGroup.getEstimatedDeliveryDateWithLabel(txtOrderDueDate.getContext()));
                        }
                    } else {
                        txtOrderDueDate.setVisibility(View.GONE);
                    }
                    Utilities.showViewAndContent(txtOrderNumber, billingShippingGroup.getOrderNumberWithLabel());
                    Utilities.showViewAndContent(txtMessage, billingShippingGroup.getMessage());
                } else {
                    linearOrder.setVisibility(View.GONE);
                    linearGift.setVisibility(View.VISIBLE);
                    if (billingShippingGroup.getOrderStatus() != null) {
                        Utilities.showViewAndContent(txtGiftOrderStatus, billingShippingGroup.getOrderStatus());
                    }
                    Utilities.showViewAndSpannable(txtEventOrderNumber, Utilities.getSpannableBold(Utilities.getString(R.string.orders_number_hint), billingShippingGroup.getOrderNumber(), ContextCompat.getColor(txtEventNumber.getContext(), R.color.font_market_place), ContextCompat.getColor(txtEventNumber.getContext(), R.color.font_market_place)));
                    Utilities.showViewAndSpannable(txtEventNumber, Utilities.getSpannableBold(Utilities.getString(R.string.number_event), billingShippingGroup.getEventNumber(), ContextCompat.getColor(txtEventNumber.getContext(), R.color.font_market_place), ContextCompat.getColor(txtEventNumber.getContext(), R.color.moradoZaltavan)));
                    Utilities.showViewAndSpannable(txtEventCelebrated, Utilities.getSpannableBold(Utilities.getString(R.string.checkout_step4_label_event_celebrated), billingShippingGroup.getEventBeneficiary(), ContextCompat.getColor(txtEventNumber.getContext(), R.color.font_market_place), ContextCompat.getColor(txtEventNumber.getContext(), R.color.moradoZaltavan)));


                }
                // Every product in the group receives the order's total payment amount, which
                // gates and feeds the buy-again action.
                showProducts((LinearLayout) itemView.findViewById(R.id.item_billing_shipping_group_list_products), billingShippingGroup.getProducts(), paymentDetails.getTotalAmount());
                linearLayout.addView(itemView);
            }
        }


        private void showProducts(LinearLayout linearLayout, List<ProductDetailModel> productDetailModels, double amount) {
            linearLayout.removeAllViews();
            // The product list must be non-null. The previous product views are cleared first
            // because this view is rebuilt on every bind.
            for (final ProductDetailModel productDetailModel : productDetailModels) {
                View itemView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_product, null);

                final ImageView imgProduct = itemView.findViewById(R.id.item_product_image);
                final TextView txtName = itemView.findViewById(R.id.item_product_textview_name);
                final TextView txtQuantity = itemView.findViewById(R.id.item_product_textview_quantity);
                final TextView textReviews = itemView.findViewById(R.id.txtNumberOfReviews);
                final TextView txtMarketPlace = itemView.findViewById(R.id.item_product_textview_marketplace);
                final TextView txtColor = itemView.findViewById(R.id.item_product_textview_color);
                final TextView txtSize = itemView.findViewById(R.id.item_product_textview_size);
                final TextView tryOrder = itemView.findViewById(R.id.item_try_order);
                final LinearLayout layoutLinearRating = itemView.findViewById(R.id.item_product_linear_rating);
                final RatingBar rbRatingBarItem = (MaterialRatingBar) itemView.findViewById(R.id.rbRatingBarItem);
                final View viewAvailable = itemView.findViewById(R.id.viewAvailable);
                final TextView txtAvailable = itemView.findViewById(R.id.txtAvailable);

                // Tapping the image opens the product page as a normal visit, not as buy-again.
                imgProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.goToPdp(productDetailModel, false);
                        }
                    }
                });


                // Round the rating to whole or half stars based on its fractional part
                int swHalfStar = (int) ((productDetailModel.getRating() % 1) * 100);
                // Locale.US with one fixed fraction digit and HALF_UP yields a dot-decimal string
                // that new Float can parse. For example, 3.76 formats as "3.8".
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                nf.setMaximumFractionDigits(1);
                nf.setMinimumFractionDigits(1);
                nf.setRoundingMode(RoundingMode.HALF_UP);
                Float ieeeFloat = new Float(nf.format(productDetailModel.getRating()));
                int intValue = ieeeFloat.intValue();
                // The fractional part sets the star value. Above 20 and up to 70 hundredths gives
                // a half star, so 3.5 shows 3.5. Above 70 rounds the formatted value, so 3.8 shows
                // 4. Otherwise the whole part is kept, so 3.1 shows 3. Product ids containing
                // "prod" get 0.
                float ratingCalificacion = !productDetailModel.getProductId().toLowerCase().contains("prod") ?
                        (swHalfStar > 20 && swHalfStar <= 70 ? intValue + 0.5f : (swHalfStar > 70 ?
                                Math.round(ieeeFloat) : intValue)) : 0;

                // Products whose id contains "prod", in any case, show no rating row at all.
                if (productDetailModel.getProductId().toLowerCase().contains("prod")) {
                    layoutLinearRating.setVisibility(View.GONE);
                } else {
                    layoutLinearRating.setVisibility(View.VISIBLE);
                    rbRatingBarItem.setRating(Float.valueOf(String.valueOf(ratingCalificacion)));
                    textReviews.setText(String.format(Utilities.getString(R.string.number_reviews_format), productDetailModel.getReviewNumber()));
                }
                String marketPlace = null;

                // The seller's message takes priority over the "sold by" text built from its name.
                // With neither, marketPlace stays null and is passed to showViewAndContent as
                // null.
                if (productDetailModel.getSeller() != null) {
                    if (!TextUtils.isEmpty(productDetailModel.getSeller().getMessage())) {
                        marketPlace = productDetailModel.getSeller().getMessage();
                    } else {
                        if (!TextUtils.isEmpty(productDetailModel.getSeller().getName())) {
                            marketPlace = String.format(Utilities.getString(R.string.mp_sold_by), productDetailModel.getSeller().getName());
                        }
                    }
                }

                Utilities.showViewAndSpannable(txtQuantity, productDetailModel.getQuantityWithLabel(txtQuantity.getContext()));
                Utilities.showViewAndContent(imgProduct, productDetailModel.getImageUrl());
                Utilities.showViewAndContent(txtName, UiUtils.capitalizeFirstLetter(productDetailModel.getProductDisplayName()));
                Utilities.showViewAndSpannable(txtColor, productDetailModel.getColorWithLabel(txtColor.getContext()));
                Utilities.showViewAndSpannable(txtSize, productDetailModel.getSizeWithLabel(txtSize.getContext()));
                Utilities.showViewAndContent(txtMarketPlace, marketPlace);

                // Passes the buy-again code from the product with the order total received from
                // showBillingOrShippingGroup.
                showRetryOrder(productDetailModel.getBuyAgain(), tryOrder, productDetailModel, amount);

                linearLayout.addView(itemView);
            }
        }
    }

    /**
     * Callbacks through which the adapter hands every navigation, paging, cancellation and
     * checkout action to its host.
     */
    public interface OnOrderAdapterListener {
        void goToPdp(ProductDetailModel productDetailModel, boolean buyAgain);

        void goToOfferList(ProductDetailModel productDetailModel, double amount);

        void onLoadMore();

        void viewStatusCancel(String orderId, boolean isSomsOrder, ArrayList<String> list, ArrayList<ProductCancelModel> list2);

        void redirectTo(BillingShippingGroupModel billingShippingGroupModel, PaymentDetails paymentDetails, final String orderId, boolean isSomsOrder);

        /**
         * The last argument receives the flag that is true only for the two OPENPAY store or
         * transfer payment types.
         */
        void cancelOrder(String orderId, String subOrderId, boolean isSomsOrder, boolean openPayStoreOrder);

        void startCheckout(ProductDetailModel productDetailModel);

        void cancelAlert();
    }


    /**
     * Holder for the null placeholder rows appended by addNull. It only shows the progress bar
     * from item_progress_bar.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
