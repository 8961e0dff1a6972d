/*
 * Shows product images in a RecyclerView list, loading each with Picasso behind a placeholder
 * image. Tapping an image hands its product to the registered listener, but only when a listener
 * is set and the product allows opening its product page.
 */
package mx.com.zaltavan.shoppingapp.orders.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;

public class RVImageProductsAdapter extends RecyclerView.Adapter<RVImageProductsAdapter.VHImageProduct> {

    private List<ProductDetailModel> products;
    private RVImageProductsAdapter.RVImageProductsAdapterListener listener;

    public RVImageProductsAdapter(List<ProductDetailModel> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public RVImageProductsAdapter.VHImageProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VHImageProduct(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_products_tracking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVImageProductsAdapter.VHImageProduct holder, int position) {
        Picasso.get()
                .load(products.get(position).getImageUrl())
                .placeholder(R.drawable.ic_image_product_placeholder)
                .into(holder.imageProduct);

        ProductDetailModel model = products.get(position);
        // Whether a row is clickable is decided at bind time: setting the listener after a row is
        // bound does not make it clickable until it is bound again.
        if (listener != null && model != null && model.getCanGoPdp()) {
            holder.imageProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit Callback calls wrap the click for the monitoring library;
                    // finally guarantees the exit call even if goToPdp throws.
                    Callback.onClick_enter(view);
                    try {
                        listener.goToPdp(model);
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        } else {
            // Clearing the handler matters because view holders are recycled; otherwise a row
            // could keep the click handler of a previously bound product.
            holder.imageProduct.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setListener(RVImageProductsAdapterListener listener) {
        this.listener = listener;
    }

    public class VHImageProduct extends RecyclerView.ViewHolder {
        private ImageView imageProduct;

        public VHImageProduct(@NonNull View itemView) {
            super(itemView);
            imageProduct = itemView.findViewById(R.id.item_image_product);
        }
    }

    public interface RVImageProductsAdapterListener {
        void goToPdp(ProductDetailModel product);
    }
}
