/*
 * Binds one cancelled-order item model into a RecyclerView row. The constructor finds the row's
 * views once, and bindHolder writes the item's name, price, quantity, status, promo text and image
 * into them. Every text goes through setText, which hides a view whose text is empty, so blank
 * values take no space. Three alert blocks (gift, discount, med bonus) are hidden again on each
 * bind. Each is shown through setTextWithLinearLayout when its model flag and message are present.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

/**
 * Keeps the row's view lookups so that each bind only writes values. RecyclerView creates a holder
 * once and rebinds it each time the row is reused for another item.
 */
public class CancelOrderStep3ResBillingGroupHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;

    private TextView tvTitle;
    private TextView tvProductAttribute;
    private TextView tvSkuSize;
    private TextView tvCancelStatus;
    private TextView tvQuantity;
    private TextView tvDiscountValue;
    private TextView tvPrice;

    /**
     * Public, so code outside the holder can reach these containers. bindHolder still resets all
     * three to GONE on each bind with a non-null model.
     */
    public LinearLayout discountAlertInfo;
    private TextView tvDiscountAlertInfo;
    public LinearLayout giftItemAlertInfo;
    private TextView tvGiftItemAlertInfo;
    public LinearLayout medBonusAlertInfo;
    private TextView tvMedBonusAlertInfo;


    /**
     * Looks up every row view once. findViewById returns null for an id missing from the inflated
     * layout, so later writes to that field would fail.
     */
    public CancelOrderStep3ResBillingGroupHolder(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_item);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvProductAttribute = itemView.findViewById(R.id.tvProduct_Attribute);
        tvSkuSize = itemView.findViewById(R.id.tvSkuSize);
        tvCancelStatus = itemView.findViewById(R.id.tvCancelStatus);
        tvQuantity = itemView.findViewById(R.id.tvQuantity);
        tvDiscountValue = itemView.findViewById(R.id.tvDiscountValue);
        tvPrice = itemView.findViewById(R.id.tvPrice);

        discountAlertInfo = (LinearLayout) itemView.findViewById(R.id.discount_alert_info);
        tvDiscountAlertInfo = (TextView) itemView.findViewById(R.id.tv_discount_alert_info);

        giftItemAlertInfo = (LinearLayout) itemView.findViewById(R.id.gift_item_alert_info);
        medBonusAlertInfo = (LinearLayout) itemView.findViewById(R.id.med_bonus_alert_info);
        tvGiftItemAlertInfo = (TextView) itemView.findViewById(R.id.tv_gift_item_alert_info);
        tvMedBonusAlertInfo = (TextView) itemView.findViewById(R.id.tv_med_bonus_alert_info);

    }

    /**
     * A null model leaves every view as it was. The three alert blocks are hidden first, then each
     * is shown when it has its model flag, non-null key values and a non-null message.
     */
    public void bindHolder(CancelOrderItemModel cancelOrderItemModel){

        if (cancelOrderItemModel != null){
            setText(tvTitle, cancelOrderItemModel.getItemName());
            // A price of 0 gives an empty string, which hides the view. Any other price is
            // currency-formatted and followed by a space and the per-product label.
            setText(tvPrice, cancelOrderItemModel.getItemPrice() != 0 ? Toolbox.formatToCurrency(cancelOrderItemModel.getItemPrice()) + " " +  imageView.getContext().getString(R.string.shopping_per_product) :  "");
            setText(tvQuantity, this.itemView.getContext().getString(R.string.checkout_step4_label_product_quantity, String.valueOf(cancelOrderItemModel.getItemQuantity())));
            // A status is written only when it equals "Cancelado", ignoring case. Any other status
            // hides the status view.
            setText(tvCancelStatus, cancelOrderItemModel.getItemStatus().equalsIgnoreCase("Cancelado") ? cancelOrderItemModel.getItemStatus() : "");
            setText(tvDiscountValue, cancelOrderItemModel.getPromoDescription());

            // The placeholder shows until the image arrives. Picasso drops any earlier load aimed
            // at this recycled ImageView.
            Picasso.get().load(cancelOrderItemModel.getItemImage()).placeholder(R.drawable.ic_itemplaceholder_300).into(imageView);

            // These resets come before the checks below so that a recycled row never keeps an
            // alert from the item it showed before.
            giftItemAlertInfo.setVisibility(View.GONE);
            discountAlertInfo.setVisibility(View.GONE);
            medBonusAlertInfo.setVisibility(View.GONE);
            if (cancelOrderItemModel.isWithGiftItem() && cancelOrderItemModel.getStaticKeyValues() != null && cancelOrderItemModel.getStaticKeyValues().getGwpToBeCancelled() != null){
                setTextWithLinearLayout(giftItemAlertInfo, tvGiftItemAlertInfo, cancelOrderItemModel.getStaticKeyValues().getGwpToBeCancelled());
            }

            // One null check covers both remaining alerts. isDiscountPromo and isMedBonusPromo on
            // the key values return message text, not flags, and that text is what the alert
            // shows.
            if (cancelOrderItemModel.getStaticKeyValues() != null){
                if (cancelOrderItemModel.isDiscountPromo() && cancelOrderItemModel.getStaticKeyValues().isDiscountPromo() != null){
                    setTextWithLinearLayout(discountAlertInfo, tvDiscountAlertInfo, cancelOrderItemModel.getStaticKeyValues().isDiscountPromo());

                }

                if (cancelOrderItemModel.isMedPromo() && cancelOrderItemModel.getStaticKeyValues().isMedBonusPromo() != null){
                    setTextWithLinearLayout(medBonusAlertInfo, tvMedBonusAlertInfo, cancelOrderItemModel.getStaticKeyValues().isMedBonusPromo());
                }
            }

        }

    }

    /**
     * An empty string hides the view; the comparison ignores case. The text must be non-null,
     * because the check calls a method on it.
     */
    private void setText(TextView textView, String text) {
        textView.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Toggles the container and its text view together, so an empty message keeps the whole alert
     * block hidden.
     */
    private void setTextWithLinearLayout(LinearLayout linearLayout, TextView itemTextView, String text) {
        linearLayout.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        itemTextView.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        itemTextView.setText(text);
    }

}
