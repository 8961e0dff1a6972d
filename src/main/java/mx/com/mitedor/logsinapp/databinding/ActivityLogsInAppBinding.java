/*
 * Gives typed access to the views of the activity_logs_in_app layout, so callers don't have to
 * repeat findViewById lookups. inflate builds the view tree and passes its root to bind. bind
 * resolves six children by id in a fixed order and hands them, with the root, to the private
 * constructor. The root has to be a ConstraintLayout, and every child has to exist; the first id
 * that can't be found aborts with a NullPointerException naming that resource.
 */
package mx.com.mitedor.logsinapp.databinding;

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

import mx.com.mitedor.logsinapp.R$id;
import mx.com.mitedor.logsinapp.R$layout;

public final class ActivityLogsInAppBinding implements ViewBinding {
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
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityLogsInAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flModalContainer, @NonNull FragmentContainerView navHost,
      @NonNull View pbBackground, @NonNull ProgressBar pbModule, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.flModalContainer = flModalContainer;
    this.navHost = navHost;
    this.pbBackground = pbBackground;
    this.pbModule = pbModule;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogsInAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the layout's root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogsInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout root
    // itself rather than the parent, while a non-null parent still supplies layout params; the
    // attach step then happens by hand.
    View root = inflater.inflate(R$layout.activity_logs_in_app, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogsInAppBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block: any break skips the return and lands on the error path after the block.
    missingId: {
      id = R$id.fl_modal_container;
      FrameLayout flModalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModalContainer == null) {
        break missingId;
      }

      id = R$id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R$id.pb_background;
      View pbBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbBackground == null) {
        break missingId;
      }

      id = R$id.pb_module;
      ProgressBar pbModule = ViewBindings.findChildViewById(rootView, id);
      if (pbModule == null) {
        break missingId;
      }

      id = R$id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R$id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLogsInAppBinding((ConstraintLayout) rootView, flModalContainer, navHost,
          pbBackground, pbModule, toolbar, tvToolbarTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
