/*
 * Builds a typed handle over one inflated screen layout so callers reach its thirty child views
 * through final fields instead of repeated id lookups. Callers start at inflate, which inflates
 * the layout and hands its root view to bind; bind can also be called directly on a root view that
 * already exists. bind looks up every required child by id in a fixed order and, if all are found,
 * passes them with the root to the private constructor. The first child that cannot be found stops
 * the lookups and becomes an exception naming its resource id. After that, getRoot and the public
 * fields only read values fixed at construction.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * non-null reference for each required view.
 */
public final class FragmentCreditSeoV2PaybackVisaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and is assigned exactly once in the constructor from a lookup that
   * bind has already checked for null. It can therefore be used without null checks for the life
   * of this binding.
   */
  @NonNull
  public final MaterialButton btnErrorScreenGoBack;

  @NonNull
  public final MaterialButton btnErrorScreenReload;

  @NonNull
  public final CardView cvPaybackVisaFirstSection;

  @NonNull
  public final CardView cvPaybackVisaSecondSection;

  @NonNull
  public final ImageView ivPaybackVisaBannerImg;

  @NonNull
  public final LottieAnimationView lottieErrorScreen;

  @NonNull
  public final LinearLayout lyErrorScreenSeoPaybackVisa;

  @NonNull
  public final LinearLayout lySeoPaybackVisa;

  @NonNull
  public final RecyclerView rvPaybackVisaSecondSectionInfo;

  /**
   * This and the other views below are held as their concrete classes, such as the shimmer layout,
   * the Material slider and the RecyclerView, so callers can use type-specific methods without
   * casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLySeoPaybackVisa;

  @NonNull
  public final Slider sliderPaybackVisa;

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
  public final TextView tvFirstSectionTitle;

  @NonNull
  public final TextView tvPaybackVisaCalculatorMax;

  @NonNull
  public final TextView tvPaybackVisaCalculatorMin;

  @NonNull
  public final TextView tvPaybackVisaFirstSectionSliderText;

  @NonNull
  public final TextView tvPaybackVisaFirstSectionSubTitle;

  @NonNull
  public final TextView tvPaybackVisaSecondSectionDescription;

  @NonNull
  public final TextView tvPaybackVisaTermsConditions;

  @NonNull
  public final TextView tvPoinkPointsCanGet;

  @NonNull
  public final TextView tvPoinkPointsCanGetHint;

  @NonNull
  public final TextView tvPoinkPointsEquivalentTo;

  @NonNull
  public final TextView tvPoinkPointsEquivalentToHint;

  @NonNull
  public final TextView tvSecondSectionTitle;

  @NonNull
  public final TextView tvSeoOptionOtherCommerce;

  @NonNull
  public final TextView tvSeoOptionZaltavan;

  /**
   * Takes the root plus thirty child views, in the same order bind passes them. Adding a view to
   * the layout means adding a parameter here, a field and a lookup in bind, all in matching
   * positions.
   */
  private FragmentCreditSeoV2PaybackVisaBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnErrorScreenGoBack, @NonNull MaterialButton btnErrorScreenReload,
      @NonNull CardView cvPaybackVisaFirstSection, @NonNull CardView cvPaybackVisaSecondSection,
      @NonNull ImageView ivPaybackVisaBannerImg, @NonNull LottieAnimationView lottieErrorScreen,
      @NonNull LinearLayout lyErrorScreenSeoPaybackVisa, @NonNull LinearLayout lySeoPaybackVisa,
      @NonNull RecyclerView rvPaybackVisaSecondSectionInfo,
      @NonNull ShimmerFrameLayout shimmerLySeoPaybackVisa, @NonNull Slider sliderPaybackVisa,
      @NonNull TextView tvErrorScreenDescription, @NonNull TextView tvErrorScreenNeedHelp,
      @NonNull TextView tvErrorScreenNeedHelpPhone, @NonNull TextView tvErrorScreenSubtitle,
      @NonNull TextView tvErrorScreenTitle, @NonNull TextView tvFirstSectionTitle,
      @NonNull TextView tvPaybackVisaCalculatorMax, @NonNull TextView tvPaybackVisaCalculatorMin,
      @NonNull TextView tvPaybackVisaFirstSectionSliderText,
      @NonNull TextView tvPaybackVisaFirstSectionSubTitle,
      @NonNull TextView tvPaybackVisaSecondSectionDescription,
      @NonNull TextView tvPaybackVisaTermsConditions, @NonNull TextView tvPoinkPointsCanGet,
      @NonNull TextView tvPoinkPointsCanGetHint, @NonNull TextView tvPoinkPointsEquivalentTo,
      @NonNull TextView tvPoinkPointsEquivalentToHint, @NonNull TextView tvSecondSectionTitle,
      @NonNull TextView tvSeoOptionOtherCommerce, @NonNull TextView tvSeoOptionZaltavan) {
    // Plain field copies with no checks. Non-null values are guaranteed by bind, not by this
    // constructor.
    this.rootView = rootView;
    this.btnErrorScreenGoBack = btnErrorScreenGoBack;
    this.btnErrorScreenReload = btnErrorScreenReload;
    this.cvPaybackVisaFirstSection = cvPaybackVisaFirstSection;
    this.cvPaybackVisaSecondSection = cvPaybackVisaSecondSection;
    this.ivPaybackVisaBannerImg = ivPaybackVisaBannerImg;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyErrorScreenSeoPaybackVisa = lyErrorScreenSeoPaybackVisa;
    this.lySeoPaybackVisa = lySeoPaybackVisa;
    this.rvPaybackVisaSecondSectionInfo = rvPaybackVisaSecondSectionInfo;
    this.shimmerLySeoPaybackVisa = shimmerLySeoPaybackVisa;
    this.sliderPaybackVisa = sliderPaybackVisa;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.tvFirstSectionTitle = tvFirstSectionTitle;
    this.tvPaybackVisaCalculatorMax = tvPaybackVisaCalculatorMax;
    this.tvPaybackVisaCalculatorMin = tvPaybackVisaCalculatorMin;
    this.tvPaybackVisaFirstSectionSliderText = tvPaybackVisaFirstSectionSliderText;
    this.tvPaybackVisaFirstSectionSubTitle = tvPaybackVisaFirstSectionSubTitle;
    this.tvPaybackVisaSecondSectionDescription = tvPaybackVisaSecondSectionDescription;
    this.tvPaybackVisaTermsConditions = tvPaybackVisaTermsConditions;
    this.tvPoinkPointsCanGet = tvPoinkPointsCanGet;
    this.tvPoinkPointsCanGetHint = tvPoinkPointsCanGetHint;
    this.tvPoinkPointsEquivalentTo = tvPoinkPointsEquivalentTo;
    this.tvPoinkPointsEquivalentToHint = tvPoinkPointsEquivalentToHint;
    this.tvSecondSectionTitle = tvSecondSectionTitle;
    this.tvSeoOptionOtherCommerce = tvSeoOptionOtherCommerce;
    this.tvSeoOptionZaltavan = tvSeoOptionZaltavan;
  }

  /**
   * Returns the same root instance on every call, so code that adds it to a fragment or window
   * always gets the one view tree these fields point into.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree on every call and returns a binding over it. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentCreditSeoV2PaybackVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the inflater return the layout's own root
    // rather than the parent. bind needs that root, because it casts it to NestedScrollView and
    // searches beneath it.
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_payback_visa, parent, false);
    // Attaching is done by hand after inflation, so the returned root stays the layout root in
    // both cases, while the parent's layout params still apply during inflation whenever parent is
    // supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child in the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, for example a root inflated
   * elsewhere. The root itself must be a NestedScrollView, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentCreditSeoV2PaybackVisaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with one
    // break, skipping the remaining lookups and the constructor call.
    missingId: {
      // Each lookup assigns id before searching, so the value left in id after a break always
      // belongs to the view that failed.
      id = R.id.btn_error_screen_go_back;
      MaterialButton btnErrorScreenGoBack = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. The lookups stop at the first missing
      // view, so only that one is reported, even if later ones are also absent.
      if (btnErrorScreenGoBack == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload;
      MaterialButton btnErrorScreenReload = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReload == null) {
        break missingId;
      }

      id = R.id.cv_payback_visa_first_section;
      CardView cvPaybackVisaFirstSection = ViewBindings.findChildViewById(rootView, id);
      if (cvPaybackVisaFirstSection == null) {
        break missingId;
      }

      id = R.id.cv_payback_visa_second_section;
      CardView cvPaybackVisaSecondSection = ViewBindings.findChildViewById(rootView, id);
      if (cvPaybackVisaSecondSection == null) {
        break missingId;
      }

      id = R.id.iv_payback_visa_banner_img;
      ImageView ivPaybackVisaBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPaybackVisaBannerImg == null) {
        break missingId;
      }

      id = R.id.lottie_error_screen;
      LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorScreen == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_payback_visa;
      LinearLayout lyErrorScreenSeoPaybackVisa = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoPaybackVisa == null) {
        break missingId;
      }

      id = R.id.ly_seo_payback_visa;
      LinearLayout lySeoPaybackVisa = ViewBindings.findChildViewById(rootView, id);
      if (lySeoPaybackVisa == null) {
        break missingId;
      }

      id = R.id.rv_payback_visa_second_section_info;
      RecyclerView rvPaybackVisaSecondSectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPaybackVisaSecondSectionInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_payback_visa;
      ShimmerFrameLayout shimmerLySeoPaybackVisa = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoPaybackVisa == null) {
        break missingId;
      }

      id = R.id.slider_payback_visa;
      // The Slider is found the same way as the text views. Its value range and listeners are not
      // set here, so they come from the layout or from callers.
      Slider sliderPaybackVisa = ViewBindings.findChildViewById(rootView, id);
      if (sliderPaybackVisa == null) {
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

      id = R.id.tv_first_section_title;
      TextView tvFirstSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_calculator_max;
      TextView tvPaybackVisaCalculatorMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaCalculatorMax == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_calculator_min;
      TextView tvPaybackVisaCalculatorMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaCalculatorMin == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_first_section_slider_text;
      TextView tvPaybackVisaFirstSectionSliderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaFirstSectionSliderText == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_first_section_subTitle;
      TextView tvPaybackVisaFirstSectionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaFirstSectionSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_second_section_description;
      TextView tvPaybackVisaSecondSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaSecondSectionDescription == null) {
        break missingId;
      }

      id = R.id.tv_payback_visa_terms_conditions;
      TextView tvPaybackVisaTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackVisaTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_poink_points_can_get;
      TextView tvPoinkPointsCanGet = ViewBindings.findChildViewById(rootView, id);
      if (tvPoinkPointsCanGet == null) {
        break missingId;
      }

      id = R.id.tv_poink_points_can_get_hint;
      TextView tvPoinkPointsCanGetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoinkPointsCanGetHint == null) {
        break missingId;
      }

      id = R.id.tv_poink_points_equivalent_to;
      TextView tvPoinkPointsEquivalentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPoinkPointsEquivalentTo == null) {
        break missingId;
      }

      id = R.id.tv_poink_points_equivalent_to_hint;
      TextView tvPoinkPointsEquivalentToHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoinkPointsEquivalentToHint == null) {
        break missingId;
      }

      id = R.id.tv_second_section_title;
      TextView tvSecondSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_option_other_commerce;
      TextView tvSeoOptionOtherCommerce = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoOptionOtherCommerce == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all thirty children were
      // found.
      id = R.id.tv_seo_option_zaltavan;
      TextView tvSeoOptionZaltavan = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoOptionZaltavan == null) {
        break missingId;
      }

      // The only way to leave the labeled block normally. The root is cast here rather than
      // earlier, so a missing child is reported before any type mismatch of the root.
      return new FragmentCreditSeoV2PaybackVisaBinding((NestedScrollView) rootView,
          btnErrorScreenGoBack, btnErrorScreenReload, cvPaybackVisaFirstSection,
          cvPaybackVisaSecondSection, ivPaybackVisaBannerImg, lottieErrorScreen,
          lyErrorScreenSeoPaybackVisa, lySeoPaybackVisa, rvPaybackVisaSecondSectionInfo,
          shimmerLySeoPaybackVisa, sliderPaybackVisa, tvErrorScreenDescription, tvErrorScreenNeedHelp,
          tvErrorScreenNeedHelpPhone, tvErrorScreenSubtitle, tvErrorScreenTitle, tvFirstSectionTitle,
          tvPaybackVisaCalculatorMax, tvPaybackVisaCalculatorMin, tvPaybackVisaFirstSectionSliderText,
          tvPaybackVisaFirstSectionSubTitle, tvPaybackVisaSecondSectionDescription,
          tvPaybackVisaTermsConditions, tvPoinkPointsCanGet, tvPoinkPointsCanGetHint,
          tvPoinkPointsEquivalentTo, tvPoinkPointsEquivalentToHint, tvSecondSectionTitle,
          tvSeoOptionOtherCommerce, tvSeoOptionZaltavan);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, for example one ending in id/slider_payback_visa, so the message
    // points to a layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name. inflate does not catch it, so
    // callers of both entry points see the same failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
