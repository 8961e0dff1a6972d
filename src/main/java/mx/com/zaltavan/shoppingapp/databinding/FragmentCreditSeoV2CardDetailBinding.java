package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import mx.com.zaltavan.uicomponents.PaymentEditText;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_v2_card_detail, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2CardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackDetailDilisa;

  @NonNull
  public final MaterialButton btnErrorScreenReloadDetailDilisa;

  @NonNull
  public final TextView btnSeoCardDetailCardComparator;

  @NonNull
  public final TextView btnSeoCardDetailRequestNow;

  @NonNull
  public final ConstraintLayout clContentFinancialEducation;

  @NonNull
  public final ComposeView cvSeoCardDetailAdditionalInfoSection;

  @NonNull
  public final ComposeView cvSeoCardDetailMiniPaymentsCalculatorSection;

  @NonNull
  public final ComposeView cvSeoCardDetailRequirementsSection;

  @NonNull
  public final ComposeView cvSeoCardDetailVisaPointsSection;

  @NonNull
  public final PaymentEditText edtMiniPaymentsCalculatorAmount;

  @NonNull
  public final ImageView ivSeoCardDetailHeaderLogo;

  @NonNull
  public final ImageView ivSeoCardDetailMiniPaymentsCalculatorLogo;

  @NonNull
  public final ImageView ivSeoCardDetailOtherProductsLogo;

  @NonNull
  public final ImageView ivSeoCardDownload;

  @NonNull
  public final ConstraintLayout llCardDiscoverLayout;

  @NonNull
  public final ConstraintLayout lyDetailDilisa;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoDetailDilisa;

  @NonNull
  public final ConstraintLayout lySeoCardDetailBenefitsSection;

  @NonNull
  public final ConstraintLayout lySeoCardDetailOtherProductsSection;

  @NonNull
  public final ConstraintLayout lySeoCardDetailPromotionsSection;

  @NonNull
  public final RecyclerView rvSeoCardDetailAdditionalInfoFaqs;

  @NonNull
  public final RecyclerView rvSeoCardDetailBenefitsCarousel;

  @NonNull
  public final RecyclerView rvSeoCardDetailPromotions;

  @NonNull
  public final RecyclerView rvSeoCardDetailRequirements;

  @NonNull
  public final RecyclerView rvSeoCardDiscoverList;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoDetailDilisa;

  @NonNull
  public final Slider sliderMiniPaymentsCalculator;

  @NonNull
  public final Slider sliderSeoCardDetailVisaPoints;

  @NonNull
  public final LinearLayout stepLabelsContainer;

  @NonNull
  public final TextInputLayout tilMiniPaymentsCalculatorAmount;

  @NonNull
  public final TextView tvErrorAmount;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorAdditionalNote;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorAmountToCalculate;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorAmountToCalculateHint;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorInitialPayment;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorStepSelected;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorStepSelectedHint;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorTermPayment;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorTermsConditions;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorTotalToPay;

  @NonNull
  public final TextView tvMiniPaymentsCalculatorTotalToPayHint;

  @NonNull
  public final TextView tvMiniPaymentsSectionTitle;

  @NonNull
  public final TextView tvSeoCardDetailBenefitsSubtitle;

  @NonNull
  public final TextView tvSeoCardDetailBenefitsTitle;

  @NonNull
  public final TextView tvSeoCardDetailCardName;

  @NonNull
  public final TextView tvSeoCardDetailOtherProductsItemMoreInfo;

  @NonNull
  public final TextView tvSeoCardDetailOtherProductsItemTitle;

  @NonNull
  public final TextView tvSeoCardDetailPreTitle;

  @NonNull
  public final TextView tvSeoCardDetailPromotionsSubtitle;

  @NonNull
  public final TextView tvSeoCardDetailPromotionsTitle;

  @NonNull
  public final TextView tvSeoCardDetailVisaCanGet;

  @NonNull
  public final TextView tvSeoCardDetailVisaEquivalentTo;

  @NonNull
  public final TextView tvSeoCardDetailVisaPointsOptionOtherCommerce;

  @NonNull
  public final TextView tvSeoCardDetailVisaPointsOptionZaltavan;

  @NonNull
  public final TextView tvSeoCardDetailVisaSliderText;

  @NonNull
  public final TextView tvSeoCardDiscoverSubtitle;

  @NonNull
  public final TextView tvSeoCardDiscoverTitle;

  @NonNull
  public final TextView tvSeoCardFinancialEducationDescription;

  @NonNull
  public final TextView tvSeoCardFinancialEducationTitle;

  @NonNull
  public final TextView tvSliderCalculatorTitle;

  @NonNull
  public final WebView vLinkYoutubeVideo;

  private FragmentCreditSeoV2CardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackDetailDilisa,
      @NonNull MaterialButton btnErrorScreenReloadDetailDilisa,
      @NonNull TextView btnSeoCardDetailCardComparator,
      @NonNull TextView btnSeoCardDetailRequestNow,
      @NonNull ConstraintLayout clContentFinancialEducation,
      @NonNull ComposeView cvSeoCardDetailAdditionalInfoSection,
      @NonNull ComposeView cvSeoCardDetailMiniPaymentsCalculatorSection,
      @NonNull ComposeView cvSeoCardDetailRequirementsSection,
      @NonNull ComposeView cvSeoCardDetailVisaPointsSection,
      @NonNull PaymentEditText edtMiniPaymentsCalculatorAmount,
      @NonNull ImageView ivSeoCardDetailHeaderLogo,
      @NonNull ImageView ivSeoCardDetailMiniPaymentsCalculatorLogo,
      @NonNull ImageView ivSeoCardDetailOtherProductsLogo, @NonNull ImageView ivSeoCardDownload,
      @NonNull ConstraintLayout llCardDiscoverLayout, @NonNull ConstraintLayout lyDetailDilisa,
      @NonNull ConstraintLayout lyErrorScreenSeoDetailDilisa,
      @NonNull ConstraintLayout lySeoCardDetailBenefitsSection,
      @NonNull ConstraintLayout lySeoCardDetailOtherProductsSection,
      @NonNull ConstraintLayout lySeoCardDetailPromotionsSection,
      @NonNull RecyclerView rvSeoCardDetailAdditionalInfoFaqs,
      @NonNull RecyclerView rvSeoCardDetailBenefitsCarousel,
      @NonNull RecyclerView rvSeoCardDetailPromotions,
      @NonNull RecyclerView rvSeoCardDetailRequirements,
      @NonNull RecyclerView rvSeoCardDiscoverList,
      @NonNull ShimmerFrameLayout shimmerLySeoDetailDilisa,
      @NonNull Slider sliderMiniPaymentsCalculator, @NonNull Slider sliderSeoCardDetailVisaPoints,
      @NonNull LinearLayout stepLabelsContainer,
      @NonNull TextInputLayout tilMiniPaymentsCalculatorAmount, @NonNull TextView tvErrorAmount,
      @NonNull TextView tvMiniPaymentsCalculatorAdditionalNote,
      @NonNull TextView tvMiniPaymentsCalculatorAmountToCalculate,
      @NonNull TextView tvMiniPaymentsCalculatorAmountToCalculateHint,
      @NonNull TextView tvMiniPaymentsCalculatorInitialPayment,
      @NonNull TextView tvMiniPaymentsCalculatorStepSelected,
      @NonNull TextView tvMiniPaymentsCalculatorStepSelectedHint,
      @NonNull TextView tvMiniPaymentsCalculatorTermPayment,
      @NonNull TextView tvMiniPaymentsCalculatorTermsConditions,
      @NonNull TextView tvMiniPaymentsCalculatorTotalToPay,
      @NonNull TextView tvMiniPaymentsCalculatorTotalToPayHint,
      @NonNull TextView tvMiniPaymentsSectionTitle,
      @NonNull TextView tvSeoCardDetailBenefitsSubtitle,
      @NonNull TextView tvSeoCardDetailBenefitsTitle, @NonNull TextView tvSeoCardDetailCardName,
      @NonNull TextView tvSeoCardDetailOtherProductsItemMoreInfo,
      @NonNull TextView tvSeoCardDetailOtherProductsItemTitle,
      @NonNull TextView tvSeoCardDetailPreTitle,
      @NonNull TextView tvSeoCardDetailPromotionsSubtitle,
      @NonNull TextView tvSeoCardDetailPromotionsTitle,
      @NonNull TextView tvSeoCardDetailVisaCanGet,
      @NonNull TextView tvSeoCardDetailVisaEquivalentTo,
      @NonNull TextView tvSeoCardDetailVisaPointsOptionOtherCommerce,
      @NonNull TextView tvSeoCardDetailVisaPointsOptionZaltavan,
      @NonNull TextView tvSeoCardDetailVisaSliderText, @NonNull TextView tvSeoCardDiscoverSubtitle,
      @NonNull TextView tvSeoCardDiscoverTitle,
      @NonNull TextView tvSeoCardFinancialEducationDescription,
      @NonNull TextView tvSeoCardFinancialEducationTitle,
      @NonNull TextView tvSliderCalculatorTitle, @NonNull WebView vLinkYoutubeVideo) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackDetailDilisa = btnErrorScreenGoBackDetailDilisa;
    this.btnErrorScreenReloadDetailDilisa = btnErrorScreenReloadDetailDilisa;
    this.btnSeoCardDetailCardComparator = btnSeoCardDetailCardComparator;
    this.btnSeoCardDetailRequestNow = btnSeoCardDetailRequestNow;
    this.clContentFinancialEducation = clContentFinancialEducation;
    this.cvSeoCardDetailAdditionalInfoSection = cvSeoCardDetailAdditionalInfoSection;
    this.cvSeoCardDetailMiniPaymentsCalculatorSection = cvSeoCardDetailMiniPaymentsCalculatorSection;
    this.cvSeoCardDetailRequirementsSection = cvSeoCardDetailRequirementsSection;
    this.cvSeoCardDetailVisaPointsSection = cvSeoCardDetailVisaPointsSection;
    this.edtMiniPaymentsCalculatorAmount = edtMiniPaymentsCalculatorAmount;
    this.ivSeoCardDetailHeaderLogo = ivSeoCardDetailHeaderLogo;
    this.ivSeoCardDetailMiniPaymentsCalculatorLogo = ivSeoCardDetailMiniPaymentsCalculatorLogo;
    this.ivSeoCardDetailOtherProductsLogo = ivSeoCardDetailOtherProductsLogo;
    this.ivSeoCardDownload = ivSeoCardDownload;
    this.llCardDiscoverLayout = llCardDiscoverLayout;
    this.lyDetailDilisa = lyDetailDilisa;
    this.lyErrorScreenSeoDetailDilisa = lyErrorScreenSeoDetailDilisa;
    this.lySeoCardDetailBenefitsSection = lySeoCardDetailBenefitsSection;
    this.lySeoCardDetailOtherProductsSection = lySeoCardDetailOtherProductsSection;
    this.lySeoCardDetailPromotionsSection = lySeoCardDetailPromotionsSection;
    this.rvSeoCardDetailAdditionalInfoFaqs = rvSeoCardDetailAdditionalInfoFaqs;
    this.rvSeoCardDetailBenefitsCarousel = rvSeoCardDetailBenefitsCarousel;
    this.rvSeoCardDetailPromotions = rvSeoCardDetailPromotions;
    this.rvSeoCardDetailRequirements = rvSeoCardDetailRequirements;
    this.rvSeoCardDiscoverList = rvSeoCardDiscoverList;
    this.shimmerLySeoDetailDilisa = shimmerLySeoDetailDilisa;
    this.sliderMiniPaymentsCalculator = sliderMiniPaymentsCalculator;
    this.sliderSeoCardDetailVisaPoints = sliderSeoCardDetailVisaPoints;
    this.stepLabelsContainer = stepLabelsContainer;
    this.tilMiniPaymentsCalculatorAmount = tilMiniPaymentsCalculatorAmount;
    this.tvErrorAmount = tvErrorAmount;
    this.tvMiniPaymentsCalculatorAdditionalNote = tvMiniPaymentsCalculatorAdditionalNote;
    this.tvMiniPaymentsCalculatorAmountToCalculate = tvMiniPaymentsCalculatorAmountToCalculate;
    this.tvMiniPaymentsCalculatorAmountToCalculateHint = tvMiniPaymentsCalculatorAmountToCalculateHint;
    this.tvMiniPaymentsCalculatorInitialPayment = tvMiniPaymentsCalculatorInitialPayment;
    this.tvMiniPaymentsCalculatorStepSelected = tvMiniPaymentsCalculatorStepSelected;
    this.tvMiniPaymentsCalculatorStepSelectedHint = tvMiniPaymentsCalculatorStepSelectedHint;
    this.tvMiniPaymentsCalculatorTermPayment = tvMiniPaymentsCalculatorTermPayment;
    this.tvMiniPaymentsCalculatorTermsConditions = tvMiniPaymentsCalculatorTermsConditions;
    this.tvMiniPaymentsCalculatorTotalToPay = tvMiniPaymentsCalculatorTotalToPay;
    this.tvMiniPaymentsCalculatorTotalToPayHint = tvMiniPaymentsCalculatorTotalToPayHint;
    this.tvMiniPaymentsSectionTitle = tvMiniPaymentsSectionTitle;
    this.tvSeoCardDetailBenefitsSubtitle = tvSeoCardDetailBenefitsSubtitle;
    this.tvSeoCardDetailBenefitsTitle = tvSeoCardDetailBenefitsTitle;
    this.tvSeoCardDetailCardName = tvSeoCardDetailCardName;
    this.tvSeoCardDetailOtherProductsItemMoreInfo = tvSeoCardDetailOtherProductsItemMoreInfo;
    this.tvSeoCardDetailOtherProductsItemTitle = tvSeoCardDetailOtherProductsItemTitle;
    this.tvSeoCardDetailPreTitle = tvSeoCardDetailPreTitle;
    this.tvSeoCardDetailPromotionsSubtitle = tvSeoCardDetailPromotionsSubtitle;
    this.tvSeoCardDetailPromotionsTitle = tvSeoCardDetailPromotionsTitle;
    this.tvSeoCardDetailVisaCanGet = tvSeoCardDetailVisaCanGet;
    this.tvSeoCardDetailVisaEquivalentTo = tvSeoCardDetailVisaEquivalentTo;
    this.tvSeoCardDetailVisaPointsOptionOtherCommerce = tvSeoCardDetailVisaPointsOptionOtherCommerce;
    this.tvSeoCardDetailVisaPointsOptionZaltavan = tvSeoCardDetailVisaPointsOptionZaltavan;
    this.tvSeoCardDetailVisaSliderText = tvSeoCardDetailVisaSliderText;
    this.tvSeoCardDiscoverSubtitle = tvSeoCardDiscoverSubtitle;
    this.tvSeoCardDiscoverTitle = tvSeoCardDiscoverTitle;
    this.tvSeoCardFinancialEducationDescription = tvSeoCardFinancialEducationDescription;
    this.tvSeoCardFinancialEducationTitle = tvSeoCardFinancialEducationTitle;
    this.tvSliderCalculatorTitle = tvSliderCalculatorTitle;
    this.vLinkYoutubeVideo = vLinkYoutubeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2CardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2CardDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.cl_content_financial_education;
      ConstraintLayout clContentFinancialEducation = ViewBindings.findChildViewById(rootView, id);
      if (clContentFinancialEducation == null) {
        break missingId;
      }

      id = R.id.cv_seo_card_detail_additional_info_section;
      ComposeView cvSeoCardDetailAdditionalInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoCardDetailAdditionalInfoSection == null) {
        break missingId;
      }

      id = R.id.cv_seo_card_detail_mini_payments_calculator_section;
      ComposeView cvSeoCardDetailMiniPaymentsCalculatorSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoCardDetailMiniPaymentsCalculatorSection == null) {
        break missingId;
      }

      id = R.id.cv_seo_card_detail_requirements_section;
      ComposeView cvSeoCardDetailRequirementsSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoCardDetailRequirementsSection == null) {
        break missingId;
      }

      id = R.id.cv_seo_card_detail_visa_points_section;
      ComposeView cvSeoCardDetailVisaPointsSection = ViewBindings.findChildViewById(rootView, id);
      if (cvSeoCardDetailVisaPointsSection == null) {
        break missingId;
      }

      id = R.id.edt_mini_payments_calculator_amount;
      PaymentEditText edtMiniPaymentsCalculatorAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtMiniPaymentsCalculatorAmount == null) {
        break missingId;
      }

      id = R.id.iv_seo_card_detail_header_logo;
      ImageView ivSeoCardDetailHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoCardDetailHeaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_seo_card_detail_mini_payments_calculator_logo;
      ImageView ivSeoCardDetailMiniPaymentsCalculatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoCardDetailMiniPaymentsCalculatorLogo == null) {
        break missingId;
      }

      id = R.id.iv_seo_card_detail_other_products_logo;
      ImageView ivSeoCardDetailOtherProductsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoCardDetailOtherProductsLogo == null) {
        break missingId;
      }

      id = R.id.iv_seo_card_download;
      ImageView ivSeoCardDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoCardDownload == null) {
        break missingId;
      }

      id = R.id.ll_card_discover_layout;
      ConstraintLayout llCardDiscoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardDiscoverLayout == null) {
        break missingId;
      }

      id = R.id.ly_detail_dilisa;
      ConstraintLayout lyDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (lyDetailDilisa == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_detail_dilisa;
      ConstraintLayout lyErrorScreenSeoDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoDetailDilisa == null) {
        break missingId;
      }

      id = R.id.ly_seo_card_detail_benefits_section;
      ConstraintLayout lySeoCardDetailBenefitsSection = ViewBindings.findChildViewById(rootView, id);
      if (lySeoCardDetailBenefitsSection == null) {
        break missingId;
      }

      id = R.id.ly_seo_card_detail_other_products_section;
      ConstraintLayout lySeoCardDetailOtherProductsSection = ViewBindings.findChildViewById(rootView, id);
      if (lySeoCardDetailOtherProductsSection == null) {
        break missingId;
      }

      id = R.id.ly_seo_card_detail_promotions_section;
      ConstraintLayout lySeoCardDetailPromotionsSection = ViewBindings.findChildViewById(rootView, id);
      if (lySeoCardDetailPromotionsSection == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_additional_info_faqs;
      RecyclerView rvSeoCardDetailAdditionalInfoFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailAdditionalInfoFaqs == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_benefits_carousel;
      RecyclerView rvSeoCardDetailBenefitsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailBenefitsCarousel == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_promotions;
      RecyclerView rvSeoCardDetailPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailPromotions == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_detail_requirements;
      RecyclerView rvSeoCardDetailRequirements = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDetailRequirements == null) {
        break missingId;
      }

      id = R.id.rv_seo_card_discover_list;
      RecyclerView rvSeoCardDiscoverList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoCardDiscoverList == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_detail_dilisa;
      ShimmerFrameLayout shimmerLySeoDetailDilisa = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoDetailDilisa == null) {
        break missingId;
      }

      id = R.id.slider_mini_payments_calculator;
      Slider sliderMiniPaymentsCalculator = ViewBindings.findChildViewById(rootView, id);
      if (sliderMiniPaymentsCalculator == null) {
        break missingId;
      }

      id = R.id.slider_seo_card_detail_visa_points;
      Slider sliderSeoCardDetailVisaPoints = ViewBindings.findChildViewById(rootView, id);
      if (sliderSeoCardDetailVisaPoints == null) {
        break missingId;
      }

      id = R.id.step_labels_container;
      LinearLayout stepLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepLabelsContainer == null) {
        break missingId;
      }

      id = R.id.til_mini_payments_calculator_amount;
      TextInputLayout tilMiniPaymentsCalculatorAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilMiniPaymentsCalculatorAmount == null) {
        break missingId;
      }

      id = R.id.tv_error_amount;
      TextView tvErrorAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAmount == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_additional_note;
      TextView tvMiniPaymentsCalculatorAdditionalNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorAdditionalNote == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_amount_to_calculate;
      TextView tvMiniPaymentsCalculatorAmountToCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorAmountToCalculate == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_amount_to_calculate_hint;
      TextView tvMiniPaymentsCalculatorAmountToCalculateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorAmountToCalculateHint == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_initial_payment;
      TextView tvMiniPaymentsCalculatorInitialPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorInitialPayment == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_step_selected;
      TextView tvMiniPaymentsCalculatorStepSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorStepSelected == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_step_selected_hint;
      TextView tvMiniPaymentsCalculatorStepSelectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorStepSelectedHint == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_term_payment;
      TextView tvMiniPaymentsCalculatorTermPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorTermPayment == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_terms_conditions;
      TextView tvMiniPaymentsCalculatorTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_total_to_pay;
      TextView tvMiniPaymentsCalculatorTotalToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorTotalToPay == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_calculator_total_to_pay_hint;
      TextView tvMiniPaymentsCalculatorTotalToPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsCalculatorTotalToPayHint == null) {
        break missingId;
      }

      id = R.id.tv_mini_payments_section_title;
      TextView tvMiniPaymentsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPaymentsSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_benefits_subtitle;
      TextView tvSeoCardDetailBenefitsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailBenefitsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_benefits_title;
      TextView tvSeoCardDetailBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_card_name;
      TextView tvSeoCardDetailCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailCardName == null) {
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

      id = R.id.tv_seo_card_detail_pre_title;
      TextView tvSeoCardDetailPreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailPreTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_promotions_subtitle;
      TextView tvSeoCardDetailPromotionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailPromotionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_promotions_title;
      TextView tvSeoCardDetailPromotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailPromotionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_visa_can_get;
      TextView tvSeoCardDetailVisaCanGet = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailVisaCanGet == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_visa_equivalent_to;
      TextView tvSeoCardDetailVisaEquivalentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailVisaEquivalentTo == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_visa_points_option_other_commerce;
      TextView tvSeoCardDetailVisaPointsOptionOtherCommerce = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailVisaPointsOptionOtherCommerce == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_visa_points_option_zaltavan;
      TextView tvSeoCardDetailVisaPointsOptionZaltavan = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailVisaPointsOptionZaltavan == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_detail_visa_slider_text;
      TextView tvSeoCardDetailVisaSliderText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDetailVisaSliderText == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_discover_subtitle;
      TextView tvSeoCardDiscoverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDiscoverSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_discover_title;
      TextView tvSeoCardDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardDiscoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_financial_education_description;
      TextView tvSeoCardFinancialEducationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardFinancialEducationDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_card_financial_education_title;
      TextView tvSeoCardFinancialEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoCardFinancialEducationTitle == null) {
        break missingId;
      }

      id = R.id.tv_slider_calculator_title;
      TextView tvSliderCalculatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderCalculatorTitle == null) {
        break missingId;
      }

      id = R.id.v_link_youtube_video;
      WebView vLinkYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (vLinkYoutubeVideo == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2CardDetailBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackDetailDilisa, btnErrorScreenReloadDetailDilisa,
          btnSeoCardDetailCardComparator, btnSeoCardDetailRequestNow, clContentFinancialEducation,
          cvSeoCardDetailAdditionalInfoSection, cvSeoCardDetailMiniPaymentsCalculatorSection,
          cvSeoCardDetailRequirementsSection, cvSeoCardDetailVisaPointsSection,
          edtMiniPaymentsCalculatorAmount, ivSeoCardDetailHeaderLogo,
          ivSeoCardDetailMiniPaymentsCalculatorLogo, ivSeoCardDetailOtherProductsLogo,
          ivSeoCardDownload, llCardDiscoverLayout, lyDetailDilisa, lyErrorScreenSeoDetailDilisa,
          lySeoCardDetailBenefitsSection, lySeoCardDetailOtherProductsSection,
          lySeoCardDetailPromotionsSection, rvSeoCardDetailAdditionalInfoFaqs,
          rvSeoCardDetailBenefitsCarousel, rvSeoCardDetailPromotions, rvSeoCardDetailRequirements,
          rvSeoCardDiscoverList, shimmerLySeoDetailDilisa, sliderMiniPaymentsCalculator,
          sliderSeoCardDetailVisaPoints, stepLabelsContainer, tilMiniPaymentsCalculatorAmount,
          tvErrorAmount, tvMiniPaymentsCalculatorAdditionalNote,
          tvMiniPaymentsCalculatorAmountToCalculate, tvMiniPaymentsCalculatorAmountToCalculateHint,
          tvMiniPaymentsCalculatorInitialPayment, tvMiniPaymentsCalculatorStepSelected,
          tvMiniPaymentsCalculatorStepSelectedHint, tvMiniPaymentsCalculatorTermPayment,
          tvMiniPaymentsCalculatorTermsConditions, tvMiniPaymentsCalculatorTotalToPay,
          tvMiniPaymentsCalculatorTotalToPayHint, tvMiniPaymentsSectionTitle,
          tvSeoCardDetailBenefitsSubtitle, tvSeoCardDetailBenefitsTitle, tvSeoCardDetailCardName,
          tvSeoCardDetailOtherProductsItemMoreInfo, tvSeoCardDetailOtherProductsItemTitle,
          tvSeoCardDetailPreTitle, tvSeoCardDetailPromotionsSubtitle, tvSeoCardDetailPromotionsTitle,
          tvSeoCardDetailVisaCanGet, tvSeoCardDetailVisaEquivalentTo,
          tvSeoCardDetailVisaPointsOptionOtherCommerce, tvSeoCardDetailVisaPointsOptionZaltavan,
          tvSeoCardDetailVisaSliderText, tvSeoCardDiscoverSubtitle, tvSeoCardDiscoverTitle,
          tvSeoCardFinancialEducationDescription, tvSeoCardFinancialEducationTitle,
          tvSliderCalculatorTitle, vLinkYoutubeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
