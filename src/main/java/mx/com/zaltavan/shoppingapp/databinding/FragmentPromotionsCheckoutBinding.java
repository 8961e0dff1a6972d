/*
 * Gives typed access to the views of the fragment_promotions_checkout layout: a ConstraintLayout
 * root holding a nested payments ConstraintLayout, a card view, a close button, a RecyclerView and
 * three text views. inflate creates the tree from the layout and delegates to bind, which resolves
 * the seven children in a fixed order and stops at the first that is absent. The object exists
 * only when every lookup succeeds, so callers can use each public field without null checks.
 * Nothing here sets listeners, adapters or text; the views are returned as the layout leaves them.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPromotionsCheckoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayments;

  @NonNull
  public final TextView footerDetail;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final AppCompatTextView termsAndConditionsLink;

  @NonNull
  public final TextView tvPointsTitle;

  private FragmentPromotionsCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayments, @NonNull TextView footerDetail,
      @NonNull MaterialCardView headerModalCardView, @NonNull ImageButton ibClose,
      @NonNull RecyclerView rvPayments, @NonNull AppCompatTextView termsAndConditionsLink,
      @NonNull TextView tvPointsTitle) {
    this.rootView = rootView;
    this.clPayments = clPayments;
    this.footerDetail = footerDetail;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.rvPayments = rvPayments;
    this.termsAndConditionsLink = termsAndConditionsLink;
    this.tvPointsTitle = tvPointsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not parent;
    // parent only supplies layout params here, and the attach happens on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotions_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cl_payments;
      ConstraintLayout clPayments = ViewBindings.findChildViewById(rootView, id);
      if (clPayments == null) {
        break missingId;
      }

      id = R.id.footerDetail;
      TextView footerDetail = ViewBindings.findChildViewById(rootView, id);
      if (footerDetail == null) {
        break missingId;
      }

      id = R.id.header_modal_card_view;
      MaterialCardView headerModalCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerModalCardView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_payments;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLink;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // an AppCompatTextView fails with ClassCastException here instead of yielding null.
      AppCompatTextView termsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLink == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentPromotionsCheckoutBinding((ConstraintLayout) rootView, clPayments,
          footerDetail, headerModalCardView, ibClose, rvPayments, termsAndConditionsLink,
          tvPointsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
