/*
 * Binds the notification-center bottom-sheet layout by finding six required child views under a
 * ConstraintLayout root and keeping them in final fields. Both inflate methods inflate without
 * attaching, add the root to the parent when asked, and then call bind. bind looks the ids up in a
 * fixed order. At the first one that is missing, it throws a NullPointerException naming that
 * view's resource.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * A view binding class for the layout file {@code fragment_modal_bottom_sheet_notification_center.xml}.
 */
public final class FragmentModalBottomSheetNotificationCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPrimary;

  @NonNull
  public final ImageView ivModalToolbarClose;

  @NonNull
  public final LinearLayout llModalDynamicParent;

  @NonNull
  public final RelativeLayout rlModalToolbar;

  @NonNull
  public final TextView tvModalTitle;

  @NonNull
  public final TextView tvModalToolbarTitle;

  private FragmentModalBottomSheetNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPrimary, @NonNull ImageView ivModalToolbarClose,
      @NonNull LinearLayout llModalDynamicParent, @NonNull RelativeLayout rlModalToolbar,
      @NonNull TextView tvModalTitle, @NonNull TextView tvModalToolbarTitle) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.ivModalToolbarClose = ivModalToolbarClose;
    this.llModalDynamicParent = llModalDynamicParent;
    this.rlModalToolbar = rlModalToolbar;
    this.tvModalTitle = tvModalTitle;
    this.tvModalToolbarTitle = tvModalToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalBottomSheetNotificationCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalBottomSheetNotificationCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_modal_bottom_sheet_notification_center, parent, false);
    // If attachToParent is true but parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalBottomSheetNotificationCenterBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.bt_primary;
      Button btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.iv_modal_toolbar_close;
      ImageView ivModalToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivModalToolbarClose == null) {
        break missingId;
      }

      id = R.id.ll_modal_dynamic_parent;
      LinearLayout llModalDynamicParent = ViewBindings.findChildViewById(rootView, id);
      if (llModalDynamicParent == null) {
        break missingId;
      }

      id = R.id.rl_modal_toolbar;
      RelativeLayout rlModalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlModalToolbar == null) {
        break missingId;
      }

      id = R.id.tv_modal_title;
      TextView tvModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTitle == null) {
        break missingId;
      }

      id = R.id.tv_modal_toolbar_title;
      TextView tvModalToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalToolbarTitle == null) {
        break missingId;
      }

      return new FragmentModalBottomSheetNotificationCenterBinding((ConstraintLayout) rootView,
          btPrimary, ivModalToolbarClose, llModalDynamicParent, rlModalToolbar, tvModalTitle,
          tvModalToolbarTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message, for example the
    // package followed by :id/bt_primary when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
