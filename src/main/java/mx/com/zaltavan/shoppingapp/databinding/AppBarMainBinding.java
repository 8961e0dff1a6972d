package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.app_bar_main, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout clDepartmentInformations;

  @NonNull
  public final ConstraintLayout coordinatorMainCoordinator;

  @NonNull
  public final FloatingActionButton goToTop;

  @NonNull
  public final LinearLayout layoutOptionsSearch;

  @NonNull
  public final LinearLayout lntypeahead;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final RecyclerView typeaheadList;

  @NonNull
  public final ConstraintLayout viewSelector;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout clDepartmentInformations,
      @NonNull ConstraintLayout coordinatorMainCoordinator, @NonNull FloatingActionButton goToTop,
      @NonNull LinearLayout layoutOptionsSearch, @NonNull LinearLayout lntypeahead,
      @NonNull LinearLayout navigationLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull RecyclerView typeaheadList,
      @NonNull ConstraintLayout viewSelector) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.clDepartmentInformations = clDepartmentInformations;
    this.coordinatorMainCoordinator = coordinatorMainCoordinator;
    this.goToTop = goToTop;
    this.layoutOptionsSearch = layoutOptionsSearch;
    this.lntypeahead = lntypeahead;
    this.navigationLayout = navigationLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.typeaheadList = typeaheadList;
    this.viewSelector = viewSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cl_department_informations;
      ConstraintLayout clDepartmentInformations = ViewBindings.findChildViewById(rootView, id);
      if (clDepartmentInformations == null) {
        break missingId;
      }

      id = R.id.coordinator_main_coordinator;
      ConstraintLayout coordinatorMainCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainCoordinator == null) {
        break missingId;
      }

      id = R.id.go_to_top;
      FloatingActionButton goToTop = ViewBindings.findChildViewById(rootView, id);
      if (goToTop == null) {
        break missingId;
      }

      id = R.id.layout_options_search;
      LinearLayout layoutOptionsSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionsSearch == null) {
        break missingId;
      }

      id = R.id.lntypeahead;
      LinearLayout lntypeahead = ViewBindings.findChildViewById(rootView, id);
      if (lntypeahead == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.typeahead_list;
      RecyclerView typeaheadList = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadList == null) {
        break missingId;
      }

      id = R.id.view_selector;
      ConstraintLayout viewSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewSelector == null) {
        break missingId;
      }

      return new AppBarMainBinding((ConstraintLayout) rootView, bottomNavigation,
          clDepartmentInformations, coordinatorMainCoordinator, goToTop, layoutOptionsSearch,
          lntypeahead, navigationLayout, toolbar, toolbarLayout, typeaheadList, viewSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
