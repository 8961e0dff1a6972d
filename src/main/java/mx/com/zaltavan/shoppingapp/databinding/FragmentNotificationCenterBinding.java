/*
 * Binds the views of the fragment_notification_center layout to typed final fields so callers need
 * no lookups of their own. Both inflate overloads end in bind, which finds six required children
 * of the inflated root in a fixed order and builds the object only when all of them are present.
 * Otherwise it throws, naming the first absent ID. Nothing changes after construction, and getRoot
 * returns the inflated root for use as the content view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentNotificationCenterBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to ConstraintLayout, so a layout with
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null, because bind calls the constructor only after
   * every lookup has returned a view.
   */
  @NonNull
  public final RecyclerView offers;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final NestedScrollView scNotificationCenter;

  @NonNull
  public final ShimmerFrameLayout slNotificationMainSkeleton;

  @NonNull
  public final TextView txtTiltleCards;

  @NonNull
  public final TextView txtTiltleOffers;

  private FragmentNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView offers, @NonNull RecyclerView rvCards,
      @NonNull NestedScrollView scNotificationCenter,
      @NonNull ShimmerFrameLayout slNotificationMainSkeleton, @NonNull TextView txtTiltleCards,
      @NonNull TextView txtTiltleOffers) {
    this.rootView = rootView;
    this.offers = offers;
    this.rvCards = rvCards;
    this.scNotificationCenter = scNotificationCenter;
    this.slNotificationMainSkeleton = slNotificationMainSkeleton;
    this.txtTiltleCards = txtTiltleCards;
    this.txtTiltleOffers = txtTiltleOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params. attachToRoot stays false so
    // the call returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.sc_notification_Center;
      NestedScrollView scNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationCenter == null) {
        break missingId;
      }

      id = R.id.sl_notification_main_skeleton;
      ShimmerFrameLayout slNotificationMainSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (slNotificationMainSkeleton == null) {
        break missingId;
      }

      id = R.id.txt_tiltle_cards;
      TextView txtTiltleCards = ViewBindings.findChildViewById(rootView, id);
      if (txtTiltleCards == null) {
        break missingId;
      }

      id = R.id.txt_tiltle_offers;
      TextView txtTiltleOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtTiltleOffers == null) {
        break missingId;
      }

      return new FragmentNotificationCenterBinding((ConstraintLayout) rootView, offers, rvCards,
          scNotificationCenter, slNotificationMainSkeleton, txtTiltleCards, txtTiltleOffers);
    }
    // For example, if offers and rv_cards are found but sc_notification_Center is not, id still
    // holds R.id.sc_notification_Center. The message then names that view, and the last three
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
