/*
 * Binds the four required views of the fragment_notification_center_category layout to final
 * fields. inflate ends in bind, which looks up cl_loader, pb_loading, rv_category_params and
 * v_background_opacity in that order. The object is built only after all four are found.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentNotificationCenterCategoryBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so this layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction, because bind never returns a binding with a missing view, so callers
   * need no null checks on these fields.
   */
  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvCategoryParams;

  @NonNull
  public final View vBackgroundOpacity;

  private FragmentNotificationCenterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoader, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvCategoryParams, @NonNull View vBackgroundOpacity) {
    this.rootView = rootView;
    this.clLoader = clLoader;
    this.pbLoading = pbLoading;
    this.rvCategoryParams = rvCategoryParams;
    this.vBackgroundOpacity = vBackgroundOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so the returned
    // root is the layout's own view, not the parent.
    View root = inflater.inflate(R.layout.fragment_notification_center_category, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterCategoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_loader;
      ConstraintLayout clLoader = ViewBindings.findChildViewById(rootView, id);
      if (clLoader == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_category_params;
      RecyclerView rvCategoryParams = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryParams == null) {
        break missingId;
      }

      id = R.id.v_background_opacity;
      View vBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundOpacity == null) {
        break missingId;
      }

      return new FragmentNotificationCenterCategoryBinding((ConstraintLayout) rootView, clLoader,
          pbLoading, rvCategoryParams, vBackgroundOpacity);
    }
    // Suppose the first two views exist but rv_category_params does not. The break leaves id at
    // R.id.rv_category_params, getResourceName turns it into a readable name for the message, and
    // v_background_opacity is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
