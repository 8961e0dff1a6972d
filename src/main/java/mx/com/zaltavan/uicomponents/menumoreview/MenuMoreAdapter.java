/*
 * Backs a vertical menu list with an in-memory list of MenuMoreItem objects, which addItems
 * replaces as a whole. Every row holder it creates gets the same MenuMoreListener that was passed
 * to the constructor, so clicks and dismiss requests from any row reach one place.
 */
package mx.com.zaltavan.uicomponents.menumoreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.uicomponents.R;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class MenuMoreAdapter extends RecyclerView.Adapter<MenuMoreViewHolder> {

    private List<MenuMoreItem> items = new ArrayList<>();

    private MenuMoreListener listener;

    public MenuMoreAdapter(MenuMoreListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_menu_more, parent, false);

        return new MenuMoreViewHolder(view, listener);
    }

    /**
     * This replaces rather than appends. A non-null list clears the current items and copies in
     * the new ones, so an empty list empties the menu. A null list leaves everything untouched and
     * triggers no refresh.
     */
    public void addItems(List<MenuMoreItem> itemsList) {
        if (itemsList != null) {

            if (!items.isEmpty()) {
                items.clear();
            }

            items.addAll(itemsList);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MenuMoreViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface MenuMoreListener {
        void onItemClick(MenuMoreItem item, int adapterPosition);

        void onDismiss();
    }
}
