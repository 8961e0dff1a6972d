/*
 * Lists the guests seated at one table and lets the user remove a guest from it. Each row shows
 * the guest's full name and group, marks companions with an icon, and hides the selection
 * checkbox. Tapping a row's delete icon shows a confirmation alert on the current activity.
 * Confirming asks EditTableGuestController for a REMOVE assignment on this table in the app's
 * current event, sending the guest id in the argument slot that matches the guest's type together
 * with the seat number.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestTableInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssignmentGuestTableParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.GuestType;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.EditTableGuestController;

public class RVGuestTableAdapter extends RecyclerView.Adapter<RVGuestTableAdapter.VHGuest> {
    /**
     * Held by reference; the adapter itself never changes it.
     */
    private List<GuestTableInfo> guestModels;
    /**
     * Used only to read the confirmation message text.
     */
    private Context mContext;
    private EditTableGuestController mController;
    /**
     * Supplies the table id for removal requests.
     */
    private TableInfo tableInfo;

    public RVGuestTableAdapter(Context context, EditTableGuestController controller, List<GuestTableInfo> guestTableInfos, TableInfo tableInfo) {
        this.mContext = context;
        this.mController = controller;
        this.guestModels = guestTableInfos;
        this.tableInfo = tableInfo;
    }

    @Override
    public VHGuest onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHGuest(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_table, parent, false));
    }

    @Override
    public void onBindViewHolder(VHGuest holder, int position) {
        holder.bind(this.guestModels.get(position));
    }

    @Override
    public int getItemCount() {
        return this.guestModels.size();
    }

    public class VHGuest extends RecyclerView.ViewHolder{
        CheckBox checkBoxGuest;
        ImageView imageAcompanist;
        ImageView imageDeleteGuest;
        ImageView imageGuest;
        TextView textviewGuestGroup;
        TextView textviewGuestName;

        public VHGuest(View view)
        {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            imageAcompanist = view.findViewById(R.id.image_acompanist);
            imageGuest = view.findViewById(R.id.image_guest);
            textviewGuestName = view.findViewById(R.id.textview_guest_name);
            textviewGuestGroup = view.findViewById(R.id.textview_guest_group);
            imageDeleteGuest = view.findViewById(R.id.image_delete_guest);
            checkBoxGuest = view.findViewById(R.id.checkbox_guest);
            // The checkbox is hidden once when the holder is built and no bind shows it again, so
            // rows never offer selection.
            checkBoxGuest.setVisibility(View.GONE);
        }

        public void bind(final GuestTableInfo guestModel) {
            // First and last names are joined with one space.
            textviewGuestName.setText(guestModel.getFirstName() + " " + guestModel.getLastName());
            textviewGuestGroup.setText(guestModel.getGroupName());

            // A null type hides the companion icon.
            imageAcompanist.setVisibility(View.GONE);
            // Owners and plain guests keep the icon hidden; only companions show it.
            if (guestModel.getType() != null) {
                switch (GuestType.fromString(guestModel.getType())) {
                    case OWNER:
                    case GUEST:
                        imageAcompanist.setVisibility(View.GONE);
                        break;

                    case COMPANION:
                        imageAcompanist.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // A new listener is set on every bind, so a recycled holder always deletes the guest
            // it currently shows.
            imageDeleteGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation is shown on the activity AppContext reports as current,
                    // with OK and Cancel buttons; only OK can send a request.
                    AppContext.getInstance().getCurrentActivity().showAlert(
                            false,
                            "",
                            mContext.getString(R.string.text_delete_guest),
                            Utilities.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // With a null type no request is sent.
                                    if (guestModel.getType() != null) {
                                        switch (GuestType.fromString(guestModel.getType())) {
                                            case OWNER:
                                                // For an owner, the guest id goes in the fifth
                                                // argument while the third and fourth stay null; the
                                                // seat number is sent as text.
                                                mController.requestAssignmentGuestTable(
                                                        AppContext.getCurrentEvent().getEventId(),
                                                        tableInfo.getTableId(),
                                                        null,
                                                        null,
                                                        guestModel.getGuestId(),
                                                        AssignmentGuestTableParams.AssigmentAction.REMOVE,
                                                        String.valueOf(guestModel.getSeatNumber())
                                                );
                                                break;

                                            case GUEST:
                                                // For a plain guest, the id goes in the third
                                                // argument.
                                                mController.requestAssignmentGuestTable(
                                                        AppContext.getCurrentEvent().getEventId(),
                                                        tableInfo.getTableId(),
                                                        guestModel.getGuestId(),
                                                        null,
                                                        null,
                                                        AssignmentGuestTableParams.AssigmentAction.REMOVE,
                                                        String.valueOf(guestModel.getSeatNumber())
                                                );
                                                break;

                                            case COMPANION:
                                                // For a companion, the id goes in the fourth
                                                // argument.
                                                mController.requestAssignmentGuestTable(
                                                        AppContext.getCurrentEvent().getEventId(),
                                                        tableInfo.getTableId(),
                                                        null,
                                                        guestModel.getGuestId(),
                                                        null,
                                                        AssignmentGuestTableParams.AssigmentAction.REMOVE,
                                                        String.valueOf(guestModel.getSeatNumber())
                                                );
                                                break;
                                        }
                                    }
                                }
                            }, Utilities.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                                // Cancel sends nothing.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
            });

        }
    }

}
