/*
 * Binds the item_skeleton_location layout, whose ConstraintLayout root holds a card and one
 * further view. Unlike the layouts that can be inflated through their binding, this binding offers
 * only bind. The caller must therefore inflate the layout itself and pass in its root. bind finds
 * both children by id or throws, naming the first one missing.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

@SuppressWarnings("unused")
public final class ItemSkeletonLocationBinding implements ViewBinding {
  /**
   * The root passed to bind. It must be a ConstraintLayout, or the cast there throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView materialCardView2;

  @NonNull
  public final View view33;

  private ItemSkeletonLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView materialCardView2, @NonNull View view33) {
    this.rootView = rootView;
    this.materialCardView2 = materialCardView2;
    this.view33 = view33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonLocationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The card is checked before view33. If both are missing, the message names materialCardView2.
    missingId: {
      id = R.id.materialCardView2;
      CardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field of the returned binding is null.
      return new ItemSkeletonLocationBinding((ConstraintLayout) rootView, materialCardView2,
          view33);
    }
    // Turns the failing id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
