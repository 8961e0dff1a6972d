/*
 * Shows the days of a CatalogDays catalog as checkboxes and writes each tap straight back into
 * that day's selected flag, so the catalog itself holds the choices. Boxes start disabled, because
 * enabledCheck defaults to false, until setEnabledCheck turns them on and rebinds all rows.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

public class RVDeliveryPerDayAdapter extends RecyclerView.Adapter<RVDeliveryPerDayAdapter.ViewHolder> {

    private CatalogDays catalogDays;
    private boolean enabledCheck;

    public RVDeliveryPerDayAdapter(CatalogDays catalogDays){
        this.catalogDays = catalogDays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a gray-tinted checkbox built in code with no layout file; ViewHolder casts
        // the item view back to it.
        AppCompatCheckBox checkBox = new AppCompatCheckBox(parent.getContext());
        checkBox.setSupportButtonTintList(ColorStateList.valueOf(ContextCompat
                .getColor(parent.getContext(), R.color.gray_pdp)));
        return new ViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CatalogDays.days day = catalogDays.getCatalog().get(position);

        holder.checkBox.setEnabled(enabledCheck);
        holder.checkBox.setText(day.getDay());
        // Cleared before setChecked because a recycled box still holds the listener of the day it
        // showed before, which would otherwise receive the new day's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(day.isSelected());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> day.setSelected(isChecked));
    }

    @Override
    public int getItemCount() {
        return catalogDays.getCatalog().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (AppCompatCheckBox)itemView;
        }
    }

    public void setEnabledCheck(boolean enabledCheck){
        this.enabledCheck = enabledCheck;
        // Every row is rebound so the new enabled state reaches boxes already on screen.
        notifyDataSetChanged();
    }
}
