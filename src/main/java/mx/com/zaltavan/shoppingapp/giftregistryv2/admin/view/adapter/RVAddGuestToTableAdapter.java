/*
 * Lets the user pick one guest in a RecyclerView. Each row shows the full name, the group or "Sin
 * Asignar", an avatar chosen from gender and age group, and a companion marker for CompanionInfo
 * entries. A checkbox click calls updateList, which sets that entry's state, clears the checked
 * flag on all others and redraws every row. The checked state is kept on the BaseGuestInfo
 * objects, so it survives row recycling and is visible to anyone who holds the same list.
 * currentChecked reports the selection.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CompanionInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.BaseGuestInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class RVAddGuestToTableAdapter extends RecyclerView.Adapter<RVAddGuestToTableAdapter.VHAddGuest> {

    private List<BaseGuestInfo> guestModels;
    /**
     * Used only to load the fallback man or woman drawable in bind.
     */
    private Context context;

    public RVAddGuestToTableAdapter(List<BaseGuestInfo> guestModels, Context context) {
        this.guestModels = guestModels;
        this.context = context;
    }

    @NonNull
    @Override
    public VHAddGuest onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_table, parent, false);

        return new VHAddGuest(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVAddGuestToTableAdapter.VHAddGuest holder, int position) {
        holder.bind(position, guestModels.get(position), context);
    }

    /**
     * Keeps a single selection. For example, with entries 0 to 2 and entry 1 checked, checking
     * entry 2 leaves only entry 2 checked. Unchecking the selected box leaves no entry checked.
     */
    private void updateList(int position, boolean isSelected) {
        for (int i = 0; i < guestModels.size(); i++) {
            BaseGuestInfo guestModel = guestModels.get(i);

            if (i == position) {
                guestModel.setChecked(isSelected);
            } else {
                guestModel.setChecked(false);
            }
        }
        // A full refresh is needed because the entries that were cleared may be in rows that are
        // on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return guestModels.size();
    }

    /**
     * The list is replaced without a notify call, so the caller must trigger a refresh.
     */
    public void setGuestModels(List<BaseGuestInfo> guestModels) {
        this.guestModels = guestModels;
    }

    /**
     * Returns the first checked entry, or null when nothing is checked or the list is empty.
     */
    public BaseGuestInfo currentChecked() {
        for (BaseGuestInfo model : guestModels) {
            if (model.isChecked()) {
                return model;
            }
        }
        return null;
    }

    public class VHAddGuest extends RecyclerView.ViewHolder {
        CheckBox checkboxGuest;
        ImageView imageAcompanist;
        ImageView imageGuest;
        TextView textviewGuestName;
        TextView textviewGuestGroup;
        ImageView imageDeleteGuest;

        public VHAddGuest(View view) {
            super(view);

            initView(view);
        }

        private void initView(View view) {
            checkboxGuest =  view.findViewById(R.id.checkbox_guest);
            imageAcompanist = view.findViewById(R.id.image_acompanist);
            imageGuest = view.findViewById(R.id.image_guest);
            textviewGuestName = view.findViewById(R.id.textview_guest_name);
            textviewGuestGroup = view.findViewById(R.id.textview_guest_group);
            imageDeleteGuest = view.findViewById(R.id.image_delete_guest);
            // The delete icon is hidden for every row in this adapter.
            imageDeleteGuest.setVisibility(View.GONE);
        }

        /**
         * position is the one at bind time, and the checkbox listener keeps it until the row is
         * bound again.
         */
        public void bind(int position, BaseGuestInfo guestModel, Context context) {
            String name = guestModel.getFirstName();
            String lastName = guestModel.getLastName();

            // The last name is appended, after a space, only when it is non-empty.
            if(!TextUtils.isEmpty(lastName)) name += " " +lastName;

            textviewGuestName.setText(name);
            textviewGuestGroup.setText(guestModel.getGroupName() != null ? guestModel.getGroupName() : "Sin Asignar");

            // The detailed avatar needs both gender and age group. Otherwise the fallback is
            // ic_man when gender is "M" in any case, and ic_woman for anything else, including a
            // null gender.
            if(guestModel.getGender() != null && guestModel.getAgeGroup() != null) {
                imageGuest.setImageDrawable(getImageType(guestModel.getGender(), guestModel.getAgeGroup()));
            } else {
                imageGuest.setImageDrawable(ContextCompat.getDrawable(context,
                        "M".equalsIgnoreCase(guestModel.getGender()) ? R.drawable.ic_man : R.drawable.ic_woman));
            }

            // The marker is set in both branches, so a recycled row never keeps the other entry's
            // state.
            if(guestModel instanceof CompanionInfo) {
                imageAcompanist.setVisibility(View.VISIBLE);
            } else {
                imageAcompanist.setVisibility(View.GONE);
            }

            // setChecked does not fire the OnClickListener, which runs only on user taps, so
            // binding does not call updateList.
            checkboxGuest.setChecked(guestModel.isChecked());

            checkboxGuest.setOnClickListener(v -> {
                // At click time the checkbox has already toggled, so isChecked is the new state
                // chosen by the user.
                boolean isSelected = checkboxGuest.isChecked();
                updateList(position, isSelected);
            });
        }
    }

    /**
     * Age groups 0, 1 and 2 each have their own "M" and "F" drawables, with gender matched in any
     * case. Any other gender or age group gets ic_invitado_sin_info. For example, ("f", 2) returns
     * ic_bebe_mujer and ("M", 5) returns ic_invitado_sin_info. The Integer is unboxed by the
     * switch, and bind calls this only after checking it is non-null.
     */
    private Drawable getImageType(String gender, Integer ageGroup) {
        switch(ageGroup) {
            case 0:
                if(gender.equalsIgnoreCase("M")) {
                    return Utilities.getDrawable(R.drawable.ic_adulto_hombre);
                } else if(gender.equalsIgnoreCase("F")) {
                    return Utilities.getDrawable(R.drawable.ic_adulto_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
            case 1:
                if(gender.equalsIgnoreCase("M")) {
                    return Utilities.getDrawable(R.drawable.ic_nino_hombre);
                } else if(gender.equalsIgnoreCase("F")) {
                    return Utilities.getDrawable(R.drawable.ic_nino_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
            case 2:
                if(gender.equalsIgnoreCase("M")) {
                    return Utilities.getDrawable(R.drawable.ic_bebe_hombre);
                } else if(gender.equalsIgnoreCase("F")) {
                    return Utilities.getDrawable(R.drawable.ic_bebe_mujer);
                }
                return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
        }
        return Utilities.getDrawable(R.drawable.ic_invitado_sin_info);
    }
}
