/*
 * Binds one item model into the step 1 item row: Picasso loads the image, and the quantity, name
 * and price labels are filled in. All text goes through setText, which hides any label whose text
 * is empty. A missing name or a zero price therefore removes that line from the row instead of
 * leaving a blank gap.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

/**
 * Preview cell for one item: the product image, name, quantity and price.
 */
public class CancelOrderItemStep1Holder extends RecyclerView.ViewHolder {
    public View view;
    public ImageView imageView;
    public TextView tvQuantity;
    public TextView tvTitle;
    public TextView tvPrice;
    public RelativeLayout layoutProduct;

    public CancelOrderItemStep1Holder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        layoutProduct = view.findViewById(R.id.layout_holder_product_cancel_step1);
        imageView = this.view.findViewById(R.id.img_item);
        tvQuantity = this.view.findViewById(R.id.tvQuantity);
        tvTitle = this.view.findViewById(R.id.tvTitle);
        tvPrice = this.view.findViewById(R.id.tvPrice);
    }

    /**
     * The quantity text is the localized label with the raw quantity appended directly, so any
     * spacing between them must come from the string resource.
     */
    public void bindType(@NonNull CancelOrderItemModel model, @NonNull int size, Boolean hasSpecialPromotion){
        Picasso.get().load(model.getItemImage()).placeholder(R.drawable.ic_no_image_found).into(imageView);
        setText(tvQuantity, view.getContext().getString(R.string.cantidad) + model.getItemQuantity());
        setText(tvTitle, model.getItemName() != null ? model.getItemName() : "");
        // The price is shown only when it is set and nonzero: a price of 150 becomes the Toolbox
        // currency text, a space and the per-product label. Null or 0 yields an empty string,
        // which hides the label.
        setText(tvPrice, model.getItemPrice() != null && model.getItemPrice() != 0 ? Toolbox.formatToCurrency(model.getItemPrice()) + " " + view.getContext().getString(R.string.shopping_per_product) : "");
    }

    private void setText(TextView textView, String text) {
        // Visibility is reset on every call, so a recycled row that hid a label for one item shows
        // it again for an item with text. The text must not be null.
        textView.setVisibility(text.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
