/*
 * Gives typed access to the item_card layout: a ConstraintLayout root with a RadioButton, a
 * divider view and a LinearLayoutCompat tag container. inflate builds the tree and passes it to
 * bind. bind resolves the three children in order and returns a complete binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cardRadioButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat tagCardVirtual;

  private ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cardRadioButton, @NonNull View divider,
      @NonNull LinearLayoutCompat tagCardVirtual) {
    this.rootView = rootView;
    this.cardRadioButton = cardRadioButton;
    this.divider = divider;
    this.tagCardVirtual = tagCardVirtual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching. The view is
    // added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cardRadioButton;
      RadioButton cardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardRadioButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so a view of any class under this id satisfies the
      // lookup. The radio button and tag container, by contrast, must be of their declared
      // classes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tagCardVirtual;
      LinearLayoutCompat tagCardVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tagCardVirtual == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, cardRadioButton, divider,
          tagCardVirtual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
