/*
 * Holds typed references to the views of the activity_for_module_with_toolbar layout: a toolbar
 * with its title text, a navigation host, a modal container, and a progress bar shown over a
 * background view. Callers get an instance from inflate, which inflates the layout and hands the
 * root to bind, or they call bind on a root that is already inflated. bind looks up all six child
 * views by id and either builds the object or throws, so a constructed instance never holds a null
 * view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivityForModuleWithToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flModalContainer;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final View pbBackground;

  @NonNull
  public final ProgressBar pbModule;

  @NonNull
  public final Toolbar toolbarModule;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityForModuleWithToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flModalContainer, @NonNull FragmentContainerView navHost,
      @NonNull View pbBackground, @NonNull ProgressBar pbModule, @NonNull Toolbar toolbarModule,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.flModalContainer = flModalContainer;
    this.navHost = navHost;
    this.pbBackground = pbBackground;
    this.pbModule = pbModule;
    this.toolbarModule = toolbarModule;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForModuleWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForModuleWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout params from it, and addView below attaches the root only when asked. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_for_module_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForModuleWithToolbarBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing.
    // Only the return inside the block skips the throw below.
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

      id = R.id.pb_background;
      View pbBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbBackground == null) {
        break missingId;
      }

      id = R.id.pb_module;
      ProgressBar pbModule = ViewBindings.findChildViewById(rootView, id);
      if (pbModule == null) {
        break missingId;
      }

      id = R.id.toolbar_module;
      Toolbar toolbarModule = ViewBindings.findChildViewById(rootView, id);
      if (toolbarModule == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new ActivityForModuleWithToolbarBinding((ConstraintLayout) rootView,
          flModalContainer, navHost, pbBackground, pbModule, toolbarModule, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
