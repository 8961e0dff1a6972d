/*
 * Binds the item_skeleton_shopping layout: a CardView root holding seven placeholder views. The
 * caller inflates the layout itself and passes the root to bind, which is the only factory here.
 * bind looks up each child in field order and builds the object only if all seven are present.
 * Otherwise it throws, naming the first absent id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

@SuppressWarnings("unused")
public final class ItemSkeletonShoppingBinding implements ViewBinding {
  /**
   * getRoot returns this. The cast in bind requires the layout's top element to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view24;

  @NonNull
  public final View view25;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded.
   */
  private ItemSkeletonShoppingBinding(@NonNull CardView rootView, @NonNull View view17,
      @NonNull View view18, @NonNull View view21, @NonNull View view22, @NonNull View view23,
      @NonNull View view24, @NonNull View view25) {
    this.rootView = rootView;
    this.view17 = view17;
    this.view18 = view18;
    this.view21 = view21;
    this.view22 = view22;
    this.view23 = view23;
    this.view24 = view24;
    this.view25 = view25;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonShoppingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id set to the view that failed. For example, with view21 missing, the
    // block exits on the third lookup and the message names view21, even if later views are also
    // absent.
    missingId: {
      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      // Every child was found. Only the cast of rootView can still fail, with ClassCastException.
      return new ItemSkeletonShoppingBinding((CardView) rootView, view17, view18, view21, view22,
          view23, view24, view25);
    }
    // Reports the failing view by resource name rather than by its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
