/*
 * Looks up the seventeen views of the fragment_credit_paperless layout once and keeps them in
 * final fields, so callers reach each view without searching the tree again. A caller either uses
 * inflate, which builds the layout from resources and passes the new tree to bind, or calls bind
 * directly on a tree it already holds. bind checks every required ID in a fixed order and calls
 * the private constructor only when all of them were found, so no instance ever holds a null view.
 * A missing view ends binding with an exception that names the missing view's resource.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditPaperlessBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is the one member the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribePaperless;

  @NonNull
  public final MaterialButton btnUnderstandPaperless;

  /**
   * This container and lyPaperlessSuccessSubscribed are both held at the same time; the binding
   * sets no visibility on either, so the caller decides which one is shown.
   */
  @NonNull
  public final LinearLayout lyPaperlessNotSubscribed;

  @NonNull
  public final LinearLayout lyPaperlessSuccessSubscribed;

  @NonNull
  public final TextView tvPaperlessDescriptionSuccessSubscribed1;

  @NonNull
  public final TextView tvPaperlessDescriptionSuccessSubscribed2;

  @NonNull
  public final TextView tvPaperlessDescriptionText1;

  @NonNull
  public final TextView tvPaperlessDescriptionText2;

  @NonNull
  public final TextView tvPaperlessDescriptionText3;

  @NonNull
  public final TextView tvPaperlessEmail;

  @NonNull
  public final TextView tvPaperlessEmailSuccessSubscribed;

  @NonNull
  public final TextView tvPaperlessFooter;

  @NonNull
  public final TextView tvPaperlessFooterSuccessSubscribed;

  @NonNull
  public final TextView tvPaperlessTitle1;

  @NonNull
  public final TextView tvPaperlessTitle1Success;

  @NonNull
  public final TextView tvPaperlessTitle2;

  @NonNull
  public final TextView tvPaperlessTitle2Success;

  /**
   * Private so that bind is the only way to create an instance, and bind calls it only after
   * null-checking every argument; the constructor just stores the references.
   */
  private FragmentCreditPaperlessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribePaperless, @NonNull MaterialButton btnUnderstandPaperless,
      @NonNull LinearLayout lyPaperlessNotSubscribed,
      @NonNull LinearLayout lyPaperlessSuccessSubscribed,
      @NonNull TextView tvPaperlessDescriptionSuccessSubscribed1,
      @NonNull TextView tvPaperlessDescriptionSuccessSubscribed2,
      @NonNull TextView tvPaperlessDescriptionText1, @NonNull TextView tvPaperlessDescriptionText2,
      @NonNull TextView tvPaperlessDescriptionText3, @NonNull TextView tvPaperlessEmail,
      @NonNull TextView tvPaperlessEmailSuccessSubscribed, @NonNull TextView tvPaperlessFooter,
      @NonNull TextView tvPaperlessFooterSuccessSubscribed, @NonNull TextView tvPaperlessTitle1,
      @NonNull TextView tvPaperlessTitle1Success, @NonNull TextView tvPaperlessTitle2,
      @NonNull TextView tvPaperlessTitle2Success) {
    this.rootView = rootView;
    this.btnSubscribePaperless = btnSubscribePaperless;
    this.btnUnderstandPaperless = btnUnderstandPaperless;
    this.lyPaperlessNotSubscribed = lyPaperlessNotSubscribed;
    this.lyPaperlessSuccessSubscribed = lyPaperlessSuccessSubscribed;
    this.tvPaperlessDescriptionSuccessSubscribed1 = tvPaperlessDescriptionSuccessSubscribed1;
    this.tvPaperlessDescriptionSuccessSubscribed2 = tvPaperlessDescriptionSuccessSubscribed2;
    this.tvPaperlessDescriptionText1 = tvPaperlessDescriptionText1;
    this.tvPaperlessDescriptionText2 = tvPaperlessDescriptionText2;
    this.tvPaperlessDescriptionText3 = tvPaperlessDescriptionText3;
    this.tvPaperlessEmail = tvPaperlessEmail;
    this.tvPaperlessEmailSuccessSubscribed = tvPaperlessEmailSuccessSubscribed;
    this.tvPaperlessFooter = tvPaperlessFooter;
    this.tvPaperlessFooterSuccessSubscribed = tvPaperlessFooterSuccessSubscribed;
    this.tvPaperlessTitle1 = tvPaperlessTitle1;
    this.tvPaperlessTitle1Success = tvPaperlessTitle1Success;
    this.tvPaperlessTitle2 = tvPaperlessTitle2;
    this.tvPaperlessTitle2Success = tvPaperlessTitle2Success;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it; when it is false, parent may be null.
   */
  @NonNull
  public static FragmentCreditPaperlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the root is added at most once, by the
    // explicit addView below; a non-null parent still lets the inflater build layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_credit_paperless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws even though the root is already in
    // parent at that point.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, such as a fragment's view; lookups go through
   * ViewBindings.findChildViewById, which searches the views under rootView and does not match
   * rootView itself.
   */
  @NonNull
  public static FragmentCreditPaperlessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it holds the ID that just failed; moving an
      // assignment after its lookup would make the error name the wrong view.
      id = R.id.btn_subscribe_paperless;
      MaterialButton btnSubscribePaperless = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribePaperless == null) {
        break missingId;
      }

      id = R.id.btn_understand_paperless;
      MaterialButton btnUnderstandPaperless = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstandPaperless == null) {
        break missingId;
      }

      id = R.id.ly_paperless_not_subscribed;
      LinearLayout lyPaperlessNotSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (lyPaperlessNotSubscribed == null) {
        break missingId;
      }

      id = R.id.ly_paperless_success_subscribed;
      LinearLayout lyPaperlessSuccessSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (lyPaperlessSuccessSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description_success_subscribed1;
      TextView tvPaperlessDescriptionSuccessSubscribed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescriptionSuccessSubscribed1 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description_success_subscribed2;
      TextView tvPaperlessDescriptionSuccessSubscribed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescriptionSuccessSubscribed2 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description_text1;
      TextView tvPaperlessDescriptionText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescriptionText1 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description_text2;
      TextView tvPaperlessDescriptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescriptionText2 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description_text3;
      TextView tvPaperlessDescriptionText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescriptionText3 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_email;
      TextView tvPaperlessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessEmail == null) {
        break missingId;
      }

      id = R.id.tv_paperless_email_success_subscribed;
      TextView tvPaperlessEmailSuccessSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessEmailSuccessSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_paperless_footer;
      TextView tvPaperlessFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessFooter == null) {
        break missingId;
      }

      id = R.id.tv_paperless_footer_success_subscribed;
      TextView tvPaperlessFooterSuccessSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessFooterSuccessSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_paperless_title1;
      TextView tvPaperlessTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_title1_success;
      TextView tvPaperlessTitle1Success = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessTitle1Success == null) {
        break missingId;
      }

      id = R.id.tv_paperless_title2;
      TextView tvPaperlessTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_title2_success;
      TextView tvPaperlessTitle2Success = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessTitle2Success == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentCreditPaperlessBinding((ConstraintLayout) rootView, btnSubscribePaperless,
          btnUnderstandPaperless, lyPaperlessNotSubscribed, lyPaperlessSuccessSubscribed,
          tvPaperlessDescriptionSuccessSubscribed1, tvPaperlessDescriptionSuccessSubscribed2,
          tvPaperlessDescriptionText1, tvPaperlessDescriptionText2, tvPaperlessDescriptionText3,
          tvPaperlessEmail, tvPaperlessEmailSuccessSubscribed, tvPaperlessFooter,
          tvPaperlessFooterSuccessSubscribed, tvPaperlessTitle1, tvPaperlessTitle1Success,
          tvPaperlessTitle2, tvPaperlessTitle2Success);
    }
    // Example: if btn_subscribe_paperless is found but btn_understand_paperless is not, id still
    // holds R.id.btn_understand_paperless, and getResourceName gives a name in package:type/entry
    // form ending in id/btn_understand_paperless; only the first missing view is reported, even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it, and it travels up to whatever code
    // inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
