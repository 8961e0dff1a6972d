/*
 * Gives typed access to the views of the fragment_cancel_order_step0 layout. inflate builds the
 * view tree and passes its root to bind, which looks up thirteen required children by id and hands
 * them, with the root, to the private constructor. bind can also be called on a view tree inflated
 * elsewhere. A binding exists only after every lookup has succeeded, so each public field refers
 * to a real view for as long as the binding does. A layout missing any of these views makes bind
 * throw instead of returning a partial object.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCancelOrderStep0Binding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; its type follows from the
   * ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnContinuePayments and btnContinuePaymentsGray are separate required views with distinct ids,
   * and bind fails if either is missing.
   */
  @NonNull
  public final Button btnContinuePayments;

  @NonNull
  public final Button btnContinuePaymentsGray;

  @NonNull
  public final LinearLayout infoAboutCard;

  @NonNull
  public final CardView infoCardLayout;

  @NonNull
  public final LinearLayout lnCancelContinue;

  @NonNull
  public final LinearLayout lnNonCancelItem;

  @NonNull
  public final NestedScrollView nestedScrollWithCancelNonCancel;

  /**
   * Two separate RecyclerViews; each shows nothing until the caller gives it its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvMultiItems;

  @NonNull
  public final RecyclerView rvNonCancelableItems;

  @NonNull
  public final TextView tvArticlesHeading;

  @NonNull
  public final TextView tvDescriptionAboutCard;

  @NonNull
  public final TextView tvHeadingInfoCard;

  @NonNull
  public final TextView tvSelectMulti;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every view it passes.
   */
  private FragmentCancelOrderStep0Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinuePayments, @NonNull Button btnContinuePaymentsGray,
      @NonNull LinearLayout infoAboutCard, @NonNull CardView infoCardLayout,
      @NonNull LinearLayout lnCancelContinue, @NonNull LinearLayout lnNonCancelItem,
      @NonNull NestedScrollView nestedScrollWithCancelNonCancel, @NonNull RecyclerView rvMultiItems,
      @NonNull RecyclerView rvNonCancelableItems, @NonNull TextView tvArticlesHeading,
      @NonNull TextView tvDescriptionAboutCard, @NonNull TextView tvHeadingInfoCard,
      @NonNull TextView tvSelectMulti) {
    this.rootView = rootView;
    this.btnContinuePayments = btnContinuePayments;
    this.btnContinuePaymentsGray = btnContinuePaymentsGray;
    this.infoAboutCard = infoAboutCard;
    this.infoCardLayout = infoCardLayout;
    this.lnCancelContinue = lnCancelContinue;
    this.lnNonCancelItem = lnNonCancelItem;
    this.nestedScrollWithCancelNonCancel = nestedScrollWithCancelNonCancel;
    this.rvMultiItems = rvMultiItems;
    this.rvNonCancelableItems = rvNonCancelableItems;
    this.tvArticlesHeading = tvArticlesHeading;
    this.tvDescriptionAboutCard = tvDescriptionAboutCard;
    this.tvHeadingInfoCard = tvHeadingInfoCard;
    this.tvSelectMulti = tvSelectMulti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelOrderStep0Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: with true the inflater would return the parent rather than the
    // layout root, and bind would search the wrong tree. A given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_cancel_order_step0, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelOrderStep0Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when several views are missing: only the
    // first miss is named, and the views after it are never searched.
    missingId: {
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

      id = R.id.info_about_card;
      LinearLayout infoAboutCard = ViewBindings.findChildViewById(rootView, id);
      if (infoAboutCard == null) {
        break missingId;
      }

      id = R.id.info_card_layout;
      CardView infoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCardLayout == null) {
        break missingId;
      }

      id = R.id.ln_cancel_continue;
      LinearLayout lnCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (lnCancelContinue == null) {
        break missingId;
      }

      id = R.id.ln_non_cancel_item;
      LinearLayout lnNonCancelItem = ViewBindings.findChildViewById(rootView, id);
      if (lnNonCancelItem == null) {
        break missingId;
      }

      // Lookups search the root's descendants at any depth, so a view nested inside another
      // container is found the same way as a direct child.
      id = R.id.nested_scroll_with_cancel_non_cancel;
      NestedScrollView nestedScrollWithCancelNonCancel = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollWithCancelNonCancel == null) {
        break missingId;
      }

      id = R.id.rv_multi_items;
      RecyclerView rvMultiItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiItems == null) {
        break missingId;
      }

      id = R.id.rv_non_cancelable_items;
      RecyclerView rvNonCancelableItems = ViewBindings.findChildViewById(rootView, id);
      if (rvNonCancelableItems == null) {
        break missingId;
      }

      id = R.id.tv_articles_heading;
      TextView tvArticlesHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesHeading == null) {
        break missingId;
      }

      id = R.id.tv_description_about_card;
      TextView tvDescriptionAboutCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAboutCard == null) {
        break missingId;
      }

      id = R.id.tv_heading_info_card;
      TextView tvHeadingInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingInfoCard == null) {
        break missingId;
      }

      id = R.id.tv_select_multi;
      TextView tvSelectMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMulti == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCancelOrderStep0Binding((ConstraintLayout) rootView,
          btnContinuePayments, btnContinuePaymentsGray, infoAboutCard, infoCardLayout,
          lnCancelContinue, lnNonCancelItem, nestedScrollWithCancelNonCancel, rvMultiItems,
          rvNonCancelableItems, tvArticlesHeading, tvDescriptionAboutCard, tvHeadingInfoCard,
          tvSelectMulti);
    }
    // Worked example: if only tv_select_multi is absent, twelve lookups pass, id still holds
    // R.id.tv_select_multi, and the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a resource error, with the missing view's
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
