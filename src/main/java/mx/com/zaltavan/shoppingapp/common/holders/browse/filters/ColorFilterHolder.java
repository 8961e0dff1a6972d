/*
 * Binds one color option row inside an expandable filter list, in one of two modes chosen by
 * refinement id. A "moreFilters" row becomes a bold view more/view less toggle with no swatch or
 * visible checkbox. Any other row shows a checkbox, a result count, and either a Picasso-loaded
 * image swatch or a circle filled with the option's hex color. In both modes a row tap flips the
 * checkbox through setSelected, and sendListenerId then reports the refinement and the checkbox's
 * new state to the adapter callback.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class ColorFilterHolder extends ChildViewHolder {

    /**
     * Taken from the item view once and used for string, color and drawable lookups.
     */
    private Context context;
    private TextView colorNameFilter;
    private View colorFilter;
    private CheckBox checkColorFilter;
    private TextView resultColorFilter;
    /**
     * The whole row, kept so the "moreFilters" mode can make the entire row tappable.
     */
    private View view;
    private ConstraintLayout colorView;
    private ImageView smushFilter;
    private View viewbottomdivider;
    public ColorFilterHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
       initView(itemView);
       view = itemView;
    }

    private void initView(View itemView) {
        colorView = itemView.findViewById(R.id.constraint_color_filter_item);
        colorFilter = itemView.findViewById(R.id.view_color_circle_filter_item);
        colorNameFilter = itemView.findViewById(R.id.text_color_filter_item);
        smushFilter = itemView.findViewById(R.id.image_smushes_filter_item);
        resultColorFilter = itemView.findViewById(R.id.text_results_colors_filter_item);
        checkColorFilter = itemView.findViewById(R.id.check_colors_filter_item);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
    }

    public void setColorValues(Refinement filterOption, String filterTitle, String titleId,
                               BrowseFiltersAdapter.onClickFilterType onClickFilterType, int posOperarion, int size) {
        colorView.setVisibility(View.VISIBLE);
        // Only the last row shows the bottom divider: with size 5, only posOperarion 4 shows it.
        viewbottomdivider.setVisibility(size - 1 ==  posOperarion ? View.VISIBLE : View.GONE);
        if(filterOption.getRefinementId() != null && filterOption.getRefinementId().equals("moreFilters")){
            colorNameFilter.setVisibility(View.VISIBLE);
            colorNameFilter.setTypeface(null, Typeface.BOLD);
            checkColorFilter.setVisibility(View.GONE);
            smushFilter.setVisibility(View.GONE);
            colorFilter.setBackground(null);
            // The swatch background and count text are cleared because a recycled holder may have
            // shown a color option before.
            resultColorFilter.setText("");

            // The checkbox is hidden here but still holds the toggle state: click handlers flip it
            // and sendListenerId reads it back. A selected option shows "view less", an unselected
            // one "view more".
            checkColorFilter.setChecked(filterOption.getSelected());
            if(filterOption.getSelected()){
                colorNameFilter.setText(R.string.view_less);
            }else{
                colorNameFilter.setText(R.string.view_more);
            }
            // The row and the label get identical handlers, so a tap on either toggles and reports
            // the same way.
            view.setOnClickListener(v -> {
                setSelected(!checkColorFilter.isChecked());
                sendListenerId(onClickFilterType, filterOption.getRefinementId(), filterTitle, titleId, filterOption.getLabel(), filterOption.getCount());
            });
            colorNameFilter.setOnClickListener(v -> {
                setSelected(!checkColorFilter.isChecked());
                sendListenerId(onClickFilterType, filterOption.getRefinementId(), filterTitle, titleId, filterOption.getLabel(), filterOption.getCount());
            });

        }else{
            GradientDrawable shapeCircle = new GradientDrawable();
            shapeCircle.setShape(GradientDrawable.OVAL);
            checkColorFilter.setVisibility(View.VISIBLE);
            colorNameFilter.setTypeface(null, Typeface.NORMAL);
            // Listeners left by a previous "moreFilters" binding are removed, since otherwise a
            // recycled row would still act as the view more toggle.
            colorNameFilter.setOnClickListener(null);
            colorNameFilter.setClickable(false);
            view.setOnClickListener(null);
            // The color circle is 40dp square, while the image swatch below is set to 37dp.
            shapeCircle.setSize(Utilities.convertDpToPixel(40),Utilities.convertDpToPixel(40));
            // A non-empty image URL takes priority over the hex color and shows the image swatch.
            if (null != filterOption.getColorImage()
                            && (filterOption.getColorImage() == null || !filterOption.getColorImage().isEmpty())) {
                smushFilter.setVisibility(View.VISIBLE);
                smushFilter.getLayoutParams().width = Utilities.convertDpToPixel(37);
                smushFilter.getLayoutParams().height = Utilities.convertDpToPixel(37);
                setImage(filterOption.getColorImage());
            }else{
                smushFilter.setVisibility(View.GONE);
                // An empty hex string gives a transparent circle; otherwise Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                shapeCircle.setColor(TextUtils.isEmpty(filterOption.getColorHex()) ? ContextCompat.getColor(context, R.color.transparent): Color.parseColor(filterOption.getColorHex()));
                colorFilter.setBackground(shapeCircle);
                colorFilter.setVisibility(View.VISIBLE);
            }
            colorNameFilter.setText(filterOption.getLabel() != null ? filterOption.getLabel() : "");
            // The count is formatted into the pdp_result_option_filter string resource.
            resultColorFilter.setText(context.getString(R.string.pdp_result_option_filter, filterOption.getCount()));
            checkColorFilter.setChecked(filterOption.getSelected());
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(!checkColorFilter.isChecked());
                    sendListenerId(onClickFilterType, filterOption.getRefinementId(), filterTitle, titleId, filterOption.getLabel(), filterOption.getCount());
                }
            });
            // A checkbox tap toggles the checkbox itself before this runs, so only the report is
            // needed here, unlike the row handler, which flips it explicitly.
            checkColorFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendListenerId(onClickFilterType, filterOption.getRefinementId(), filterTitle, titleId, filterOption.getLabel(), filterOption.getCount());
                }
            });
        }
    }

    private void setImage(String urlColorImage) {
        // A null or empty URL hides the swatch. Otherwise Picasso shows the placeholder while
        // loading, fit() scales the image to the view bounds, and CircleTransform crops it.
        if (urlColorImage != null && !urlColorImage.isEmpty()) {
            Picasso.get().load(urlColorImage)
                    .fit()
                    .placeholder(context.getDrawable(R.drawable.mas))
                    .transform(new CircleTransform())
                    .into(smushFilter);
        } else {
            smushFilter.setVisibility(View.GONE);
        }
    }

    public void setSelected(boolean selected) {
        checkColorFilter.setChecked(selected);
    }


    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType onClickFilterType,String refinementId,
                                String namefilter,String categoryName, String productName, int count) {
        // The checked state is read when this is called, so callers must update the checkbox
        // first, as the click handlers do.
        onClickFilterType.onClickFilterSelected(refinementId, checkColorFilter.isChecked(), namefilter, categoryName, productName, count);
    }
}
