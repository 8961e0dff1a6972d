package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator3;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_seo_card_detail_just_me, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentSeoCardDetailJustMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackDetailDilisa;

  @NonNull
  public final MaterialButton btnErrorScreenReloadDetailDilisa;

  @NonNull
  public final TextView btnRequestNowJustme;

  @NonNull
  public final TextView btnSeoCardDetailCardComparator;

  @NonNull
  public final TextView btnSeoCardDetailRequestNow;

  @NonNull
  public final CircleIndicator3 circleIndicatorPromotionsBanner;

  @NonNull
  public final ComposeView cvBenefitsContent;

  @NonNull
  public final MaterialButton cvCardDetailBottomButton;

  @NonNull
  public final ComposeView cvFaqContent;

  @NonNull
  public final ComposeView cvSeoCardDetailRequirementsSection;

  @NonNull
  public final ImageView ivGetYourCard;

  @NonNull
  public final ImageView ivJustMeLogo;

  @NonNull
  public final ImageView ivSeoCardDetailOtherProductsLogo;

  @NonNull
  public final ImageView ivWithoutAnnuity;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoDetailDilisa;

  @NonNull
  public final ConstraintLayout lySeoCardDetailOtherProductsSection;

  @NonNull
  public final View nsMainContent;

  @NonNull
  public final RecyclerView rvAdvantages;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvSeoCardDetailAdditionalInfoFaqs;

  @NonNull
  public final RecyclerView rvSeoCardDetailRequirements;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoDetailDilisa;

  @NonNull
  public final TextView tvDescriptionFaq;

  @NonNull
  public final TextView tvDescriptionWithoutAnnuity;

  @NonNull
  public final TextView tvSeoCardDetailOtherProductsItemMoreInfo;

  @NonNull
  public final TextView tvSeoCardDetailOtherProductsItemTitle;

  @NonNull
  public final TextView tvTitleAdvantages;

  @NonNull
  public final TextView tvTitleBenefits;

  @NonNull
  public final TextView tvTitleFaq;

  @NonNull
  public final TextView tvTitleGetYourCard;

  @NonNull
  public final TextView tvTitleWithoutAnnuity;

  @NonNull
  public final ViewPager2 vpSeoPromotionsBanner;

  private FragmentSeoCardDetailJustMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackDetailDilisa,
      @NonNull MaterialButton btnErrorScreenReloadDetailDilisa,
      @NonNull TextView btnRequestNowJustme, @NonNull TextView btnSeoCardDetailCardComparator,
      @NonNull TextView btnSeoCardDetailRequestNow,
      @NonNull CircleIndicator3 circleIndicatorPromotionsBanner,
      @NonNull ComposeView cvBenefitsContent, @NonNull MaterialButton cvCardDetailBottomButton,
      @NonNull ComposeView cvFaqContent, @NonNull ComposeView cvSeoCardDetailRequirementsSection,
      @NonNull ImageView ivGetYourCard, @NonNull ImageView ivJustMeLogo,
      @NonNull ImageView ivSeoCardDetailOtherProductsLogo, @NonNull ImageView ivWithoutAnnuity,
      @NonNull ConstraintLayout lyErrorScreenSeoDetailDilisa,
      @NonNull ConstraintLayout lySeoCardDetailOtherProductsSection, @NonNull View nsMainContent,
      @NonNull RecyclerView rvAdvantages, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvSeoCardDetailAdditionalInfoFaqs,
      @NonNull RecyclerView rvSeoCardDetailRequirements, @NonNull RecyclerView rvSteps,
      @NonNull ShimmerFrameLayout shimmerLySeoDetailDilisa, @NonNull TextView tvDescriptionFaq,
      @NonNull TextView tvDescriptionWithoutAnnuity,
      @NonNull TextView tvSeoCardDetailOtherProductsItemMoreInfo,
      @NonNull TextView tvSeoCardDetailOtherProductsItemTitle, @NonNull TextView tvTitleAdvantages,
      @NonNull TextView tvTitleBenefits, @NonNull TextView tvTitleFaq,
      @NonNull TextView tvTitleGetYourCard, @NonNull TextView tvTitleWithoutAnnuity,
      @NonNull ViewPager2 vpSeoPromotionsBanner) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackDetailDilisa = btnErrorScreenGoBackDetailDilisa;
    this.btnErrorScreenReloadDetailDilisa = btnErrorScreenReloadDetailDilisa;
    this.btnRequestNowJustme = btnRequestNowJustme;
    this.btnSeoCardDetailCardComparator = btnSeoCardDetailCardComparator;
    this.btnSeoCardDetailRequestNow = btnSeoCardDetailRequestNow;
    this.circleIndicatorPromotionsBanner = circleIndicatorPromotionsBanner;
    this.cvBenefitsContent = cvBenefitsContent;
    this.cvCardDetailBottomButton = cvCardDetailBottomButton;
    this.cvFaqContent = cvFaqContent;
    this.cvSeoCardDetailRequirementsSection = cvSeoCardDetailRequirementsSection;
    this.ivGetYourCard = ivGetYourCard;
    this.ivJustMeLogo = ivJustMeLogo;
    this.ivSeoCardDetailOtherProductsLogo = ivSeoCardDetailOtherProductsLogo;
    this.ivWithoutAnnuity = ivWithoutAnnuity;
    this.lyErrorScreenSeoDetailDilisa = lyErrorScreenSeoDetailDilisa;
    this.lySeoCardDetailOtherProductsSection = lySeoCardDetailOtherProductsSection;
    this.nsMainContent = nsMainContent;
    this.rvAdvantages = rvAdvantages;
    this.rvBenefits = rvBenefits;
    this.rvSeoCardDetailAdditionalInfoFaqs = rvSeoCardDetailAdditionalInfoFaqs;
    this.rvSeoCardDetailRequirements = rvSeoCardDetailRequirements;
    this.rvSteps = rvSteps;
    this.shimmerLySeoDetailDilisa = shimmerLySeoDetailDilisa;
    this.tvDescriptionFaq = tvDescriptionFaq;
    this.tvDescriptionWithoutAnnuity = tvDescriptionWithoutAnnuity;
    this.tvSeoCardDetailOtherProductsItemMoreInfo = tvSeoCardDetailOtherProductsItemMoreInfo;
    this.tvSeoCardDetailOtherProductsItemTitle = tvSeoCardDetailOtherProductsItemTitle;
    this.tvTitleAdvantages = tvTitleAdvantages;
    this.tvTitleBenefits = tvTitleBenefits;
    this.tvTitleFaq = tvTitleFaq;
    this.tvTitleGetYourCard = tvTitleGetYourCard;
    this.tvTitleWithoutAnnuity = tvTitleWithoutAnnuity;
    this.vpSeoPromotionsBanner = vpSeoPromotionsBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeoCardDetailJustMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeoCardDetailJustMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seo_card_detail_just_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeoCardDetailJustMeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_detail_dilisa;
      MaterialButton btnErrorScreenGoBackDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackDetailDilisa == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_detail_dilisa;
      MaterialButton btnErrorScreenReloadDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadDetailDilisa == null) {
        break missingId;
      }

      id = R.id.btn_request_now_justme;
      TextView btnRequestNowJustme = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNowJustme == null) {
        break missingId;
      }

      id = R.id.btn_seo_card_detail_card_comparator;
      TextView btnSeoCardDetailCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (btnSeoCardDetailCardComparator == null) {
        break missingId;
      }

      id = R.id.btn_seo_card_detail_request_now;
      TextView btnSeoCardDetailRequestNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSeoCardDetailRequestNow == null) {
        break missingId;
      }

      id = R.id.circle_indicator_promotions_banner;
      CircleIndicator3 circleIndicatorPromotionsBanner = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorPromotionsBanner == null) {
        break missingId;
      }

      id = R.id.cv_benefits_content;
      ComposeView cvBenefitsContent = ViewBindings.findChildViewById(rootView, id);
      if (cvBenefitsContent == null) {
        break missingId;
      }

      id = R.id.cv_card_detail_bottom_button;
      MaterialButton cvCardDetailBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (cvCardDetailBottomButton == null) {
        break missingId;
      }

      id = R.id.cv_faq_content;
      ComposeView cvFaqContent = ViewBindings.findChildViewById(rootView, id);
      if (cvFaqContent == null) {
        break missingId;
      }

      id = R.id.cv_seo_card_detail_requirements_section;
      ComposeView cvSeoCardDetailRequirementsSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoCardDetailRequirementsSection == null) {
        break missingId;
      }

      id = R.id.iv_get_your_card;
      ImageView ivGetYourCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGetYourCard == null) {
        break missingId;
      }

      id = R.id.iv_just_me_logo;
      ImageView ivJustMeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivJustMeLogo == null) {
        break missingId;
      }

      id = R.id.iv_seo_card_detail_other_products_logo;
      ImageView ivSeoCardDetailOtherProductsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoCardDetailOtherProductsLogo == null) {
        break missingId;
      }

      id = R.id.iv_without_annuity;
      ImageView ivWithoutAnnuity = ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutAnnuity == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_detail_dilisa;
      ConstraintLayout lyErrorScreenSeoDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoDetailDilisa == null) {
        break missingId;
      }

      id = R.id.ly_seo_card_detail_other_products_section;
      ConstraintLayout lySeoCardDetailOtherProductsSection = ViewBindings.findChildViewById(rootView, id);
      if (lySeoCardDetailOtherProductsSection == null) {
        break missingId;
      }

      id = R.id.ns_main_content;
      View nsMainContent = ViewBindings.findChildViewById(rootView, id);
      if (nsMainContent == null) {
        break missingId;
      }

      id = R.id.rv_advantages;
      RecyclerView rvAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvantages == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_additional_info_faqs;
      RecyclerView rvSeoCardDetailAdditionalInfoFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailAdditionalInfoFaqs == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_requirements;
      RecyclerView rvSeoCardDetailRequirements = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailRequirements == null) {
        break missingId;
      }

      id = R.id.rv_steps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_detail_dilisa;
      ShimmerFrameLayout shimmerLySeoDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoDetailDilisa == null) {
        break missingId;
      }

      id = R.id.tv_description_faq;
      TextView tvDescriptionFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFaq == null) {
        break missingId;
      }

      id = R.id.tv_description_without_annuity;
      TextView tvDescriptionWithoutAnnuity = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionWithoutAnnuity == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_other_products_item_more_info;
      TextView tvSeoCardDetailOtherProductsItemMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailOtherProductsItemMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_other_products_item_title;
      TextView tvSeoCardDetailOtherProductsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailOtherProductsItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_advantages;
      TextView tvTitleAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdvantages == null) {
        break missingId;
      }

      id = R.id.tv_title_benefits;
      TextView tvTitleBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBenefits == null) {
        break missingId;
      }

      id = R.id.tv_title_faq;
      TextView tvTitleFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaq == null) {
        break missingId;
      }

      id = R.id.tv_title_get_your_card;
      TextView tvTitleGetYourCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGetYourCard == null) {
        break missingId;
      }

      id = R.id.tv_title_without_annuity;
      TextView tvTitleWithoutAnnuity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWithoutAnnuity == null) {
        break missingId;
      }

      id = R.id.vp_seo_promotions_banner;
      ViewPager2 vpSeoPromotionsBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpSeoPromotionsBanner == null) {
        break missingId;
      }

      return new FragmentSeoCardDetailJustMeBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackDetailDilisa, btnErrorScreenReloadDetailDilisa, btnRequestNowJustme,
          btnSeoCardDetailCardComparator, btnSeoCardDetailRequestNow,
          circleIndicatorPromotionsBanner, cvBenefitsContent, cvCardDetailBottomButton, cvFaqContent,
          cvSeoCardDetailRequirementsSection, ivGetYourCard, ivJustMeLogo,
          ivSeoCardDetailOtherProductsLogo, ivWithoutAnnuity, lyErrorScreenSeoDetailDilisa,
          lySeoCardDetailOtherProductsSection, nsMainContent, rvAdvantages, rvBenefits,
          rvSeoCardDetailAdditionalInfoFaqs, rvSeoCardDetailRequirements, rvSteps,
          shimmerLySeoDetailDilisa, tvDescriptionFaq, tvDescriptionWithoutAnnuity,
          tvSeoCardDetailOtherProductsItemMoreInfo, tvSeoCardDetailOtherProductsItemTitle,
          tvTitleAdvantages, tvTitleBenefits, tvTitleFaq, tvTitleGetYourCard, tvTitleWithoutAnnuity,
          vpSeoPromotionsBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
