/*
 * Gives a fragment typed, non-null references to eighteen views inside the fragment_my_shopping
 * layout, so screen code never calls findViewById or checks for null itself. Callers go through
 * either inflate overload, which inflates the layout and hands its root to bind, or call bind
 * directly on a view inflated elsewhere. bind looks the views up one at a time in a fixed order
 * and constructs the binding only when every one is present; otherwise it throws, naming the first
 * absent ID. The instance holds no state beyond these final references, set once in the
 * constructor.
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

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentMyShoppingBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is private, so callers reach it only through getRoot, which
   * returns it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set from a lookup that bind has already checked for null,
   * so the NonNull marks hold for any instance. Each refers to a descendant of rootView found by
   * the matching R.id entry.
   */
  @NonNull
  public final ConstraintLayout batIconsContainer;

  @NonNull
  public final MaterialButton btnGoShoppingFromEmpty;

  @NonNull
  public final CardView cardScanner;

  @NonNull
  public final CardView cardSearchBar;

  @NonNull
  public final CardView cardTopBar;

  @NonNull
  public final TextView cleanFilterButton;

  @NonNull
  public final ImageView closeSearchIcon;

  @NonNull
  public final ImageView emptyShoppingImage;

  @NonNull
  public final TextView emptyShoppingText;

  @NonNull
  public final TextView emptyShoppingWaitingFor;

  @NonNull
  public final TextView filterCounterText;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView noShoppingText;

  @NonNull
  public final EditText searcherEditText;

  @NonNull
  public final LinearLayout shoppingEmptyLayout;

  @NonNull
  public final RecyclerView shoppingRecycler;

  @NonNull
  public final TextView titleShoppingText;

  /**
   * Private so that bind is the only way to obtain an instance, which keeps every field tied to a
   * view that was actually found; the arguments are stored without further checks.
   */
  private FragmentMyShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batIconsContainer,
      @NonNull MaterialButton btnGoShoppingFromEmpty, @NonNull CardView cardScanner,
      @NonNull CardView cardSearchBar, @NonNull CardView cardTopBar,
      @NonNull TextView cleanFilterButton, @NonNull ImageView closeSearchIcon,
      @NonNull ImageView emptyShoppingImage, @NonNull TextView emptyShoppingText,
      @NonNull TextView emptyShoppingWaitingFor, @NonNull TextView filterCounterText,
      @NonNull ProgressBar loaderProgressBar, @NonNull NestedScrollView nestedScroll,
      @NonNull TextView noShoppingText, @NonNull EditText searcherEditText,
      @NonNull LinearLayout shoppingEmptyLayout, @NonNull RecyclerView shoppingRecycler,
      @NonNull TextView titleShoppingText) {
    this.rootView = rootView;
    this.batIconsContainer = batIconsContainer;
    this.btnGoShoppingFromEmpty = btnGoShoppingFromEmpty;
    this.cardScanner = cardScanner;
    this.cardSearchBar = cardSearchBar;
    this.cardTopBar = cardTopBar;
    this.cleanFilterButton = cleanFilterButton;
    this.closeSearchIcon = closeSearchIcon;
    this.emptyShoppingImage = emptyShoppingImage;
    this.emptyShoppingText = emptyShoppingText;
    this.emptyShoppingWaitingFor = emptyShoppingWaitingFor;
    this.filterCounterText = filterCounterText;
    this.loaderProgressBar = loaderProgressBar;
    this.nestedScroll = nestedScroll;
    this.noShoppingText = noShoppingText;
    this.searcherEditText = searcherEditText;
    this.shoppingEmptyLayout = shoppingEmptyLayout;
    this.shoppingRecycler = shoppingRecycler;
    this.titleShoppingText = titleShoppingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's root as a ConstraintLayout, narrowing the View type that ViewBinding
    // declares; this is the view a caller adds to its hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentMyShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which is
    // what bind must receive; parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_my_shopping, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyShoppingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that was just
    // tried, so control skips the return and reaches the throw. If cardScanner and
    // titleShoppingText were both absent, the check order means cardScanner is the one reported.
    missingId: {
      id = R.id.batIconsContainer;
      // findChildViewById searches rootView's descendants and yields null when no view carries the
      // ID.
      ConstraintLayout batIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (batIconsContainer == null) {
        break missingId;
      }

      id = R.id.btnGoShoppingFromEmpty;
      MaterialButton btnGoShoppingFromEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnGoShoppingFromEmpty == null) {
        break missingId;
      }

      id = R.id.cardScanner;
      CardView cardScanner = ViewBindings.findChildViewById(rootView, id);
      if (cardScanner == null) {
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

      id = R.id.cleanFilterButton;
      TextView cleanFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanFilterButton == null) {
        break missingId;
      }

      id = R.id.closeSearchIcon;
      ImageView closeSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIcon == null) {
        break missingId;
      }

      id = R.id.emptyShoppingImage;
      ImageView emptyShoppingImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingImage == null) {
        break missingId;
      }

      id = R.id.emptyShoppingText;
      TextView emptyShoppingText = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingText == null) {
        break missingId;
      }

      id = R.id.emptyShoppingWaitingFor;
      TextView emptyShoppingWaitingFor = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingWaitingFor == null) {
        break missingId;
      }

      id = R.id.filterCounterText;
      TextView filterCounterText = ViewBindings.findChildViewById(rootView, id);
      if (filterCounterText == null) {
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

      id = R.id.noShoppingText;
      TextView noShoppingText = ViewBindings.findChildViewById(rootView, id);
      if (noShoppingText == null) {
        break missingId;
      }

      id = R.id.searcherEditText;
      EditText searcherEditText = ViewBindings.findChildViewById(rootView, id);
      if (searcherEditText == null) {
        break missingId;
      }

      id = R.id.shoppingEmptyLayout;
      LinearLayout shoppingEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingEmptyLayout == null) {
        break missingId;
      }

      id = R.id.shoppingRecycler;
      RecyclerView shoppingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shoppingRecycler == null) {
        break missingId;
      }

      id = R.id.titleShoppingText;
      TextView titleShoppingText = ViewBindings.findChildViewById(rootView, id);
      if (titleShoppingText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of another type makes
      // bind throw ClassCastException instead of the missing-view error.
      return new FragmentMyShoppingBinding((ConstraintLayout) rootView, batIconsContainer,
          btnGoShoppingFromEmpty, cardScanner, cardSearchBar, cardTopBar, cleanFilterButton,
          closeSearchIcon, emptyShoppingImage, emptyShoppingText, emptyShoppingWaitingFor,
          filterCounterText, loaderProgressBar, nestedScroll, noShoppingText, searcherEditText,
          shoppingEmptyLayout, shoppingRecycler, titleShoppingText);
    }
    // getResourceName gives the package:type/entry form, for example
    // "mx.com.zaltavan.shoppingapp:id/cardScanner" when cardScanner is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with an absent view ever exists, so the fragment fails at
    // bind time rather than later on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
