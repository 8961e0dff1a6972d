/*
 * Binds the views of the header_promotion_checkout layout. inflate builds the view tree and hands
 * its root to bind. bind looks up three required children by id and keeps them, with the root, in
 * final fields. The first lookup that finds nothing ends the labeled block, and that id becomes a
 * NullPointerException.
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

public final class HeaderPromotionCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderPromotions;

  @NonNull
  public final TextView tvPromotionSubtitle;

  @NonNull
  public final TextView tvPromotionTitle;

  private HeaderPromotionCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderPromotions, @NonNull TextView tvPromotionSubtitle,
      @NonNull TextView tvPromotionTitle) {
    this.rootView = rootView;
    this.clHeaderPromotions = clHeaderPromotions;
    this.tvPromotionSubtitle = tvPromotionSubtitle;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPromotionCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can build layout params from that
    // parent without adding the view; attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.header_promotion_checkout, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so a null parent is usable only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPromotionCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves the id that failed.
      id = R.id.cl_header_promotions;
      ConstraintLayout clHeaderPromotions = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderPromotions == null) {
        break missingId;
      }

      id = R.id.tv_promotion_subtitle;
      TextView tvPromotionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when all three children exist.
      return new HeaderPromotionCheckoutBinding((ConstraintLayout) rootView, clHeaderPromotions,
          tvPromotionSubtitle, tvPromotionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_promotion_title is absent, id still holds R.id.tv_promotion_title
    // and its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
