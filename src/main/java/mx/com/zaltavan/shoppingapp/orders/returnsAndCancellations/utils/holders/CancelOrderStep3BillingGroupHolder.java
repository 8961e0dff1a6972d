/*
 * Fills one billing group card with a vertical list of item rows built by hand and an optional
 * refund ticket. The ticket shows the date, order, ticket, authorization folio, refund method and
 * total. bindHolder clears and rebuilds the item rows on every bind, so a recycled card never
 * keeps rows from a previous group. All steps run inside one try block: an exception is printed,
 * and the fields not yet reached keep their old values.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

public class CancelOrderStep3BillingGroupHolder extends RecyclerView.ViewHolder {
    private View view;
    /**
     * Container for the per-item rows; it is emptied at the start of each bind that has billings.
     */
    private LinearLayout lnItems;

    private TextView tvDate;
    private TextView tvOrder;
    private TextView tvTicket;
    private TextView tvFolio;
    private TextView tvPaymentMethod;
    private TextView tvPaymentAmmount;
    private CardView cardViewTikcet;
    /**
     * Second payment line, shown only when the payment method is mixed.
     */
    private LinearLayout llPaymentTwo;
    private TextView tv_payment_two_value;

    public CancelOrderStep3BillingGroupHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        lnItems = view.findViewById(R.id.ln_items_cancel);
        llPaymentTwo = this.view.findViewById(R.id.llPaymentTwo);
        tvOrder = this.view.findViewById(R.id.tv_order_value);
        tvTicket = this.view.findViewById(R.id.tv_order_ticket_value);
        tvFolio = this.view.findViewById(R.id.tv_authorization_value);
        tvPaymentMethod = this.view.findViewById(R.id.tv_refund_value);
        tvPaymentAmmount = this.view.findViewById(R.id.tv_payment_ammount);
        tvDate = this.view.findViewById(R.id.tv_date);
        tv_payment_two_value = this.view.findViewById(R.id.tv_payment_two_value);
        cardViewTikcet = this.view.findViewById(R.id.card_view_payment);
    }

    public void bindHolder(CancelOrderBillingModel item){
        try {
            if(item!=null && item.getBillings () != null) {
                // Clearing first keeps the row count equal to this group's items; without it,
                // rebinding a recycled card would append to the previous group's rows.
                lnItems.removeAllViews();
                // Margins come from the context held by AppContext and are truncated from float
                // dimensions to whole pixels.
                int horizontal = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.max_horizontal_margin);
                int vertical1 = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.extra_min_vertical_margin);
                int vertical2 = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.min_vertical_margin);
                // This single params object is shared by every row added in the loop. Both sides
                // use max_horizontal_margin, the top uses min_vertical_margin, and the bottom uses
                // extra_min_vertical_margin.
                ViewGroup.MarginLayoutParams itemLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLayParams.setMargins(horizontal, vertical2, horizontal, vertical1);
                for (CancelOrderItemModel cartItemModel : item.getBillings()) {
                    // Inflated with no parent, so the root params in the layout are dropped; the
                    // shared params set below decide each row's width and margins.
                    View viewProd = LayoutInflater.from(view.getContext()).inflate(R.layout.item_cancel_step_3, null);

                    ImageView imgItem = viewProd.findViewById(R.id.img_item);
                    TextView tvTitle = viewProd.findViewById(R.id.tvTitle);
                    TextView tvPrice = viewProd.findViewById(R.id.tvPrice);
                    TextView tvSku = viewProd.findViewById(R.id.tvSku);
                    TextView tvQuantity = viewProd.findViewById(R.id.tvQuantity);
                    TextView tvStatus = viewProd.findViewById(R.id.tvStatus);
                    TextView tvSeller = viewProd.findViewById(R.id.tvSeller);
                    TextView tvGiftNum = viewProd.findViewById(R.id.tvGiftNum);

                    setText(tvTitle, cartItemModel.getItemName());
                    setText(tvPrice, Toolbox.formatToCurrency(cartItemModel.getItemPrice()));
                    setText(tvQuantity, view.getContext().getString(R.string.checkout_step4_label_product_quantity, String.valueOf(cartItemModel.getItemQuantity())));
                    // The SKU line prefers the seller SKU and falls back to the item SKU when the
                    // seller SKU is null or empty.
                    setText(tvSku, view.getContext().getString(R.string.checkout_step4_label_product_sku_code, !TextUtils.isEmpty(cartItemModel.getSellerSkuId()) ? cartItemModel.getSellerSkuId() : cartItemModel.getItemSku()));
                    // The seller line is hidden when the lowercased seller name contains a fixed
                    // name, and shown otherwise.
                    setText(tvSeller, cartItemModel.getItemSeller().toLowerCase().contains("liverpool") ? "" : cartItemModel.getItemSeller());
                    setText(tvStatus, cartItemModel.getItemStatus());
                    Picasso.get().load(cartItemModel.getItemImage()).placeholder(R.drawable.ic_image_not_found).into(imgItem);

                    // The gift registry line appears only when an event number is present; its
                    // text is the gift_num label with the number appended.
                    if (cartItemModel.getGiftRegistryEventNumber() == null) {
                        tvGiftNum.setVisibility(View.GONE);
                    }else{
                        tvGiftNum.setVisibility(View.VISIBLE);
                        setText(tvGiftNum, view.getContext().getString(R.string.gift_num) + cartItemModel.getGiftRegistryEventNumber());
                    }

                    viewProd.setLayoutParams(itemLayParams);
                    lnItems.addView(viewProd);
                }
            }

            // The ticket is handled outside the billings check, so a group with no item list can
            // still show its ticket.
            cardViewTikcet.setVisibility(item.isShowTicket() ? View.VISIBLE : View.GONE);
            if(item.isShowTicket()){
                // The refund total is formatted with CashUtils, while the item prices above use
                // Toolbox.formatToCurrency.
                String amountTotal = CashUtils.cashFormat(item.getTotalRefund());
                tvDate.setText(!TextUtils.isEmpty(item.getDate()) ? item.getDate() : "");
                tvOrder.setText(!TextUtils.isEmpty(item.getTicket()) ? item.getTicket() : "");
                tvTicket.setText(!TextUtils.isEmpty(item.getBoleta()) ? item.getBoleta() : "");
                tvFolio.setText(!TextUtils.isEmpty(item.getFolio()) ? item.getFolio() : "");
                tvPaymentAmmount.setText(amountTotal);

                // A payment counts as mixed when its method matches the mixed_payemnt string
                // resource, ignoring case; only then is the second payment line shown.
                if(item.getPaymentMethod().equalsIgnoreCase(Utilities.getString(R.string.mixed_payemnt))){
                    llPaymentTwo.setVisibility(View.VISIBLE);
                }else{
                    llPaymentTwo.setVisibility(View.GONE);
                }
                // Both branches fill the first refund method from the payment details. The mixed
                // branch also fills the second method, and sets empty text when that value is
                // absent.
                if(!item.getPaymentMethod().equalsIgnoreCase(Utilities.getString(R.string.mixed_payemnt))) {
                    tvPaymentMethod.setText(!TextUtils.isEmpty(item.getPayment_details()) ? item.getPayment_details(): "");
                }else{
                    tvPaymentMethod.setText(!TextUtils.isEmpty(item.getPayment_details()) ? item.getPayment_details(): "");
                    tv_payment_two_value.setText(!TextUtils.isEmpty(item.getMixed_second_payment_method()) ? item.getMixed_second_payment_method() : "");
                }
            }

        }catch(Exception e){
            // The exception is printed, not rethrown, so the list keeps drawing and the card stays
            // as far as binding got.
            e.printStackTrace();
        }
    }

    /**
     * Resets visibility on each call, so a label hidden for one item reappears when a later item
     * has text; the text must be non-null.
     */
    private void setText(TextView textView, String text) {
        textView.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
