/*
 * Binds the views of the fragment_cancel_order_step1 layout to typed public fields, so callers
 * reach them without their own id lookups. Both inflate overloads load the layout and pass its
 * root to bind. bind looks up the fifteen required child ids in a fixed order and builds an
 * instance only when all of them are found; otherwise it throws a NullPointerException naming the
 * first absent id. The instance holds only final references, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * The constructor is private, so every instance comes from bind and has already passed its null
 * checks.
 */
public final class FragmentCancelOrderStep1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout
   * to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinuePayments;

  /**
   * Looked up separately from btnContinuePayments under its own id, so the layout must contain
   * both buttons for bind to succeed.
   */
  @NonNull
  public final Button btnContinuePaymentsGray;

  @NonNull
  public final CardView cardViewReasons;

  @NonNull
  public final TextView editorSelectedItems;

  @NonNull
  public final CardView itemLayoutCardView;

  @NonNull
  public final ConstraintLayout itemLayoutRecycler;

  @NonNull
  public final LinearLayout lnCancelContinue;

  @NonNull
  public final LinearLayout lnSelectItems;

  @NonNull
  public final TextView moreItems;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvArticles;

  @NonNull
  public final TextView tvReasonToCancel;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentCancelOrderStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinuePayments, @NonNull Button btnContinuePaymentsGray,
      @NonNull CardView cardViewReasons, @NonNull TextView editorSelectedItems,
      @NonNull CardView itemLayoutCardView, @NonNull ConstraintLayout itemLayoutRecycler,
      @NonNull LinearLayout lnCancelContinue, @NonNull LinearLayout lnSelectItems,
      @NonNull TextView moreItems, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvReasons, @NonNull TextView tvArticles,
      @NonNull TextView tvReasonToCancel, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnContinuePayments = btnContinuePayments;
    this.btnContinuePaymentsGray = btnContinuePaymentsGray;
    this.cardViewReasons = cardViewReasons;
    this.editorSelectedItems = editorSelectedItems;
    this.itemLayoutCardView = itemLayoutCardView;
    this.itemLayoutRecycler = itemLayoutRecycler;
    this.lnCancelContinue = lnCancelContinue;
    this.lnSelectItems = lnSelectItems;
    this.moreItems = moreItems;
    this.relativeLayout = relativeLayout;
    this.rvItems = rvItems;
    this.rvReasons = rvReasons;
    this.tvArticles = tvArticles;
    this.tvReasonToCancel = tvReasonToCancel;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Returns the same root reference on every call, the view passed into bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentCancelOrderStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent rather than the layout's root; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_cancel_order_step1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the lookups search only the views below it, and the
   * final cast requires a ConstraintLayout.
   */
  @NonNull
  public static FragmentCancelOrderStep1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the lookup order decides which id is reported. For
      // example, if both btn_continue_payments and rv_items are absent, the message names
      // btn_continue_payments.
      id = R.id.btn_continue_payments;
      Button btnContinuePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePayments == null) {
        break missingId;
      }

      id = R.id.btn_continue_payments_gray;
      Button btnContinuePaymentsGray = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePaymentsGray == null) {
        break missingId;
      }

      id = R.id.card_view_reasons;
      CardView cardViewReasons = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReasons == null) {
        break missingId;
      }

      id = R.id.editor_selected_items;
      TextView editorSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (editorSelectedItems == null) {
        break missingId;
      }

      id = R.id.item_layout_card_view;
      CardView itemLayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutCardView == null) {
        break missingId;
      }

      id = R.id.item_layout_recycler;
      ConstraintLayout itemLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.ln_cancel_continue;
      LinearLayout lnCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (lnCancelContinue == null) {
        break missingId;
      }

      id = R.id.ln_select_items;
      LinearLayout lnSelectItems = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectItems == null) {
        break missingId;
      }

      id = R.id.more_items;
      TextView moreItems = ViewBindings.findChildViewById(rootView, id);
      if (moreItems == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tv_articles;
      TextView tvArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvArticles == null) {
        break missingId;
      }

      id = R.id.tv_reason_to_cancel;
      TextView tvReasonToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonToCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      return new FragmentCancelOrderStep1Binding((ConstraintLayout) rootView, btnContinuePayments,
          btnContinuePaymentsGray, cardViewReasons, editorSelectedItems, itemLayoutCardView,
          itemLayoutRecycler, lnCancelContinue, lnSelectItems, moreItems, relativeLayout, rvItems,
          rvReasons, tvArticles, tvReasonToCancel, tvSelectAll);
    }
    // The full resource name, e.g. "mx.com.zaltavan.shoppingapp:id/rv_items", identifies the
    // absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
