/*
 * Binds the shipping groups of one order to RecyclerView rows. Each row gets a header with invoice
 * and gift-registry details, a footer of payment and store references, an optional barcode card,
 * and a nested list of product rows inflated into a LinearLayout. onBindViewHolder calls the
 * holder's showHeader, showFooter, showBarCode and showProducts, then points the barcode card at
 * ModalBarCodeActivity. The adapter's paymentStatus and orderDetail are shared by every row:
 * paymentStatus gates the invoice section and overrides product status text, and orderDetail
 * supplies the card type and order-level values for billing tracking.
 */
package mx.com.zaltavan.shoppingapp.orders.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Paymentdetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.orders.controller.OrderDetailController;
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Each list entry is one row; the inner holder reads the adapter's fields directly, so the same
 * controller, payment status and order detail apply to every row.
 */
public class RVShippingGroupAdapter extends RecyclerView.Adapter<RVShippingGroupAdapter.VHShippingGroup> {

    /**
     * Indexed by adapter position, and getItemCount calls size() on it, so it must not be null.
     */
    private List<Shippingdetails> shippingdetails;
    private OrderDetailController  controller;
    /**
     * Compared case-insensitively with "vencido", "pago pendiente" and the R.string.pay text; a
     * null value skips the product overrides and hides the invoice section.
     */
    private String paymentStatus;
    /**
     * Read for the payment card type in showHeader and for order-level fields in
     * doTrackBillingOrder; when it is null, the Sodexo check falls into its catch and billing
     * tracking returns early.
     */
    private OrderDetailDto orderDetail;

    public RVShippingGroupAdapter(List<Shippingdetails> shippingdetails,OrderDetailController controller, String paymentStatus, OrderDetailDto orderDetail) {
        this.shippingdetails = shippingdetails;
        this.controller = controller;
        this.paymentStatus = paymentStatus;
        this.orderDetail = orderDetail;
    }

    @NonNull
    @Override
    public VHShippingGroup onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params suited to the list.
        return new VHShippingGroup(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_group, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VHShippingGroup holder, int position) {
        // Holders are recycled, so every bind rebuilds the row from this group rather than relying
        // on what an earlier group left behind.
        Shippingdetails item = shippingdetails.get(position);
        holder.showHeader(item);
        holder.showFooter(item);
        holder.showBarCode(item);
        holder.showProducts(item.getCommerceitems());

        // A new listener replaces the previous group's listener on each bind; it looks the group
        // up again by the bound position when the card is tapped.
        holder.detailBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the activity AppContext reports as current, not from the row's own
                // context.
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalBarCodeActivity.class);
                // Sends the number as stored, untrimmed, while showBarCode trims it before drawing
                // the barcode.
                intent.putExtra("barCode",shippingdetails.get(position).getBarCodeNumber());
                AppContext.getInstance().getCurrentActivity().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return shippingdetails.size();
    }

    /**
     * Not static, so it can read the adapter's controller, paymentStatus and orderDetail while
     * binding.
     */
    class VHShippingGroup extends RecyclerView.ViewHolder {
        private LinearLayout linearGiftTable;
        private LinearLayout linearInvoice;
        private TextView itemOrderHeaderEventNumber;
        private TextView itemOrderHeaderEventCelebrated;
        private LinearLayout itemShippingGroupLinearProducts;
        private TextView itemShippingGroupTickeNumber;
        private TextView itemShippingGroupTerminalNumber;
        private TextView itemShippingGroupFolioPayPal;
        private TextView itemShippingGroupFolioPay;
        private TextView itemShippingGroupStore;
        private TextView itemShippingGroupBankAuthorization;
        private TextView itemShippingGroupBankSecondAuthorization;
        private TextView itemShippingGroupTexviewInvoiceCode;
        private TextView itemShippingGroupTexviewInvoice;
        private LinearLayout internationalSellerAlert;
        private CardView detailBarCode;
        private ImageView imgBarCode;
        private TextView txtBarCode;

        VHShippingGroup(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * View references are looked up once per holder, so later binds only set content and
         * visibility.
         */
        private void initView(View itemView) {
            itemShippingGroupTexviewInvoiceCode = (TextView) itemView.findViewById(R.id.item_shipping_group_texview_invoice_code);
            itemShippingGroupTexviewInvoice = (TextView) itemView.findViewById(R.id.item_shipping_group_texview_invoice);
            internationalSellerAlert = (LinearLayout) itemView.findViewById(R.id.card_international_seller);

            linearGiftTable = (LinearLayout) itemView.findViewById(R.id.linear_gift_table);
            itemOrderHeaderEventNumber = (TextView) itemView.findViewById(R.id.item_order_header_event_number);
            itemOrderHeaderEventCelebrated = (TextView) itemView.findViewById(R.id.item_order_header_event_celebrated);

            itemShippingGroupLinearProducts = (LinearLayout) itemView.findViewById(R.id.item_shipping_group_linear_products);

            itemShippingGroupTickeNumber = (TextView) itemView.findViewById(R.id.item_shipping_group_ticke_number);
            itemShippingGroupTerminalNumber = (TextView) itemView.findViewById(R.id.item_shipping_group_terminal_number);
            itemShippingGroupFolioPayPal = (TextView) itemView.findViewById(R.id.item_shipping_group_folio_paypal);
            itemShippingGroupFolioPay = (TextView) itemView.findViewById(R.id.item_shipping_group_folio_pay);
            itemShippingGroupStore = (TextView) itemView.findViewById(R.id.item_shipping_group_store);
            itemShippingGroupBankAuthorization = (TextView) itemView.findViewById(R.id.item_shipping_group_bank_authorization);
            itemShippingGroupBankSecondAuthorization = (TextView) itemView.findViewById(R.id.item_shipping_group_bank_second_authorization);
            linearInvoice = (LinearLayout) itemView.findViewById(R.id.linear_invoice);

            detailBarCode = itemView.findViewById(R.id.order_detail_bar_code);
            imgBarCode = itemView.findViewById(R.id.img_bar_code);
            txtBarCode = itemView.findViewById(R.id.order_detail_txt_bar_code);
        }

        /**
         * Clears the container first so a recycled holder does not keep the previous group's
         * products; a null list leaves it empty. Each product view is inflated with attachToRoot
         * false, filled, and then added explicitly.
         */
        void showProducts(List<Commerceitems> list) {
            itemShippingGroupLinearProducts.removeAllViews();
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                final Commerceitems commerceitems = list.get(i);
                // Final copy of the zero-based index for the click listener; tracking reports it
                // plus one.
                final int position = i;
                View itemProductView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_product, itemShippingGroupLinearProducts, false);

                LinearLayout itemProductLinear = (LinearLayout) itemProductView.findViewById(R.id.item_product_linear);
                ImageView itemProductImage = (ImageView) itemProductView.findViewById(R.id.item_product_image);
                RelativeLayout itemProductRelativeInfo = (RelativeLayout) itemProductView.findViewById(R.id.item_product_relative_info);
                TextView itemProductName = (TextView) itemProductView.findViewById(R.id.item_product_textview_name);
                LinearLayout itemProductLinearRating = (LinearLayout) itemProductView.findViewById(R.id.item_product_linear_rating);
                LinearLayout lnRaitingProduct = itemProductView.findViewById(R.id.lnRaitingProduct);
                MaterialRatingBar rbRatingBarItem = itemProductView.findViewById(R.id.rbRatingBarItem);
                TextView txtNumberOfReviews = itemProductView.findViewById(R.id.txtNumberOfReviews);
                TextView itemProductQuantity = (TextView) itemProductView.findViewById(R.id.item_product_textview_quantity);
                TextView itemProductColor = (TextView) itemProductView.findViewById(R.id.item_product_textview_color);
                TextView itemProductSize = (TextView) itemProductView.findViewById(R.id.item_product_textview_size);
                TextView itemProductMarketplace = (TextView) itemProductView.findViewById(R.id.item_product_textview_marketplace);
                RelativeLayout itemProductPrice = (RelativeLayout) itemProductView.findViewById(R.id.item_product_relative_price);
                TextView itemTextnameList = itemProductView.findViewById(R.id.item_product_textview_price_list);
                // The list-price text is hidden for every product, so only the sale amount shows.
                itemTextnameList.setVisibility(View.GONE);
                TextView itemProductPriceBase = (TextView) itemProductView.findViewById(R.id.item_product_textview_price_promo);
                TextView itemProductPromo = (TextView) itemProductView.findViewById(R.id.item_product_textview_promo);
                TextView itemProductGameCode = (TextView) itemProductView.findViewById(R.id.item_product_textview_game_code);
                TextView itemProductSku = (TextView) itemProductView.findViewById(R.id.item_product_textview_sku);
                TextView itemStatus = (TextView) itemProductView.findViewById(R.id.item_product_textview_status);

                ConstraintLayout errorMessageContainer = itemProductView.findViewById(R.id.error_message_container);
                TextView tvErrorMessage = itemProductView.findViewById(R.id.tv_error_message);


                // Picasso loads the image asynchronously and shows the placeholder drawable until
                // it arrives.
                Picasso.get().load(commerceitems.getSmallimage()).placeholder(R.drawable.ic_image_product_placeholder).into(itemProductImage);
                itemProductName.setText(UiUtils.capitalizeFirstLetter(commerceitems.getProductDisplayName()));

                // Each detail line is a label plus value, both in the carbon color, passed to the
                // shared spannable helper.
                Utilities.showViewAndSpannable(itemProductSku, Utilities.getSpannable("Código de producto: ", commerceitems.getSkuid(), ContextCompat.getColor(itemView.getContext(), R.color.carbon), ContextCompat.getColor(itemView.getContext(), R.color.carbon)));
                Utilities.showViewAndSpannable(itemProductQuantity, Utilities.getSpannable("Cantidad: ", String.valueOf(commerceitems.getQuantity()), ContextCompat.getColor(itemView.getContext(), R.color.carbon), ContextCompat.getColor(itemView.getContext(), R.color.carbon)));
                Utilities.showViewAndSpannable(itemProductColor, Utilities.getSpannable("Color: ", commerceitems.getClothingcolor(), ContextCompat.getColor(itemView.getContext(), R.color.carbon), ContextCompat.getColor(itemView.getContext(), R.color.carbon)));
                Utilities.showViewAndSpannable(itemProductSize, Utilities.getSpannable("Tamaño: ", commerceitems.getClothingsize(), ContextCompat.getColor(itemView.getContext(), R.color.carbon), ContextCompat.getColor(itemView.getContext(), R.color.carbon)));

                // The download code is shown only to logged-in users and only when the product has
                // a key.
                if (!TextUtils.isEmpty(commerceitems.getProductkey()) && AppContext.getInstance().isLoggedIn()) {
                    itemProductGameCode.setVisibility(View.VISIBLE);
                    itemProductGameCode.setText("Código de descarga: " + commerceitems.getProductkey());
                } else {
                    itemProductGameCode.setVisibility(View.GONE);
                }

                // The price block is forced visible for every product.
                itemProductPrice.setVisibility(View.VISIBLE);
                //Mostramos el precio de venta
                Utilities.showViewAndContent(itemProductPriceBase, Toolbox.formatToCurrency(commerceitems.getAmount()));

                Utilities.showViewAndContent(itemStatus, commerceitems.getItemstatus());

                // Exact, case-sensitive "Cancelado" turns red and any other non-empty status
                // green; an empty status keeps the color from the freshly inflated layout.
                if (!TextUtils.isEmpty(commerceitems.getItemstatus())){
                    if (commerceitems.getItemstatus().equals("Cancelado")){
                        itemStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.red_zaltavan));
                    } else {
                        itemStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.green_zaltavan));
                    }
                }

                // An overdue payment hides the item status entirely.
                if (paymentStatus!= null && paymentStatus.toLowerCase().equals("vencido")){
                    itemStatus.setVisibility(View.GONE);
                }

                // Runs after the coloring above, so a pending payment wins: an item with status
                // "Cancelado" and paymentStatus "Pago Pendiente" shows "Pago Pendiente" in orange.
                if (paymentStatus!= null && paymentStatus.toLowerCase().equals("pago pendiente")){
                    itemStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.orange_no_date));
                    itemStatus.setText(paymentStatus);
                }
                // The seller line is built only for a non-empty seller name; otherwise null is
                // passed to the helper.
                Utilities.showViewAndContent(itemProductMarketplace, !TextUtils.isEmpty(commerceitems.getSellername()) ? Utilities.getString(R.string.orders_seller_label) + commerceitems.getSellername() : null);
                // Only products still in the catalog and in stock get a tap handler; since each
                // product view is new, the others stay without one.
                if (commerceitems.isExistincatalog() && commerceitems.isInventorystatus()) {
                    itemProductImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the product detail page with "order_detail" as the origin and
                            // the remaining arguments left empty.
                            controller.requestGoTo(commerceitems.getProductid(), "pdp", "", "order_detail", "", "", "", "");
                            doTrackingProductClick(position, commerceitems);
                        }
                    });
                }

                // Promotion text is both set and cleared explicitly, and its view is hidden when
                // the text is empty.
                if (!TextUtils.isEmpty(commerceitems.getPromotion())) {
                    itemProductPromo.setText(commerceitems.getPromotion());
                    itemProductPromo.setVisibility(View.VISIBLE);
                } else {
                    itemProductPromo.setText("");
                    itemProductPromo.setVisibility(View.GONE);
                }

                // Added before the error message is filled in; the later calls change the same
                // view object, so they still show.
                itemShippingGroupLinearProducts.addView(itemProductView);

                String errorMessage = commerceitems.getDigitalerrormessage();

                // A message that is only whitespace counts as empty and keeps the container
                // hidden, but the text is still set.
                errorMessageContainer.setVisibility(errorMessage != null && !errorMessage.trim().isEmpty() ? View.VISIBLE : View.GONE);
                tvErrorMessage.setText(errorMessage != null ? errorMessage : "");
            }
        }

        /**
         * Sends a one-based list position and the logged-in state as the string "true" or "false",
         * together with the product's seller, id and display name.
         */
        private void doTrackingProductClick(int position, Commerceitems commerceitems) {
            TrackingManager.getInstance().trackingProductClick(TrackingPreference.ProductClickMyOrdersDetails,
                    commerceitems.getSellername(),
                    null,
                    String.valueOf(position + 1),
                    null,
                    commerceitems.getProductid(),
                    commerceitems.getDisplayname(),
                    null,
                    null,
                    String.valueOf(AppContext.getInstance().isLoggedIn()),
                    AppContext.getInstance().getName());
        }

        /**
         * isCancelado stays true only if every item's status equals "Cancelado" ignoring case, so
         * a null or empty list also counts as cancelled; items "Cancelado" and "Enviado" give
         * false.
         */
        void showHeader(Shippingdetails item) {
            boolean isCancelado = true;

            if (item.getCommerceitems() != null) {
                for (Commerceitems commerceItem : item.getCommerceitems()) {
                    if (!"Cancelado".equalsIgnoreCase(commerceItem.getItemstatus())) {
                        isCancelado = false;
                        break;
                    }
                }
            }

            boolean isIntSeller = false;
            // Only the first item decides whether the group is from an international seller. If
            // reading it fails, for example on an empty list, the flag stays false and the alert
            // stays hidden.
            internationalSellerAlert.setVisibility(View.GONE);
            try {
                isIntSeller = item.getCommerceitems().get(0).getInternationalSeller();
                if (isIntSeller){
                    internationalSellerAlert.setVisibility(View.VISIBLE);
                }
            } catch (Exception e){

            }

            // A missing link anywhere in the payment chain throws inside the try and leaves
            // isSodexo false; the match is case-sensitive, so only a lowercase "sodexo" in the
            // card type counts.
            String cardType = null;
            boolean isSodexo = false;
            try {
                cardType = orderDetail.getOrderdetails().getPaymentdetails().getCardtype();
                isSodexo = cardType.contains("sodexo");
            } catch (Exception e) {

            }

            // Guests never see the invoice section.
            if (!AppContext.getInstance().isLoggedIn()){
                linearInvoice.setVisibility(View.GONE);
            } else {
                // When the invoice already exists, its message goes into the code text view and
                // the request link is hidden; linearInvoice visibility is not touched on this
                // path.
                if (item.isInvoicegenerated()) {
                    itemShippingGroupTexviewInvoice.setVisibility(View.GONE);
                    itemShippingGroupTexviewInvoiceCode.setText(item.getInvoicemessage());

                } else {

                    // The billing code is shown only when it is non-empty and the group has a
                    // non-null first item.
                    if (!TextUtils.isEmpty(item.getCodigofacturacion()) && item.getCommerceitems() != null && !item.getCommerceitems().isEmpty() && item.getCommerceitems().get(0) != null) {
                        Utilities.showViewAndSpannable(itemShippingGroupTexviewInvoiceCode, Utilities.getSpannableBold("Código de facturación: ", item.getCodigofacturacion(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
                    }

                    if (paymentStatus != null) {
                        //solo se muestra el linear invoice cuando el estatus es pagado
                        if (paymentStatus.equalsIgnoreCase(Utilities.getString(R.string.pay)) && !isIntSeller && !isSodexo) {
                            linearInvoice.setVisibility(View.VISIBLE);
                            itemShippingGroupTexviewInvoice.setVisibility(View.VISIBLE);
                            // The bundle is built at bind time and captured by the listener, so it
                            // holds this group's values; toString() is called on the group total,
                            // so that total must be non-null here.
                            Bundle values = new Bundle();
                            values.putBoolean("IS_MARKET_PLACE", isMarketplace(item.getCommerceitems()));
                            values.putString("INVOICE_CODE", item.getCodigofacturacion());
                            values.putString("AMOUNT", item.getShippinggrouptotal().toString());
                            // One tap opens the invoice screen and then sends one billing event
                            // per product.
                            itemShippingGroupTexviewInvoice.setOnClickListener(view -> {
                                        ScreenManager.getInstance().goToInvoiceFragment(values);
                                        doTrackBillingOrder(item);
                            });

                        } else {
                            linearInvoice.setVisibility(View.GONE);
                        }
                    } else {
                        // A null payment status also hides the international-seller alert, even if
                        // the first item set it visible above.
                        linearInvoice.setVisibility(View.GONE);
                        internationalSellerAlert.setVisibility(View.GONE);
                    }

                    // Checked last, so a fully cancelled group hides the invoice section even
                    // after the paid branch showed it.
                    if (isCancelado) {
                        linearInvoice.setVisibility(View.GONE);
                    }
                }
            }
            // Gift-registry data is taken from the first item only; the other items' event numbers
            // are not checked.
            if (item.getCommerceitems() != null && !item.getCommerceitems().isEmpty() && item.getCommerceitems().get(0) != null && !TextUtils.isEmpty(item.getCommerceitems().get(0).getGiftregistryeventnumber())) {
                linearGiftTable.setVisibility(View.VISIBLE);
                Utilities.showViewAndSpannable(itemOrderHeaderEventNumber, Utilities.getSpannableBold("Número de evento: ", item.getCommerceitems().get(0).getGiftregistryeventnumber(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
                Utilities.showViewAndSpannable(itemOrderHeaderEventCelebrated, Utilities.getSpannableBold("Nombre del Festejado: ", item.getCommerceitems().get(0).getBeneficiaryname(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            } else {
                linearGiftTable.setVisibility(View.GONE);
            }
        }

        /**
         * Sends one billing event per product in the group and none when orderDetail is null.
         * Payment fields stay null when the order has no payment details. The status prefers the
         * payment-level value and falls back to each item's own status.
         */
        private void doTrackBillingOrder(Shippingdetails shippingdetails) {
            String orderNumber = null;
            String paymentGroupType = null;
            String ciebancomerReference = null;
            String orderTotal = null;
            String estatus = null;

            if (orderDetail != null) {
                orderNumber = orderDetail.getOrdernumber();
            } else {
                return;
            }

            for (Commerceitems commerceitem : shippingdetails.getCommerceitems()) {

                if (orderDetail != null && orderDetail.getOrderdetails() != null && orderDetail.getOrderdetails().getPaymentdetails() != null) {
                    Paymentdetails paymentdetails = orderDetail.getOrderdetails().getPaymentdetails();
                    paymentGroupType = paymentdetails.getPaymentgrptype();
                    ciebancomerReference = paymentdetails.getCiebancomerreference();
                    orderTotal = String.valueOf(orderDetail.getOrderdetails().getOrdertotal());
                    // With an empty payment status and items "Enviado" then "Cancelado", the two
                    // events carry "Enviado" and "Cancelado".
                    estatus = paymentdetails.getEstatus() != null && !paymentdetails.getEstatus().isEmpty() ? paymentdetails.getEstatus() : commerceitem.getItemstatus();
                }

                TrackingManager.getInstance().trackingBillOrder(commerceitem,
                        estatus,
                        paymentGroupType,
                        ciebancomerReference,
                        orderNumber,
                        orderTotal,
                        shippingdetails.getBallotnumber(),
                        shippingdetails.getTerminal(),
                        shippingdetails.getTienda(),
                        shippingdetails.getTrackingnumber(),
                        AppContext.getInstance().getName());
            }
        }

        /**
         * Returns true as soon as any item has a non-empty marketplace message; a null or empty
         * list gives false.
         */
        boolean isMarketplace(List<Commerceitems> commerceItems) {
            if (commerceItems != null) {
                for (Commerceitems commerceItem : commerceItems) {
                    if (!TextUtils.isEmpty(commerceItem.getMarketplacemessage())) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Seven store and payment references, each with its label in the marketplace font color
         * and its value in black, are passed to the shared spannable helper.
         */
        void showFooter(Shippingdetails item) {
            Utilities.showViewAndSpannable(itemShippingGroupTickeNumber, Utilities.getSpannableBold("No. de boleta: ", item.getBallotnumber(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupTerminalNumber, Utilities.getSpannableBold("Número de terminal: ", item.getTerminal(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupStore, Utilities.getSpannableBold("Tienda: ", item.getTienda(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupFolioPayPal, Utilities.getSpannableBold("Folio de paypal: ", item.getFoliopaypal(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupBankAuthorization, Utilities.getSpannableBold("Autorización Bancaria: ", item.getCcauthorization(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupBankSecondAuthorization, Utilities.getSpannableBold("Autorización Bancaria MINIPAGOS: ", item.getCcSecondAuthorization(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
            Utilities.showViewAndSpannable(itemShippingGroupFolioPay, Utilities.getSpannableBold("Folio de pago: ", item.getFoliopago(), ContextCompat.getColor(itemView.getContext(), R.color.font_market_place), ContextCompat.getColor(itemView.getContext(), R.color.black)));
        }

        /**
         * A remote flag turned off hides the card outright. Otherwise the card is visible only if
         * the first item's status is exactly "Pedido entregado" and a number exists; a null or
         * empty item list throws and hides the card. A non-empty number is then drawn as CODE_128,
         * even into a card hidden by the status check.
         */
        public void showBarCode(Shippingdetails shippingdetails) {


            if(!FirebaseManager.getInstance().isCodeBarOrderDetailEnabled()){
                detailBarCode.setVisibility(View.GONE);
                return;
            }

            try {
                if (Objects.equals(shippingdetails.getCommerceitems().get(0).getItemstatus(),
                        "Pedido entregado") && shippingdetails.getBarCodeNumber() != null) {
                   detailBarCode.setVisibility(View.VISIBLE);
                } else {
                    detailBarCode.setVisibility(View.GONE);
                }

            }catch (Exception e){
                detailBarCode.setVisibility(View.GONE);
                return;
            }

            if(shippingdetails.getBarCodeNumber() != null && !shippingdetails.getBarCodeNumber().isEmpty()){

                // For a stored number " 123 ", the barcode encodes "123" while the label below
                // shows " 123 ".
                Drawable printable = createBarcode(shippingdetails.getBarCodeNumber().trim());

                if (printable != null) {
                    imgBarCode.setImageDrawable(printable);
                    txtBarCode.setText(shippingdetails.getBarCodeNumber());
                } else {
                    // A number that cannot be drawn hides the whole card instead of showing an
                    // empty image.
                    detailBarCode.setVisibility(View.GONE);
                }
            }else{
                detailBarCode.setVisibility(View.GONE);
            }
        }

        /**
         * Any exception from barcode generation becomes null, which the caller treats as a reason
         * to hide the card; the bitmap is wrapped with the application's resources so it gets
         * their display density.
         */
        private Drawable createBarcode(String number) {
            try {
                Bitmap bitmap = Utilities.createBarcode(number, BarcodeFormat.CODE_128);

                return new BitmapDrawable(AppContext.getInstance().getContext().getResources(), bitmap);

            } catch (Exception e) {
                return null;
            }
        }

    }
}
