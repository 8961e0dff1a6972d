/*
 * Shows one row per delivery address of a gift-registry event, with the address nickname and, when
 * the address has celebrant entries, the name of the one marked as associated. Taps go back to the
 * host through the listener: the address row asks to view the address, and the name field asks to
 * change the celebrant. The event status passed to the constructor is shared by every row. It
 * decides whether the rows are enabled or dimmed to 0.7 alpha, so one status value governs the
 * whole list.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.Address;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.CelebMap;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;

public class RVAddresForEventAdapter extends RecyclerView.Adapter<RVAddresForEventAdapter.VHAdress> {

    /**
     * Fixed at construction and applied the same way to every row in bind; the adapter has no
     * setter for it.
     */
    private EventStatus eventStatus;
    private RVAddresForEventListener listener;
    private List<Address> addressList;

    /**
     * Implemented by the host screen. viewAddress gets the bound Address, and changeCeleb gets
     * that address's celebrant list plus the adapter position it was bound at.
     */
    public interface RVAddresForEventListener {
        void viewAddress(Address address);

        void changeCeleb(List<CelebMap> map, int position);
    }

    public RVAddresForEventAdapter(List<Address> addressList, EventStatus eventStatus, RVAddresForEventListener listener) {
        this.addressList = addressList;
        this.eventStatus = eventStatus;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RVAddresForEventAdapter.VHAdress onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VHAdress(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_for_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVAddresForEventAdapter.VHAdress holder, int position) {
        // The position is handed on so changeCeleb can report which row the tapped celebrant list
        // belongs to.
        holder.bind(addressList.get(position), eventStatus, position);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public class VHAdress extends RecyclerView.ViewHolder {

        LinearLayout lnAddress, lnCelebrate, lnSelectPreference;
        TextView tvCelebrated;
        EditText edtNameCelebrated;
        TextInputLayout layoutSelectoOption;

        public VHAdress(View inflate) {
            super(inflate);
            lnAddress = inflate.findViewById(R.id.lnAddress);
            lnCelebrate = inflate.findViewById(R.id.lnCelebrate);
            lnSelectPreference = inflate.findViewById(R.id.lnSelectPreference);
            tvCelebrated = inflate.findViewById(R.id.tvCelebrated);
            layoutSelectoOption = inflate.findViewById(R.id.layoutSelectoOption);
            edtNameCelebrated = inflate.findViewById(R.id.edtNameCelebrated);
        }

        public void bind(Address address, EventStatus eventStatus, int position) {
            // Both the row and the celebrate section carry the Address as a tag, so code holding
            // only the View can recover the bound item.
            itemView.setTag(address);
            lnAddress.setVisibility(View.VISIBLE);

            lnCelebrate.setTag(address);
            lnCelebrate.setOnClickListener(v -> listener.viewAddress(address));
            // The lambda keeps the position from this bind call. If rows move without being
            // rebound, the reported position is the one from the last bind.
            edtNameCelebrated.setOnClickListener(v -> listener.changeCeleb(address.getCelebMap(), position));
            tvCelebrated.setText(address.getNickName());
            edtNameCelebrated.setText(getSelectedName(address.getCelebMap()));
            lnAddress.setVisibility(View.VISIBLE);
            // A null list and an empty list are treated the same. Either one hides the preference
            // selector and, on the next line, picks the plain gray_border background instead of
            // gray_border_u.
            lnSelectPreference.setVisibility(address.getCelebMap() == null || address.getCelebMap().size() <= 0 ? View.GONE : View.VISIBLE);
            lnCelebrate.setBackground(Utilities.getDrawable(address.getCelebMap() == null || address.getCelebMap().size() <= 0 ? R.drawable.gray_border : R.drawable.gray_border_u));
            // Active and AdminProcess enable the row, the celebrate section and the name field.
            // Every other listed status disables all three and dims them to 0.7 alpha.
            switch (eventStatus) {
                case Active:
                case AdminProcess:
                    setEnableView(lnCelebrate, true);
                    setEnableView(itemView, true);
                    setEnableView(edtNameCelebrated, true);
                    break;
                case TemporaryClosed:
                case Suspended:
                case SuspendedForTime:
                case ValidityOffActive:
                case Deleted:
                case DeletedByFraud:
                case Closed:
                case Unknow:
                    setEnableView(lnCelebrate, false);
                    setEnableView(itemView, false);
                    setEnableView(edtNameCelebrated, false);
                    break;
            }
        }
    }

    /**
     * Returns the owner name of the first entry whose associated flag is Boolean true. A null flag
     * counts as not associated. For example, flags [false, true "B", true "C"] give "B". A null
     * list, or no match, gives an empty string.
     */
    private String getSelectedName(List<CelebMap> celebMaps) {
        if (celebMaps == null) return "";
        for (CelebMap map : celebMaps) {
            if (map.getAssociated() != null && map.getAssociated())
                return map.getOwnerName();
        }
        return "";
    }

    /**
     * Null views are skipped. Enabled views get full opacity, and disabled views get 0.7 so the
     * row looks inactive.
     */
    protected void setEnableView(View view, boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
            view.setAlpha(enable ? 1 : 0.7f);
        }
    }
}
