/*
 * Binds one item model into a default step 3 row showing name, price, quantity, SKU, seller and
 * product image. The formatting matches the item rows that CancelOrderStep3BillingGroupHolder
 * builds by hand. Unlike those rows, the status line is always hidden and there is no gift
 * registry line. Binding is not wrapped in a try block, so an exception reaches RecyclerView.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

public class CancelOrderStep3DefaultHolder extends RecyclerView.ViewHolder {
    public View view;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvSku;
    private TextView tvQuantity;
    private TextView tvStatus;
    private TextView tvSeller;

    public CancelOrderStep3DefaultHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        imageView = this.view.findViewById(R.id.img_item);
        tvTitle = this.view.findViewById(R.id.tvTitle);
        tvPrice = this.view.findViewById(R.id.tvPrice);
        tvSku = this.view.findViewById(R.id.tvSku);
        tvQuantity = this.view.findViewById(R.id.tvQuantity);
        tvStatus = this.view.findViewById(R.id.tvStatus);
        tvSeller = this.view.findViewById(R.id.tvSeller);
    }

    /**
     * All six labels and the image are written on each bind, so a recycled row keeps nothing from
     * its previous item; any label whose formatted value is empty is hidden.
     */
    public void bindHolder(CancelOrderItemModel cartItemModel){
        setText(tvTitle, cartItemModel.getItemName());
        setText(tvPrice, Toolbox.formatToCurrency(cartItemModel.getItemPrice()));
        // The quantity is turned into text before formatting: a quantity of 3 becomes "3",
        // substituted into checkout_step4_label_product_quantity.
        setText(tvQuantity, view.getContext().getString(R.string.checkout_step4_label_product_quantity, String.valueOf(cartItemModel.getItemQuantity())));
        // Prefers the seller SKU and falls back to the item SKU when the seller SKU is null or
        // empty.
        setText(tvSku, view.getContext().getString(R.string.checkout_step4_label_product_sku_code, !TextUtils.isEmpty(cartItemModel.getSellerSkuId()) ? cartItemModel.getSellerSkuId() : cartItemModel.getItemSku()));
        // The seller line is hidden when the lowercased seller name contains a fixed name.
        setText(tvSeller, cartItemModel.getItemSeller().toLowerCase().contains("liverpool") ? "" : cartItemModel.getItemSeller());
        // Passing an empty string always hides the status line in this row.
        setText(tvStatus, "");
        // Picasso shows the placeholder while the image loads.
        Picasso.get().load(cartItemModel.getItemImage()).placeholder(R.drawable.ic_image_not_found).into(imageView);
    }
    private void setText(TextView textView, String text) {
        textView.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
