/*
 * Wraps the activity_login layout in typed view fields: an app bar with a toolbar, a title text
 * and a close image, plus several FrameLayout containers under a CoordinatorLayout root. inflate
 * inflates the layout and passes its root to bind, which finds each required child by id, throws
 * if any is absent, and otherwise builds the instance. Two names are easy to mix up. The private
 * rootView_ field is the CoordinatorLayout root, while the public rootView field is a FrameLayout
 * child found under R.id.root_view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appbarModal;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageCloseModalLogin;

  @NonNull
  public final FrameLayout linearWrapContainer;

  /**
   * Refers to the layout root itself, not a child view.
   */
  @NonNull
  public final CoordinatorLayout mainView;

  /**
   * A child view, not the root: bind fills it with the FrameLayout found by R.id.root_view. Use
   * getRoot to get the layout root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textTitleLogin;

  @NonNull
  public final Toolbar toolbarModal;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AppBarLayout appbarModal, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageCloseModalLogin, @NonNull FrameLayout linearWrapContainer,
      @NonNull CoordinatorLayout mainView, @NonNull FrameLayout rootView,
      @NonNull TextView textTitleLogin, @NonNull Toolbar toolbarModal) {
    this.rootView_ = rootView_;
    this.appbarModal = appbarModal;
    this.fragmentContainer = fragmentContainer;
    this.imageCloseModalLogin = imageCloseModalLogin;
    this.linearWrapContainer = linearWrapContainer;
    this.mainView = mainView;
    this.rootView = rootView;
    this.textTitleLogin = textTitleLogin;
    this.toolbarModal = toolbarModal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params and addView
    // below attaches the root when asked. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id naming the view that could not be found.
    missingId: {
      id = R.id.appbar_modal;
      AppBarLayout appbarModal = ViewBindings.findChildViewById(rootView, id);
      if (appbarModal == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_close_modal_login;
      ImageView imageCloseModalLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseModalLogin == null) {
        break missingId;
      }

      id = R.id.linear_wrap_container;
      FrameLayout linearWrapContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearWrapContainer == null) {
        break missingId;
      }

      // mainView needs no lookup because it is the root, so id is not reassigned. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout mainView = (CoordinatorLayout) rootView;

      id = R.id.root_view;
      // This local rootView_ is the FrameLayout child, not the field of the same name. It ends up
      // in the public rootView field.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.text_title_login;
      TextView textTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLogin == null) {
        break missingId;
      }

      id = R.id.toolbar_modal;
      Toolbar toolbarModal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarModal == null) {
        break missingId;
      }

      // Argument order matters here. The cast root fills the private rootView_ field, and the
      // local rootView_ sits in the rootView parameter position.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, appbarModal, fragmentContainer,
          imageCloseModalLogin, linearWrapContainer, mainView, rootView_, textTitleLogin,
          toolbarModal);
    }
    // Builds the error message from the resource name of the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
