/*
 * Shows a list of GuestModel entries as companion rows, each with a numbered label and the guest's
 * name. The adapter keeps the list reference it is given and reads it directly. Each ViewHolder's
 * bind reads both that list and the enclosing adapter's click listener. A listener passed to
 * setOnClickListener only reaches a row when that row is next bound. The clicked row's GuestModel
 * reaches the listener as the view's tag.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;

public class RVAcompanist extends RecyclerView.Adapter<RVAcompanist.VHAcompanist> {

    /**
     * Held by reference, so changes the caller makes to this list show up after the next notify or
     * rebind.
     */
    private List<GuestModel> guestModelList;
    private View.OnClickListener listener;

    public RVAcompanist(List<GuestModel> guestModelList) {
        this.guestModelList = guestModelList;
    }

    @NonNull
    @Override
    public VHAcompanist onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acompanist, parent, false);
        return new VHAcompanist(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHAcompanist holder, int position) {
        GuestModel guestModel = guestModelList.get(position);
        holder.bind(guestModel, position);

    }

    @Override
    public int getItemCount() {
        return guestModelList.size();
    }

    public class VHAcompanist extends RecyclerView.ViewHolder {

        private TextView textviewTitle, textviewName;

        public VHAcompanist(@NonNull View itemView) {
            super(itemView);
            textviewTitle = itemView.findViewById(R.id.textview_title);
            textviewName = itemView.findViewById(R.id.textview_name);
        }

        /**
         * The number comes from indexOf on the adapter's list, not from the position argument, so
         * the model at index 0 gets the label followed by 1. Because indexOf matches with equals,
         * models that are equal share the number of the first match.
         */
        public void bind(GuestModel model, Integer position) {

            // Companions are numbered starting at 1
            String acompanist = Utilities.getString(R.string.companion_label) + (guestModelList.indexOf(model) + 1);

            textviewTitle.setText(acompanist);
            textviewName.setText(model.getName());

            // The tag carries the bound model so that one shared listener can tell which guest was
            // clicked.
            itemView.setTag(model);
            itemView.setOnClickListener(listener);

        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
