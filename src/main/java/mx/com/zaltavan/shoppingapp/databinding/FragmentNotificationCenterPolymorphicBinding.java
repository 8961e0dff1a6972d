/*
 * Binds the twenty-two required views of the fragment_notification_center_polymorphic layout to
 * final fields: buttons, image and text views, loaders, shimmer skeletons and a WebView. Both
 * inflate overloads end in bind, which finds each view under the inflated root in a fixed order.
 * It builds the object only once every lookup has succeeded, and the first missing view aborts
 * with an exception naming it. The constructor only stores references, and getRoot returns the
 * inflated root for use as a fragment's view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentNotificationCenterPolymorphicBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the inflated root cast to ConstraintLayout in
   * bind, so the layout's root element must be that type or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final and set once. None can be null, since bind reaches the
   * constructor only after every lookup has returned a view.
   */
  @NonNull
  public final Button btSecondary;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final Button btSubmitActivax;

  /**
   * The IDs cl_loader, pb_loading and v_background_opacity also appear in the category layout.
   * R.id values are shared across the app, but each lookup searches only this binding's root, so
   * the views do not clash.
   */
  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final CardView cvNotificationsEnableParam;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ImageView ivNotificationPolymorphicIcon;

  @NonNull
  public final ImageView ivPolymorphicBanner;

  @NonNull
  public final ImageView ivPolymorphicBannerActinver;

  @NonNull
  public final LinearLayout llNotificationParams;

  @NonNull
  public final LinearLayout llNotificationPolymorphicContent;

  @NonNull
  public final LinearLayout lyHeaderNotifSkeleton;

  @NonNull
  public final ConstraintLayout lycImage;

  @NonNull
  public final ConstraintLayout lycImageActinver;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * sl_notification_main_skeleton is also an ID in the notification center layout. This field
   * refers only to the copy inside this layout's root.
   */
  @NonNull
  public final ShimmerFrameLayout slNotificationMainSkeleton;

  @NonNull
  public final ShimmerFrameLayout slPolymorphicBanner;

  @NonNull
  public final TextView tvNotificationPolymorphicPushTitle;

  @NonNull
  public final TextView tvNotificationUseName;

  @NonNull
  public final TextView tvTitlePink;

  @NonNull
  public final View vBackgroundOpacity;

  @NonNull
  public final WebView webviewContent;

  /**
   * Private, so bind is the only way to build one. The arguments are positional, so adding a view
   * means keeping the parameter list, the field assignments and the constructor call in bind in
   * the same order.
   */
  private FragmentNotificationCenterPolymorphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSecondary, @NonNull Button btSubmit, @NonNull Button btSubmitActivax,
      @NonNull ConstraintLayout clLoader, @NonNull CardView cvNotificationsEnableParam,
      @NonNull LinearLayout footerView, @NonNull ImageView ivNotificationPolymorphicIcon,
      @NonNull ImageView ivPolymorphicBanner, @NonNull ImageView ivPolymorphicBannerActinver,
      @NonNull LinearLayout llNotificationParams,
      @NonNull LinearLayout llNotificationPolymorphicContent,
      @NonNull LinearLayout lyHeaderNotifSkeleton, @NonNull ConstraintLayout lycImage,
      @NonNull ConstraintLayout lycImageActinver, @NonNull ProgressBar pbLoading,
      @NonNull ShimmerFrameLayout slNotificationMainSkeleton,
      @NonNull ShimmerFrameLayout slPolymorphicBanner,
      @NonNull TextView tvNotificationPolymorphicPushTitle,
      @NonNull TextView tvNotificationUseName, @NonNull TextView tvTitlePink,
      @NonNull View vBackgroundOpacity, @NonNull WebView webviewContent) {
    this.rootView = rootView;
    this.btSecondary = btSecondary;
    this.btSubmit = btSubmit;
    this.btSubmitActivax = btSubmitActivax;
    this.clLoader = clLoader;
    this.cvNotificationsEnableParam = cvNotificationsEnableParam;
    this.footerView = footerView;
    this.ivNotificationPolymorphicIcon = ivNotificationPolymorphicIcon;
    this.ivPolymorphicBanner = ivPolymorphicBanner;
    this.ivPolymorphicBannerActinver = ivPolymorphicBannerActinver;
    this.llNotificationParams = llNotificationParams;
    this.llNotificationPolymorphicContent = llNotificationPolymorphicContent;
    this.lyHeaderNotifSkeleton = lyHeaderNotifSkeleton;
    this.lycImage = lycImage;
    this.lycImageActinver = lycImageActinver;
    this.pbLoading = pbLoading;
    this.slNotificationMainSkeleton = slNotificationMainSkeleton;
    this.slPolymorphicBanner = slPolymorphicBanner;
    this.tvNotificationPolymorphicPushTitle = tvNotificationPolymorphicPushTitle;
    this.tvNotificationUseName = tvNotificationUseName;
    this.tvTitlePink = tvTitlePink;
    this.vBackgroundOpacity = vBackgroundOpacity;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that inflate produced, so a fragment can use it as its view. No new
    // view is created per call.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to generate layout params from, so the layout's
    // root-level layout attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the root receives layout params matching that parent. attachToRoot is
    // false so the returned view is the layout's own root, the one bind must inspect.
    View root = inflater.inflate(R.layout.fragment_notification_center_polymorphic, parent, false);
    // Attaching after inflation needs a non-null parent, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterPolymorphicBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absent view, so views after it are never
      // searched. id is reassigned before each lookup, so it always names the view being searched.
      id = R.id.bt_secondary;
      Button btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.bt_submit_activax;
      Button btSubmitActivax = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitActivax == null) {
        break missingId;
      }

      id = R.id.cl_loader;
      ConstraintLayout clLoader = ViewBindings.findChildViewById(rootView, id);
      if (clLoader == null) {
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

      id = R.id.iv_notification_polymorphic_icon;
      ImageView ivNotificationPolymorphicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationPolymorphicIcon == null) {
        break missingId;
      }

      id = R.id.iv_polymorphic_banner;
      ImageView ivPolymorphicBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPolymorphicBanner == null) {
        break missingId;
      }

      id = R.id.iv_polymorphic_banner_actinver;
      ImageView ivPolymorphicBannerActinver = ViewBindings.findChildViewById(rootView, id);
      if (ivPolymorphicBannerActinver == null) {
        break missingId;
      }

      id = R.id.ll_notification_params;
      LinearLayout llNotificationParams = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationParams == null) {
        break missingId;
      }

      id = R.id.ll_notification_polymorphic_content;
      LinearLayout llNotificationPolymorphicContent = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationPolymorphicContent == null) {
        break missingId;
      }

      id = R.id.ly_header_notif_skeleton;
      LinearLayout lyHeaderNotifSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderNotifSkeleton == null) {
        break missingId;
      }

      id = R.id.lyc_image;
      ConstraintLayout lycImage = ViewBindings.findChildViewById(rootView, id);
      if (lycImage == null) {
        break missingId;
      }

      id = R.id.lyc_image_actinver;
      ConstraintLayout lycImageActinver = ViewBindings.findChildViewById(rootView, id);
      if (lycImageActinver == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sl_notification_main_skeleton;
      ShimmerFrameLayout slNotificationMainSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (slNotificationMainSkeleton == null) {
        break missingId;
      }

      id = R.id.sl_polymorphic_banner;
      ShimmerFrameLayout slPolymorphicBanner = ViewBindings.findChildViewById(rootView, id);
      if (slPolymorphicBanner == null) {
        break missingId;
      }

      id = R.id.tv_notification_polymorphic_push_title;
      TextView tvNotificationPolymorphicPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPolymorphicPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_use_name;
      TextView tvNotificationUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationUseName == null) {
        break missingId;
      }

      id = R.id.tv_title_pink;
      TextView tvTitlePink = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePink == null) {
        break missingId;
      }

      id = R.id.v_background_opacity;
      View vBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundOpacity == null) {
        break missingId;
      }

      // Last of the twenty-two lookups. Passing it is what lets control reach the constructor
      // rather than the code after the block.
      id = R.id.webview_content;
      WebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      return new FragmentNotificationCenterPolymorphicBinding((ConstraintLayout) rootView,
          btSecondary, btSubmit, btSubmitActivax, clLoader, cvNotificationsEnableParam, footerView,
          ivNotificationPolymorphicIcon, ivPolymorphicBanner, ivPolymorphicBannerActinver,
          llNotificationParams, llNotificationPolymorphicContent, lyHeaderNotifSkeleton, lycImage,
          lycImageActinver, pbLoading, slNotificationMainSkeleton, slPolymorphicBanner,
          tvNotificationPolymorphicPushTitle, tvNotificationUseName, tvTitlePink, vBackgroundOpacity,
          webviewContent);
    }
    // Reached only by a break. For example, if every view through lyc_image exists but
    // lyc_image_actinver does not, id holds R.id.lyc_image_actinver. getResourceName turns it into
    // that resource's name, the exception message ends with it, and the remaining eight lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException instead of a null return, so callers of
    // bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
