/*
 * Binds the views of the item_notification_center_parameter layout: a ConstraintLayout root
 * holding a content LinearLayout, a custom-area LinearLayout, a separator View, a
 * ShimmerFrameLayout skeleton, a SwitchCompat and three TextViews. bind is the public way to
 * create an instance. It receives an inflated root and resolves the eight children by id in
 * declaration order. It returns a binding with every field set, or throws a NullPointerException
 * naming the first id it could not resolve.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * DataBinding util class for the layout file <I>res/layout/item_notification_center_parameter.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemNotificationCenterParameterBinding implements ViewBinding {
  /**
   * The inflated root passed to bind and returned by getRoot; the other fields point to views
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemNotificationCenterContent;

  @NonNull
  public final LinearLayout lyCustom;

  /**
   * Held as a plain View, so only the presence of ly_line_separator is checked, not its widget
   * type.
   */
  @NonNull
  public final View lyLineSeparator;

  /**
   * The shimmer placeholder and the content layout are both required, so a layout lacking either
   * fails in bind rather than later, when they are used.
   */
  @NonNull
  public final ShimmerFrameLayout slItemNotificationCenterSkeleton;

  @NonNull
  public final SwitchCompat swParamSwitch;

  @NonNull
  public final TextView tvParamDescription;

  @NonNull
  public final TextView tvParamOption;

  @NonNull
  public final TextView tvParamTitle;

  private ItemNotificationCenterParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemNotificationCenterContent, @NonNull LinearLayout lyCustom,
      @NonNull View lyLineSeparator, @NonNull ShimmerFrameLayout slItemNotificationCenterSkeleton,
      @NonNull SwitchCompat swParamSwitch, @NonNull TextView tvParamDescription,
      @NonNull TextView tvParamOption, @NonNull TextView tvParamTitle) {
    this.rootView = rootView;
    this.llItemNotificationCenterContent = llItemNotificationCenterContent;
    this.lyCustom = lyCustom;
    this.lyLineSeparator = lyLineSeparator;
    this.slItemNotificationCenterSkeleton = slItemNotificationCenterSkeleton;
    this.swParamSwitch = swParamSwitch;
    this.tvParamDescription = tvParamDescription;
    this.tvParamOption = tvParamOption;
    this.tvParamTitle = tvParamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller inflates the layout, and bind only resolves children. Lookups stop at the first
   * null, so the order below decides which id the exception names when several are absent.
   */
  @NonNull
  public static ItemNotificationCenterParameterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_item_notification_center_content;
      LinearLayout llItemNotificationCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemNotificationCenterContent == null) {
        break missingId;
      }

      id = R.id.ly_custom;
      LinearLayout lyCustom = ViewBindings.findChildViewById(rootView, id);
      if (lyCustom == null) {
        break missingId;
      }

      id = R.id.ly_line_separator;
      View lyLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lyLineSeparator == null) {
        break missingId;
      }

      id = R.id.sl_item_notification_center_skeleton;
      ShimmerFrameLayout slItemNotificationCenterSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (slItemNotificationCenterSkeleton == null) {
        break missingId;
      }

      id = R.id.sw_param_switch;
      SwitchCompat swParamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swParamSwitch == null) {
        break missingId;
      }

      id = R.id.tv_param_description;
      TextView tvParamDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvParamDescription == null) {
        break missingId;
      }

      id = R.id.tv_param_option;
      TextView tvParamOption = ViewBindings.findChildViewById(rootView, id);
      if (tvParamOption == null) {
        break missingId;
      }

      id = R.id.tv_param_title;
      TextView tvParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamTitle == null) {
        break missingId;
      }

      return new ItemNotificationCenterParameterBinding((ConstraintLayout) rootView,
          llItemNotificationCenterContent, lyCustom, lyLineSeparator,
          slItemNotificationCenterSkeleton, swParamSwitch, tvParamDescription, tvParamOption,
          tvParamTitle);
    }
    // id still holds the value set before the failed lookup; getResourceName converts it into a
    // readable name such as mx.com.zaltavan.shoppingapp:id/sw_param_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
