/*
 * Binds an existing shimmer card placeholder, with a ConstraintLayout root, to its CardView and
 * two plain child views. bind looks the children up by ID in the order view1, view11, view12 and
 * throws with the resource name of the first one it cannot find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ShimmerCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView view1;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  private ShimmerCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView view1,
      @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view11 = view11;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view1;
      // The CardView is checked first; if it is missing, neither of the other lookups runs.
      CardView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast to ConstraintLayout here.
      return new ShimmerCardItemBinding((ConstraintLayout) rootView, view1, view11, view12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
