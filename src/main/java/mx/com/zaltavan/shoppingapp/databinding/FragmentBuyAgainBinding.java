/*
 * Gives typed access to the views of the fragment_buy_again layout. inflate turns the layout into
 * a view tree and hands its root to bind, which finds each required child by id and passes them to
 * the private constructor. bind also works on its own, on a view tree inflated elsewhere. A
 * binding is created only after every lookup has found a view, because bind throws first if any
 * lookup fails, so every public field is non-null for the life of the binding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentBuyAgainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buyAgainRecycler;

  @NonNull
  public final CardView cardSearchBar;

  @NonNull
  public final CardView cardTopBar;

  @NonNull
  public final ImageView closeSearchIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyShoppingText;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final EditText searcherEditText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentBuyAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buyAgainRecycler, @NonNull CardView cardSearchBar,
      @NonNull CardView cardTopBar, @NonNull ImageView closeSearchIcon,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyShoppingText,
      @NonNull ProgressBar loaderProgressBar, @NonNull NestedScrollView nestedScroll,
      @NonNull EditText searcherEditText) {
    this.rootView = rootView;
    this.buyAgainRecycler = buyAgainRecycler;
    this.cardSearchBar = cardSearchBar;
    this.cardTopBar = cardTopBar;
    this.closeSearchIcon = closeSearchIcon;
    this.emptyLayout = emptyLayout;
    this.emptyShoppingText = emptyShoppingText;
    this.loaderProgressBar = loaderProgressBar;
    this.nestedScroll = nestedScroll;
    this.searcherEditText = searcherEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true the inflater would return the parent
    // instead of the layout's root, and bind would then search the wrong tree. A given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_buy_again, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyAgainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so id names only that view; e.g. if
    // cardTopBar is absent, the first two lookups succeed, the block exits with id equal to
    // R.id.cardTopBar, and the later views are never checked.
    missingId: {
      id = R.id.buyAgainRecycler;
      RecyclerView buyAgainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainRecycler == null) {
        break missingId;
      }

      id = R.id.cardSearchBar;
      CardView cardSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchBar == null) {
        break missingId;
      }

      id = R.id.cardTopBar;
      CardView cardTopBar = ViewBindings.findChildViewById(rootView, id);
      if (cardTopBar == null) {
        break missingId;
      }

      id = R.id.closeSearchIcon;
      ImageView closeSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIcon == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyShoppingText;
      TextView emptyShoppingText = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingText == null) {
        break missingId;
      }

      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.searcherEditText;
      EditText searcherEditText = ViewBindings.findChildViewById(rootView, id);
      if (searcherEditText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new FragmentBuyAgainBinding((ConstraintLayout) rootView, buyAgainRecycler,
          cardSearchBar, cardTopBar, closeSearchIcon, emptyLayout, emptyShoppingText,
          loaderProgressBar, nestedScroll, searcherEditText);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
