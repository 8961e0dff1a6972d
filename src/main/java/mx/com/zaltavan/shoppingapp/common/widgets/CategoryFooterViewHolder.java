/*
 * Binds a category footer row: the title TextView is located when the holder is created, so render
 * only needs to set the text.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

public class CategoryFooterViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public CategoryFooterViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.title);
    }

    public void render(String title) {
        textView.setText(title);
    }
}
