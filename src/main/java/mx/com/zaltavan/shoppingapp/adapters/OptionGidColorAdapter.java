/*
 * Shows the variants of a VariantsObj as round swatches, either a flat colour circle from a hex
 * code or an image loaded with Picasso. Exactly one swatch is meant to look selected. The selected
 * flag on each VariantsObjDetail is the source of truth, and lastPosition caches its index. A tap
 * clears the old flag, sets the new one, refreshes both rows through notifyItemChanged and passes
 * the variant type and detail to the OptionGidInterface listener. selectItem moves the selection
 * from outside without calling the listener. Both paths end in onBindViewHolder, which redraws the
 * highlight from the flags.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;
import mx.com.zaltavan.shoppingapp.optiongid.view.OptionGidFragment;

public class OptionGidColorAdapter extends RecyclerView.Adapter<OptionGidColorAdapter.GipViewHolder> {

    /**
     * Set from getListVariants() at construction. Binding and clicks write selected flags and
     * fallback hex codes into these items.
     */
    private List<VariantsObjDetail> variantsObjDetailList;
    /**
     * Starts at 0, so a tap made before any selected row is bound clears item 0's flag, which does
     * no harm, and then selects the tapped row.
     */
    private int lastPosition = 0;
    private Context context;
    private VariantsObj variantsObj;

    private OptionGidInterface listener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public OptionGidColorAdapter(Context context, VariantsObj variantsObj, OptionGidInterface listener) {
        this.variantsObj = variantsObj;
        this.variantsObjDetailList = variantsObj.getListVariants();
        this.context = context;
        this.listener = listener;


    }


    // Provide a reference to the views for each data item
    class GipViewHolder extends RecyclerView.ViewHolder {
        CircleView cv_gip_colors;

        ImageView cv_gip_smush;
        View cv_gip_colors_select;
        CardView cv_gip_card;

        GipViewHolder(View v) {
            super(v);
            cv_gip_colors = null;
            cv_gip_smush = null;
            cv_gip_colors_select = null;
            cv_gip_card = null;
            cv_gip_colors = v.findViewById(R.id.cv_gip_colors);
            cv_gip_colors_select = v.findViewById(R.id.cv_gip_colors_select);
            cv_gip_smush = v.findViewById(R.id.cv_gip_smush);
            cv_gip_card = v.findViewById(R.id.cv_gip_card);
        }
    }

    @Override
    public GipViewHolder onCreateViewHolder(ViewGroup parent,
                                            int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gip_color_image_show_all, parent, false);

        GipViewHolder vh = new GipViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(GipViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (variantsObjDetailList.get(position).getSelected()){
            // Binding a row whose flag is set records it as the current selection. If several rows
            // are flagged, the last one bound wins.
            lastPosition = position;
        }


        // A flat circle is drawn only when there is no colour image and the colour is not the
        // multicolor string. For example, colorImage "" with color "Red" draws a circle, while
        // colorImage "" with color multicolor goes to the image branch.
        if (TextUtils.isEmpty(variantsObj.getListVariants().get(position).getColorImage()) &&
                (TextUtils.isEmpty(variantsObj.getListVariants().get(position).getColor()) ||
                        !variantsObj.getListVariants().get(position).getColor().equalsIgnoreCase(Utilities.getString(R.string.multicolor)))) {
            holder.cv_gip_smush.setVisibility(View.GONE);
            holder.cv_gip_colors.setVisibility(View.VISIBLE);
            // A null or empty hex is replaced with OptionGidFragment.transparentColor and stored
            // in the item, so Color.parseColor always gets a value on this row.
            if (variantsObjDetailList.get(position).getColorHex() == null || variantsObjDetailList.get(position).getColorHex().equals("")) {
                variantsObjDetailList.get(position).setColorHex(OptionGidFragment.transparentColor);
            }
            holder.cv_gip_colors.setCircleColor(Color.parseColor(variantsObjDetailList.get(position).getColorHex()));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does something only on a different row, or on the current row when its
                    // flag is off. Repeated taps on the selected row are ignored.
                    if (lastPosition != position || !variantsObjDetailList.get(position).getSelected()) {
                        // The old row is cleared before the new one is set. When the tapped row is
                        // also lastPosition, the row still ends up selected.
                        variantsObjDetailList.get(lastPosition).setSelected(false);
                        notifyItemChanged(lastPosition);

                        variantsObjDetailList.get(position).setSelected(true);
                        notifyItemChanged(position);


                        // The listener is called after both flags are updated, with the variant
                        // type and the newly selected detail.
                        listener.optionGidUpdateAdapter(variantsObj.getType(), variantsObjDetailList.get(position));
                        lastPosition = position;
                    }
                }
            });

        }
        else {
            holder.cv_gip_colors.setVisibility(View.GONE);
            holder.cv_gip_smush.setVisibility(View.VISIBLE);

            // Three cases pick the image. With an image and a multicolor colour, the item's image
            // is used. With a multicolor colour and no image, the fixed multicolor URL from
            // resources is used. In every other case the item's colorImage is used.
            String drawable = (!TextUtils.isEmpty(variantsObj.getListVariants().get(position).getColorImage()) &&
                    !TextUtils.isEmpty(variantsObj.getListVariants().get(position).getColor()) &&
                    variantsObj.getListVariants().get(position).getColor().equalsIgnoreCase(Utilities.getString(R.string.multicolor)))
                    ? variantsObj.getListVariants().get(position).getColorImage() :
                    ((!TextUtils.isEmpty(variantsObj.getListVariants().get(position).getColor()) &&
                            variantsObj.getListVariants().get(position).getColor().equalsIgnoreCase(Utilities.getString(R.string.multicolor)))
                            ?
                            Utilities.getString(R.string.image_url_multicolor) :
                            variantsObjDetailList.get(position).getColorImage());

            // The CircleTransform is applied to the loaded bitmap before it is placed in the
            // swatch view.
            Picasso.get().load(drawable).transform(new CircleTransform()).into(holder.cv_gip_smush);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(lastPosition!=position || !variantsObjDetailList.get(position).getSelected()){
                        variantsObjDetailList.get(lastPosition).setSelected(false);
                        notifyItemChanged(lastPosition);

                        variantsObjDetailList.get(position).setSelected(true);
                        notifyItemChanged(position);


                        listener.optionGidUpdateAdapter(variantsObj.getType(), variantsObjDetailList.get(position));
                        lastPosition = position;
                    }

                }
            });

        }
        // The ring drawable and card elevation are set from the flag on every bind, so a recycled
        // holder never keeps another row's highlight.
        holder.cv_gip_colors_select.setBackground(ContextCompat.getDrawable(context,variantsObjDetailList.get(position).getSelected()?R.drawable.item_circle_wrap_select:R.drawable.item_circle_wrap));
        // Selected rows get the card_elevation_gid_1dp size and the others get 0.
        holder.cv_gip_card.setCardElevation(variantsObjDetailList.get(position).getSelected()?context.getResources().getDimensionPixelSize(R.dimen.card_elevation_gid_1dp):0);

    }


    @Override
    public int getItemCount() {
        return variantsObjDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids shift whenever the list is reordered.
        return position;
    }


    /**
     * Selects the given variant without calling the listener. indexOf relies on
     * VariantsObjDetail.equals, and the detail must be in the list; otherwise index is -1 and
     * get(-1) throws.
     */
    public void selectItem(VariantsObjDetail variantsObjDetail) {
        int index = variantsObjDetailList.indexOf(variantsObjDetail);
        // A variant without a colour image is confirmed by its colour name, which must be non-null
        // here.
        if(TextUtils.isEmpty(variantsObjDetail.getColorImage())){
            if (variantsObjDetail.getColor().equalsIgnoreCase(variantsObjDetailList.get(index).getColor())){
                // Nothing changes when the variant is already at lastPosition, even if its flag is
                // off. The tap handler differs by also checking the flag.
                if (lastPosition!=index){
                    variantsObjDetailList.get(lastPosition).setSelected(false);
                    notifyItemChanged(lastPosition);
                    variantsObjDetailList.get(index).setSelected(true);
                    notifyItemChanged(index);
                    lastPosition = index;
                }
            }
        }else{
            // Image variants are matched by comparing the given color image against the listed item's
            // color image.
            if (variantsObjDetail.getColorImage().equalsIgnoreCase(variantsObjDetailList.get(index).getColorImage())){
                if (lastPosition!=index){
                    variantsObjDetailList.get(lastPosition).setSelected(false);
                    notifyItemChanged(lastPosition);
                    variantsObjDetailList.get(index).setSelected(true);
                    notifyItemChanged(index);
                    lastPosition = index;
                }
            }
        }
    }
}
