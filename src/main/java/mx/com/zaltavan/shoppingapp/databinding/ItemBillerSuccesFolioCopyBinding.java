/*
 * Gives typed access to the item_biller_succes_folio_copy layout: a ConstraintLayout root with a
 * folio TextView and a folio-copy TextView. inflate builds the tree and calls bind. bind looks up
 * both views in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ItemBillerSuccesFolioCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBillerFolio;

  @NonNull
  public final TextView tvBillerFolioCopy;

  private ItemBillerSuccesFolioCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBillerFolio, @NonNull TextView tvBillerFolioCopy) {
    this.rootView = rootView;
    this.tvBillerFolio = tvBillerFolio;
    this.tvBillerFolioCopy = tvBillerFolioCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillerSuccesFolioCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching. The addView below
    // runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_biller_succes_folio_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillerSuccesFolioCopyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_biller_folio;
      TextView tvBillerFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerFolio == null) {
        break missingId;
      }

      id = R.id.tv_biller_folio_copy;
      TextView tvBillerFolioCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerFolioCopy == null) {
        break missingId;
      }

      // Both TextViews share a type, so the compiler would not catch the arguments being swapped.
      // The order must stay folio, then folio copy, as the constructor expects.
      return new ItemBillerSuccesFolioCopyBinding((ConstraintLayout) rootView, tvBillerFolio,
          tvBillerFolioCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
