/*
 * Gives typed access to the views of layout fragment_first_touch_credit2. inflate builds the view
 * tree and passes its root to bind. bind looks up each required view by id in a fixed order. Only
 * when every lookup succeeds does it cast the root to RelativeLayout and hand everything to the
 * private constructor. A failed lookup ends in a NullPointerException naming that view's resource,
 * so a half-filled binding is never returned. The fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentFirstTouchCredit2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same object bind
   * received, only cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null in any built binding, because bind reaches the constructor
   * only after finding every one of them; callers may use them without null checks.
   */
  @NonNull
  public final MaterialButton btnFirstTouchFinalScreen;

  @NonNull
  public final MaterialButton btnValidateFirstTouchCredit2;

  @NonNull
  public final ConstraintLayout clFirstTouchCardBack;

  @NonNull
  public final ConstraintLayout clFirstTouchCardFront;

  @NonNull
  public final CardView cvRucVerification;

  @NonNull
  public final TextInputEditText edtCardCvvFirstTouch;

  @NonNull
  public final TextInputEditText edtCardExpireDateFirstTouch;

  @NonNull
  public final CardView fragmentInfoVerificationRuc;

  @NonNull
  public final ImageView ivRucVerificationCardLogo;

  @NonNull
  public final ImageView ivRucVerificationCardLogoBack;

  @NonNull
  public final ImageView ivTvFirstTouchFinalScreenBanner;

  @NonNull
  public final LinearLayout lyValidateRucCredit2;

  @NonNull
  public final ScrollView svDummyScreen;

  @NonNull
  public final ScrollView svFirstTouchFinalScreen;

  @NonNull
  public final ScrollView svFirstTouchPrincipalScreen;

  @NonNull
  public final TextInputLayout tilCardCvvFirstTouch;

  @NonNull
  public final TextInputLayout tilCardExpireDateFirstTouch;

  @NonNull
  public final TextView tvCardNumberImageFirstTouch;

  @NonNull
  public final TextView tvCardUserNameImageFirstTouch;

  @NonNull
  public final TextView tvCvvNumberImageBackFirstTouch;

  @NonNull
  public final TextView tvFirstTouchFinalScreenBannerTitle;

  @NonNull
  public final TextView tvFirstTouchFinalScreenDescription1;

  @NonNull
  public final TextView tvFirstTouchFinalScreenDescription2;

  @NonNull
  public final TextView tvFirstTouchFinalScreenTime;

  @NonNull
  public final TextView tvFirstTouchFinalScreenTitle;

  @NonNull
  public final TextView tvFirstTouchSubtitle;

  @NonNull
  public final TextView tvFirstTouchTitle;

  @NonNull
  public final TextView txtQuestionIdentity;

  @NonNull
  public final TextView txtWaringAlertFraud;

  /**
   * Private, so a binding can only come from bind (directly or through inflate), which guarantees
   * every argument was found under the same root before it arrives here.
   */
  private FragmentFirstTouchCredit2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnFirstTouchFinalScreen,
      @NonNull MaterialButton btnValidateFirstTouchCredit2,
      @NonNull ConstraintLayout clFirstTouchCardBack,
      @NonNull ConstraintLayout clFirstTouchCardFront, @NonNull CardView cvRucVerification,
      @NonNull TextInputEditText edtCardCvvFirstTouch,
      @NonNull TextInputEditText edtCardExpireDateFirstTouch,
      @NonNull CardView fragmentInfoVerificationRuc, @NonNull ImageView ivRucVerificationCardLogo,
      @NonNull ImageView ivRucVerificationCardLogoBack,
      @NonNull ImageView ivTvFirstTouchFinalScreenBanner, @NonNull LinearLayout lyValidateRucCredit2,
      @NonNull ScrollView svDummyScreen, @NonNull ScrollView svFirstTouchFinalScreen,
      @NonNull ScrollView svFirstTouchPrincipalScreen,
      @NonNull TextInputLayout tilCardCvvFirstTouch,
      @NonNull TextInputLayout tilCardExpireDateFirstTouch,
      @NonNull TextView tvCardNumberImageFirstTouch,
      @NonNull TextView tvCardUserNameImageFirstTouch,
      @NonNull TextView tvCvvNumberImageBackFirstTouch,
      @NonNull TextView tvFirstTouchFinalScreenBannerTitle,
      @NonNull TextView tvFirstTouchFinalScreenDescription1,
      @NonNull TextView tvFirstTouchFinalScreenDescription2,
      @NonNull TextView tvFirstTouchFinalScreenTime, @NonNull TextView tvFirstTouchFinalScreenTitle,
      @NonNull TextView tvFirstTouchSubtitle, @NonNull TextView tvFirstTouchTitle,
      @NonNull TextView txtQuestionIdentity, @NonNull TextView txtWaringAlertFraud) {
    // Plain assignments with no copying or validation; all checking already happened in bind.
    this.rootView = rootView;
    this.btnFirstTouchFinalScreen = btnFirstTouchFinalScreen;
    this.btnValidateFirstTouchCredit2 = btnValidateFirstTouchCredit2;
    this.clFirstTouchCardBack = clFirstTouchCardBack;
    this.clFirstTouchCardFront = clFirstTouchCardFront;
    this.cvRucVerification = cvRucVerification;
    this.edtCardCvvFirstTouch = edtCardCvvFirstTouch;
    this.edtCardExpireDateFirstTouch = edtCardExpireDateFirstTouch;
    this.fragmentInfoVerificationRuc = fragmentInfoVerificationRuc;
    this.ivRucVerificationCardLogo = ivRucVerificationCardLogo;
    this.ivRucVerificationCardLogoBack = ivRucVerificationCardLogoBack;
    this.ivTvFirstTouchFinalScreenBanner = ivTvFirstTouchFinalScreenBanner;
    this.lyValidateRucCredit2 = lyValidateRucCredit2;
    this.svDummyScreen = svDummyScreen;
    this.svFirstTouchFinalScreen = svFirstTouchFinalScreen;
    this.svFirstTouchPrincipalScreen = svFirstTouchPrincipalScreen;
    this.tilCardCvvFirstTouch = tilCardCvvFirstTouch;
    this.tilCardExpireDateFirstTouch = tilCardExpireDateFirstTouch;
    this.tvCardNumberImageFirstTouch = tvCardNumberImageFirstTouch;
    this.tvCardUserNameImageFirstTouch = tvCardUserNameImageFirstTouch;
    this.tvCvvNumberImageBackFirstTouch = tvCvvNumberImageBackFirstTouch;
    this.tvFirstTouchFinalScreenBannerTitle = tvFirstTouchFinalScreenBannerTitle;
    this.tvFirstTouchFinalScreenDescription1 = tvFirstTouchFinalScreenDescription1;
    this.tvFirstTouchFinalScreenDescription2 = tvFirstTouchFinalScreenDescription2;
    this.tvFirstTouchFinalScreenTime = tvFirstTouchFinalScreenTime;
    this.tvFirstTouchFinalScreenTitle = tvFirstTouchFinalScreenTitle;
    this.tvFirstTouchSubtitle = tvFirstTouchSubtitle;
    this.tvFirstTouchTitle = tvFirstTouchTitle;
    this.txtQuestionIdentity = txtQuestionIdentity;
    this.txtWaringAlertFraud = txtWaringAlertFraud;
  }

  /**
   * Returns the RelativeLayout that bind cast, which is the view a host puts on screen; the public
   * fields all point at views inside this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view; with false, parent may be null and is only passed through to the inflater.
   */
  @NonNull
  public static FragmentFirstTouchCredit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than the parent. A non-null parent still lets the inflater give that root layout params from
    // the parent.
    View root = inflater.inflate(R.layout.fragment_first_touch_credit2, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout, which is what bind needs.
    // Because this happens before bind, a missing view leaves the root already added to parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and validation are delegated to bind, so inflate fails in exactly the same cases
    // bind does.
    return bind(root);
  }

  /**
   * Usable on any view tree already built from this layout. If a required id is absent, the result
   * is a NullPointerException rather than a binding with null fields. If the root is not a
   * RelativeLayout, the cast at the end throws a ClassCastException instead.
   */
  @NonNull
  public static FragmentFirstTouchCredit2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at any break it holds the id that just failed. The
    // code after the block turns that value into the error message.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both
      // cl_first_touch_card_back and a later view are missing, only cl_first_touch_card_back is
      // reported.
      id = R.id.btn_first_touch_final_screen;
      MaterialButton btnFirstTouchFinalScreen = ViewBindings.findChildViewById(rootView, id);
      // Each null check leaves the labeled block at once, skipping all later lookups and the
      // constructor.
      if (btnFirstTouchFinalScreen == null) {
        break missingId;
      }

      id = R.id.btn_validate_first_touch_credit2;
      MaterialButton btnValidateFirstTouchCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateFirstTouchCredit2 == null) {
        break missingId;
      }

      // Example: if this view is missing, the two buttons above were found, id now equals
      // R.id.cl_first_touch_card_back, and the break jumps past the constructor call to build the
      // message for this id.
      id = R.id.cl_first_touch_card_back;
      ConstraintLayout clFirstTouchCardBack = ViewBindings.findChildViewById(rootView, id);
      if (clFirstTouchCardBack == null) {
        break missingId;
      }

      id = R.id.cl_first_touch_card_front;
      ConstraintLayout clFirstTouchCardFront = ViewBindings.findChildViewById(rootView, id);
      if (clFirstTouchCardFront == null) {
        break missingId;
      }

      id = R.id.cv_ruc_verification;
      CardView cvRucVerification = ViewBindings.findChildViewById(rootView, id);
      if (cvRucVerification == null) {
        break missingId;
      }

      id = R.id.edt_card_cvv_first_touch;
      TextInputEditText edtCardCvvFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (edtCardCvvFirstTouch == null) {
        break missingId;
      }

      id = R.id.edt_card_expire_date_first_touch;
      TextInputEditText edtCardExpireDateFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (edtCardExpireDateFirstTouch == null) {
        break missingId;
      }

      id = R.id.fragment_info_verification_ruc;
      CardView fragmentInfoVerificationRuc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoVerificationRuc == null) {
        break missingId;
      }

      id = R.id.iv_ruc_verification_card_logo;
      ImageView ivRucVerificationCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRucVerificationCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_ruc_verification_card_logo_back;
      ImageView ivRucVerificationCardLogoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRucVerificationCardLogoBack == null) {
        break missingId;
      }

      id = R.id.iv_tv_first_touch_final_screen_banner;
      ImageView ivTvFirstTouchFinalScreenBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTvFirstTouchFinalScreenBanner == null) {
        break missingId;
      }

      id = R.id.ly_validate_ruc_credit2;
      LinearLayout lyValidateRucCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (lyValidateRucCredit2 == null) {
        break missingId;
      }

      id = R.id.sv_dummy_screen;
      ScrollView svDummyScreen = ViewBindings.findChildViewById(rootView, id);
      if (svDummyScreen == null) {
        break missingId;
      }

      id = R.id.sv_first_touch_final_screen;
      ScrollView svFirstTouchFinalScreen = ViewBindings.findChildViewById(rootView, id);
      if (svFirstTouchFinalScreen == null) {
        break missingId;
      }

      id = R.id.sv_first_touch_principal_screen;
      ScrollView svFirstTouchPrincipalScreen = ViewBindings.findChildViewById(rootView, id);
      if (svFirstTouchPrincipalScreen == null) {
        break missingId;
      }

      id = R.id.til_card_cvv_first_touch;
      TextInputLayout tilCardCvvFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (tilCardCvvFirstTouch == null) {
        break missingId;
      }

      id = R.id.til_card_expire_date_first_touch;
      TextInputLayout tilCardExpireDateFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (tilCardExpireDateFirstTouch == null) {
        break missingId;
      }

      id = R.id.tv_card_number_image_first_touch;
      TextView tvCardNumberImageFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberImageFirstTouch == null) {
        break missingId;
      }

      id = R.id.tv_card_user_name_image_first_touch;
      TextView tvCardUserNameImageFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUserNameImageFirstTouch == null) {
        break missingId;
      }

      id = R.id.tv_cvv_number_image_back_first_touch;
      TextView tvCvvNumberImageBackFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvNumberImageBackFirstTouch == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_final_screen_banner_title;
      TextView tvFirstTouchFinalScreenBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchFinalScreenBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_final_screen_description1;
      TextView tvFirstTouchFinalScreenDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchFinalScreenDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_final_screen_description2;
      TextView tvFirstTouchFinalScreenDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchFinalScreenDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_final_screen_time;
      TextView tvFirstTouchFinalScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchFinalScreenTime == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_final_screen_title;
      TextView tvFirstTouchFinalScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchFinalScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_subtitle;
      TextView tvFirstTouchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_first_touch_title;
      TextView tvFirstTouchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTouchTitle == null) {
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

      // Reached only after every lookup above succeeded. The cast assumes the layout's root
      // element is a RelativeLayout, which matches the field type returned by getRoot.
      return new FragmentFirstTouchCredit2Binding((RelativeLayout) rootView,
          btnFirstTouchFinalScreen, btnValidateFirstTouchCredit2, clFirstTouchCardBack,
          clFirstTouchCardFront, cvRucVerification, edtCardCvvFirstTouch,
          edtCardExpireDateFirstTouch, fragmentInfoVerificationRuc, ivRucVerificationCardLogo,
          ivRucVerificationCardLogoBack, ivTvFirstTouchFinalScreenBanner, lyValidateRucCredit2,
          svDummyScreen, svFirstTouchFinalScreen, svFirstTouchPrincipalScreen, tilCardCvvFirstTouch,
          tilCardExpireDateFirstTouch, tvCardNumberImageFirstTouch, tvCardUserNameImageFirstTouch,
          tvCvvNumberImageBackFirstTouch, tvFirstTouchFinalScreenBannerTitle,
          tvFirstTouchFinalScreenDescription1, tvFirstTouchFinalScreenDescription2,
          tvFirstTouchFinalScreenTime, tvFirstTouchFinalScreenTitle, tvFirstTouchSubtitle,
          tvFirstTouchTitle, txtQuestionIdentity, txtWaringAlertFraud);
    }
    // Reached only through a break. The resource name is built from the id still held in id,
    // giving text in the form package:id/cl_first_touch_card_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than a checked exception, so callers are not
    // forced to catch it. The message carries the resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
