/*
 * Backs a ListView of GiftMenuModel entries. Each row shows the entry's text, a badge that appears
 * only when the model asks for it, and the model's own click listener. Group entries get the group
 * color as background and others get white, and rows are recycled through a tag-held ViewHolder.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GiftMenuModel;

public class GiftMenuAdapter extends BaseAdapter {

    /**
     * The list is stored as given, not copied. setMenuModelList swaps it and calls
     * notifyDataSetChanged so the ListView redraws.
     */
    private List<GiftMenuModel> menuModelList;

    public GiftMenuAdapter(List<GiftMenuModel> menuModelListList) {
        this.menuModelList = menuModelListList;
    }

    public void setMenuModelList(List<GiftMenuModel> menuModelList) {
        this.menuModelList = menuModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.menuModelList.size();
    }

    @Override
    public GiftMenuModel getItem(int position) {
        return this.menuModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its TextViews are cached in
        // the tag so that recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gift_menu, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textview_menu_name);
            holder.badge = (TextView) convertView.findViewById(R.id.badge_notification);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftMenuModel model = getItem(position);
        holder.textView.setText(model.getResourceString());
        holder.badge.setVisibility(model.isShowNotification() ? View.VISIBLE : View.GONE);
        // The badge text is written even while the badge is hidden, so a row that later shows its
        // badge already has the current count.
        holder.badge.setText(String.valueOf(model.getNotification()));
        // The listener is reassigned on every bind, so a recycled row never keeps the previous
        // entry's action.
        convertView.setOnClickListener(model.getListener());

        // Both branches set a color, so a recycled row never keeps a background from an entry of
        // the other kind.
        if (model.isGroup()) {
            convertView.setBackgroundColor(Utilities.getColor(R.color.menu_group));
        } else {
            convertView.setBackgroundColor(Utilities.getColor(R.color.white));
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
        public TextView badge;
    }
}
