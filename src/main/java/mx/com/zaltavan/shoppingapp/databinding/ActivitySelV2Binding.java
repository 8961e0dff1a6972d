/*
 * Holds typed references to the views of the activity_sel_v2 layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up eight child ids in a fixed order and stops at the first one absent by throwing;
 * otherwise it calls the private constructor with every view found. A returned binding therefore
 * never has a null field, and getRoot gives its ConstraintLayout root.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivitySelV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flModalContainer;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final LinearLayout lyLottieModule;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * Typed only as View, so any view class under pb_background satisfies bind, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View pbBackground;

  @NonNull
  public final ProgressBar pbModule;

  @NonNull
  public final Toolbar toolbarSel;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances come only from bind, after each of the eight lookups has returned a
   * non-null view.
   */
  private ActivitySelV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flModalContainer, @NonNull LottieAnimationView lottieLoader,
      @NonNull LinearLayout lyLottieModule, @NonNull FragmentContainerView navHost,
      @NonNull View pbBackground, @NonNull ProgressBar pbModule, @NonNull Toolbar toolbarSel,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.flModalContainer = flModalContainer;
    this.lottieLoader = lottieLoader;
    this.lyLottieModule = lyLottieModule;
    this.navHost = navHost;
    this.pbBackground = pbBackground;
    this.pbModule = pbModule;
    this.toolbarSel = toolbarSel;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root from the parent's
    // type. Attach is still passed as false, so adding the view is left to the caller's flag on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_sel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id checks on the fresh tree, so a layout lacking any required id throws here rather
    // than returning a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ActivitySelV2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.fl_modal_container;
      FrameLayout flModalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModalContainer == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.ly_lottie_module;
      LinearLayout lyLottieModule = ViewBindings.findChildViewById(rootView, id);
      if (lyLottieModule == null) {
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

      id = R.id.toolbar_sel;
      Toolbar toolbarSel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSel == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails here with
      // ClassCastException, and only after all eight child lookups have succeeded.
      return new ActivitySelV2Binding((ConstraintLayout) rootView, flModalContainer, lottieLoader,
          lyLottieModule, navHost, pbBackground, pbModule, toolbarSel, tvToolbarTitle);
    }
    // id still holds the last id tried, which is the missing one. For example, if
    // fl_modal_container, lottie_loader and ly_lottie_module are found but nav_host is not, id
    // equals R.id.nav_host. The message then ends with its full resource name, of the form
    // package:id/nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
