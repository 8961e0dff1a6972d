/*
 * Fills one menu row from a MenuMoreItem and forwards its click. The holder looks up its child
 * views once at construction. bind then sets the label, separator and icon for each item shown,
 * and installs a click listener that reports the item with its adapter position and then asks the
 * listener to dismiss the menu.
 */
package mx.com.zaltavan.uicomponents.menumoreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.uicomponents.R;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class MenuMoreViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout constraintMenuMore;
    private ImageView imageIconMenuMore;
    private TextView textLabelMenuMore;
    private View viewSeparator;

    private MenuMoreAdapter.MenuMoreListener moreListener;

    public MenuMoreViewHolder(@NonNull View itemView, MenuMoreAdapter.MenuMoreListener moreListener) {
        super(itemView);
        this.moreListener = moreListener;
        initView(itemView);
    }

    private void initView(View itemView) {
        if (itemView != null) {
            this.constraintMenuMore = itemView.findViewById(R.id.constraint_menu_more);
            this.imageIconMenuMore = itemView.findViewById(R.id.image_icon_menu_more);
            this.textLabelMenuMore = itemView.findViewById(R.id.text_label_menu_more);
            this.viewSeparator = itemView.findViewById(R.id.view_separator);
        }
    }

    public void bind(final MenuMoreItem menuMoreItem) {

        this.textLabelMenuMore.setVisibility(View.VISIBLE);
        this.textLabelMenuMore.setText(menuMoreItem.getName());
        // INVISIBLE rather than GONE, so rows with or without a separator or icon keep the same
        // layout space.
        this.viewSeparator.setVisibility(menuMoreItem.isShowSeparator() ? View.VISIBLE : View.INVISIBLE);

        if (menuMoreItem.getDrawable() != null) {
            this.imageIconMenuMore.setImageDrawable(menuMoreItem.getDrawable());
            this.imageIconMenuMore.setVisibility(View.VISIBLE);
        } else {
            this.imageIconMenuMore.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind to capture this item. The position is read at click
        // time through getAdapterPosition, so it reflects the holder's current place in the list.
        this.constraintMenuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    // onItemClick runs before onDismiss, so the menu closes after each row
                    // selection; with a null listener the row does nothing.
                    moreListener.onItemClick(menuMoreItem, getAdapterPosition());
                    moreListener.onDismiss();
                }
            }
        });
    }
}
