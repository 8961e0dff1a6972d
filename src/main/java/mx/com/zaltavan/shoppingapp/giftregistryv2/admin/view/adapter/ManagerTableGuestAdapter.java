/*
 * Lists seating tables in a RecyclerView. Each row shows the table name and a summary of how many
 * seats are free out of the total. The list and the controller are held as given, and rows are
 * filled by GuestVH.bind.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ManageTableController;

public class ManagerTableGuestAdapter extends RecyclerView.Adapter<ManagerTableGuestAdapter.GuestVH> {
    /**
     * This list is the adapter's only data source. getItemCount and onBindViewHolder read it
     * directly, so changes to it need a notify call from outside to show.
     */
    private List<TableInfo> list;
    private ManageTableController controller;

    public ManagerTableGuestAdapter(List<TableInfo> list, ManageTableController managerTableController) {
        this.list = list;
        this.controller = managerTableController;
    }

    @NonNull
    @Override
    public ManagerTableGuestAdapter.GuestVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_guest, parent, false);

        return new GuestVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerTableGuestAdapter.GuestVH holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up its views once, and bind only writes the name and detail texts.
     */
    public class GuestVH extends RecyclerView.ViewHolder {
        private ConstraintLayout constraintLayout;
        private TextView name;
        private TextView detail;
        private ImageView imageNext;


        public GuestVH(View view) {
            super(view);

            constraintLayout = view.findViewById(R.id.constraint_container_table);
            name = view.findViewById(R.id.textview_manager_table_name);
            detail = view.findViewById(R.id.textview_manager_table_detail);
            imageNext = view.findViewById(R.id.imageview_arrow);
        }

        public void bind(TableInfo tableInfo) {
            name.setText(tableInfo.getTableName());
            // Free seats are the seat count minus the number of guest entries. For example, 10
            // seats with 3 guests gives the free_seats string, then "7", then the concatenate_de
            // string, then "10".
            String text = Utilities.getString(R.string.free_seats) + (tableInfo.getSeatCount() - tableInfo.getGuestInfo().size()) + Utilities.getString(R.string.concatenate_de)+tableInfo.getSeatCount();
            detail.setText(text);
        }
    }
}
