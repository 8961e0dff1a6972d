/*
 * Binds a list of one-page checkout products into rows that use the product holder layout. Every
 * row gets the same payment-ready flag, list-origin flag and listener from the constructor. The
 * list is held by reference and is not copied, so the count and rows follow any later change to
 * it, and it must not be null.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.promotions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.common.holders.checkout.onepage.ProductConsolidationHolder;

public class OnePageCheckoutProductConsolidationAdapter extends RecyclerView.Adapter<ProductConsolidationHolder> {

    private List<ModelItemOnePage> productsConsolidation;
    private boolean readyPaymentMethod ;
    private boolean isFromGRList;
    private productOnePageListener listener;

    /**
     * isReadyList is stored as isFromGRList and passed to each holder under that name.
     */
    public OnePageCheckoutProductConsolidationAdapter(List<ModelItemOnePage> productsConsolidation, boolean readyPaymentMethod, boolean isReadyList, productOnePageListener listener) {
        this.productsConsolidation = productsConsolidation;
        this.readyPaymentMethod = readyPaymentMethod;
        this.isFromGRList = isReadyList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductConsolidationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductConsolidationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_one_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductConsolidationHolder holder, int position) {
        // Each row gets its own product but shares the adapter-wide flags and listener, so
        // changing a flag means creating a new adapter.
        holder.setValues(productsConsolidation.get(position),readyPaymentMethod,isFromGRList,listener);
    }

    @Override
    public int getItemCount() {
        return productsConsolidation.size();
    }
}
