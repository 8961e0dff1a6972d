/*
 * Holds the name view of one sub-category row, looked up once in the constructor so that setName
 * only has to write the text.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.view.View;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class SubCategoryViewHolder extends ChildViewHolder {
    private TextView childTextView;

    public SubCategoryViewHolder(View itemView) {
        super(itemView);
        childTextView = itemView.findViewById(R.id.subcategoryName);
    }

    public void setName(String name){
        childTextView.setText(name);
    }
}
