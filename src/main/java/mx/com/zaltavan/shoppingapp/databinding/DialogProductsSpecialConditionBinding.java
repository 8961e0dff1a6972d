/*
 * Binds the views of the dialog_products_special_condition layout, a card header, a close button,
 * an image, a list of conditions and two texts, to typed final fields. Callers get an instance
 * from either inflate overload, both of which end in bind, or from bind on a view tree they
 * already hold. bind checks six views in a fixed order and throws at the first one missing, naming
 * its resource. Only a fully bound instance is returned, and its fields are fixed after
 * construction.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogProductsSpecialConditionBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; it is cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivSpecialProducts;

  /**
   * Looked up as a RecyclerView; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView recyclerConditions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPointsTitle;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private DialogProductsSpecialConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView headerModalCardView, @NonNull ImageButton ibClose,
      @NonNull ImageView ivSpecialProducts, @NonNull RecyclerView recyclerConditions,
      @NonNull TextView tvDescription, @NonNull TextView tvPointsTitle) {
    this.rootView = rootView;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.ivSpecialProducts = ivSpecialProducts;
    this.recyclerConditions = recyclerConditions;
    this.tvDescription = tvDescription;
    this.tvPointsTitle = tvPointsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductsSpecialConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to resolve the root's layout params against, so
    // the returned root is detached and its layout attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductsSpecialConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_products_special_condition, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductsSpecialConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, skipping the return; the throw after it then
    // reports whichever id was assigned last.
    missingId: {
      id = R.id.header_modal_card_view;
      MaterialCardView headerModalCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerModalCardView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      // A view with this id of another class than ImageButton throws a ClassCastException at this
      // assignment.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_special_products;
      ImageView ivSpecialProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialProducts == null) {
        break missingId;
      }

      id = R.id.recycler_conditions;
      RecyclerView recyclerConditions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConditions == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogProductsSpecialConditionBinding((ConstraintLayout) rootView,
          headerModalCardView, ibClose, ivSpecialProducts, recyclerConditions, tvDescription,
          tvPointsTitle);
    }
    // Example: if the header, close button and image are found but the list is not, id still holds
    // R.id.recycler_conditions and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
