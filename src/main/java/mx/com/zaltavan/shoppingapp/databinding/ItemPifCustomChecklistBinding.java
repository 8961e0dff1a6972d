/*
 * Wraps the item_pif_custom_checklist layout, whose root view is a single TextView. bind takes
 * that inflated view and stores it both as the root and as tvPifCardComparator, so both refer to
 * one object.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding util class for the layout file <I>res/layout/item_pif_custom_checklist.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemPifCustomChecklistBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPifCardComparator;

  private ItemPifCustomChecklistBinding(@NonNull TextView rootView,
      @NonNull TextView tvPifCardComparator) {
    this.rootView = rootView;
    this.tvPifCardComparator = tvPifCardComparator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPifCustomChecklistBinding bind(@NonNull View rootView) {
    // No child lookup happens, so bind fails only on a null root, with this message, or on a root
    // that is not a TextView, with ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvPifCardComparator = (TextView) rootView;

    return new ItemPifCustomChecklistBinding((TextView) rootView, tvPifCardComparator);
  }
}
