/*
 * Binds the gift-by-amount dialog layout, whose root is a LinearLayout, to its single
 * RecyclerView. The three-argument inflate builds the tree and passes the root to bind. bind
 * throws a NullPointerException naming the ID if the RecyclerView cannot be found.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentGiftAmountListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftByAmountRecyclerView;

  private FragmentGiftAmountListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView giftByAmountRecyclerView) {
    this.rootView = rootView;
    this.giftByAmountRecyclerView = giftByAmountRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftAmountListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, while attachment waits for the explicit addView, so the
    // returned view is the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_amount_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftAmountListDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.gift_by_amount_recycler_view;
      RecyclerView giftByAmountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftByAmountRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGiftAmountListDialogBinding((LinearLayout) rootView, giftByAmountRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
