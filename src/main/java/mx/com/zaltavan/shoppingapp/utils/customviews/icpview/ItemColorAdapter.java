/*
 * Binds a list of variant colors to circular swatches in a RecyclerView. Each swatch draws an
 * envelope ring and fills the inner circle from the color's image URL. If there is no usable URL,
 * it fills the circle with an 18dp oval tinted from the hex value, and hides the item when neither
 * is present. An optional limit, accepted only after addColors has supplied a longer list, turns
 * the slot at limit - 1 into a more-colors marker and hides every later slot.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.icpview;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.VariantColor;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

import org.jetbrains.annotations.NotNull;

public class ItemColorAdapter extends RecyclerView.Adapter<ItemColorAdapter.ItemColorViewHolder> {

    private List<VariantColor> list;
    /**
     * -1 means no limit; setLimit only replaces it with a positive value smaller than the list
     * size.
     */
    private Integer limit = -1;

    @NotNull
    @Override
    public ItemColorViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ItemColorViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_circle_color, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemColorViewHolder holder, int position) {
        if (limit == -1) {
            holder.showColor(list.get(position));
        } else {
            // With a limit, the last visible slot shows the "more colors" marker and the rest are hidden
            if (position == (limit - 1)) {
                holder.showMoreColors();
            } else {
                // Hidden slots still count in getItemCount, so with a limit of 4 and six colors,
                // positions 0 to 2 show colors, 3 shows the marker, and 4 and 5 are bound but set
                // to GONE.
                if (position >= limit) {
                    holder.hideView();
                } else {
                    holder.showColor(list.get(position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Backs the stable ids that ItemColorPaletteView turns on; the id is the hashCode of the
        // VariantColor at that position.
        return list.get(position).hashCode();
    }

    public void setLimit(int limit) {
        // Ignored when the list is null or not longer than the limit, so addColors must run first;
        // with five colors, setLimit(5) does nothing while setLimit(4) applies.
        if (limit > 0 && list != null && list.size() > limit) {
            this.limit = limit;
            notifyDataSetChanged();
        }
    }

    public void addColors(List<VariantColor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ItemColorViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewEnvelop, imageViewColor;

        private View rootView;

        public ItemColorViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.imageViewEnvelop = itemView.findViewById(R.id.imageView_envelop_circle);
            this.imageViewColor = itemView.findViewById(R.id.imageView_circle_color);
        }

        public void hideView() {
            // GONE rather than INVISIBLE, so the slot takes no space in the row.
            rootView.setVisibility(View.GONE);
        }

        public void showMoreColors() {
            Glide.with(AppContext.getInstance().getContext())
                    .load(R.drawable.ic_envelop_more_colors)
                    .into(imageViewEnvelop);
            imageViewColor.setVisibility(View.GONE);
            // A recycled holder may have been hidden by hideView, so both show paths reset the
            // root to VISIBLE.
            rootView.setVisibility(View.VISIBLE);
        }

        public void showColor(VariantColor color) {
            ApiColor apiColor = new ApiColor();
            Glide.with(AppContext.getInstance().getContext())
                    .load(R.drawable.ic_envelop_circle)
                    .into(imageViewEnvelop);
            imageViewColor.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
            // The image URL is used only if it is non-empty and well formed; otherwise the hex
            // value is tried, and a color with neither is hidden.
            if (!TextUtils.isEmpty(color.getColorImageURL()) &&
                    URLUtil.isValidUrl(color.getColorImageURL())) {
                Glide.with(AppContext.getInstance().getContext())
                        .load(color.getColorImageURL())
                        .dontAnimate()
                        .circleCrop()
                        .into(imageViewColor);
            } else {
                if (!TextUtils.isEmpty(color.getColorHex())) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    // 18dp matches the swatch size ItemColorPaletteView uses when counting how
                    // many fit.
                    gradientDrawable.setSize((int) convertDpToPx(18), (int) convertDpToPx(18));
                    gradientDrawable.setColor(
                            apiColor.colorWithHexString(color.getColorHex(), 1)
                    );
                    Glide.with(AppContext.getInstance().getContext())
                            .load(gradientDrawable)
                            .into(imageViewColor);
                } else {
                    hideView();
                }
            }
        }

        private float convertDpToPx(float dp) {
            // Uses the app context's display metrics; at a density of 2.0, 18dp becomes 36px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.getInstance().getContext().getResources().getDisplayMetrics());
        }
    }
}
