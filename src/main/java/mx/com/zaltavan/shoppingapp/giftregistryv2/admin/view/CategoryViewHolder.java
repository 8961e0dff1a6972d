/*
 * Header row of an expandable category list: it shows a category title and an arrow. When the
 * group opens or closes, the row rotates the arrow and switches its background and title weight.
 * The expandable list's GroupViewHolder base drives this by calling expand and collapse.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.CategoryModel;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.GroupViewHolder;

public class CategoryViewHolder extends GroupViewHolder {

  private ImageView arrow;
  private TextView categoryName;

  public CategoryViewHolder(View itemView) {
    super(itemView);
    categoryName = itemView.findViewById(R.id.categoryName);
    arrow = itemView.findViewById(R.id.categoryArrow);
  }

  /**
   * Data bind
   *
   * @param group the item type
   */
  public void setCategoryTitle(ExpandableGroup group) {
    // Only CategoryModel groups set the title; any other group type leaves whatever text the
    // reused view last held.
    if (group instanceof CategoryModel) {
      categoryName.setText(group.getTitle());
    }
  }

  /**
   * Callback triggered when the child items are expanded. This view will rotate the expand/collapse
   * icon.
   */
  @Override
  public void expand() {
    animateExpand();
  }

  /**
   * Callback triggered when the child items are collapsed. This view will rotate the expand/collapse
   * icon.
   */
  @Override
  public void collapse() {
    animateCollapse();
  }

  private void animateExpand() {
    // The arrow turns from 360° to 180° about its centre over 300 ms, and setFillAfter holds it at
    // the end angle after the animation finishes; collapse runs the reverse, from 180° back to
    // 360°.
    RotateAnimation rotate = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotate.setDuration(300);
    rotate.setFillAfter(true);
    arrow.setAnimation(rotate);

    // An expanded header gets a flat gray background and a bold title; animateCollapse undoes
    // both.
    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray4));
    categoryName.setTypeface(categoryName.getTypeface(), Typeface.BOLD);
  }

  private void animateCollapse() {
    RotateAnimation rotate =
        new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotate.setDuration(300);
    rotate.setFillAfter(true);
    arrow.setAnimation(rotate);

    itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.gray_border_less_up));
    // Typeface.create derives a non-bold variant from the current bold typeface; passing NORMAL
    // straight to setTypeface would keep the bold face.
    categoryName.setTypeface(Typeface.create(categoryName.getTypeface(), Typeface.NORMAL));
  }
}
