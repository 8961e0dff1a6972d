/*
 * Lists a product's gifts as rows with a radio button, small image, description and digital label,
 * and keeps a single row checked by hand rather than with a RadioGroup. It remembers the chosen
 * gift by product id and the RadioButton currently checked. Picking another row unchecks the old
 * button, stores the new gift, and pushes it to GwpActivity through setGiftSeleted and reloadGwp
 * so the screen's header follows the list.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class GwpAdapter  extends RecyclerView.Adapter<GwpAdapter.MyViewHolder> {




    private List<Gift> gifts;
    private GwpActivity gwpActivity;
    /**
     * Holds only the most recently inflated row. Each holder keeps its own reference to its view.
     */
    private View itemView;
    private Gift giftSelected;
    /**
     * The checked button currently on screen, or null. Recycled holders clear it in
     * onBindViewHolder, so a reused button does not stay recorded for a gift it no longer shows.
     */
    private RadioButton radioButtonSeleted = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private RadioButton radioButton;
        private ImageView imageView;
        private TextView txtDigital;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.title);
            radioButton = itemView.findViewById(R.id.radioButton);
            imageView = itemView.findViewById(R.id.image_gwp_item);
            txtDigital = itemView.findViewById(R.id.digital);
        }
    }

    public GwpAdapter(List<Gift> gifts,Gift giftSelected,GwpActivity gwpActivity) {
        this.gifts = gifts;
        this.giftSelected = giftSelected;
        this.gwpActivity = gwpActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gwp, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(gifts != null){
            final Gift gift = gifts.get(position);

            String desc = gift.getGiftDescription();
            holder.txtDigital.setVisibility(gift.getProductType().equalsIgnoreCase("Digital") ? View.VISIBLE : View.GONE);
            holder.txtTitle.setText(desc);

            // Unavailable gifts are drawn at half opacity and their radio button is made
            // unclickable.
            if(gift.getPromotionGiftSkuAvailable()) {
                holder.radioButton.setClickable(true);
                holder.itemView.setAlpha(1f);
            } else {
                holder.radioButton.setClickable(false);
                holder.itemView.setAlpha(0.5f);
            }

            Picasso.get().load(gift.getPromoSmallImageURL()).placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.recadosuburbiaproductodefault)).error(R.drawable.recadosuburbiaerrorbanner).into(holder.imageView);
            // The listener is detached before resetting the checked state. Otherwise
            // setChecked(false) on a recycled button would fire the listener from its previous row
            // and change the selection.
            holder.radioButton.setOnCheckedChangeListener(null);
            holder.radioButton.setChecked(false);
            if(radioButtonSeleted == holder.radioButton){
                radioButtonSeleted = null;
            }
            // Matched by product id rather than by object identity, so the gift GwpActivity passed
            // in is found even when it is a different Gift instance.
            if(giftSelected != null){
                if(gift.getProductId().equals(giftSelected.getProductId())){
                    holder.radioButton.setChecked(true);
                    radioButtonSeleted = holder.radioButton;
                }
            }



            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    // Changes on the already-selected gift's row are ignored. Trace a pick of row
                    // B while A is selected: B's listener unchecks A's button, A's listener then
                    // sees giftSelected still equal to A and does nothing, and only afterwards
                    // does giftSelected become B.
                    if(giftSelected != null && gift.getProductId().equals(giftSelected.getProductId())){

                    }else{
                        // no button is checked yet when no gift was preselected
                        if (radioButtonSeleted != null) {
                            radioButtonSeleted.setChecked(false);
                        }
                        holder.radioButton.setChecked(true);
                        radioButtonSeleted = holder.radioButton;

                        giftSelected = gift;
                        // Hands the pick to the activity, which keeps it for the accept button and
                        // redraws its header.
                        gwpActivity.setGiftSeleted(gift);
                        gwpActivity.reloadGwp(gift);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        if(gifts != null)
            return gifts.size();
        else
            return  0;
    }

}
