/*
 * Gives typed access to the item_filter_checkbox layout: a ConstraintLayout root with a CheckBox,
 * a RadioButton and a TextView. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up the three children by id in the order check, radio, text. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * DataBinding util class for the layout file <I>res/layout/item_filter_checkbox.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemFilterCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkFilterItem;

  @NonNull
  public final RadioButton radioFilterItem;

  @NonNull
  public final TextView textFilterItem;

  /**
   * Only bind calls this, after confirming that each child exists.
   */
  private ItemFilterCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkFilterItem, @NonNull RadioButton radioFilterItem,
      @NonNull TextView textFilterItem) {
    this.rootView = rootView;
    this.checkFilterItem = checkFilterItem;
    this.radioFilterItem = radioFilterItem;
    this.textFilterItem = textFilterItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root that bind casts to
    // ConstraintLayout. When attachToParent is true, the root is added to parent afterwards, and
    // parent must then not be null.
    View root = inflater.inflate(R.layout.item_filter_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkFilterItem;
      CheckBox checkFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterItem == null) {
        break missingId;
      }

      id = R.id.radioFilterItem;
      RadioButton radioFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterItem == null) {
        break missingId;
      }

      id = R.id.textFilterItem;
      TextView textFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (textFilterItem == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ItemFilterCheckboxBinding((ConstraintLayout) rootView, checkFilterItem,
          radioFilterItem, textFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
