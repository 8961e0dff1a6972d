/*
 * Binds the item_skeleton_shopping_buy_now layout: a CardView root with two placeholder views.
 * Only bind is offered, so the caller inflates the layout and passes the root in. bind finds both
 * children or throws, naming the first missing id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

@SuppressWarnings("unused")
public final class ItemSkeletonShoppingBuyNowBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind casts the passed root to CardView, so no other root type works.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View view33;

  @NonNull
  public final View view34;

  private ItemSkeletonShoppingBuyNowBinding(@NonNull CardView rootView, @NonNull View view33,
      @NonNull View view34) {
    this.rootView = rootView;
    this.view33 = view33;
    this.view34 = view34;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonShoppingBuyNowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // view33 is checked first. If both children are missing, the reported id is view33.
    missingId: {
      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view34;
      View view34 = ViewBindings.findChildViewById(rootView, id);
      if (view34 == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so both fields are non-null.
      return new ItemSkeletonShoppingBuyNowBinding((CardView) rootView, view33, view34);
    }
    // getResourceName gives the readable name of the id that failed, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
