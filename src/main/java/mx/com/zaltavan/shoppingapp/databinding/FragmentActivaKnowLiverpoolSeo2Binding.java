package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_activa_know_liverpool_seo2, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentActivaKnowLiverpoolSeo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnActivaStartInvestmentBanner;

  @NonNull
  public final TextView btnActivaStartInvestmentTip;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackActiva;

  @NonNull
  public final MaterialButton btnErrorScreenReloadActiva;

  @NonNull
  public final ImageView ivActivaBannerImgV2;

  @NonNull
  public final ImageView ivActivaPhoneOption;

  @NonNull
  public final ImageView ivActivaRequirementAge;

  @NonNull
  public final ImageView ivActivaRequirementFrom;

  @NonNull
  public final ImageView ivActivaRequirementId;

  @NonNull
  public final ImageView ivActivaRequirementsOption;

  @NonNull
  public final ImageView ivActivaServices;

  @NonNull
  public final ImageView ivStrategiesGraph;

  @NonNull
  public final ImageView ivStrategiesStar;

  @NonNull
  public final ConstraintLayout lyActiva;

  @NonNull
  public final ConstraintLayout lyActivaFaq;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoActiva;

  @NonNull
  public final ProgressBar pbActiva;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoCardActiva;

  @NonNull
  public final TextView tvActivaInvestmentSubTitle;

  @NonNull
  public final TextView tvActivaManageInvestmentTitleV2;

  @NonNull
  public final TextView tvActivaManageInvestmentTitleV22;

  @NonNull
  public final TextView tvActivaManageInvestmentTitleV23;

  @NonNull
  public final TextView tvActivaOptions1;

  @NonNull
  public final TextView tvActivaOptions2;

  @NonNull
  public final TextView tvActivaOptions3;

  @NonNull
  public final TextView tvActivaRequirementsTextAge;

  @NonNull
  public final TextView tvActivaRequirementsTextFrom;

  @NonNull
  public final TextView tvActivaRequirementsTextId;

  @NonNull
  public final TextView tvActivaRequirementsTitle;

  @NonNull
  public final TextView tvActivaServices1;

  @NonNull
  public final TextView tvActivaServices2;

  @NonNull
  public final TextView tvActivaServices3;

  @NonNull
  public final TextView tvActivaServicesTitle;

  @NonNull
  public final TextView tvActivaStrategiesGraphText;

  @NonNull
  public final TextView tvActivaStrategiesGraphTitle;

  @NonNull
  public final TextView tvActivaStrategiesStarText;

  @NonNull
  public final TextView tvActivaStrategiesStarTitle;

  @NonNull
  public final TextView tvActivaStrategiesSubText;

  @NonNull
  public final TextView tvActivaStrategiesText;

  @NonNull
  public final TextView tvActivaStrategiesTitle;

  @NonNull
  public final TextView tvActivaTipTitle;

  @NonNull
  public final View vBackgroundPbActiva;

  private FragmentActivaKnowLiverpoolSeo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnActivaStartInvestmentBanner,
      @NonNull TextView btnActivaStartInvestmentTip,
      @NonNull MaterialButton btnErrorScreenGoBackActiva,
      @NonNull MaterialButton btnErrorScreenReloadActiva, @NonNull ImageView ivActivaBannerImgV2,
      @NonNull ImageView ivActivaPhoneOption, @NonNull ImageView ivActivaRequirementAge,
      @NonNull ImageView ivActivaRequirementFrom, @NonNull ImageView ivActivaRequirementId,
      @NonNull ImageView ivActivaRequirementsOption, @NonNull ImageView ivActivaServices,
      @NonNull ImageView ivStrategiesGraph, @NonNull ImageView ivStrategiesStar,
      @NonNull ConstraintLayout lyActiva, @NonNull ConstraintLayout lyActivaFaq,
      @NonNull ConstraintLayout lyErrorScreenSeoActiva, @NonNull ProgressBar pbActiva,
      @NonNull ShimmerFrameLayout shimmerLySeoCardActiva,
      @NonNull TextView tvActivaInvestmentSubTitle,
      @NonNull TextView tvActivaManageInvestmentTitleV2,
      @NonNull TextView tvActivaManageInvestmentTitleV22,
      @NonNull TextView tvActivaManageInvestmentTitleV23, @NonNull TextView tvActivaOptions1,
      @NonNull TextView tvActivaOptions2, @NonNull TextView tvActivaOptions3,
      @NonNull TextView tvActivaRequirementsTextAge,
      @NonNull TextView tvActivaRequirementsTextFrom, @NonNull TextView tvActivaRequirementsTextId,
      @NonNull TextView tvActivaRequirementsTitle, @NonNull TextView tvActivaServices1,
      @NonNull TextView tvActivaServices2, @NonNull TextView tvActivaServices3,
      @NonNull TextView tvActivaServicesTitle, @NonNull TextView tvActivaStrategiesGraphText,
      @NonNull TextView tvActivaStrategiesGraphTitle, @NonNull TextView tvActivaStrategiesStarText,
      @NonNull TextView tvActivaStrategiesStarTitle, @NonNull TextView tvActivaStrategiesSubText,
      @NonNull TextView tvActivaStrategiesText, @NonNull TextView tvActivaStrategiesTitle,
      @NonNull TextView tvActivaTipTitle, @NonNull View vBackgroundPbActiva) {
    this.rootView = rootView;
    this.btnActivaStartInvestmentBanner = btnActivaStartInvestmentBanner;
    this.btnActivaStartInvestmentTip = btnActivaStartInvestmentTip;
    this.btnErrorScreenGoBackActiva = btnErrorScreenGoBackActiva;
    this.btnErrorScreenReloadActiva = btnErrorScreenReloadActiva;
    this.ivActivaBannerImgV2 = ivActivaBannerImgV2;
    this.ivActivaPhoneOption = ivActivaPhoneOption;
    this.ivActivaRequirementAge = ivActivaRequirementAge;
    this.ivActivaRequirementFrom = ivActivaRequirementFrom;
    this.ivActivaRequirementId = ivActivaRequirementId;
    this.ivActivaRequirementsOption = ivActivaRequirementsOption;
    this.ivActivaServices = ivActivaServices;
    this.ivStrategiesGraph = ivStrategiesGraph;
    this.ivStrategiesStar = ivStrategiesStar;
    this.lyActiva = lyActiva;
    this.lyActivaFaq = lyActivaFaq;
    this.lyErrorScreenSeoActiva = lyErrorScreenSeoActiva;
    this.pbActiva = pbActiva;
    this.shimmerLySeoCardActiva = shimmerLySeoCardActiva;
    this.tvActivaInvestmentSubTitle = tvActivaInvestmentSubTitle;
    this.tvActivaManageInvestmentTitleV2 = tvActivaManageInvestmentTitleV2;
    this.tvActivaManageInvestmentTitleV22 = tvActivaManageInvestmentTitleV22;
    this.tvActivaManageInvestmentTitleV23 = tvActivaManageInvestmentTitleV23;
    this.tvActivaOptions1 = tvActivaOptions1;
    this.tvActivaOptions2 = tvActivaOptions2;
    this.tvActivaOptions3 = tvActivaOptions3;
    this.tvActivaRequirementsTextAge = tvActivaRequirementsTextAge;
    this.tvActivaRequirementsTextFrom = tvActivaRequirementsTextFrom;
    this.tvActivaRequirementsTextId = tvActivaRequirementsTextId;
    this.tvActivaRequirementsTitle = tvActivaRequirementsTitle;
    this.tvActivaServices1 = tvActivaServices1;
    this.tvActivaServices2 = tvActivaServices2;
    this.tvActivaServices3 = tvActivaServices3;
    this.tvActivaServicesTitle = tvActivaServicesTitle;
    this.tvActivaStrategiesGraphText = tvActivaStrategiesGraphText;
    this.tvActivaStrategiesGraphTitle = tvActivaStrategiesGraphTitle;
    this.tvActivaStrategiesStarText = tvActivaStrategiesStarText;
    this.tvActivaStrategiesStarTitle = tvActivaStrategiesStarTitle;
    this.tvActivaStrategiesSubText = tvActivaStrategiesSubText;
    this.tvActivaStrategiesText = tvActivaStrategiesText;
    this.tvActivaStrategiesTitle = tvActivaStrategiesTitle;
    this.tvActivaTipTitle = tvActivaTipTitle;
    this.vBackgroundPbActiva = vBackgroundPbActiva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivaKnowLiverpoolSeo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivaKnowLiverpoolSeo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activa_know_liverpool_seo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivaKnowLiverpoolSeo2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_activa_start_investment_banner;
      TextView btnActivaStartInvestmentBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnActivaStartInvestmentBanner == null) {
        break missingId;
      }

      id = R.id.btn_activa_start_investment_tip;
      TextView btnActivaStartInvestmentTip = ViewBindings.findChildViewById(rootView, id);
      if (btnActivaStartInvestmentTip == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_go_back_activa;
      MaterialButton btnErrorScreenGoBackActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackActiva == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_activa;
      MaterialButton btnErrorScreenReloadActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadActiva == null) {
        break missingId;
      }

      id = R.id.iv_activa_banner_img_v2;
      ImageView ivActivaBannerImgV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaBannerImgV2 == null) {
        break missingId;
      }

      id = R.id.iv_activa_phone_option;
      ImageView ivActivaPhoneOption = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaPhoneOption == null) {
        break missingId;
      }

      id = R.id.iv_activa_requirement_age;
      ImageView ivActivaRequirementAge = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaRequirementAge == null) {
        break missingId;
      }

      id = R.id.iv_activa_requirement_from;
      ImageView ivActivaRequirementFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaRequirementFrom == null) {
        break missingId;
      }

      id = R.id.iv_activa_requirement_id;
      ImageView ivActivaRequirementId = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaRequirementId == null) {
        break missingId;
      }

      id = R.id.iv_activa_requirements_option;
      ImageView ivActivaRequirementsOption = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaRequirementsOption == null) {
        break missingId;
      }

      id = R.id.iv_activa_services;
      ImageView ivActivaServices = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaServices == null) {
        break missingId;
      }

      id = R.id.iv_strategies_graph;
      ImageView ivStrategiesGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivStrategiesGraph == null) {
        break missingId;
      }

      id = R.id.iv_strategies_star;
      ImageView ivStrategiesStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStrategiesStar == null) {
        break missingId;
      }

      id = R.id.ly_activa;
      ConstraintLayout lyActiva = ViewBindings.findChildViewById(rootView, id);
      if (lyActiva == null) {
        break missingId;
      }

      id = R.id.ly_activa_faq;
      ConstraintLayout lyActivaFaq = ViewBindings.findChildViewById(rootView, id);
      if (lyActivaFaq == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_activa;
      ConstraintLayout lyErrorScreenSeoActiva = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoActiva == null) {
        break missingId;
      }

      id = R.id.pb_activa;
      ProgressBar pbActiva = ViewBindings.findChildViewById(rootView, id);
      if (pbActiva == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_card_activa;
      ShimmerFrameLayout shimmerLySeoCardActiva = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoCardActiva == null) {
        break missingId;
      }

      id = R.id.tv_activa_investment_sub_title;
      TextView tvActivaInvestmentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaInvestmentSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_manage_investment_title_v2;
      TextView tvActivaManageInvestmentTitleV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaManageInvestmentTitleV2 == null) {
        break missingId;
      }

      id = R.id.tv_activa_manage_investment_title_v22;
      TextView tvActivaManageInvestmentTitleV22 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaManageInvestmentTitleV22 == null) {
        break missingId;
      }

      id = R.id.tv_activa_manage_investment_title_v23;
      TextView tvActivaManageInvestmentTitleV23 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaManageInvestmentTitleV23 == null) {
        break missingId;
      }

      id = R.id.tv_activa_options1;
      TextView tvActivaOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaOptions1 == null) {
        break missingId;
      }

      id = R.id.tv_activa_options2;
      TextView tvActivaOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaOptions2 == null) {
        break missingId;
      }

      id = R.id.tv_activa_options3;
      TextView tvActivaOptions3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaOptions3 == null) {
        break missingId;
      }

      id = R.id.tv_activa_requirements_text_age;
      TextView tvActivaRequirementsTextAge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaRequirementsTextAge == null) {
        break missingId;
      }

      id = R.id.tv_activa_requirements_text_from;
      TextView tvActivaRequirementsTextFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaRequirementsTextFrom == null) {
        break missingId;
      }

      id = R.id.tv_activa_requirements_text_id;
      TextView tvActivaRequirementsTextId = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaRequirementsTextId == null) {
        break missingId;
      }

      id = R.id.tv_activa_requirements_title;
      TextView tvActivaRequirementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaRequirementsTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_services1;
      TextView tvActivaServices1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaServices1 == null) {
        break missingId;
      }

      id = R.id.tv_activa_services2;
      TextView tvActivaServices2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaServices2 == null) {
        break missingId;
      }

      id = R.id.tv_activa_services3;
      TextView tvActivaServices3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaServices3 == null) {
        break missingId;
      }

      id = R.id.tv_activa_services_title;
      TextView tvActivaServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaServicesTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_graph_text;
      TextView tvActivaStrategiesGraphText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesGraphText == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_graph_title;
      TextView tvActivaStrategiesGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesGraphTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_star_text;
      TextView tvActivaStrategiesStarText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesStarText == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_star_title;
      TextView tvActivaStrategiesStarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesStarTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_sub_text;
      TextView tvActivaStrategiesSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesSubText == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_text;
      TextView tvActivaStrategiesText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesText == null) {
        break missingId;
      }

      id = R.id.tv_activa_strategies_title;
      TextView tvActivaStrategiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaStrategiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_activa_tip_title;
      TextView tvActivaTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaTipTitle == null) {
        break missingId;
      }

      id = R.id.v_background_pb_activa;
      View vBackgroundPbActiva = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundPbActiva == null) {
        break missingId;
      }

      return new FragmentActivaKnowLiverpoolSeo2Binding((ConstraintLayout) rootView,
          btnActivaStartInvestmentBanner, btnActivaStartInvestmentTip, btnErrorScreenGoBackActiva,
          btnErrorScreenReloadActiva, ivActivaBannerImgV2, ivActivaPhoneOption,
          ivActivaRequirementAge, ivActivaRequirementFrom, ivActivaRequirementId,
          ivActivaRequirementsOption, ivActivaServices, ivStrategiesGraph, ivStrategiesStar,
          lyActiva, lyActivaFaq, lyErrorScreenSeoActiva, pbActiva, shimmerLySeoCardActiva,
          tvActivaInvestmentSubTitle, tvActivaManageInvestmentTitleV2,
          tvActivaManageInvestmentTitleV22, tvActivaManageInvestmentTitleV23, tvActivaOptions1,
          tvActivaOptions2, tvActivaOptions3, tvActivaRequirementsTextAge,
          tvActivaRequirementsTextFrom, tvActivaRequirementsTextId, tvActivaRequirementsTitle,
          tvActivaServices1, tvActivaServices2, tvActivaServices3, tvActivaServicesTitle,
          tvActivaStrategiesGraphText, tvActivaStrategiesGraphTitle, tvActivaStrategiesStarText,
          tvActivaStrategiesStarTitle, tvActivaStrategiesSubText, tvActivaStrategiesText,
          tvActivaStrategiesTitle, tvActivaTipTitle, vBackgroundPbActiva);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
