/*
 * Shows the same kind of colour or image swatches for a VariantsObj, but a tap restyles the views
 * directly instead of changing the data and calling notifyItemChanged. holderNew holds the holder
 * currently drawn as selected, and oldPosition holds the position last tapped. A tap calls the
 * listener, highlights the tapped holder and removes the highlight from holderNew when it is a
 * different holder. Taps never change the selected flags. Only onBindViewHolder reads them, so a
 * rebind restores the highlight to the flagged item.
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
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;
import mx.com.zaltavan.shoppingapp.optiongid.view.OptionGidFragment;

public class OptionGidColorAdapterForGV extends RecyclerView.Adapter<OptionGidColorAdapterForGV.GipViewHolder> {

    private List<VariantsObjDetail> variantsObjDetailList;
    private Context context;
    private VariantsObj variantsObj;

    private OptionGidInterface listener;

    /**
     * -1 means no tap yet, so the first tap on any position passes the position check.
     */
    int oldPosition = -1;
    /**
     * Updated by taps and by binding a flagged item, so a later tap knows which holder to clear.
     */
    private GipViewHolder holderNew;
    /**
     * getDimensionPixelSize returns an int that is stored as a float for setCardElevation. It is
     * read once here and not on every tap.
     */
    private float dimenElevation;
    // Provide a suitable constructor (depends on the kind of dataset)
    public OptionGidColorAdapterForGV(Context context, VariantsObj variantsObj, OptionGidInterface listener) {
        this.variantsObj = variantsObj;
        this.variantsObjDetailList = variantsObj.getListVariants();
        this.context = context;
        this.listener = listener;
        // Reading resources here requires a non-null context at construction.
        dimenElevation = this.context.getResources().getDimensionPixelSize(R.dimen.card_elevation_gid);

    }


    // Provide a reference to the views for each data item
    public static class GipViewHolder extends RecyclerView.ViewHolder {
        CircleView cv_gip_colors = null;

        ImageView cv_gip_smush = null;
        View cv_gip_colors_select = null;
        CardView cv_gip_card = null;

        GipViewHolder(View v) {
            super(v);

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

        if(!TextUtils.isEmpty(variantsObjDetailList.get(position).getColorImage())){
            holder.cv_gip_colors.setVisibility(View.GONE);
            holder.cv_gip_smush.setVisibility(View.VISIBLE);
            Picasso.get().load(variantsObjDetailList.get(position).getColorImage()).transform(new CircleTransform()).into(holder.cv_gip_smush);

            // The listener sits on the image view itself, not on the whole item view.
            holder.cv_gip_smush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before the highlight changes.
                    listener.optionGidUpdateAdapter(variantsObj.getType(), variantsObjDetailList.get(position));
                        holder.cv_gip_colors_select.setBackground(ContextCompat.getDrawable(context, R.drawable.item_circle_wrap_select));
                        holder.cv_gip_card.setCardElevation(dimenElevation);
                        // A repeat tap on the same position only reapplies the highlight; the
                        // previous holder and oldPosition stay as they are.
                        if (position !=oldPosition) {

                            oldPosition = position;
                            // The comparison skips the clear when the previous holder is this same
                            // recycled holder, so the highlight just applied is not removed.
                            if (holderNew != null && holderNew != holder) {
                                holderNew.cv_gip_colors_select.setBackground(null);
                                holderNew.cv_gip_card.setCardElevation(0);
                                holderNew = holder;

                            }
                            else
                                holderNew = holder;

                        }
                }
            });

        }
        else {



            holder.cv_gip_smush.setVisibility(View.GONE);
            holder.cv_gip_colors.setVisibility(View.VISIBLE);
            // Only a null hex is replaced with transparentColor, and the value is written back
            // into the item before parsing.
            if(variantsObjDetailList.get(position).getColorHex()==null){
                variantsObjDetailList.get(position).setColorHex(OptionGidFragment.transparentColor);
            }
            holder.cv_gip_colors.setCircleColor(Color.parseColor(variantsObjDetailList.get(position).getColorHex()));
            // The listener sits on the circle view itself.
            holder.cv_gip_colors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.optionGidUpdateAdapter(variantsObj.getType(), variantsObjDetailList.get(position));

                    holder.cv_gip_colors_select.setBackground(ContextCompat.getDrawable(context, R.drawable.item_circle_wrap_select));
                    holder.cv_gip_card.setCardElevation(dimenElevation);
                    if (position !=oldPosition){

                       oldPosition=position;
                       if (holderNew != null && holderNew != holder) {
                           holderNew.cv_gip_colors_select.setBackground(null);
                           holderNew.cv_gip_card.setCardElevation(0);
                       }
                       holderNew=holder;


                    }
                }
            });
        }
        // A flagged item redraws as selected and becomes holderNew, so the first tap on another
        // swatch can clear it.
        if(variantsObjDetailList.get(position).getSelected()){
            holderNew=holder;

            holder.cv_gip_colors_select.setBackground(ContextCompat.getDrawable(context, R.drawable.item_circle_wrap_select));
            holder.cv_gip_card.setCardElevation(dimenElevation);



        }
        else {
            // Unflagged items lose the ring and elevation, which clears any highlight left on a
            // recycled holder.
            holder.cv_gip_colors_select.setBackground(null);
            holder.cv_gip_card.setCardElevation(0);
        }

    }


    @Override
    public int getItemCount() {
        // The count is read through variantsObj.getListVariants() rather than the list cached at
        // construction.
        return variantsObj.getListVariants().size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids change if the list order changes.
        return position;
    }


}
