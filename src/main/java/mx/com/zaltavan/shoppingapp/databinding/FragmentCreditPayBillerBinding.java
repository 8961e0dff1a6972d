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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_pay_biller, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditPayBillerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorPayBillerGoToHome;

  @NonNull
  public final MaterialButton btnPayBillerFinish;

  @NonNull
  public final ComposeView cvItemResumeBillerToPayCinepolis;

  @NonNull
  public final ComposeView cvItemResumeBillerToPayGeneral;

  @NonNull
  public final ComposeView cvItemResumeBillerToPayGoverment;

  @NonNull
  public final ComposeView cvItemResumeBillerToPayTags;

  @NonNull
  public final ComposeView cvItemResumeBillerToPayTelcel;

  @NonNull
  public final ImageView ivItemBillerToPayLogoCinepolis;

  @NonNull
  public final ImageView ivItemBillerToPayLogoGeneral;

  @NonNull
  public final ImageView ivItemBillerToPayLogoGoverment;

  @NonNull
  public final ImageView ivItemBillerToPayLogoTags;

  @NonNull
  public final ImageView ivItemBillerToPayLogoTelcel;

  @NonNull
  public final ConstraintLayout lyBillerToPayGovermentCustomAmount;

  @NonNull
  public final LayoutPayBillerFooterBinding lyPayBillerFooter;

  @NonNull
  public final RecyclerView rvCinepolisPayBillerDescriptions;

  @NonNull
  public final View svPaymentErrorScreen;

  @NonNull
  public final View svPaymentScreen;

  @NonNull
  public final TextInputLayout tilGovermentBillerCustomAmount;

  @NonNull
  public final TextView tvBillerToPayPaymentMethodSelected;

  @NonNull
  public final TextView tvItemBillerToPayBillerDataGoverment;

  @NonNull
  public final TextView tvItemBillerToPayBillerNameGoverment;

  @NonNull
  public final TextView tvItemBillerToPayCatCategoryNameCinepolis;

  @NonNull
  public final TextView tvItemBillerToPayCategoryGeneral;

  @NonNull
  public final TextView tvItemBillerToPayCategoryTelcel;

  @NonNull
  public final TextView tvItemBillerToPayDataTags;

  @NonNull
  public final TextView tvItemBillerToPayDataTelcel;

  @NonNull
  public final TextView tvItemBillerToPayNameGeneral;

  @NonNull
  public final TextView tvItemBillerToPayNameTelevia;

  @NonNull
  public final TextView tvItemBillerToPayServiceNumberGeneral;

  @NonNull
  public final TextView tvItemBillerToPayTitleTags;

  @NonNull
  public final TextView tvPayBillerCommitionAmount;

  @NonNull
  public final TextView tvPayBillerCommitionHint;

  @NonNull
  public final TextView tvPayBillerSubtotalAmount;

  @NonNull
  public final TextView tvPayBillerSubtotalHint;

  @NonNull
  public final TextView tvPayBillerTotalAmount;

  @NonNull
  public final TextView tvPayBillerTotalHint;

  @NonNull
  public final TextView tvPayHubHeaderTotalAmount;

  @NonNull
  public final TextView tvServiceNameErrorPayment;

  @NonNull
  public final TextView tvServiceNumberErrorPayment;

  private FragmentCreditPayBillerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorPayBillerGoToHome,
      @NonNull MaterialButton btnPayBillerFinish,
      @NonNull ComposeView cvItemResumeBillerToPayCinepolis,
      @NonNull ComposeView cvItemResumeBillerToPayGeneral,
      @NonNull ComposeView cvItemResumeBillerToPayGoverment,
      @NonNull ComposeView cvItemResumeBillerToPayTags,
      @NonNull ComposeView cvItemResumeBillerToPayTelcel,
      @NonNull ImageView ivItemBillerToPayLogoCinepolis,
      @NonNull ImageView ivItemBillerToPayLogoGeneral,
      @NonNull ImageView ivItemBillerToPayLogoGoverment,
      @NonNull ImageView ivItemBillerToPayLogoTags, @NonNull ImageView ivItemBillerToPayLogoTelcel,
      @NonNull ConstraintLayout lyBillerToPayGovermentCustomAmount,
      @NonNull LayoutPayBillerFooterBinding lyPayBillerFooter,
      @NonNull RecyclerView rvCinepolisPayBillerDescriptions, @NonNull View svPaymentErrorScreen,
      @NonNull View svPaymentScreen, @NonNull TextInputLayout tilGovermentBillerCustomAmount,
      @NonNull TextView tvBillerToPayPaymentMethodSelected,
      @NonNull TextView tvItemBillerToPayBillerDataGoverment,
      @NonNull TextView tvItemBillerToPayBillerNameGoverment,
      @NonNull TextView tvItemBillerToPayCatCategoryNameCinepolis,
      @NonNull TextView tvItemBillerToPayCategoryGeneral,
      @NonNull TextView tvItemBillerToPayCategoryTelcel,
      @NonNull TextView tvItemBillerToPayDataTags, @NonNull TextView tvItemBillerToPayDataTelcel,
      @NonNull TextView tvItemBillerToPayNameGeneral,
      @NonNull TextView tvItemBillerToPayNameTelevia,
      @NonNull TextView tvItemBillerToPayServiceNumberGeneral,
      @NonNull TextView tvItemBillerToPayTitleTags, @NonNull TextView tvPayBillerCommitionAmount,
      @NonNull TextView tvPayBillerCommitionHint, @NonNull TextView tvPayBillerSubtotalAmount,
      @NonNull TextView tvPayBillerSubtotalHint, @NonNull TextView tvPayBillerTotalAmount,
      @NonNull TextView tvPayBillerTotalHint, @NonNull TextView tvPayHubHeaderTotalAmount,
      @NonNull TextView tvServiceNameErrorPayment, @NonNull TextView tvServiceNumberErrorPayment) {
    this.rootView = rootView;
    this.btnErrorPayBillerGoToHome = btnErrorPayBillerGoToHome;
    this.btnPayBillerFinish = btnPayBillerFinish;
    this.cvItemResumeBillerToPayCinepolis = cvItemResumeBillerToPayCinepolis;
    this.cvItemResumeBillerToPayGeneral = cvItemResumeBillerToPayGeneral;
    this.cvItemResumeBillerToPayGoverment = cvItemResumeBillerToPayGoverment;
    this.cvItemResumeBillerToPayTags = cvItemResumeBillerToPayTags;
    this.cvItemResumeBillerToPayTelcel = cvItemResumeBillerToPayTelcel;
    this.ivItemBillerToPayLogoCinepolis = ivItemBillerToPayLogoCinepolis;
    this.ivItemBillerToPayLogoGeneral = ivItemBillerToPayLogoGeneral;
    this.ivItemBillerToPayLogoGoverment = ivItemBillerToPayLogoGoverment;
    this.ivItemBillerToPayLogoTags = ivItemBillerToPayLogoTags;
    this.ivItemBillerToPayLogoTelcel = ivItemBillerToPayLogoTelcel;
    this.lyBillerToPayGovermentCustomAmount = lyBillerToPayGovermentCustomAmount;
    this.lyPayBillerFooter = lyPayBillerFooter;
    this.rvCinepolisPayBillerDescriptions = rvCinepolisPayBillerDescriptions;
    this.svPaymentErrorScreen = svPaymentErrorScreen;
    this.svPaymentScreen = svPaymentScreen;
    this.tilGovermentBillerCustomAmount = tilGovermentBillerCustomAmount;
    this.tvBillerToPayPaymentMethodSelected = tvBillerToPayPaymentMethodSelected;
    this.tvItemBillerToPayBillerDataGoverment = tvItemBillerToPayBillerDataGoverment;
    this.tvItemBillerToPayBillerNameGoverment = tvItemBillerToPayBillerNameGoverment;
    this.tvItemBillerToPayCatCategoryNameCinepolis = tvItemBillerToPayCatCategoryNameCinepolis;
    this.tvItemBillerToPayCategoryGeneral = tvItemBillerToPayCategoryGeneral;
    this.tvItemBillerToPayCategoryTelcel = tvItemBillerToPayCategoryTelcel;
    this.tvItemBillerToPayDataTags = tvItemBillerToPayDataTags;
    this.tvItemBillerToPayDataTelcel = tvItemBillerToPayDataTelcel;
    this.tvItemBillerToPayNameGeneral = tvItemBillerToPayNameGeneral;
    this.tvItemBillerToPayNameTelevia = tvItemBillerToPayNameTelevia;
    this.tvItemBillerToPayServiceNumberGeneral = tvItemBillerToPayServiceNumberGeneral;
    this.tvItemBillerToPayTitleTags = tvItemBillerToPayTitleTags;
    this.tvPayBillerCommitionAmount = tvPayBillerCommitionAmount;
    this.tvPayBillerCommitionHint = tvPayBillerCommitionHint;
    this.tvPayBillerSubtotalAmount = tvPayBillerSubtotalAmount;
    this.tvPayBillerSubtotalHint = tvPayBillerSubtotalHint;
    this.tvPayBillerTotalAmount = tvPayBillerTotalAmount;
    this.tvPayBillerTotalHint = tvPayBillerTotalHint;
    this.tvPayHubHeaderTotalAmount = tvPayHubHeaderTotalAmount;
    this.tvServiceNameErrorPayment = tvServiceNameErrorPayment;
    this.tvServiceNumberErrorPayment = tvServiceNumberErrorPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditPayBillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditPayBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_pay_biller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditPayBillerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_pay_biller_go_to_home;
      MaterialButton btnErrorPayBillerGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorPayBillerGoToHome == null) {
        break missingId;
      }

      id = R.id.btn_pay_biller_finish;
      MaterialButton btnPayBillerFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBillerFinish == null) {
        break missingId;
      }

      id = R.id.cv_item_resume_biller_to_pay_cinepolis;
      ComposeView cvItemResumeBillerToPayCinepolis = ViewBindings.findChildViewById(rootView, id);
      if (cvItemResumeBillerToPayCinepolis == null) {
        break missingId;
      }

      id = R.id.cv_item_resume_biller_to_pay_general;
      ComposeView cvItemResumeBillerToPayGeneral = ViewBindings.findChildViewById(rootView, id);
      if (cvItemResumeBillerToPayGeneral == null) {
        break missingId;
      }

      id = R.id.cv_item_resume_biller_to_pay_goverment;
      ComposeView cvItemResumeBillerToPayGoverment = ViewBindings.findChildViewById(rootView, id);
      if (cvItemResumeBillerToPayGoverment == null) {
        break missingId;
      }

      id = R.id.cv_item_resume_biller_to_pay_tags;
      ComposeView cvItemResumeBillerToPayTags = ViewBindings.findChildViewById(rootView, id);
      if (cvItemResumeBillerToPayTags == null) {
        break missingId;
      }

      id = R.id.cv_item_resume_biller_to_pay_telcel;
      ComposeView cvItemResumeBillerToPayTelcel = ViewBindings.findChildViewById(rootView, id);
      if (cvItemResumeBillerToPayTelcel == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_pay_logo_cinepolis;
      ImageView ivItemBillerToPayLogoCinepolis = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToPayLogoCinepolis == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_pay_logo_general;
      ImageView ivItemBillerToPayLogoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToPayLogoGeneral == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_pay_logo_goverment;
      ImageView ivItemBillerToPayLogoGoverment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToPayLogoGoverment == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_pay_logo_tags;
      ImageView ivItemBillerToPayLogoTags = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToPayLogoTags == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_pay_logo_telcel;
      ImageView ivItemBillerToPayLogoTelcel = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToPayLogoTelcel == null) {
        break missingId;
      }

      id = R.id.ly_biller_to_pay_goverment_custom_amount;
      ConstraintLayout lyBillerToPayGovermentCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (lyBillerToPayGovermentCustomAmount == null) {
        break missingId;
      }

      id = R.id.ly_pay_biller_footer;
      View lyPayBillerFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyPayBillerFooter == null) {
        break missingId;
      }
      LayoutPayBillerFooterBinding binding_lyPayBillerFooter = LayoutPayBillerFooterBinding.bind(lyPayBillerFooter);

      id = R.id.rv_cinepolis_pay_biller_descriptions;
      RecyclerView rvCinepolisPayBillerDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (rvCinepolisPayBillerDescriptions == null) {
        break missingId;
      }

      id = R.id.sv_payment_error_screen;
      View svPaymentErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (svPaymentErrorScreen == null) {
        break missingId;
      }

      id = R.id.sv_payment_screen;
      View svPaymentScreen = ViewBindings.findChildViewById(rootView, id);
      if (svPaymentScreen == null) {
        break missingId;
      }

      id = R.id.til_goverment_biller_custom_amount;
      TextInputLayout tilGovermentBillerCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilGovermentBillerCustomAmount == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_pay_payment_method_selected;
      TextView tvBillerToPayPaymentMethodSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToPayPaymentMethodSelected == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_biller_data_goverment;
      TextView tvItemBillerToPayBillerDataGoverment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayBillerDataGoverment == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_biller_name_goverment;
      TextView tvItemBillerToPayBillerNameGoverment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayBillerNameGoverment == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_cat_category_name_cinepolis;
      TextView tvItemBillerToPayCatCategoryNameCinepolis = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayCatCategoryNameCinepolis == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_category_general;
      TextView tvItemBillerToPayCategoryGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayCategoryGeneral == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_category_telcel;
      TextView tvItemBillerToPayCategoryTelcel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayCategoryTelcel == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_data_tags;
      TextView tvItemBillerToPayDataTags = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayDataTags == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_data_telcel;
      TextView tvItemBillerToPayDataTelcel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayDataTelcel == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_name_general;
      TextView tvItemBillerToPayNameGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayNameGeneral == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_name_televia;
      TextView tvItemBillerToPayNameTelevia = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayNameTelevia == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_service_number_general;
      TextView tvItemBillerToPayServiceNumberGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayServiceNumberGeneral == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_title_tags;
      TextView tvItemBillerToPayTitleTags = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayTitleTags == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_commition_amount;
      TextView tvPayBillerCommitionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerCommitionAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_commition_hint;
      TextView tvPayBillerCommitionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerCommitionHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_subtotal_amount;
      TextView tvPayBillerSubtotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerSubtotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_subtotal_hint;
      TextView tvPayBillerSubtotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerSubtotalHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_total_amount;
      TextView tvPayBillerTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_biller_total_hint;
      TextView tvPayBillerTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBillerTotalHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_hub_header_total_amount;
      TextView tvPayHubHeaderTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHubHeaderTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_name_error_payment;
      TextView tvServiceNameErrorPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNameErrorPayment == null) {
        break missingId;
      }

      id = R.id.tv_service_number_error_payment;
      TextView tvServiceNumberErrorPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumberErrorPayment == null) {
        break missingId;
      }

      return new FragmentCreditPayBillerBinding((ConstraintLayout) rootView,
          btnErrorPayBillerGoToHome, btnPayBillerFinish, cvItemResumeBillerToPayCinepolis,
          cvItemResumeBillerToPayGeneral, cvItemResumeBillerToPayGoverment,
          cvItemResumeBillerToPayTags, cvItemResumeBillerToPayTelcel, ivItemBillerToPayLogoCinepolis,
          ivItemBillerToPayLogoGeneral, ivItemBillerToPayLogoGoverment, ivItemBillerToPayLogoTags,
          ivItemBillerToPayLogoTelcel, lyBillerToPayGovermentCustomAmount, binding_lyPayBillerFooter,
          rvCinepolisPayBillerDescriptions, svPaymentErrorScreen, svPaymentScreen,
          tilGovermentBillerCustomAmount, tvBillerToPayPaymentMethodSelected,
          tvItemBillerToPayBillerDataGoverment, tvItemBillerToPayBillerNameGoverment,
          tvItemBillerToPayCatCategoryNameCinepolis, tvItemBillerToPayCategoryGeneral,
          tvItemBillerToPayCategoryTelcel, tvItemBillerToPayDataTags, tvItemBillerToPayDataTelcel,
          tvItemBillerToPayNameGeneral, tvItemBillerToPayNameTelevia,
          tvItemBillerToPayServiceNumberGeneral, tvItemBillerToPayTitleTags,
          tvPayBillerCommitionAmount, tvPayBillerCommitionHint, tvPayBillerSubtotalAmount,
          tvPayBillerSubtotalHint, tvPayBillerTotalAmount, tvPayBillerTotalHint,
          tvPayHubHeaderTotalAmount, tvServiceNameErrorPayment, tvServiceNumberErrorPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
