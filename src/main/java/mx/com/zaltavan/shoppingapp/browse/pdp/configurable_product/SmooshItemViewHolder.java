/*
 * Binds one color swatch row of the attribute list. It fetches the ColorAttribute for a color key
 * from the listener and shows either an image or a painted circle, depending on the attribute's
 * type. It then marks the row as selected or not and sends clicks back through the same listener.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;

public class SmooshItemViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    private final CircleView cv_gip_colors;
    private final View cv_gip_colors_select;
    private final ImageView cv_gip_smush;
    private final CpAttributeAdapter.CpAttributeViewHolderListener listener;
    private final CardView cv_gip_card;

    public SmooshItemViewHolder(@NonNull View itemView, final CpAttributeAdapter.CpAttributeViewHolderListener listener) {
        super(itemView);
        this.listener = listener;
        cv_gip_colors = itemView.findViewById(R.id.cv_gip_colors);
        cv_gip_colors_select = itemView.findViewById(R.id.cv_gip_colors_select);
        cv_gip_smush = itemView.findViewById(R.id.cv_gip_smush);
        cv_gip_card = itemView.findViewById(R.id.cv_gip_card);
        rootView  = itemView;
    }

    public void bindView(final String colorKey) {
        ColorAttribute colorAttribute = listener.getColorAttribute(colorKey);

        // URL and MULTICOLOR both carry an image address that Picasso loads and crops to a circle;
        // HEX and any other type paint the CircleView. Each branch hides the other view, so a
        // recycled row never shows both.
        switch (colorAttribute.getColorType()) {
            case URL:
            case MULTICOLOR:
                cv_gip_colors.setVisibility(View.GONE);
                cv_gip_smush.setVisibility(View.VISIBLE);

                Picasso.get().load(colorAttribute.getColorValue()).transform(new CircleTransform()).into(cv_gip_smush);

                break;
            case HEX:
            default:
                cv_gip_smush.setVisibility(View.GONE);
                cv_gip_colors.setVisibility(View.VISIBLE);

                // The value must be in a form Color.parseColor accepts, such as #RRGGBB or the
                // transparent #00000000 fallback.
                cv_gip_colors.setCircleColor(Color.parseColor(colorAttribute.getColorValue()));
                break;
        }

        boolean isSelected = listener.isAttributeOnSkuSelected(colorKey);
        // Selected rows get the selection ring and the 1dp card elevation. Unselected rows are
        // reset to the plain ring and zero elevation, which matters because holders are reused.
        cv_gip_colors_select.setBackground(Utilities.getDrawable((isSelected) ? R.drawable.item_circle_wrap_select : R.drawable.item_circle_wrap));
        cv_gip_card.setCardElevation((isSelected) ? AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.card_elevation_gid_1dp) : 0);

        // Set again on every bind so the lambda captures the current item's key, not one from an
        // earlier binding.
        rootView.setOnClickListener(view -> listener.onAttributeClicked(colorKey));
    }
}
