/*
 * Holds typed references to ten views in a ConstraintLayout-rooted layout, among them a Button, a
 * CardView, a ScrollView, a ShimmerFrameLayout and two TextViews, so screen code reaches them
 * without its own lookups. Both inflate overloads end in bind, which resolves every ID in a fixed
 * order and returns a binding only when all are found; a missing ID ends in an exception naming
 * it. Fields are final and set once, so the binding holds only the views of the tree it was bound
 * to.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentNotificationCenterActinverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CardView cvNotificationsEnableParam;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivPolymorphicBanner;

  @NonNull
  public final LinearLayout lyHeaderNotifSkeleton;

  @NonNull
  public final ScrollView mainScroll;

  /**
   * ShimmerFrameLayout comes from the Shimmer library; bind only requires it to be present and
   * does not start or stop its animation.
   */
  @NonNull
  public final ShimmerFrameLayout slNotificationMainSkeleton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after each of the ten lookups has returned a view.
   */
  private FragmentNotificationCenterActinverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSubmit, @NonNull CardView cvNotificationsEnableParam,
      @NonNull LinearLayout footerView, @NonNull ImageView imageView13,
      @NonNull ImageView ivPolymorphicBanner, @NonNull LinearLayout lyHeaderNotifSkeleton,
      @NonNull ScrollView mainScroll, @NonNull ShimmerFrameLayout slNotificationMainSkeleton,
      @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cvNotificationsEnableParam = cvNotificationsEnableParam;
    this.footerView = footerView;
    this.imageView13 = imageView13;
    this.ivPolymorphicBanner = ivPolymorphicBanner;
    this.lyHeaderNotifSkeleton = lyHeaderNotifSkeleton;
    this.mainScroll = mainScroll;
    this.slNotificationMainSkeleton = slNotificationMainSkeleton;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterActinverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: nothing is attached and the root keeps no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterActinverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root even when parent is given, which is
    // what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_notification_center_actinver, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterActinverBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failing check breaks here with id left at that ID. With both tv_body and tv_title
    // absent, tv_body is checked first and so is the one reported.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cv_notifications_enable_param;
      CardView cvNotificationsEnableParam = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationsEnableParam == null) {
        break missingId;
      }

      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.ivPolymorphicBanner;
      ImageView ivPolymorphicBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPolymorphicBanner == null) {
        break missingId;
      }

      id = R.id.ly_header_notif_skeleton;
      LinearLayout lyHeaderNotifSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderNotifSkeleton == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.sl_notification_main_skeleton;
      ShimmerFrameLayout slNotificationMainSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (slNotificationMainSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type makes the cast throw
      // ClassCastException.
      return new FragmentNotificationCenterActinverBinding((ConstraintLayout) rootView, btSubmit,
          cvNotificationsEnableParam, footerView, imageView13, ivPolymorphicBanner,
          lyHeaderNotifSkeleton, mainScroll, slNotificationMainSkeleton, tvBody, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a resource name, for example one ending in id/footer_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
