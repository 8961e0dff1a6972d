/*
 * Shows the purchase breakdown of a gift registry with one row per ItemDetail: date, product name,
 * SKU, formatted price, quantity, store, message and product image. Only one view type exists, so
 * every row is inflated from item_gift_registry_breakdown and filled by
 * ViewHolderProductGiftA.bindType. The bonus indicator does not depend on the item alone. bindType
 * reads the current event from AppContext and branches on its event category, so the same list can
 * look different depending on which event is set there when rows bind.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemDetail;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderProductGift;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ProductsGiftRegistryBreakdownAdapter extends RecyclerView.Adapter<ProductsGiftRegistryBreakdownAdapter.ViewHolderProductGiftA> {
    private Context mContext;
    private List<ItemDetail> data;

    public ProductsGiftRegistryBreakdownAdapter(Context context, List<ItemDetail> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Exposes the constructor's context so the inner holder can format strings and load drawables
     * with it.
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolderProductGiftA onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_registry_breakdown, parent, false);

        ViewHolderProductGiftA viewHolder;
        // The switch has only a default branch, so every view type gets the same holder, and
        // getItemViewType returns 0 for every position anyway.
        switch(viewType){
            default:
                viewHolder = new ViewHolderProductGiftA(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderProductGiftA holder, int position) {
        // A position at or past the end of the list is skipped, and the holder keeps what it
        // showed last.
        if(position < data.size()){
            holder.bindType(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up every row view once in the constructor, so bindType only sets values.
     */
    class ViewHolderProductGiftA extends ViewHolderProductGift{
        private TextView txtDate;
        private TextView txtProduct;
        private TextView txtSKU;
        private TextView txtPrice;
        private TextView txtQuantity;
        private TextView txtStore;
        private TextView txtBonus;
        private TextView txtMessage;
        private ImageView imgProduct;
        private ImageView imgBonus;
        private LinearLayout lnBonus;

        public ViewHolderProductGiftA(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtProduct = itemView.findViewById(R.id.txtProduct);
            txtSKU = itemView.findViewById(R.id.txtSKU);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            txtStore = itemView.findViewById(R.id.txtStore);
            txtBonus = itemView.findViewById(R.id.txtBonus);
            txtMessage = itemView.findViewById(R.id.text_message);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            imgBonus = itemView.findViewById(R.id.imgBonus);
            lnBonus = itemView.findViewById(R.id.lnBonus);
        }

        public void bindType(ItemDetail itemDetail){
            // Each format string here receives one argument, and the quantity is turned into a
            // String before it is passed.
            txtDate.setText(getContext().getString(R.string.text_date_purchase, itemDetail.getDate()));
            txtProduct.setText(itemDetail.getProductName());
            txtSKU.setText(getContext().getString(R.string.checkout_step4_label_product_sku, itemDetail.getSkuId()));
            txtPrice.setText(UiUtils.cashFormat(itemDetail.getAmount()));
            txtQuantity.setText(getContext().getString(R.string.checkout_step4_label_product_quantity, String.valueOf(itemDetail.getQuantity())));
            txtStore.setText(getContext().getString(R.string.text_tienda_name, itemDetail.getBrand()));
            txtMessage.setText(itemDetail.getMessage());
            // Picasso loads only when an image URL is present; with an empty one, imgProduct keeps
            // whatever it showed before.
            if(!TextUtils.isEmpty(itemDetail.getImage()))
                Picasso.get().load(itemDetail.getImage()).into(imgProduct);

            EventInfoDto eventInfo = AppContext.getCurrentEvent();

            // Without a current event or its summary the method returns before touching the bonus
            // views, so they keep the visibility and image they had from the layout or an earlier
            // bind.
            if(eventInfo == null || eventInfo.getEventSummaryDto() == null){
                return;
            }else{
                // OPENEVENT hides both the bonus label and its icon. CELEBRACIONES shows the label
                // and picks the icon from isBonusEligibility, for example true gives
                // registry_eligible. Any other category changes neither view.
                switch (EventCategory.fromString(eventInfo.getEventSummaryDto().getEventCategory())){
                    case OPENEVENT:
                        txtBonus.setVisibility(View.GONE);
                        imgBonus.setVisibility(View.GONE);
                        break;
                    case CELEBRACIONES:
                        txtBonus.setVisibility(View.VISIBLE);
                        imgBonus.setImageDrawable(ContextCompat.getDrawable(getContext(), itemDetail.isBonusEligibility() ? R.drawable.registry_eligible : R.drawable.registry_inelegible));
                        break;
                }
            }
        }
    }
}
