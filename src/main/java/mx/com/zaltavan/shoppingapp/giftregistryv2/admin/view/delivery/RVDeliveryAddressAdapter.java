/*
 * Shows one row per delivery address with its alias, full name and a label listing its days. The
 * list passed to the constructor is used directly. One click listener is shared by every row, and
 * each bound row view carries its DeliveryDataModel as its tag so the listener can tell which row
 * was tapped.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.DeliveryDataModel;

public class RVDeliveryAddressAdapter extends RecyclerView.Adapter<RVDeliveryAddressAdapter.ViewHolder> {

    /**
     * Shared by all rows; until setListener is called it is null and rows get no click action.
     */
    private View.OnClickListener listener;
    private List<DeliveryDataModel> list;

    public RVDeliveryAddressAdapter(List<DeliveryDataModel> list){
        this.list = list;
    }

    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_delivery_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeliveryDataModel item = list.get(position);
        holder.bind(item);
        // Tag and listener are set on every bind because a recycled view would otherwise keep the
        // previous item's tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAlias;
        TextView txtCompleteName;
        TextView txtdays;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtAlias = itemView.findViewById(R.id.textview_alias);
            this.txtCompleteName = itemView.findViewById(R.id.textview_complete_name);
            this.txtdays = itemView.findViewById(R.id.textview_days);
        }

        public void bind(DeliveryDataModel item){
            txtAlias.setText(item.getAlias());
            txtCompleteName.setText(item.getCompleteName());
            String labelFinal;
            labelFinal = Utilities.getString(R.string.delivery_day_label)+" ";
            // Days are joined by their string forms with ", ". An empty list gives just the label
            // and its trailing space, while two days X and Y give the label, a space and "X, Y".
            String days = TextUtils.join(", ",item.getDays());
            txtdays.setText(!TextUtils.isEmpty(days)?labelFinal.concat(days) : labelFinal);
        }
    }
}
