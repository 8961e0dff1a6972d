/*
 * Wraps an inflated promotions screen, whose root is a NestedScrollView, in an object holding
 * typed references to twenty-three of its descendant views. These are a ViewPager2 banner with a
 * CircleIndicator3, two RecyclerViews (carousel and vertical list) with their section containers
 * and texts, a ShimmerFrameLayout, and an error panel with a Lottie animation, two buttons and
 * several texts. Callers either use inflate, which creates the view tree and hands it to bind, or
 * call bind directly on an existing tree. bind resolves each id once, in a fixed order, and builds
 * an instance only when all of them are found; otherwise it throws and no instance exists.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Instances can only come from bind, so every public field below is non-null for the life of the
 * object and points into the tree that was bound; a new tree needs a new binding.
 */
public final class FragmentCreditSeoV2PromotionsBinding implements ViewBinding {
  /**
   * Scroll container at the top of the layout; it is exposed only through getRoot so callers
   * attach or display the whole tree as one unit.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Error-panel controls; bind requires them to exist in the layout whatever screen state the
   * caller later shows.
   */
  @NonNull
  public final MaterialButton btnErrorScreenGoBackPromotions;

  @NonNull
  public final MaterialButton btnErrorScreenReloadPromotions;

  /**
   * Indicator for the pager in vpSeoPromotionsBanner; this class only holds both references and
   * does not link them, so any linking is left to the caller.
   */
  @NonNull
  public final CircleIndicator3 circleIndicatorPromotionsBanner;

  @NonNull
  public final CardView cvPromotionsListSection;

  @NonNull
  public final LottieAnimationView lottieErrorScreen;

  @NonNull
  public final LinearLayout lyErrorScreenSeoPromotions;

  @NonNull
  public final ConstraintLayout lyPromotions;

  @NonNull
  public final LinearLayout lyPromotionsListSection;

  @NonNull
  public final LinearLayout lyPromotionsSection;

  @NonNull
  public final RecyclerView rvPromotionsCarousel;

  @NonNull
  public final RecyclerView rvVerticalPromotionsList;

  /**
   * Held like any other view; starting or stopping its shimmer is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLySeoPromotions;

  @NonNull
  public final TextView tvErrorScreenDescription;

  @NonNull
  public final TextView tvErrorScreenNeedHelp;

  @NonNull
  public final TextView tvErrorScreenNeedHelpPhone;

  @NonNull
  public final TextView tvErrorScreenSubtitle;

  @NonNull
  public final TextView tvErrorScreenTitle;

  @NonNull
  public final TextView tvPromotionsListFilter;

  @NonNull
  public final TextView tvPromotionsListSubTitle;

  @NonNull
  public final TextView tvPromotionsListTitle;

  @NonNull
  public final TextView tvPromotionsSubTitle;

  @NonNull
  public final TextView tvPromotionsTitle;

  @NonNull
  public final ViewPager2 vpSeoPromotionsBanner;

  /**
   * Private, so the only way in is through bind, which never passes null; the constructor itself
   * copies the references without checking them.
   */
  private FragmentCreditSeoV2PromotionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnErrorScreenGoBackPromotions,
      @NonNull MaterialButton btnErrorScreenReloadPromotions,
      @NonNull CircleIndicator3 circleIndicatorPromotionsBanner,
      @NonNull CardView cvPromotionsListSection, @NonNull LottieAnimationView lottieErrorScreen,
      @NonNull LinearLayout lyErrorScreenSeoPromotions, @NonNull ConstraintLayout lyPromotions,
      @NonNull LinearLayout lyPromotionsListSection, @NonNull LinearLayout lyPromotionsSection,
      @NonNull RecyclerView rvPromotionsCarousel, @NonNull RecyclerView rvVerticalPromotionsList,
      @NonNull ShimmerFrameLayout shimmerLySeoPromotions,
      @NonNull TextView tvErrorScreenDescription, @NonNull TextView tvErrorScreenNeedHelp,
      @NonNull TextView tvErrorScreenNeedHelpPhone, @NonNull TextView tvErrorScreenSubtitle,
      @NonNull TextView tvErrorScreenTitle, @NonNull TextView tvPromotionsListFilter,
      @NonNull TextView tvPromotionsListSubTitle, @NonNull TextView tvPromotionsListTitle,
      @NonNull TextView tvPromotionsSubTitle, @NonNull TextView tvPromotionsTitle,
      @NonNull ViewPager2 vpSeoPromotionsBanner) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackPromotions = btnErrorScreenGoBackPromotions;
    this.btnErrorScreenReloadPromotions = btnErrorScreenReloadPromotions;
    this.circleIndicatorPromotionsBanner = circleIndicatorPromotionsBanner;
    this.cvPromotionsListSection = cvPromotionsListSection;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyErrorScreenSeoPromotions = lyErrorScreenSeoPromotions;
    this.lyPromotions = lyPromotions;
    this.lyPromotionsListSection = lyPromotionsListSection;
    this.lyPromotionsSection = lyPromotionsSection;
    this.rvPromotionsCarousel = rvPromotionsCarousel;
    this.rvVerticalPromotionsList = rvVerticalPromotionsList;
    this.shimmerLySeoPromotions = shimmerLySeoPromotions;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.tvPromotionsListFilter = tvPromotionsListFilter;
    this.tvPromotionsListSubTitle = tvPromotionsListSubTitle;
    this.tvPromotionsListTitle = tvPromotionsListTitle;
    this.tvPromotionsSubTitle = tvPromotionsSubTitle;
    this.tvPromotionsTitle = tvPromotionsTitle;
    this.vpSeoPromotionsBanner = vpSeoPromotionsBanner;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind, typed more narrowly than the View
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false, since
   * the attach step calls parent.addView directly.
   */
  @NonNull
  public static FragmentCreditSeoV2PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to it, but attachment happens
    // separately below so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_promotions, parent, false);
    // With attachToParent true the view is added before bind runs, so if a required id is missing,
    // bind throws after the tree is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among rootView's descendants and either returns a complete binding
   * or throws; there is no partial result.
   */
  @NonNull
  public static FragmentCreditSeoV2PromotionsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block; the block ends in a return, so the code after
    // it runs only when a view is missing.
    missingId: {
      id = R.id.btn_error_screen_go_back_promotions;
      MaterialButton btnErrorScreenGoBackPromotions = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first null and checks no later ids, so the error names only one missing view
      // even if several are absent.
      if (btnErrorScreenGoBackPromotions == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_promotions;
      MaterialButton btnErrorScreenReloadPromotions = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadPromotions == null) {
        break missingId;
      }

      id = R.id.circle_indicator_promotions_banner;
      CircleIndicator3 circleIndicatorPromotionsBanner = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorPromotionsBanner == null) {
        break missingId;
      }

      // For example, if this card is the first view absent from the layout, the three lookups
      // above succeed and this one returns null. The break leaves id equal to
      // R.id.cv_promotions_list_section, and the exception message ends with that id's full
      // resource name.
      id = R.id.cv_promotions_list_section;
      CardView cvPromotionsListSection = ViewBindings.findChildViewById(rootView, id);
      if (cvPromotionsListSection == null) {
        break missingId;
      }

      id = R.id.lottie_error_screen;
      LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorScreen == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_promotions;
      LinearLayout lyErrorScreenSeoPromotions = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoPromotions == null) {
        break missingId;
      }

      id = R.id.ly_promotions;
      ConstraintLayout lyPromotions = ViewBindings.findChildViewById(rootView, id);
      if (lyPromotions == null) {
        break missingId;
      }

      id = R.id.ly_promotions_list_section;
      LinearLayout lyPromotionsListSection = ViewBindings.findChildViewById(rootView, id);
      if (lyPromotionsListSection == null) {
        break missingId;
      }

      id = R.id.ly_promotions_section;
      LinearLayout lyPromotionsSection = ViewBindings.findChildViewById(rootView, id);
      if (lyPromotionsSection == null) {
        break missingId;
      }

      id = R.id.rv_promotions_carousel;
      RecyclerView rvPromotionsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotionsCarousel == null) {
        break missingId;
      }

      id = R.id.rv_vertical_promotions_list;
      RecyclerView rvVerticalPromotionsList = ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalPromotionsList == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_promotions;
      ShimmerFrameLayout shimmerLySeoPromotions = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoPromotions == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_description;
      TextView tvErrorScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_need_help;
      TextView tvErrorScreenNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenNeedHelp == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_need_help_phone;
      TextView tvErrorScreenNeedHelpPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenNeedHelpPhone == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_subtitle;
      TextView tvErrorScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_title;
      TextView tvErrorScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotions_list_filter;
      TextView tvPromotionsListFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsListFilter == null) {
        break missingId;
      }

      id = R.id.tv_promotions_list_subTitle;
      TextView tvPromotionsListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsListSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotions_list_title;
      TextView tvPromotionsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsListTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotions_subTitle;
      TextView tvPromotionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotions_title;
      TextView tvPromotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-three ids were found.
      id = R.id.vp_seo_promotions_banner;
      ViewPager2 vpSeoPromotionsBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpSeoPromotionsBanner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type fails here
      // with a ClassCastException, after all child lookups have already passed.
      return new FragmentCreditSeoV2PromotionsBinding((NestedScrollView) rootView,
          btnErrorScreenGoBackPromotions, btnErrorScreenReloadPromotions,
          circleIndicatorPromotionsBanner, cvPromotionsListSection, lottieErrorScreen,
          lyErrorScreenSeoPromotions, lyPromotions, lyPromotionsListSection, lyPromotionsSection,
          rvPromotionsCarousel, rvVerticalPromotionsList, shimmerLySeoPromotions,
          tvErrorScreenDescription, tvErrorScreenNeedHelp, tvErrorScreenNeedHelpPhone,
          tvErrorScreenSubtitle, tvErrorScreenTitle, tvPromotionsListFilter,
          tvPromotionsListSubTitle, tvPromotionsListTitle, tvPromotionsSubTitle, tvPromotionsTitle,
          vpSeoPromotionsBanner);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with an unbound field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
