/*
 * Binds the gift product detail layout to typed fields: a LinearLayout root holding a ViewPager2,
 * a TabLayout and three TextViews. inflate builds the tree and delegates to bind. bind resolves
 * the five IDs in field order and constructs the binding only when all are found; otherwise it
 * throws, naming the first ID it could not find. Nothing here connects the tab layout to the
 * pager, so any such pairing is left to whoever holds the binding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentGiftProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 gwpViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView txtProductName;

  private FragmentGiftProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 gwpViewPager, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvProductDescription,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.gwpViewPager = gwpViewPager;
    this.tabLayout = tabLayout;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvProductDescription = tvProductDescription;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout itself. The view is added to
    // parent afterwards only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_gift_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftProductDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The IDs here are camelCase, matching the field names directly. Lookups run pager, tabs,
      // then the three texts, and that order fixes which ID is reported when several are absent.
      id = R.id.gwpViewPager;
      ViewPager2 gwpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gwpViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Every argument is non-null at this point, so the @NonNull fields hold. A root that is not
      // a LinearLayout fails the cast with ClassCastException.
      return new FragmentGiftProductDetailBinding((LinearLayout) rootView, gwpViewPager, tabLayout,
          tvDescriptionTitle, tvProductDescription, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
