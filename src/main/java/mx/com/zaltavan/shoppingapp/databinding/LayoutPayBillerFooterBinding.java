/*
 * Holds typed references to the biller payment footer, which has a ConstraintLayout root, a
 * LinearLayout and two TextViews. bind looks up each required child by id, in order, and either
 * returns a new instance or throws an error naming the first view it could not find; getRoot
 * returns the root that was given to bind.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class LayoutPayBillerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyPayBillerFooter;

  @NonNull
  public final TextView tvPayBillerFooterSecurityDisclaimer;

  @NonNull
  public final TextView tvPayBillerTermsConditions;

  private LayoutPayBillerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyPayBillerFooter,
      @NonNull TextView tvPayBillerFooterSecurityDisclaimer,
      @NonNull TextView tvPayBillerTermsConditions) {
    this.rootView = rootView;
    this.lyPayBillerFooter = lyPayBillerFooter;
    this.tvPayBillerFooterSecurityDisclaimer = tvPayBillerFooterSecurityDisclaimer;
    this.tvPayBillerTermsConditions = tvPayBillerTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayBillerFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the single error path below serves all three checks.
    missingId: {
      id = R.id.ly_pay_biller_footer;
      LinearLayout lyPayBillerFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyPayBillerFooter == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_footer_security_disclaimer;
      TextView tvPayBillerFooterSecurityDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerFooterSecurityDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_terms_conditions;
      TextView tvPayBillerTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerTermsConditions == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new LayoutPayBillerFooterBinding((ConstraintLayout) rootView, lyPayBillerFooter,
          tvPayBillerFooterSecurityDisclaimer, tvPayBillerTermsConditions);
    }
    // Turns the id into its resource name for the message, so a missing footer row reports a name
    // ending in id/ly_pay_biller_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
