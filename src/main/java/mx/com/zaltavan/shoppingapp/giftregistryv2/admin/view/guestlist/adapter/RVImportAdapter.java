/*
 * Shows contacts offered for import, each with a name, an email and a checkbox whose state lives
 * in the GuestForImportModel. Ticking the box or tapping the row writes the new state into the
 * model at that row's position. It then rebinds the whole list and tells the OnCheckChangeListener
 * whether every entry is now checked. setCheckAll sets all models without calling that listener,
 * and isAllChecked can be read at any time to sync a select-all control.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;

public class RVImportAdapter extends RecyclerView.Adapter<RVImportAdapter.VHImport> {

    private List<GuestForImportModel> list;
    /**
     * Optional; when null, individual toggles still update the models but nobody is told about the
     * all-checked state.
     */
    private OnCheckChangeListener checkListener;
    public interface OnCheckChangeListener{
        void onCheckChange(boolean allChecked);
    }

    public RVImportAdapter(List<GuestForImportModel> list, OnCheckChangeListener listener) {
        this.list = list;
        this.checkListener = listener;
    }

    @NonNull
    @Override
    public VHImport onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_guest, parent, false);
        return new VHImport(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHImport holder, int position) {
        holder.bind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VHImport extends RecyclerView.ViewHolder {

        CheckBox checkboxImport;
        TextView textviewName, textViewEmail;

        public VHImport(@NonNull View itemView) {
            super(itemView);
            checkboxImport = itemView.findViewById(R.id.checbox_import);
            textviewName = itemView.findViewById(R.id.textview_name);
            textViewEmail = itemView.findViewById(R.id.textview_email);

        }

        public void bind(GuestForImportModel importModel, int position) {

            textViewEmail.setText(importModel.getEmail());
            textviewName.setText(importModel.getDisplayname());
            checkboxImport.setChecked(importModel.isChecked());

            // A CheckBox has already toggled itself when its click listener runs, so isChecked()
            // here gives the new state.
            checkboxImport.setOnClickListener(v -> {

                updateList(position ,checkboxImport.isChecked() );

            });
            // Tapping outside the checkbox toggles it by hand, so the whole row acts as the
            // checkbox.
            itemView.setOnClickListener(v -> {

                checkboxImport.setChecked(!checkboxImport.isChecked());
                updateList(position ,checkboxImport.isChecked());
                
            });

        }
    }

    /**
     * Only the entry at position changes. Every row is then rebound and the listener gets the
     * result of isAllChecked. For example, checking the last unchecked entry of three reports
     * true.
     */
    private void updateList(int position, boolean checked) {
        for (int i = 0; i < list.size(); i++) {
            GuestForImportModel model = list.get(i);

            if (i == position) {
                model.setChecked(checked);
            }
        }

        notifyDataSetChanged();
        if (checkListener != null){
            checkListener.onCheckChange(isAllChecked());
        }
    }

    /**
     * Writes the same state into every model and rebinds all rows, without calling checkListener.
     */
    public void setCheckAll(boolean checked) {
        Iterator<GuestForImportModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.hasNext()) {
                GuestForImportModel guestForImportModel = iterator.next();
                guestForImportModel.setChecked(checked);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * An empty list counts as not all checked, so a select-all control stays off when there is
     * nothing to import.
     */
    public boolean isAllChecked() {
        if (list.isEmpty()){
            return false;
        }
        for (GuestForImportModel model : list) {
            if (!model.isChecked()) {
                return false;
            }
        }
        return true;
    }

}
