/*
 * Lists guests with a selection checkbox, full name, group, table and a picture picked from gender
 * and age code. Checkbox changes go to a listenerGuestList callback with the row position, and row
 * taps go to a View.OnClickListener that receives the GuestModel as the view's tag. setCheckedAll
 * writes the selected flag into every model and rebinds, so the checkboxes always reflect the
 * models. Both listeners are read at bind time, so they should be set before rows are bound.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;

public class RVGuestAdapter extends RecyclerView.Adapter<RVGuestAdapter.VHGuest> {

    private List<GuestModel> guestList;
    /**
     * Receives position and new checked state whenever the user toggles a row's checkbox; it may
     * be null, in which case toggles only change the checkbox.
     */
    private listenerGuestList listener;

    public void setListener(listenerGuestList listener) {
        this.listener = listener;
    }

    /**
     * Shared by every row; the clicked GuestModel is available through the view's tag.
     */
    private View.OnClickListener clickEditInfo;

    public RVGuestAdapter(List<GuestModel> guestList) {
        this.guestList = guestList;
    }

    /**
     * Swaps only the reference, so rows keep showing the old data until a notify call or rebind.
     */
    public void setGuestList(List<GuestModel> guestList) {
        this.guestList = guestList;
    }

    @NonNull
    @Override
    public VHGuest onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest, parent, false);
        return new VHGuest(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHGuest holder, int position) {
        // Detached before bind so that setChecked on a recycled checkbox does not report the
        // previous row's listener or a change the user never made.
        holder.checkboxSelect.setOnCheckedChangeListener(null);
        holder.bind(guestList.get(position));
        // The position is captured when the row is bound and is the value passed to selectGuest.
        holder.checkboxSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.selectGuest(position, isChecked);
            }
        });
    }

    public void setClickEditInfo(View.OnClickListener clickEditInfo) {
        this.clickEditInfo = clickEditInfo;
    }

    @Override
    public int getItemCount() {
        return guestList.size();
    }

    public class VHGuest extends RecyclerView.ViewHolder {
        LinearLayout linearGuest;
        CheckBox checkboxSelect;
        ImageView imageAcompanist, imageGuest;
        TextView textviewGuestName, textviewGuestGroup, textviewTable;
        RecyclerView recyclerAc;

        public VHGuest(@NonNull View itemView) {
            super(itemView);
            linearGuest = itemView.findViewById(R.id.linear_guest);
            checkboxSelect = itemView.findViewById(R.id.checkbox_select);
            imageAcompanist = itemView.findViewById(R.id.image_acompanist);
            imageGuest = itemView.findViewById(R.id.image_guest);
            textviewGuestName = itemView.findViewById(R.id.textview_guest_name);
            textviewGuestGroup = itemView.findViewById(R.id.textview_guest_group);
            textviewTable = itemView.findViewById(R.id.textview_table);
            recyclerAc = itemView.findViewById(R.id.recycler_ac);
        }

        public void bind(GuestModel guestModel) {

            String name = guestModel.getName();
            // The last name is appended with a space only when it is non-empty, so a guest with no
            // last name shows just the first name.
            if (!TextUtils.isEmpty(guestModel.getLastName())) {
                name = name + " " + guestModel.getLastName();
            }

            checkboxSelect.setChecked(guestModel.isSelected());

            itemView.setTag(guestModel);
            itemView.setOnClickListener(clickEditInfo);

            imageAcompanist.setVisibility(guestModel.isAccompanist() ? View.VISIBLE : View.GONE);

            textviewGuestName.setText(name);

            // A guest with no group shows the literal "Sin Asignar".
            textviewGuestGroup.setText(guestModel.getGroup() != null ? guestModel.getGroup().getName() : "Sin Asignar");
            textviewTable.setText(TextUtils.isEmpty(guestModel.getTableName()) ? "" : guestModel.getTableName());

            Drawable myDrawable = null;

            // A missing gender or age selects ic_invitado_sin_info without calling getImageType.
            if (TextUtils.isEmpty(guestModel.getGender()) || TextUtils.isEmpty(guestModel.getAge())) {
                myDrawable = Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
            } else {
                // The age must be a numeric string here, because Integer.parseInt throws
                // NumberFormatException otherwise.
                myDrawable = getImageType(guestModel.getGender(), Integer.parseInt(guestModel.getAge()));
            }

            // When no drawable comes back, the recycled ImageView keeps whatever image it showed
            // before.
            if (myDrawable != null) {
                imageGuest.setImageDrawable(myDrawable);
            }

        }

        /**
         * The age code picks a pair of drawables: 0 picks the ic_adulto pair, 1 the ic_nino pair
         * and 2 the ic_bebe pair. Within a pair, "M" or "m" picks the _hombre drawable and "F" or
         * "f" picks the _mujer drawable, with matching done case-insensitively. Any other gender,
         * or any other age code such as 3, falls back to ic_invitado_sin_info.
         */
        private Drawable getImageType(String genero, Integer age) {

            Drawable myDrawable = null;

            switch (age) {
                case 0:

                    if (genero.equalsIgnoreCase("M")){ myDrawable = Utilities.getDrawable(R.drawable.ic_adulto_hombre);}
                    else if (genero.equalsIgnoreCase("F")) {myDrawable = Utilities.getDrawable(R.drawable.ic_adulto_mujer);}
                    else {myDrawable = Utilities.getDrawable(R.drawable.ic_invitado_sin_info);}
                    return myDrawable;
                case 1:
                    if (genero.equalsIgnoreCase("M")){ myDrawable = Utilities.getDrawable(R.drawable.ic_nino_hombre);}
                    else if (genero.equalsIgnoreCase("F")) {myDrawable = Utilities.getDrawable(R.drawable.ic_nino_mujer);}
                    else {myDrawable = Utilities.getDrawable(R.drawable.ic_invitado_sin_info);}
                    return myDrawable;
                case 2:
                    if (genero.equalsIgnoreCase("M")){ myDrawable = Utilities.getDrawable(R.drawable.ic_bebe_hombre);}
                    else if (genero.equalsIgnoreCase("F")) {myDrawable = Utilities.getDrawable(R.drawable.ic_bebe_mujer);}
                    else {myDrawable = Utilities.getDrawable(R.drawable.ic_invitado_sin_info);}
                    return myDrawable;
            }
            return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);

        }

    }

    public interface listenerGuestList {
        void selectGuest(int position, boolean select);
    }

    /**
     * Sets the flag on every model, then rebinds all rows. selectGuest does not fire, because
     * onBindViewHolder detaches the checkbox listener before calling setChecked.
     */
    public void setCheckedAll(boolean checked) {
        for (GuestModel model : guestList) {
            model.setSelected(checked);
        }

        this.notifyDataSetChanged();
    }

}
