package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_increase_line, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditIncreaseLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAcceptIncreaseLine;

  @NonNull
  public final TextView btnBackToOpportunities;

  @NonNull
  public final TextView btnLaterIncreaseLine;

  @NonNull
  public final CardView cvIncreaseCreditLine;

  @NonNull
  public final CardView cvIncreaseCreditLineAccepted;

  @NonNull
  public final TextView edtSpinnerIncreaseLine;

  @NonNull
  public final ImageView imgCard1IncreaseLine;

  @NonNull
  public final ImageView imgCard2IncreaseLine;

  @NonNull
  public final ImageView imgCardSelectedIncreaseLine;

  @NonNull
  public final ImageView ivBannerIncreaseLineAccepted;

  @NonNull
  public final ImageView ivIncreaseLineBanner;

  @NonNull
  public final ConstraintLayout lyButtonsIncreaseLine;

  @NonNull
  public final ConstraintLayout lyCardData;

  @NonNull
  public final ConstraintLayout lyManyCardsIncreaseLine;

  @NonNull
  public final ShimmerFrameLayout shimmerCardData;

  @NonNull
  public final ShimmerFrameLayout shimmerLyIncreaseLine;

  @NonNull
  public final TextView tvDescriptionIncreaseLine;

  @NonNull
  public final TextView tvDescriptionIncreaseLineAccepted;

  @NonNull
  public final TextView tvHintIncreaseLineCardSelected;

  @NonNull
  public final TextView tvIncreaseAcceptedAssitance;

  @NonNull
  public final TextView tvIncreaseLineActualCreditAmount;

  @NonNull
  public final TextView tvIncreaseLineNewAmount;

  @NonNull
  public final TextView tvIncreaseLineNewAmountAccepted;

  @NonNull
  public final TextView tvIncreseAcceptedPhoneAssistance;

  @NonNull
  public final TextView tvTittleIncreaseLine;

  @NonNull
  public final TextView tvTittleIncreaseLineAccepted;

  @NonNull
  public final TextView tvYourNewAmountHint;

  private FragmentCreditIncreaseLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAcceptIncreaseLine, @NonNull TextView btnBackToOpportunities,
      @NonNull TextView btnLaterIncreaseLine, @NonNull CardView cvIncreaseCreditLine,
      @NonNull CardView cvIncreaseCreditLineAccepted, @NonNull TextView edtSpinnerIncreaseLine,
      @NonNull ImageView imgCard1IncreaseLine, @NonNull ImageView imgCard2IncreaseLine,
      @NonNull ImageView imgCardSelectedIncreaseLine,
      @NonNull ImageView ivBannerIncreaseLineAccepted, @NonNull ImageView ivIncreaseLineBanner,
      @NonNull ConstraintLayout lyButtonsIncreaseLine, @NonNull ConstraintLayout lyCardData,
      @NonNull ConstraintLayout lyManyCardsIncreaseLine,
      @NonNull ShimmerFrameLayout shimmerCardData,
      @NonNull ShimmerFrameLayout shimmerLyIncreaseLine,
      @NonNull TextView tvDescriptionIncreaseLine,
      @NonNull TextView tvDescriptionIncreaseLineAccepted,
      @NonNull TextView tvHintIncreaseLineCardSelected,
      @NonNull TextView tvIncreaseAcceptedAssitance,
      @NonNull TextView tvIncreaseLineActualCreditAmount,
      @NonNull TextView tvIncreaseLineNewAmount, @NonNull TextView tvIncreaseLineNewAmountAccepted,
      @NonNull TextView tvIncreseAcceptedPhoneAssistance, @NonNull TextView tvTittleIncreaseLine,
      @NonNull TextView tvTittleIncreaseLineAccepted, @NonNull TextView tvYourNewAmountHint) {
    this.rootView = rootView;
    this.btnAcceptIncreaseLine = btnAcceptIncreaseLine;
    this.btnBackToOpportunities = btnBackToOpportunities;
    this.btnLaterIncreaseLine = btnLaterIncreaseLine;
    this.cvIncreaseCreditLine = cvIncreaseCreditLine;
    this.cvIncreaseCreditLineAccepted = cvIncreaseCreditLineAccepted;
    this.edtSpinnerIncreaseLine = edtSpinnerIncreaseLine;
    this.imgCard1IncreaseLine = imgCard1IncreaseLine;
    this.imgCard2IncreaseLine = imgCard2IncreaseLine;
    this.imgCardSelectedIncreaseLine = imgCardSelectedIncreaseLine;
    this.ivBannerIncreaseLineAccepted = ivBannerIncreaseLineAccepted;
    this.ivIncreaseLineBanner = ivIncreaseLineBanner;
    this.lyButtonsIncreaseLine = lyButtonsIncreaseLine;
    this.lyCardData = lyCardData;
    this.lyManyCardsIncreaseLine = lyManyCardsIncreaseLine;
    this.shimmerCardData = shimmerCardData;
    this.shimmerLyIncreaseLine = shimmerLyIncreaseLine;
    this.tvDescriptionIncreaseLine = tvDescriptionIncreaseLine;
    this.tvDescriptionIncreaseLineAccepted = tvDescriptionIncreaseLineAccepted;
    this.tvHintIncreaseLineCardSelected = tvHintIncreaseLineCardSelected;
    this.tvIncreaseAcceptedAssitance = tvIncreaseAcceptedAssitance;
    this.tvIncreaseLineActualCreditAmount = tvIncreaseLineActualCreditAmount;
    this.tvIncreaseLineNewAmount = tvIncreaseLineNewAmount;
    this.tvIncreaseLineNewAmountAccepted = tvIncreaseLineNewAmountAccepted;
    this.tvIncreseAcceptedPhoneAssistance = tvIncreseAcceptedPhoneAssistance;
    this.tvTittleIncreaseLine = tvTittleIncreaseLine;
    this.tvTittleIncreaseLineAccepted = tvTittleIncreaseLineAccepted;
    this.tvYourNewAmountHint = tvYourNewAmountHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditIncreaseLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditIncreaseLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_increase_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditIncreaseLineBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_accept_increase_line;
      TextView btnAcceptIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptIncreaseLine == null) {
        break missingId;
      }

      id = R.id.btn_back_to_opportunities;
      TextView btnBackToOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToOpportunities == null) {
        break missingId;
      }

      id = R.id.btn_later_increase_line;
      TextView btnLaterIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterIncreaseLine == null) {
        break missingId;
      }

      id = R.id.cv_increase_credit_line;
      CardView cvIncreaseCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (cvIncreaseCreditLine == null) {
        break missingId;
      }

      id = R.id.cv_increase_credit_line_accepted;
      CardView cvIncreaseCreditLineAccepted = ViewBindings.findChildViewById(rootView, id);
      if (cvIncreaseCreditLineAccepted == null) {
        break missingId;
      }

      id = R.id.edt_spinner_increase_line;
      TextView edtSpinnerIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerIncreaseLine == null) {
        break missingId;
      }

      id = R.id.img_card1_increase_line;
      ImageView imgCard1IncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1IncreaseLine == null) {
        break missingId;
      }

      id = R.id.img_card2_increase_line;
      ImageView imgCard2IncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2IncreaseLine == null) {
        break missingId;
      }

      id = R.id.img_card_selected_increase_line;
      ImageView imgCardSelectedIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCardSelectedIncreaseLine == null) {
        break missingId;
      }

      id = R.id.iv_banner_increase_line_accepted;
      ImageView ivBannerIncreaseLineAccepted = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIncreaseLineAccepted == null) {
        break missingId;
      }

      id = R.id.iv_increase_line_banner;
      ImageView ivIncreaseLineBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseLineBanner == null) {
        break missingId;
      }

      id = R.id.ly_buttons_increase_line;
      ConstraintLayout lyButtonsIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsIncreaseLine == null) {
        break missingId;
      }

      id = R.id.ly_card_data;
      ConstraintLayout lyCardData = ViewBindings.findChildViewById(rootView, id);
      if (lyCardData == null) {
        break missingId;
      }

      id = R.id.ly_many_cards_increase_line;
      ConstraintLayout lyManyCardsIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (lyManyCardsIncreaseLine == null) {
        break missingId;
      }

      id = R.id.shimmer_card_data;
      ShimmerFrameLayout shimmerCardData = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardData == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_increase_line;
      ShimmerFrameLayout shimmerLyIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyIncreaseLine == null) {
        break missingId;
      }

      id = R.id.tv_description_increase_line;
      TextView tvDescriptionIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionIncreaseLine == null) {
        break missingId;
      }

      id = R.id.tv_description_increase_line_accepted;
      TextView tvDescriptionIncreaseLineAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionIncreaseLineAccepted == null) {
        break missingId;
      }

      id = R.id.tv_hint_increase_line_card_selected;
      TextView tvHintIncreaseLineCardSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvHintIncreaseLineCardSelected == null) {
        break missingId;
      }

      id = R.id.tv_increase_accepted_assitance;
      TextView tvIncreaseAcceptedAssitance = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseAcceptedAssitance == null) {
        break missingId;
      }

      id = R.id.tv_increase_line_actual_credit_amount;
      TextView tvIncreaseLineActualCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseLineActualCreditAmount == null) {
        break missingId;
      }

      id = R.id.tv_increase_line_new_amount;
      TextView tvIncreaseLineNewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseLineNewAmount == null) {
        break missingId;
      }

      id = R.id.tv_increase_line_new_amount_accepted;
      TextView tvIncreaseLineNewAmountAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseLineNewAmountAccepted == null) {
        break missingId;
      }

      id = R.id.tv_increse_accepted_phone_assistance;
      TextView tvIncreseAcceptedPhoneAssistance = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreseAcceptedPhoneAssistance == null) {
        break missingId;
      }

      id = R.id.tv_tittle_increase_line;
      TextView tvTittleIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleIncreaseLine == null) {
        break missingId;
      }

      id = R.id.tv_tittle_increase_line_accepted;
      TextView tvTittleIncreaseLineAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleIncreaseLineAccepted == null) {
        break missingId;
      }

      id = R.id.tv_your_new_amount_hint;
      TextView tvYourNewAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvYourNewAmountHint == null) {
        break missingId;
      }

      return new FragmentCreditIncreaseLineBinding((ConstraintLayout) rootView,
          btnAcceptIncreaseLine, btnBackToOpportunities, btnLaterIncreaseLine, cvIncreaseCreditLine,
          cvIncreaseCreditLineAccepted, edtSpinnerIncreaseLine, imgCard1IncreaseLine,
          imgCard2IncreaseLine, imgCardSelectedIncreaseLine, ivBannerIncreaseLineAccepted,
          ivIncreaseLineBanner, lyButtonsIncreaseLine, lyCardData, lyManyCardsIncreaseLine,
          shimmerCardData, shimmerLyIncreaseLine, tvDescriptionIncreaseLine,
          tvDescriptionIncreaseLineAccepted, tvHintIncreaseLineCardSelected,
          tvIncreaseAcceptedAssitance, tvIncreaseLineActualCreditAmount, tvIncreaseLineNewAmount,
          tvIncreaseLineNewAmountAccepted, tvIncreseAcceptedPhoneAssistance, tvTittleIncreaseLine,
          tvTittleIncreaseLineAccepted, tvYourNewAmountHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
