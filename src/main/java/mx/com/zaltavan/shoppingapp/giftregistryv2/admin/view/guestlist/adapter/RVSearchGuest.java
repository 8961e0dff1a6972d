/*
 * Adapter that shows guest search results in a RecyclerView, one row per guest with a full name
 * and an icon chosen from the guest's gender and age code. Rows are inflated in onCreateViewHolder
 * and filled by the holder's bind, which onBindViewHolder calls for the guest at that position.
 * The list and the single click listener come in through the constructor and are shared by every
 * row. The clicked row's tag carries its guest, so that listener can tell which guest was tapped.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;

public class RVSearchGuest extends RecyclerView.Adapter<RVSearchGuest.VHSearchGuest>{

    /**
     * Read on every bind and count, so changes to this list show only after the adapter is
     * notified.
     */
    private List<GuestModel> list;
    private View.OnClickListener clickEditInfo;

    public RVSearchGuest(List<GuestModel> list, View.OnClickListener click){
        this.list = list;
        this.clickEditInfo = click;
    }

    public class VHSearchGuest extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView tvTitle;

        public VHSearchGuest(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_name);
            imgIcon = v.findViewById(R.id.image_icon);
        }

        /**
         * Builds the display name and picks the icon for one guest, also re-tagging the recycled
         * row with its new guest.
         */
        public void bind(GuestModel model){
            String fullName = model.getName();

            itemView.setTag(model);
            itemView.setOnClickListener(clickEditInfo);

            // A missing last name leaves only the first name, with no trailing space.
            if(!TextUtils.isEmpty(model.getLastName())){
                fullName += " " + model.getLastName();
            }

            Drawable typeImage;
            // Both gender and age must be present to choose a specific icon; otherwise the generic
            // no-info icon is used.
            if(!TextUtils.isEmpty(model.getGender()) && !TextUtils.isEmpty(model.getAge())){
                typeImage = getImageType(model.getGender(), Integer.parseInt(model.getAge()));
            }else{
                typeImage = Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
            }

            // When no drawable comes back, the view keeps the drawable it already shows.
            if(typeImage != null){
                imgIcon.setImageDrawable(typeImage);
            }
            tvTitle.setText(fullName);
        }
    }

    @NonNull
    @Override
    public VHSearchGuest onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VHSearchGuest(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guest_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VHSearchGuest holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Age codes 0, 1 and 2 each pick a male or female icon by "M" or "F", ignoring case. Any other
     * gender within those codes, or any other code, gives the no-info icon.
     */
    private Drawable getImageType(final String gender, final int age){
        switch (age){
            case 0: // Adultos
                if(gender.equalsIgnoreCase("M")){
                    return Utilities.getDrawable(R.drawable.ic_adulto_hombre);
                }else if(gender.equalsIgnoreCase("F")){
                    return Utilities.getDrawable(R.drawable.ic_adulto_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);

            case 1: // Niños
                if(gender.equalsIgnoreCase("M")){
                    return Utilities.getDrawable(R.drawable.ic_nino_hombre);
                }else if(gender.equalsIgnoreCase("F")){
                    return Utilities.getDrawable(R.drawable.ic_nino_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);

            case 2: // Bebés
                if(gender.equalsIgnoreCase("M")){
                    return Utilities.getDrawable(R.drawable.ic_bebe_hombre);
                }else if(gender.equalsIgnoreCase("F")){
                    return Utilities.getDrawable(R.drawable.ic_bebe_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);

            default: // Sin información
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
        }
    }
}
