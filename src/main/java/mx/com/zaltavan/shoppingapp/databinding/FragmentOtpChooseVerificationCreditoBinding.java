/*
 * Holds typed references to the views of the layout
 * R.layout.fragment_otp_choose_verification_credito, whose root is a RelativeLayout, so callers
 * reach each widget through a final field instead of repeated id lookups. inflate builds the view
 * tree and hands its root to bind. bind looks up every required id beneath that root in a fixed
 * order and passes the views to the private constructor only when all of them are found. The first
 * id that cannot be found ends the lookup and becomes a NullPointerException that names that id's
 * resource. Instances share no state, and each one only wraps the views it was given and never
 * reassigns them.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.customviews.PinEntryEditText;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete class; every other field is a public final reference to one child view.
 */
public final class FragmentOtpChooseVerificationCreditoBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOtpFinalScreen;

  @NonNull
  public final MaterialButton btnValidateOtpCredit2;

  @NonNull
  public final CardView cvValidationOtpCode;

  @NonNull
  public final CardView cvValidationOtpDataChoose;

  @NonNull
  public final CardView cvValidationOtpDataStores;

  @NonNull
  public final CardView fragmentInfoVerification;

  @NonNull
  public final ImageView ivTvOtpFinalScreenBanner;

  @NonNull
  public final LinearLayout lyOptionOtp;

  @NonNull
  public final LinearLayout lyValidateOtpCredit2;

  /**
   * Declared with the app's own PinEntryEditText type rather than a framework class, so bind casts
   * the found view to that type and fails if the layout declares a different widget under this id.
   */
  @NonNull
  public final PinEntryEditText pinEntryEditTextOtpCredit2;

  @NonNull
  public final RadioButton radioEmailOtp;

  /**
   * Held alongside its two RadioButton fields, which bind looks up separately by their own ids;
   * the binding itself does not record which button sits inside the group.
   */
  @NonNull
  public final RadioGroup radioGroupOtpChoose;

  @NonNull
  public final RadioButton radioSmsOtp;

  /**
   * Two ScrollView fields are kept, and each is found by its own id, so the layout must declare
   * both for bind to succeed.
   */
  @NonNull
  public final ScrollView svOtpFinalScreen;

  @NonNull
  public final ScrollView svOtpPrincipalScreen;

  @NonNull
  public final TextView tvChooseOptionTitle;

  @NonNull
  public final TextView tvDataInfoNotCorrect;

  @NonNull
  public final TextView tvInfoTipStores;

  @NonNull
  public final TextView tvOtpCodeDescription;

  @NonNull
  public final TextView tvOtpCodeRetry;

  @NonNull
  public final TextView tvOtpCodeRetryCount;

  @NonNull
  public final TextView tvOtpCodeRetryText;

  @NonNull
  public final TextView tvOtpCodeTitle;

  @NonNull
  public final TextView tvOtpFinalScreenBannerTitle;

  @NonNull
  public final TextView tvOtpFinalScreenDescription1;

  @NonNull
  public final TextView tvOtpFinalScreenDescription2;

  @NonNull
  public final TextView tvOtpFinalScreenTime;

  @NonNull
  public final TextView tvOtpFinalScreenTitle;

  @NonNull
  public final TextView tvOtpVerificationChooseDescription;

  @NonNull
  public final TextView tvOtpVerificationChooseTitle;

  @NonNull
  public final TextView tvOtpVerificationInfoStoresDescription;

  @NonNull
  public final TextView tvOtpVerificationInfoStoresTitle;

  @NonNull
  public final TextView tvOtpVerificationStores;

  @NonNull
  public final TextView txtQuestionIdentity;

  @NonNull
  public final TextView txtWaringAlertFraud;

  /**
   * Private, so an instance can only come from bind (inflate also ends in bind), which guarantees
   * that no argument is null before it gets here.
   */
  private FragmentOtpChooseVerificationCreditoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOtpFinalScreen, @NonNull MaterialButton btnValidateOtpCredit2,
      @NonNull CardView cvValidationOtpCode, @NonNull CardView cvValidationOtpDataChoose,
      @NonNull CardView cvValidationOtpDataStores, @NonNull CardView fragmentInfoVerification,
      @NonNull ImageView ivTvOtpFinalScreenBanner, @NonNull LinearLayout lyOptionOtp,
      @NonNull LinearLayout lyValidateOtpCredit2,
      @NonNull PinEntryEditText pinEntryEditTextOtpCredit2, @NonNull RadioButton radioEmailOtp,
      @NonNull RadioGroup radioGroupOtpChoose, @NonNull RadioButton radioSmsOtp,
      @NonNull ScrollView svOtpFinalScreen, @NonNull ScrollView svOtpPrincipalScreen,
      @NonNull TextView tvChooseOptionTitle, @NonNull TextView tvDataInfoNotCorrect,
      @NonNull TextView tvInfoTipStores, @NonNull TextView tvOtpCodeDescription,
      @NonNull TextView tvOtpCodeRetry, @NonNull TextView tvOtpCodeRetryCount,
      @NonNull TextView tvOtpCodeRetryText, @NonNull TextView tvOtpCodeTitle,
      @NonNull TextView tvOtpFinalScreenBannerTitle, @NonNull TextView tvOtpFinalScreenDescription1,
      @NonNull TextView tvOtpFinalScreenDescription2, @NonNull TextView tvOtpFinalScreenTime,
      @NonNull TextView tvOtpFinalScreenTitle, @NonNull TextView tvOtpVerificationChooseDescription,
      @NonNull TextView tvOtpVerificationChooseTitle,
      @NonNull TextView tvOtpVerificationInfoStoresDescription,
      @NonNull TextView tvOtpVerificationInfoStoresTitle,
      @NonNull TextView tvOtpVerificationStores, @NonNull TextView txtQuestionIdentity,
      @NonNull TextView txtWaringAlertFraud) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind having checked each view first.
    this.rootView = rootView;
    this.btnOtpFinalScreen = btnOtpFinalScreen;
    this.btnValidateOtpCredit2 = btnValidateOtpCredit2;
    this.cvValidationOtpCode = cvValidationOtpCode;
    this.cvValidationOtpDataChoose = cvValidationOtpDataChoose;
    this.cvValidationOtpDataStores = cvValidationOtpDataStores;
    this.fragmentInfoVerification = fragmentInfoVerification;
    this.ivTvOtpFinalScreenBanner = ivTvOtpFinalScreenBanner;
    this.lyOptionOtp = lyOptionOtp;
    this.lyValidateOtpCredit2 = lyValidateOtpCredit2;
    this.pinEntryEditTextOtpCredit2 = pinEntryEditTextOtpCredit2;
    this.radioEmailOtp = radioEmailOtp;
    this.radioGroupOtpChoose = radioGroupOtpChoose;
    this.radioSmsOtp = radioSmsOtp;
    this.svOtpFinalScreen = svOtpFinalScreen;
    this.svOtpPrincipalScreen = svOtpPrincipalScreen;
    this.tvChooseOptionTitle = tvChooseOptionTitle;
    this.tvDataInfoNotCorrect = tvDataInfoNotCorrect;
    this.tvInfoTipStores = tvInfoTipStores;
    this.tvOtpCodeDescription = tvOtpCodeDescription;
    this.tvOtpCodeRetry = tvOtpCodeRetry;
    this.tvOtpCodeRetryCount = tvOtpCodeRetryCount;
    this.tvOtpCodeRetryText = tvOtpCodeRetryText;
    this.tvOtpCodeTitle = tvOtpCodeTitle;
    this.tvOtpFinalScreenBannerTitle = tvOtpFinalScreenBannerTitle;
    this.tvOtpFinalScreenDescription1 = tvOtpFinalScreenDescription1;
    this.tvOtpFinalScreenDescription2 = tvOtpFinalScreenDescription2;
    this.tvOtpFinalScreenTime = tvOtpFinalScreenTime;
    this.tvOtpFinalScreenTitle = tvOtpFinalScreenTitle;
    this.tvOtpVerificationChooseDescription = tvOtpVerificationChooseDescription;
    this.tvOtpVerificationChooseTitle = tvOtpVerificationChooseTitle;
    this.tvOtpVerificationInfoStoresDescription = tvOtpVerificationInfoStoresDescription;
    this.tvOtpVerificationInfoStoresTitle = tvOtpVerificationInfoStoresTitle;
    this.tvOtpVerificationStores = tvOtpVerificationStores;
    this.txtQuestionIdentity = txtQuestionIdentity;
    this.txtWaringAlertFraud = txtWaringAlertFraud;
  }

  /**
   * Narrows the return type from View to RelativeLayout, which is valid because bind has already
   * cast the root to that class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since it is dereferenced by addView;
   * when it is false, parent may be null and is only passed on to the inflater.
   */
  @NonNull
  public static FragmentOtpChooseVerificationCreditoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that inflate returns the layout's own root and not the parent;
    // with true, the returned view would be the parent and bind would look for the ids in the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_otp_choose_verification_credito, parent, false);
    // Attaching by hand after inflating keeps the result the same as attaching inside inflate,
    // while the variable root still refers to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view reference is resolved in bind, so a missing id after inflation fails here with
    // the same NullPointerException that a direct bind call would raise.
    return bind(root);
  }

  /**
   * Accepts any view, but the view must be a RelativeLayout holding every id below. An absent id
   * throws NullPointerException. A view of the wrong class under an id throws ClassCastException
   * when the found view is assigned to its typed local. A root that is not a RelativeLayout throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentOtpChooseVerificationCreditoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is declared outside the labeled block so that its last value can still be read after a
    // break. Leaving the block without the return inside it happens only through a break.
    missingId: {
      // The lookups run in the order written here, so when several ids are missing, only the first
      // of them in this order is reported.
      id = R.id.btn_otp_final_screen;
      MaterialButton btnOtpFinalScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpFinalScreen == null) {
        break missingId;
      }

      id = R.id.btn_validate_otp_credit2;
      MaterialButton btnValidateOtpCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateOtpCredit2 == null) {
        break missingId;
      }

      id = R.id.cv_validation_otp_code;
      CardView cvValidationOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (cvValidationOtpCode == null) {
        break missingId;
      }

      id = R.id.cv_validation_otp_data_choose;
      CardView cvValidationOtpDataChoose = ViewBindings.findChildViewById(rootView, id);
      if (cvValidationOtpDataChoose == null) {
        break missingId;
      }

      id = R.id.cv_validation_otp_data_stores;
      CardView cvValidationOtpDataStores = ViewBindings.findChildViewById(rootView, id);
      if (cvValidationOtpDataStores == null) {
        break missingId;
      }

      id = R.id.fragment_info_verification;
      CardView fragmentInfoVerification = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoVerification == null) {
        break missingId;
      }

      id = R.id.iv_tv_otp_final_screen_banner;
      ImageView ivTvOtpFinalScreenBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTvOtpFinalScreenBanner == null) {
        break missingId;
      }

      id = R.id.ly_option_otp;
      LinearLayout lyOptionOtp = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionOtp == null) {
        break missingId;
      }

      id = R.id.ly_validate_otp_credit2;
      LinearLayout lyValidateOtpCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (lyValidateOtpCredit2 == null) {
        break missingId;
      }

      // This id resource uses camel case, unlike the underscored ids around it, so code that
      // refers to R.id for this view must use that exact name.
      id = R.id.pinEntryEditTextOtpCredit2;
      PinEntryEditText pinEntryEditTextOtpCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryEditTextOtpCredit2 == null) {
        break missingId;
      }

      id = R.id.radio_email_otp;
      RadioButton radioEmailOtp = ViewBindings.findChildViewById(rootView, id);
      if (radioEmailOtp == null) {
        break missingId;
      }

      // The group is looked up on its own, after radio_email_otp and before radio_sms_otp, and the
      // order of these lookups does not depend on where the buttons sit in the tree.
      id = R.id.radio_group_otp_choose;
      RadioGroup radioGroupOtpChoose = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOtpChoose == null) {
        break missingId;
      }

      id = R.id.radio_sms_otp;
      RadioButton radioSmsOtp = ViewBindings.findChildViewById(rootView, id);
      if (radioSmsOtp == null) {
        break missingId;
      }

      id = R.id.sv_otp_final_screen;
      ScrollView svOtpFinalScreen = ViewBindings.findChildViewById(rootView, id);
      if (svOtpFinalScreen == null) {
        break missingId;
      }

      id = R.id.sv_otp_principal_screen;
      ScrollView svOtpPrincipalScreen = ViewBindings.findChildViewById(rootView, id);
      if (svOtpPrincipalScreen == null) {
        break missingId;
      }

      id = R.id.tv_choose_option_title;
      TextView tvChooseOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_info_not_correct;
      TextView tvDataInfoNotCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInfoNotCorrect == null) {
        break missingId;
      }

      id = R.id.tv_info_tip_stores;
      TextView tvInfoTipStores = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTipStores == null) {
        break missingId;
      }

      id = R.id.tv_otp_code_description;
      TextView tvOtpCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeDescription == null) {
        break missingId;
      }

      id = R.id.tv_otp_code_retry;
      TextView tvOtpCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeRetry == null) {
        break missingId;
      }

      id = R.id.tv_otp_code_retry_count;
      TextView tvOtpCodeRetryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeRetryCount == null) {
        break missingId;
      }

      id = R.id.tv_otp_code_retry_text;
      TextView tvOtpCodeRetryText = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeRetryText == null) {
        break missingId;
      }

      id = R.id.tv_otp_code_title;
      TextView tvOtpCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_otp_final_screen_banner_title;
      TextView tvOtpFinalScreenBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpFinalScreenBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_otp_final_screen_description1;
      TextView tvOtpFinalScreenDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpFinalScreenDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_otp_final_screen_description2;
      TextView tvOtpFinalScreenDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpFinalScreenDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_otp_final_screen_time;
      TextView tvOtpFinalScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpFinalScreenTime == null) {
        break missingId;
      }

      id = R.id.tv_otp_final_screen_title;
      TextView tvOtpFinalScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpFinalScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification_choose_description;
      TextView tvOtpVerificationChooseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerificationChooseDescription == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification_choose_title;
      TextView tvOtpVerificationChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerificationChooseTitle == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification_info_stores_description;
      TextView tvOtpVerificationInfoStoresDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerificationInfoStoresDescription == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification_info_stores_title;
      TextView tvOtpVerificationInfoStoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerificationInfoStoresTitle == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification_stores;
      TextView tvOtpVerificationStores = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerificationStores == null) {
        break missingId;
      }

      id = R.id.txt_question_identity;
      TextView txtQuestionIdentity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionIdentity == null) {
        break missingId;
      }

      id = R.id.txt_waring_alert_fraud;
      TextView txtWaringAlertFraud = ViewBindings.findChildViewById(rootView, id);
      if (txtWaringAlertFraud == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The arguments must stay in
      // the constructor's parameter order, because many of them share the type TextView, so
      // swapping two would compile but bind the wrong views.
      return new FragmentOtpChooseVerificationCreditoBinding((RelativeLayout) rootView,
          btnOtpFinalScreen, btnValidateOtpCredit2, cvValidationOtpCode, cvValidationOtpDataChoose,
          cvValidationOtpDataStores, fragmentInfoVerification, ivTvOtpFinalScreenBanner,
          lyOptionOtp, lyValidateOtpCredit2, pinEntryEditTextOtpCredit2, radioEmailOtp,
          radioGroupOtpChoose, radioSmsOtp, svOtpFinalScreen, svOtpPrincipalScreen,
          tvChooseOptionTitle, tvDataInfoNotCorrect, tvInfoTipStores, tvOtpCodeDescription,
          tvOtpCodeRetry, tvOtpCodeRetryCount, tvOtpCodeRetryText, tvOtpCodeTitle,
          tvOtpFinalScreenBannerTitle, tvOtpFinalScreenDescription1, tvOtpFinalScreenDescription2,
          tvOtpFinalScreenTime, tvOtpFinalScreenTitle, tvOtpVerificationChooseDescription,
          tvOtpVerificationChooseTitle, tvOtpVerificationInfoStoresDescription,
          tvOtpVerificationInfoStoresTitle, tvOtpVerificationStores, txtQuestionIdentity,
          txtWaringAlertFraud);
    }
    // Turns the numeric id of the failed lookup into its resource name, which takes the form
    // package:type/entry. For example, if ly_option_otp is absent, id still holds
    // R.id.ly_option_otp at the break and the name ends in id/ly_option_otp.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the failure as a NullPointerException whose message is "Missing required view
    // with ID: " followed by that resource name, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
