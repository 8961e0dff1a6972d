/*
 * Builds a two-kind list from CompanionModel entries. Entries that are not companions become
 * header rows that read as the guest's name in black followed by a fixed Spanish sentence.
 * Companion entries become rows with a check image and a cancel image that show the invitation
 * status. Tapping either image rewrites the model's status string, which is one of ACCEPTED,
 * REJECTED or PENDING, and then calls the host's checkModel callback. selectedAll changes every
 * companion at once and rebinds all rows, and the host is expected to read the statuses back from
 * the same list it passed in.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.CompanionModel;

public class RVCompanionAdapter extends RecyclerView.Adapter {

    private List<CompanionModel> list;

    public RVCompanionAdapter(List<CompanionModel> list) {
        this.list = list;
    }

    /**
     * Called after every tap on a companion's check or cancel image, once the model's status has
     * been updated.
     */
    public interface RVCompanionAdapterInterface {
        void checkModel();
    }

    private RVCompanionAdapterInterface listener;

    public void setListener(RVCompanionAdapterInterface listener) {
        this.listener = listener;
    }

    /**
     * Type 1 marks a companion row and type 0 a header row; onCreateViewHolder uses the same two
     * values to choose a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).isCompanion() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                View viewGuest = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companions_header, parent, false);
                return new VHGuest(viewGuest);

            case 1:
                View viewCompanion = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companions, parent, false);
                return new VHCompanion(viewCompanion);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each holder type has its own bind, so the holder's class decides which one runs for this
        // position.
        if (holder instanceof VHCompanion) {
            ((VHCompanion) holder).bind(list.get(position));
        }
        if (holder instanceof VHGuest) {
            ((VHGuest) holder).bind(list.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VHGuest extends RecyclerView.ViewHolder {

        private TextView textviewGuestLabel;

        public VHGuest(@NonNull View itemView) {
            super(itemView);
            textviewGuestLabel = itemView.findViewById(R.id.textview_guest_label);
        }

        public void bind(CompanionModel model) {

            // The span covers only the first getFullName().length() characters, so only the name
            // turns black and the appended sentence keeps the layout's color.
            Spannable text = new SpannableString(model.getFullName() + " confirmó e invitó a:");
            text.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)), 0, model.getFullName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textviewGuestLabel.setText(text);
        }
    }

    public class VHCompanion extends RecyclerView.ViewHolder {

        private TextView textviewFullName;
        private ImageView imageCancel,imageCheck;

        public VHCompanion(@NonNull View itemView) {
            super(itemView);

            textviewFullName = itemView.findViewById(R.id.textview_full_name);
            imageCancel = itemView.findViewById(R.id.image_cancel);
            imageCheck = itemView.findViewById(R.id.image_check);
        }

        public void bind(CompanionModel model) {

            textviewFullName.setText(model.getFullName());
            String status = model.getInvitationStatus();

            // Selected state is the only record of the status on screen: ACCEPTED selects only the
            // check, REJECTED selects only the cancel, and PENDING clears both.
            switch (status) {
                case "ACCEPTED":
                    imageCheck.setSelected(true);
                    imageCancel.setSelected(false);
                    break;
                case "REJECTED":
                    imageCheck.setSelected(false);
                    imageCancel.setSelected(true);
                    break;
                case "PENDING":
                    imageCheck.setSelected(false);
                    imageCancel.setSelected(false);
                    break;
            }
            // Toggles the check and clears the cancel. If the status was ACCEPTED, the tap leaves
            // neither image selected and the status becomes PENDING. If it was REJECTED or
            // PENDING, the check ends selected, the cancel is cleared, and the status becomes
            // ACCEPTED. Listeners are set again on every bind, so each lambda writes to the model
            // currently shown in this recycled row.
            imageCheck.setOnClickListener(v -> {

                imageCheck.setSelected(!imageCheck.isSelected());

                if (imageCancel.isSelected()) {
                    imageCancel.setSelected(false);
                }

                if (!imageCheck.isSelected() && !imageCancel.isSelected()) {
                    model.setInvitationStatus("PENDING");
                }
                if (imageCheck.isSelected()){
                    model.setInvitationStatus("ACCEPTED");
                }

                listener.checkModel();

            });

            // Mirrors the check handler. From REJECTED, a tap clears both images and the status
            // becomes PENDING. From ACCEPTED or PENDING, the cancel ends selected and the status
            // becomes REJECTED.
            imageCancel.setOnClickListener(v -> {
                imageCancel.setSelected(!imageCancel.isSelected());

                if (imageCheck.isSelected()) {
                    imageCheck.setSelected(false);
                }

                if (!imageCheck.isSelected() && !imageCancel.isSelected()) {
                    model.setInvitationStatus("PENDING");
                }
                if (imageCancel.isSelected()){
                    model.setInvitationStatus("REJECTED");
                }

                listener.checkModel();
            });
        }

    }

    /**
     * Only companion entries change, and deselecting sets them to PENDING rather than REJECTED.
     * The full rebind then redraws the images from the new statuses. checkModel is not called
     * here.
     */
    public void selectedAll(boolean select) {

        for (CompanionModel model : list) {

            if (model.isCompanion()) {
                if (select) {
                    model.setInvitationStatus("ACCEPTED");
                } else {
                    model.setInvitationStatus("PENDING");
                }
            }
        }

        this.notifyDataSetChanged();
    }


}
