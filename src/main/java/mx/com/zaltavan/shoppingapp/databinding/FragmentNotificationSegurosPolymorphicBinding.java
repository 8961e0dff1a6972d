/*
 * Wraps an inflated notification layout so callers can reach its views through typed fields
 * instead of repeated lookups. The inflate methods build the view tree and then hand the root to
 * bind, which looks up every required child by id and passes them all to the private constructor
 * in one step. If bind finds any child missing, it stops at the first gap and throws an exception
 * naming that resource, so a binding object never exists with only part of its views set.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances are immutable once built. Each instance holds views from exactly one inflated tree, so
 * a caller that inflates the layout again must create a new binding.
 */
public final class FragmentNotificationSegurosPolymorphicBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot as the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. Because bind refuses to build
   * an instance when any lookup returns null, these references are non-null for the life of the
   * object.
   */
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final CardView cvNotificationsEnableParam;

  @NonNull
  public final ImageView ivNotificationPolymorphicIcon;

  @NonNull
  public final ImageView ivPolymorphicBanner;

  @NonNull
  public final LinearLayout llNotificationParams;

  @NonNull
  public final LinearLayout llNotificationPolymorphicContent;

  @NonNull
  public final LinearLayout lyHeaderNotifSkeleton;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ShimmerFrameLayout slNotificationMainSkeleton;

  @NonNull
  public final ShimmerFrameLayout slPolymorphicBanner;

  @NonNull
  public final TextView tvNotificationDescription;

  @NonNull
  public final TextView tvNotificationOffer;

  @NonNull
  public final TextView tvNotificationPolymorphicPushTitle;

  @NonNull
  public final TextView tvNotificationTerms;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvNotificationUserName;

  @NonNull
  public final View vBackgroundOpacity;

  /**
   * Private so that bind is the only path to an instance, which keeps the non-null guarantee on
   * the fields.
   */
  private FragmentNotificationSegurosPolymorphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSubmit, @NonNull ConstraintLayout clLoader,
      @NonNull CardView cvNotificationsEnableParam, @NonNull ImageView ivNotificationPolymorphicIcon,
      @NonNull ImageView ivPolymorphicBanner, @NonNull LinearLayout llNotificationParams,
      @NonNull LinearLayout llNotificationPolymorphicContent,
      @NonNull LinearLayout lyHeaderNotifSkeleton, @NonNull ProgressBar pbLoading,
      @NonNull ShimmerFrameLayout slNotificationMainSkeleton,
      @NonNull ShimmerFrameLayout slPolymorphicBanner, @NonNull TextView tvNotificationDescription,
      @NonNull TextView tvNotificationOffer,
      @NonNull TextView tvNotificationPolymorphicPushTitle, @NonNull TextView tvNotificationTerms,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvNotificationUserName,
      @NonNull View vBackgroundOpacity) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.clLoader = clLoader;
    this.cvNotificationsEnableParam = cvNotificationsEnableParam;
    this.ivNotificationPolymorphicIcon = ivNotificationPolymorphicIcon;
    this.ivPolymorphicBanner = ivPolymorphicBanner;
    this.llNotificationParams = llNotificationParams;
    this.llNotificationPolymorphicContent = llNotificationPolymorphicContent;
    this.lyHeaderNotifSkeleton = lyHeaderNotifSkeleton;
    this.pbLoading = pbLoading;
    this.slNotificationMainSkeleton = slNotificationMainSkeleton;
    this.slPolymorphicBanner = slPolymorphicBanner;
    this.tvNotificationDescription = tvNotificationDescription;
    this.tvNotificationOffer = tvNotificationOffer;
    this.tvNotificationPolymorphicPushTitle = tvNotificationPolymorphicPushTitle;
    this.tvNotificationTerms = tvNotificationTerms;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotificationUserName = tvNotificationUserName;
    this.vBackgroundOpacity = vBackgroundOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout, so callers such as a
    // fragment can return it as their content view.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSegurosPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSegurosPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater on purpose. When attaching, LayoutInflater.inflate returns the
    // parent rather than the layout's own root. Attaching by hand below keeps root pointing at the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_notification_seguros_polymorphic, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is reported only after the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSegurosPolymorphicBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that after a break it still names the view that
    // was not found.
    int id;
    // A labeled block lets any failed lookup leave with a single break. That skips the return and
    // falls through to the shared error path.
    missingId: {
      id = R.id.bt_submit;
      // ViewBindings.findChildViewById searches beneath rootView for the id and yields null when
      // there is no match, which is why each result is tested before the next lookup.
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and the first failure wins. For example, if bt_submit is
      // found but cl_loader is absent, id is R.id.cl_loader when the block exits. The message then
      // names that view, and later ones are never checked.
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

      id = R.id.tv_notification_description;
      TextView tvNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDescription == null) {
        break missingId;
      }

      id = R.id.tv_notification_offer;
      TextView tvNotificationOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationOffer == null) {
        break missingId;
      }

      id = R.id.tv_notification_polymorphic_push_title;
      TextView tvNotificationPolymorphicPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPolymorphicPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_terms;
      TextView tvNotificationTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTerms == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_user_name;
      TextView tvNotificationUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationUserName == null) {
        break missingId;
      }

      id = R.id.v_background_opacity;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View vBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundOpacity == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root. Binding
      // some other view whose children happen to match would throw a ClassCastException here.
      return new FragmentNotificationSegurosPolymorphicBinding((ConstraintLayout) rootView, btSubmit,
          clLoader, cvNotificationsEnableParam, ivNotificationPolymorphicIcon, ivPolymorphicBanner,
          llNotificationParams, llNotificationPolymorphicContent, lyHeaderNotifSkeleton, pbLoading,
          slNotificationMainSkeleton, slPolymorphicBanner, tvNotificationDescription,
          tvNotificationOffer, tvNotificationPolymorphicPushTitle, tvNotificationTerms,
          tvNotificationTitle, tvNotificationUserName, vBackgroundOpacity);
    }
    // Converts the numeric id into its full resource name so the error message is readable. This
    // is reached only via a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception signals that the layout file and this binding disagree. Callers are
    // not expected to recover from it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
