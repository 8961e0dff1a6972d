/*
 * Binds the views of the dialog_on_boarding layout to typed final fields, so callers reach the
 * pager, tab indicator, buttons and texts without repeated id lookups. A caller either calls
 * inflate, which builds the layout from the resource and then passes the new root to bind, or
 * calls bind on a view tree it already holds. bind looks up twelve views in a fixed order and
 * stops at the first one that is absent, throwing an exception that names that view's resource. An
 * instance is built only when all twelve are found, and it holds nothing beyond the references
 * passed to its constructor.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogOnBoardingBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; every public field below is
   * a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View arcBackgroundView;

  @NonNull
  public final View arcView;

  @NonNull
  public final ImageView backAction;

  /**
   * A ConstraintLayout helper that positions itself against the views it references, so it is
   * looked up and required like any drawn view.
   */
  @NonNull
  public final Barrier bottomEnd;

  @NonNull
  public final TabLayout dotIndicatorLayout;

  @NonNull
  public final Button finishAction;

  @NonNull
  public final Button loginAction;

  @NonNull
  public final ImageView nextAction;

  @NonNull
  public final ViewPager2 onBoardingPager;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references at
   * once.
   */
  @NonNull
  public final Group pageOneView;

  @NonNull
  public final TextView skipAction;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View arcBackgroundView, @NonNull View arcView, @NonNull ImageView backAction,
      @NonNull Barrier bottomEnd, @NonNull TabLayout dotIndicatorLayout,
      @NonNull Button finishAction, @NonNull Button loginAction, @NonNull ImageView nextAction,
      @NonNull ViewPager2 onBoardingPager, @NonNull Group pageOneView,
      @NonNull TextView skipAction, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.arcBackgroundView = arcBackgroundView;
    this.arcView = arcView;
    this.backAction = backAction;
    this.bottomEnd = bottomEnd;
    this.dotIndicatorLayout = dotIndicatorLayout;
    this.finishAction = finishAction;
    this.loginAction = loginAction;
    this.nextAction = nextAction;
    this.onBoardingPager = onBoardingPager;
    this.pageOneView = pageOneView;
    this.skipAction = skipAction;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view yet; adding happens on the next lines, so the view is never
    // added twice.
    View root = inflater.inflate(R.layout.dialog_on_boarding, parent, false);
    // The parent may be null only when attachToParent is false; with true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so the code after the block runs only on
    // failure, with id still holding the id of the lookup that returned null.
    missingId: {
      // Example: if the first three lookups succeed and bottom_end is absent, the break at that
      // check leaves id equal to R.id.bottom_end, and the message names bottom_end.
      id = R.id.arc_background_view;
      View arcBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (arcBackgroundView == null) {
        break missingId;
      }

      id = R.id.arc_view;
      View arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.back_action;
      // The expected type comes from the assignment, so a view with this id but a different class
      // throws a ClassCastException here instead of yielding null.
      ImageView backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = R.id.bottom_end;
      Barrier bottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (bottomEnd == null) {
        break missingId;
      }

      id = R.id.dot_indicator_layout;
      TabLayout dotIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.finish_action;
      Button finishAction = ViewBindings.findChildViewById(rootView, id);
      if (finishAction == null) {
        break missingId;
      }

      id = R.id.login_action;
      Button loginAction = ViewBindings.findChildViewById(rootView, id);
      if (loginAction == null) {
        break missingId;
      }

      id = R.id.next_action;
      ImageView nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.onBoarding_pager;
      ViewPager2 onBoardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingPager == null) {
        break missingId;
      }

      id = R.id.page_one_view;
      Group pageOneView = ViewBindings.findChildViewById(rootView, id);
      if (pageOneView == null) {
        break missingId;
      }

      id = R.id.skip_action;
      TextView skipAction = ViewBindings.findChildViewById(rootView, id);
      if (skipAction == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws a
      // ClassCastException at this cast.
      return new DialogOnBoardingBinding((ConstraintLayout) rootView, arcBackgroundView, arcView,
          backAction, bottomEnd, dotIndicatorLayout, finishAction, loginAction, nextAction,
          onBoardingPager, pageOneView, skipAction, welcomeTitle);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
