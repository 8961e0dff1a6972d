/*
 * Keeps one typed reference to each identified view of the fragment_credit_seo_v2_payments_hub
 * layout, so calling code reads fields instead of searching the view tree on every access. Control
 * enters through inflate, which builds the tree from the layout resource and passes its root to
 * bind. It can also enter through bind directly when a tree already exists. bind resolves all
 * thirty-five child ids in a fixed order, stops at the first one it cannot find, and otherwise
 * hands every view to the private constructor. The resulting object never changes afterwards:
 * every field is final and set exactly once, so it mirrors the tree it was bound to.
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
import mx.com.zaltavan.shoppingapp.common.VideoEnabledWebView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from the static inflate and bind methods, because the constructor is private.
 */
public final class FragmentCreditSeoV2PaymentsHubBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the root to
   * ConstraintLayout, so a layout with any other root type fails with a ClassCastException before
   * an instance is ever built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field from here on is final and marked non-null. That promise holds because
   * bind returns an instance only after every lookup has succeeded.
   */
  @NonNull
  public final MaterialButton btnErrorScreenGoBackPaymentsHub;

  @NonNull
  public final MaterialButton btnErrorScreenReloadPaymentsHub;

  @NonNull
  public final MaterialButton btnSeoPaymentsHubGotoCredit;

  @NonNull
  public final CircleIndicator3 circleIndicatorSeoPaymentsHubSteps;

  @NonNull
  public final CardView cvSeoPaymentsHubFaqsSection;

  @NonNull
  public final CardView cvSeoPaymentsHubKnowToPaySection;

  @NonNull
  public final CardView cvSeoPaymentsHubStepsSection;

  @NonNull
  public final CardView cvSeoPaymentsHubWhereToPaySection;

  @NonNull
  public final CardView cvSeoPaymentsHubWhyPlanSection;

  @NonNull
  public final ImageView ivSeoPaymentsHubHeaderLogo;

  /**
   * The Lottie view, the LinearLayout container and the error text views below are held like any
   * other view. This class never changes their visibility, text or animation; it only stores them
   * for callers.
   */
  @NonNull
  public final LottieAnimationView lottieErrorScreen;

  @NonNull
  public final LinearLayout lyErrorScreenSeoPaymentsHub;

  /**
   * bind only checks that a view with this id exists. The view must also really be a
   * NestedScrollView, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView lyPaymentsHub;

  /**
   * This class attaches no adapter or layout manager to any of the four RecyclerViews. Each
   * arrives empty, and callers must set both before any item can appear.
   */
  @NonNull
  public final RecyclerView rvSeoPaymentsHubFaqs;

  @NonNull
  public final RecyclerView rvSeoPaymentsHubWhereToPayIcons;

  @NonNull
  public final RecyclerView rvSeoPaymentsHubWhyPlanSuggestions;

  @NonNull
  public final RecyclerView rvSeoPaymentsHubWhyPlanSuggestionsServices;

  /**
   * Held only as a reference; nothing here starts or stops the shimmer effect, so that is left to
   * callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLySeoPaymentsHub;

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
  public final TextView tvSeoPaymentsHubFaqsTitle;

  @NonNull
  public final TextView tvSeoPaymentsHubKnowToPayDescription;

  @NonNull
  public final TextView tvSeoPaymentsHubKnowToPayTitle;

  @NonNull
  public final TextView tvSeoPaymentsHubStepsTitle;

  @NonNull
  public final TextView tvSeoPaymentsHubTermsBottomDisclaimer;

  @NonNull
  public final TextView tvSeoPaymentsHubWhereToPayDesc;

  @NonNull
  public final TextView tvSeoPaymentsHubWhereToPayTitle;

  @NonNull
  public final TextView tvSeoPaymentsHubWhyPlanDesc;

  @NonNull
  public final TextView tvSeoPaymentsHubWhyPlanSuggestionsTitle;

  @NonNull
  public final TextView tvSeoPaymentsHubWhyPlanTitle;

  /**
   * The ViewPager2 and the CircleIndicator3 field are stored separately, and nothing here connects
   * them. Any linking between pager and indicator must happen in calling code.
   */
  @NonNull
  public final ViewPager2 vpSeoPaymentsHubSteps;

  /**
   * The app's own web view subclass. bind requires the view with this id to be an instance of that
   * class, not a plain WebView.
   */
  @NonNull
  public final VideoEnabledWebView wvSeoPaymentsHubKnowToPay;

  /**
   * Private so that every argument has already passed the null checks in bind. The parameter order
   * must match the call at the end of bind exactly. Many neighbouring parameters share a type, so
   * a swap would still compile but would bind the wrong view to a field.
   */
  private FragmentCreditSeoV2PaymentsHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackPaymentsHub,
      @NonNull MaterialButton btnErrorScreenReloadPaymentsHub,
      @NonNull MaterialButton btnSeoPaymentsHubGotoCredit,
      @NonNull CircleIndicator3 circleIndicatorSeoPaymentsHubSteps,
      @NonNull CardView cvSeoPaymentsHubFaqsSection,
      @NonNull CardView cvSeoPaymentsHubKnowToPaySection,
      @NonNull CardView cvSeoPaymentsHubStepsSection,
      @NonNull CardView cvSeoPaymentsHubWhereToPaySection,
      @NonNull CardView cvSeoPaymentsHubWhyPlanSection, @NonNull ImageView ivSeoPaymentsHubHeaderLogo,
      @NonNull LottieAnimationView lottieErrorScreen,
      @NonNull LinearLayout lyErrorScreenSeoPaymentsHub,
      @NonNull NestedScrollView lyPaymentsHub, @NonNull RecyclerView rvSeoPaymentsHubFaqs,
      @NonNull RecyclerView rvSeoPaymentsHubWhereToPayIcons,
      @NonNull RecyclerView rvSeoPaymentsHubWhyPlanSuggestions,
      @NonNull RecyclerView rvSeoPaymentsHubWhyPlanSuggestionsServices,
      @NonNull ShimmerFrameLayout shimmerLySeoPaymentsHub,
      @NonNull TextView tvErrorScreenDescription, @NonNull TextView tvErrorScreenNeedHelp,
      @NonNull TextView tvErrorScreenNeedHelpPhone, @NonNull TextView tvErrorScreenSubtitle,
      @NonNull TextView tvErrorScreenTitle, @NonNull TextView tvSeoPaymentsHubFaqsTitle,
      @NonNull TextView tvSeoPaymentsHubKnowToPayDescription,
      @NonNull TextView tvSeoPaymentsHubKnowToPayTitle, @NonNull TextView tvSeoPaymentsHubStepsTitle,
      @NonNull TextView tvSeoPaymentsHubTermsBottomDisclaimer,
      @NonNull TextView tvSeoPaymentsHubWhereToPayDesc,
      @NonNull TextView tvSeoPaymentsHubWhereToPayTitle,
      @NonNull TextView tvSeoPaymentsHubWhyPlanDesc,
      @NonNull TextView tvSeoPaymentsHubWhyPlanSuggestionsTitle,
      @NonNull TextView tvSeoPaymentsHubWhyPlanTitle, @NonNull ViewPager2 vpSeoPaymentsHubSteps,
      @NonNull VideoEnabledWebView wvSeoPaymentsHubKnowToPay) {
    // Plain assignments with no checks or copying. The non-null guarantee on each field rests
    // entirely on bind having verified every view first.
    this.rootView = rootView;
    this.btnErrorScreenGoBackPaymentsHub = btnErrorScreenGoBackPaymentsHub;
    this.btnErrorScreenReloadPaymentsHub = btnErrorScreenReloadPaymentsHub;
    this.btnSeoPaymentsHubGotoCredit = btnSeoPaymentsHubGotoCredit;
    this.circleIndicatorSeoPaymentsHubSteps = circleIndicatorSeoPaymentsHubSteps;
    this.cvSeoPaymentsHubFaqsSection = cvSeoPaymentsHubFaqsSection;
    this.cvSeoPaymentsHubKnowToPaySection = cvSeoPaymentsHubKnowToPaySection;
    this.cvSeoPaymentsHubStepsSection = cvSeoPaymentsHubStepsSection;
    this.cvSeoPaymentsHubWhereToPaySection = cvSeoPaymentsHubWhereToPaySection;
    this.cvSeoPaymentsHubWhyPlanSection = cvSeoPaymentsHubWhyPlanSection;
    this.ivSeoPaymentsHubHeaderLogo = ivSeoPaymentsHubHeaderLogo;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyErrorScreenSeoPaymentsHub = lyErrorScreenSeoPaymentsHub;
    this.lyPaymentsHub = lyPaymentsHub;
    this.rvSeoPaymentsHubFaqs = rvSeoPaymentsHubFaqs;
    this.rvSeoPaymentsHubWhereToPayIcons = rvSeoPaymentsHubWhereToPayIcons;
    this.rvSeoPaymentsHubWhyPlanSuggestions = rvSeoPaymentsHubWhyPlanSuggestions;
    this.rvSeoPaymentsHubWhyPlanSuggestionsServices = rvSeoPaymentsHubWhyPlanSuggestionsServices;
    this.shimmerLySeoPaymentsHub = shimmerLySeoPaymentsHub;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.tvSeoPaymentsHubFaqsTitle = tvSeoPaymentsHubFaqsTitle;
    this.tvSeoPaymentsHubKnowToPayDescription = tvSeoPaymentsHubKnowToPayDescription;
    this.tvSeoPaymentsHubKnowToPayTitle = tvSeoPaymentsHubKnowToPayTitle;
    this.tvSeoPaymentsHubStepsTitle = tvSeoPaymentsHubStepsTitle;
    this.tvSeoPaymentsHubTermsBottomDisclaimer = tvSeoPaymentsHubTermsBottomDisclaimer;
    this.tvSeoPaymentsHubWhereToPayDesc = tvSeoPaymentsHubWhereToPayDesc;
    this.tvSeoPaymentsHubWhereToPayTitle = tvSeoPaymentsHubWhereToPayTitle;
    this.tvSeoPaymentsHubWhyPlanDesc = tvSeoPaymentsHubWhyPlanDesc;
    this.tvSeoPaymentsHubWhyPlanSuggestionsTitle = tvSeoPaymentsHubWhyPlanSuggestionsTitle;
    this.tvSeoPaymentsHubWhyPlanTitle = tvSeoPaymentsHubWhyPlanTitle;
    this.vpSeoPaymentsHubSteps = vpSeoPaymentsHubSteps;
    this.wvSeoPaymentsHubKnowToPay = wvSeoPaymentsHubKnowToPay;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; the stored root is returned directly, so repeated calls always yield
    // the same object.
    return rootView;
  }

  /**
   * Builds a fresh tree from the layout on each call. Two calls therefore yield two independent
   * bindings whose views are distinct objects.
   */
  @NonNull
  public static FragmentCreditSeoV2PaymentsHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // call returns the inflated root itself. With true, LayoutInflater would return the parent
    // instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_payments_hub, parent, false);
    // When attaching, parent must be non-null. A null parent with attachToParent true reaches
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      // The root, already carrying layout parameters generated by the parent during inflation, is
      // appended as the parent's last child.
      parent.addView(root);
    }
    // Runs the same lookups as an external bind call, so a layout lacking an expected id fails
    // right after inflation rather than later at first use.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, such as a fragment's existing view. The root must be a
   * ConstraintLayout, and each required id must be found among the views under it with the
   * matching class.
   */
  @NonNull
  public static FragmentCreditSeoV2PaymentsHubBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error message at the end reports that id.
    int id;
    // Labeled block used only as a jump target. Each failed lookup breaks out of it and skips the
    // constructor call, so control reaches the throw below only when some view is missing.
    missingId: {
      // Lookups run in the alphabetical order of the field names, and only the first absent id is
      // reported. When several views are missing, fixing one can reveal the next on the following
      // run.
      id = R.id.btn_error_screen_go_back_payments_hub;
      // findChildViewById returns null when no view with this id is found under the root, which
      // triggers the break. The result type is inferred from the declared variable, so a view that
      // exists but has an unrelated class throws ClassCastException here instead of taking the
      // break.
      MaterialButton btnErrorScreenGoBackPaymentsHub = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackPaymentsHub == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_payments_hub;
      MaterialButton btnErrorScreenReloadPaymentsHub = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadPaymentsHub == null) {
        break missingId;
      }

      id = R.id.btn_seo_payments_hub_goto_credit;
      MaterialButton btnSeoPaymentsHubGotoCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnSeoPaymentsHubGotoCredit == null) {
        break missingId;
      }

      id = R.id.circle_indicator_seo_payments_hub_steps;
      CircleIndicator3 circleIndicatorSeoPaymentsHubSteps = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorSeoPaymentsHubSteps == null) {
        break missingId;
      }

      id = R.id.cv_seo_payments_hub_faqs_section;
      CardView cvSeoPaymentsHubFaqsSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoPaymentsHubFaqsSection == null) {
        break missingId;
      }

      id = R.id.cv_seo_payments_hub_know_to_pay_section;
      CardView cvSeoPaymentsHubKnowToPaySection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoPaymentsHubKnowToPaySection == null) {
        break missingId;
      }

      id = R.id.cv_seo_payments_hub_steps_section;
      CardView cvSeoPaymentsHubStepsSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoPaymentsHubStepsSection == null) {
        break missingId;
      }

      id = R.id.cv_seo_payments_hub_where_to_pay_section;
      CardView cvSeoPaymentsHubWhereToPaySection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoPaymentsHubWhereToPaySection == null) {
        break missingId;
      }

      id = R.id.cv_seo_payments_hub_why_plan_section;
      CardView cvSeoPaymentsHubWhyPlanSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoPaymentsHubWhyPlanSection == null) {
        break missingId;
      }

      id = R.id.iv_seo_payments_hub_header_logo;
      ImageView ivSeoPaymentsHubHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoPaymentsHubHeaderLogo == null) {
        break missingId;
      }

      id = R.id.lottie_error_screen;
      LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorScreen == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_payments_hub;
      LinearLayout lyErrorScreenSeoPaymentsHub = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoPaymentsHub == null) {
        break missingId;
      }

      // Same pattern as every other step. If this view were absent, id would still hold
      // R.id.ly_payments_hub at the break, and the exception message would name it.
      id = R.id.ly_payments_hub;
      NestedScrollView lyPaymentsHub = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentsHub == null) {
        break missingId;
      }

      id = R.id.rv_seo_payments_hub_faqs;
      RecyclerView rvSeoPaymentsHubFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPaymentsHubFaqs == null) {
        break missingId;
      }

      id = R.id.rv_seo_payments_hub_where_to_pay_icons;
      RecyclerView rvSeoPaymentsHubWhereToPayIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPaymentsHubWhereToPayIcons == null) {
        break missingId;
      }

      id = R.id.rv_seo_payments_hub_why_plan_suggestions;
      RecyclerView rvSeoPaymentsHubWhyPlanSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPaymentsHubWhyPlanSuggestions == null) {
        break missingId;
      }

      id = R.id.rv_seo_payments_hub_why_plan_suggestions_services;
      RecyclerView rvSeoPaymentsHubWhyPlanSuggestionsServices = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPaymentsHubWhyPlanSuggestionsServices == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_payments_hub;
      ShimmerFrameLayout shimmerLySeoPaymentsHub = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoPaymentsHub == null) {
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

      id = R.id.tv_seo_payments_hub_faqs_title;
      TextView tvSeoPaymentsHubFaqsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubFaqsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_know_to_pay_description;
      TextView tvSeoPaymentsHubKnowToPayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubKnowToPayDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_know_to_pay_title;
      TextView tvSeoPaymentsHubKnowToPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubKnowToPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_steps_title;
      TextView tvSeoPaymentsHubStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubStepsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_terms_bottom_disclaimer;
      TextView tvSeoPaymentsHubTermsBottomDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubTermsBottomDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_where_to_pay_desc;
      TextView tvSeoPaymentsHubWhereToPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubWhereToPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_where_to_pay_title;
      TextView tvSeoPaymentsHubWhereToPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubWhereToPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_why_plan_desc;
      TextView tvSeoPaymentsHubWhyPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubWhyPlanDesc == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_why_plan_suggestions_title;
      TextView tvSeoPaymentsHubWhyPlanSuggestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubWhyPlanSuggestionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_payments_hub_why_plan_title;
      TextView tvSeoPaymentsHubWhyPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPaymentsHubWhyPlanTitle == null) {
        break missingId;
      }

      id = R.id.vp_seo_payments_hub_steps;
      ViewPager2 vpSeoPaymentsHubSteps = ViewBindings.findChildViewById(rootView, id);
      if (vpSeoPaymentsHubSteps == null) {
        break missingId;
      }

      // Last lookup in the chain. Only if it also succeeds does control fall through to the
      // constructor call instead of the throw.
      id = R.id.wv_seo_payments_hub_know_to_pay;
      VideoEnabledWebView wvSeoPaymentsHubKnowToPay = ViewBindings.findChildViewById(rootView, id);
      if (wvSeoPaymentsHubKnowToPay == null) {
        break missingId;
      }

      // Every child was found by this point, but the cast still fails with ClassCastException if
      // the given root is not a ConstraintLayout. The argument list must follow the constructor's
      // parameter order one for one.
      return new FragmentCreditSeoV2PaymentsHubBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackPaymentsHub, btnErrorScreenReloadPaymentsHub,
          btnSeoPaymentsHubGotoCredit, circleIndicatorSeoPaymentsHubSteps,
          cvSeoPaymentsHubFaqsSection, cvSeoPaymentsHubKnowToPaySection,
          cvSeoPaymentsHubStepsSection, cvSeoPaymentsHubWhereToPaySection,
          cvSeoPaymentsHubWhyPlanSection, ivSeoPaymentsHubHeaderLogo, lottieErrorScreen,
          lyErrorScreenSeoPaymentsHub, lyPaymentsHub, rvSeoPaymentsHubFaqs,
          rvSeoPaymentsHubWhereToPayIcons, rvSeoPaymentsHubWhyPlanSuggestions,
          rvSeoPaymentsHubWhyPlanSuggestionsServices, shimmerLySeoPaymentsHub,
          tvErrorScreenDescription, tvErrorScreenNeedHelp, tvErrorScreenNeedHelpPhone,
          tvErrorScreenSubtitle, tvErrorScreenTitle, tvSeoPaymentsHubFaqsTitle,
          tvSeoPaymentsHubKnowToPayDescription, tvSeoPaymentsHubKnowToPayTitle,
          tvSeoPaymentsHubStepsTitle, tvSeoPaymentsHubTermsBottomDisclaimer,
          tvSeoPaymentsHubWhereToPayDesc, tvSeoPaymentsHubWhereToPayTitle,
          tvSeoPaymentsHubWhyPlanDesc, tvSeoPaymentsHubWhyPlanSuggestionsTitle,
          tvSeoPaymentsHubWhyPlanTitle, vpSeoPaymentsHubSteps, wvSeoPaymentsHubKnowToPay);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // a missing scroll view yields a name ending in :id/ly_payments_hub rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a layout without a required
    // view must catch that type. No partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
