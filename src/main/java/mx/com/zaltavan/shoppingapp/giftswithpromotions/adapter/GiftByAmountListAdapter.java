/*
 * Binds promotion details into cards that show a title derived from the promo type, expiry,
 * restrictions and description; gift promos also show an image and a see-more link. When the
 * caller asks for a selector and there is more than one item, gift cards show a radio button. A
 * click records positionSelected and notifies the listener, and updateSelector later checks only
 * the button at that position, using weak references gathered during binding. Every user action is
 * forwarded to GiftByAmountListAdapterListener.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.android.gms.common.util.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class GiftByAmountListAdapter extends RecyclerView.Adapter<GiftByAmountListAdapter.GiftByAmountViewHolder> {

    private List<GiftPromoDetail> giftPromoDetailList;
    private Context context;
    private final boolean isSelectorVisible;
    private GiftByAmountListAdapterListener listener;
    /**
     * One slot per item, filled during binding. Weak references avoid holding recycled views; the
     * array stays null for an empty or null list.
     */
    private WeakReference<RadioButton>[] radioButtonArray;
    /**
     * -1 means nothing is selected yet.
     */
    private int positionSelected = -1;

    public GiftByAmountListAdapter(List<GiftPromoDetail> giftPromoDetailList, boolean isSelectorVisible, GiftByAmountListAdapterListener listener) {
        this.giftPromoDetailList = giftPromoDetailList;
        // The list must be assigned first because getItemCount reads it. A single-item list hides
        // the selector even when one is requested.
        this.isSelectorVisible = isSelectorVisible && getItemCount() > 1;
        this.listener = listener;
        if (!CollectionUtils.isEmpty(giftPromoDetailList))
            this.radioButtonArray = new WeakReference[giftPromoDetailList.size()];
    }

    @NonNull
    @Override
    public GiftByAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          // Kept for string lookups in bind. It is set here, so binding relies on a view holder
          // having been created first.
          context = parent.getContext();
          return new GiftByAmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_by_amount,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftByAmountViewHolder holder, int position) {
        holder.bind(giftPromoDetailList.get(position));
    }

    @Override
    public int getItemCount() {
        // Treats a null list the same as an empty one, giving 0.
        return !CollectionUtils.isEmpty(giftPromoDetailList) ? giftPromoDetailList.size() : 0;
    }

    /**
     * Marks the radio button at positionSelected as checked and every other recorded button as
     * unchecked. Slots for items never bound are skipped.
     */
    public void updateSelector() {
        if(this.radioButtonArray == null || this.radioButtonArray.length == 0)
            return;

        for(int i = 0; i < radioButtonArray.length; i++) {
            if(this.radioButtonArray[i] != null)
                this.radioButtonArray[i].get().setChecked(this.positionSelected == i);
        }
    }

    public class GiftByAmountViewHolder extends RecyclerView.ViewHolder{

        public RadioButton rbSelector;
        public LinearLayout llParticipatingArticles;
        private TextView tvGiftLife, tvSeeMore, tvGiftTitle;
        private TextView tvGiftDescription;
        private ImageView ivGiftProduct;
        private final TextView tvRestrictions;
        public LinearLayout llContentDescriptionGift;

        public GiftByAmountViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGiftLife = itemView.findViewById(R.id.textview_gbaItem_life);
            tvSeeMore = itemView.findViewById(R.id.textview_gbaItem_see_more);
            tvGiftTitle = itemView.findViewById(R.id.textview_gwpItem_Header);
            tvRestrictions = itemView.findViewById(R.id.textview_gbaItem_Restrictions);
            rbSelector = itemView.findViewById(R.id.radiobutton_gbaItem_Selector);
            ivGiftProduct = itemView.findViewById(R.id.imageview_gbaItem_GiftImage);
            tvGiftDescription = itemView.findViewById(R.id.textview_gbaItem_GiftDescription);
            llParticipatingArticles = itemView.findViewById(R.id.content_see_participating_articles);
            llContentDescriptionGift = itemView.findViewById(R.id.ll_content_description_gift);

        }

        public void bind(final GiftPromoDetail giftPromoDetail) {

            if(!TextUtils.isEmpty(giftPromoDetail.getPromoBlockName())) {
                tvGiftTitle.setVisibility(View.VISIBLE);
                tvGiftTitle.setText(getTitleGift(giftPromoDetail));
            }else
                tvGiftTitle.setVisibility(View.GONE);

            // A literal "null" string from the data is treated like a missing expiry date.
            if(!TextUtils.isEmpty(giftPromoDetail.getPromoExpDate()) && !Objects.equals(giftPromoDetail.getPromoExpDate(), "null")) {
                tvGiftLife.setVisibility(View.VISIBLE);
                tvGiftLife.setText(context.getString(R.string.giftlife, giftPromoDetail.getPromoExpDate()));
            }else
                tvGiftLife.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(giftPromoDetail.getSkuPromoDescription())) {
                tvRestrictions.setVisibility(View.VISIBLE);
                tvRestrictions.setText(giftPromoDetail.getSkuPromoDescription());
            }else
                tvRestrictions.setVisibility(View.GONE);

            tvGiftDescription.setText(giftPromoDetail.getGiftSkuDescription());

            this.rbSelector.setVisibility(isSelectorVisible ? View.VISIBLE : View.GONE);
            if(isSelectorVisible) {
                // Stores this row's button under its adapter position so updateSelector can reach
                // it later. Both the button and its parent row react to clicks.
                radioButtonArray[this.getAbsoluteAdapterPosition()] = new WeakReference<>(this.rbSelector);
                ((View)this.rbSelector.getParent()).setOnClickListener(this.onClickListener);
                this.rbSelector.setOnClickListener(this.onClickListener);
            }

            tvSeeMore.setVisibility(isValidateGift(giftPromoDetail) ? View.VISIBLE : View.GONE);
            // Only promos whose block name contains "regalo" (checked case-insensitively) get an
            // image and a see-more link. Other promos hide the selector, the image and the
            // description block.
            if(isValidateGift(giftPromoDetail)){
                (!TextUtils.isEmpty(giftPromoDetail.getImageURL()) && URLUtil.isValidUrl(giftPromoDetail.getImageURL()) ?
                        Picasso.get().load(giftPromoDetail.getImageURL()) : Picasso.get().load(R.drawable.product_default))
                        .placeholder(Utilities.getDrawable(2131232078))
                        .error(R.drawable.product_default)
                        .into(ivGiftProduct);
                // The click listener captures this bind's detail, so a recycled holder reports the
                // item bound last.
                tvSeeMore.setOnClickListener(view -> {
                    Callback.onClick_enter(view);
                    try {
                        listener.onGiftByAmountSelected(giftPromoDetail);
                    } finally {
                        Callback.onClick_exit();
                    }
                });
            }else {
                this.rbSelector.setVisibility(View.GONE);
                ivGiftProduct.setVisibility(View.GONE);
                llContentDescriptionGift.setVisibility(View.GONE);
            }

            llParticipatingArticles.setOnClickListener(view -> {
                Callback.onClick_enter(view);
                try {
                    listener.onGiftByParticipatingArticles(giftPromoDetail.getIdPmr());
                } finally {
                    Callback.onClick_exit();
                }
            });

        }

        private String getTitleGift(GiftPromoDetail gpd) {
            // Checked in order, so the first match wins: a gift block name beats months and
            // discount. For example, months 6 and discount 0 gives the months-only title, and
            // nothing matching gives an empty title.
            if (gpd.getPromoBlockName() != null && gpd.getPromoBlockName().toLowerCase(Locale.getDefault()).contains("regalo")) {
                return "Regalo con compra";
            } else if(gpd.getMonths() > 0 && gpd.getDiscountAmount() > 0){
                return "MSI o descuento con mínimo de compra";
            } else if (gpd.getMonths() > 0){
                return "MSI con mínimo de compra";
            } else if (gpd.getDiscountAmount() > 0){
                return "Descuento con mínimo de compra";
            }
            return "";
        }

        private boolean isValidateGift(GiftPromoDetail gpd) {
            return (gpd.getPromoBlockName() != null && gpd.getPromoBlockName().toLowerCase(Locale.getDefault()).contains("regalo"));
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    // Clicking the already-selected row does nothing and sends no callback.
                    if(positionSelected == getAbsoluteAdapterPosition())
                        return;
                    positionSelected = getAbsoluteAdapterPosition();
                    // Both arguments carry the new position, because positionSelected is assigned
                    // just before the call.
                    listener.onGiftWithPurchaseSelected(positionSelected, getAbsoluteAdapterPosition());
                } finally {
                    Callback.onClick_exit();
                }
            }
        };
    }

    public interface GiftByAmountListAdapterListener {
        void onGiftByAmountSelected(GiftPromoDetail promoDetail);
        void onGiftByParticipatingArticles(String idsDetails);
        void onGiftWithPurchaseSelected(int previous, int current);
    }
}
