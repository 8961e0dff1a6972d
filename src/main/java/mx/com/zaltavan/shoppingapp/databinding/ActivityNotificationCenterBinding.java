/*
 * Binds the activity_notification_center layout: a toolbar with its title text, a navigation host
 * and a modal container under a ConstraintLayout root. inflate inflates the layout and calls bind,
 * which looks up the four children by id and throws an exception naming the first missing one. The
 * layout uses the same ids as activity_for_module_with_toolbar for its modal container, navigation
 * host and title, but its toolbar id is toolbar_notification_center.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivityNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flModalContainer;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final Toolbar toolbarNotificationCenter;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flModalContainer, @NonNull FragmentContainerView navHost,
      @NonNull Toolbar toolbarNotificationCenter, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.flModalContainer = flModalContainer;
    this.navHost = navHost;
    this.toolbarNotificationCenter = toolbarNotificationCenter;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only provides layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.fl_modal_container;
      FrameLayout flModalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModalContainer == null) {
        break missingId;
      }

      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // This lookup is the one that differs from the module toolbar layout: a layout that only has
      // toolbar_module fails here.
      id = R.id.toolbar_notification_center;
      Toolbar toolbarNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationCenter == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field passed to the constructor is
      // non-null.
      return new ActivityNotificationCenterBinding((ConstraintLayout) rootView, flModalContainer,
          navHost, toolbarNotificationCenter, tvToolbarTitle);
    }
    // The exception names the missing view by its package:type/entry resource name instead of its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
