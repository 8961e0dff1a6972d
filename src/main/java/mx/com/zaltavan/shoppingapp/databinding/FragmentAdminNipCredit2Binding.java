package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_admin_nip_credit2, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentAdminNipCredit2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAcceptAdminNip;

  @NonNull
  public final TextView btnBackToCreditAdminNip;

  @NonNull
  public final ImageView cvAdminNipCardLogo;

  @NonNull
  public final View fragmentAdminNipStatus;

  @NonNull
  public final ImageView ivAdminNipCardLogo;

  @NonNull
  public final ImageView ivAdminNipCardLogoHeaderTypeNip;

  @NonNull
  public final ImageView ivCardLogoChecked;

  @NonNull
  public final ImageView ivCreditHeaderAdminNip;

  @NonNull
  public final ImageView ivCreditHeaderAdminNipSkeleton;

  @NonNull
  public final ImageView ivSecurityLogo;

  @NonNull
  public final ConstraintLayout lyReTypeNip;

  @NonNull
  public final EditText pinEntry2AdminNipCredit2;

  @NonNull
  public final EditText pinEntryAdminNipCredit2;

  @NonNull
  public final ShimmerFrameLayout shimmerLyAdminNip;

  @NonNull
  public final View svAdminNip;

  @NonNull
  public final View svAdminNipErrorScreen;

  @NonNull
  public final View svAdminNipTypeNip;

  @NonNull
  public final TextView tvAdminNipDescription;

  @NonNull
  public final TextView tvAdminNipStatusDate;

  @NonNull
  public final TextView tvAdminNipStatusDescription;

  @NonNull
  public final TextView tvAdminNipStatusSubtitle;

  @NonNull
  public final TextView tvAdminNipStatusTitle;

  @NonNull
  public final TextView tvAdminNipTitle;

  @NonNull
  public final TextView tvCardNumberAdminNip;

  @NonNull
  public final TextView tvCardUserNameAdminNip;

  @NonNull
  public final TextView tvHintTermsConditionsAdminNip;

  @NonNull
  public final TextView tvLinkTermsConditionsAdminNip;

  private FragmentAdminNipCredit2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAcceptAdminNip, @NonNull TextView btnBackToCreditAdminNip,
      @NonNull ImageView cvAdminNipCardLogo, @NonNull View fragmentAdminNipStatus,
      @NonNull ImageView ivAdminNipCardLogo, @NonNull ImageView ivAdminNipCardLogoHeaderTypeNip,
      @NonNull ImageView ivCardLogoChecked, @NonNull ImageView ivCreditHeaderAdminNip,
      @NonNull ImageView ivCreditHeaderAdminNipSkeleton, @NonNull ImageView ivSecurityLogo,
      @NonNull ConstraintLayout lyReTypeNip, @NonNull EditText pinEntry2AdminNipCredit2,
      @NonNull EditText pinEntryAdminNipCredit2, @NonNull ShimmerFrameLayout shimmerLyAdminNip,
      @NonNull View svAdminNip, @NonNull View svAdminNipErrorScreen,
      @NonNull View svAdminNipTypeNip, @NonNull TextView tvAdminNipDescription,
      @NonNull TextView tvAdminNipStatusDate, @NonNull TextView tvAdminNipStatusDescription,
      @NonNull TextView tvAdminNipStatusSubtitle, @NonNull TextView tvAdminNipStatusTitle,
      @NonNull TextView tvAdminNipTitle, @NonNull TextView tvCardNumberAdminNip,
      @NonNull TextView tvCardUserNameAdminNip, @NonNull TextView tvHintTermsConditionsAdminNip,
      @NonNull TextView tvLinkTermsConditionsAdminNip) {
    this.rootView = rootView;
    this.btnAcceptAdminNip = btnAcceptAdminNip;
    this.btnBackToCreditAdminNip = btnBackToCreditAdminNip;
    this.cvAdminNipCardLogo = cvAdminNipCardLogo;
    this.fragmentAdminNipStatus = fragmentAdminNipStatus;
    this.ivAdminNipCardLogo = ivAdminNipCardLogo;
    this.ivAdminNipCardLogoHeaderTypeNip = ivAdminNipCardLogoHeaderTypeNip;
    this.ivCardLogoChecked = ivCardLogoChecked;
    this.ivCreditHeaderAdminNip = ivCreditHeaderAdminNip;
    this.ivCreditHeaderAdminNipSkeleton = ivCreditHeaderAdminNipSkeleton;
    this.ivSecurityLogo = ivSecurityLogo;
    this.lyReTypeNip = lyReTypeNip;
    this.pinEntry2AdminNipCredit2 = pinEntry2AdminNipCredit2;
    this.pinEntryAdminNipCredit2 = pinEntryAdminNipCredit2;
    this.shimmerLyAdminNip = shimmerLyAdminNip;
    this.svAdminNip = svAdminNip;
    this.svAdminNipErrorScreen = svAdminNipErrorScreen;
    this.svAdminNipTypeNip = svAdminNipTypeNip;
    this.tvAdminNipDescription = tvAdminNipDescription;
    this.tvAdminNipStatusDate = tvAdminNipStatusDate;
    this.tvAdminNipStatusDescription = tvAdminNipStatusDescription;
    this.tvAdminNipStatusSubtitle = tvAdminNipStatusSubtitle;
    this.tvAdminNipStatusTitle = tvAdminNipStatusTitle;
    this.tvAdminNipTitle = tvAdminNipTitle;
    this.tvCardNumberAdminNip = tvCardNumberAdminNip;
    this.tvCardUserNameAdminNip = tvCardUserNameAdminNip;
    this.tvHintTermsConditionsAdminNip = tvHintTermsConditionsAdminNip;
    this.tvLinkTermsConditionsAdminNip = tvLinkTermsConditionsAdminNip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminNipCredit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminNipCredit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_admin_nip_credit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminNipCredit2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_accept_admin_nip;
      TextView btnAcceptAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAdminNip == null) {
        break missingId;
      }

      id = R.id.btn_back_to_credit_admin_nip;
      TextView btnBackToCreditAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCreditAdminNip == null) {
        break missingId;
      }

      id = R.id.cv_admin_nip_card_logo;
      ImageView cvAdminNipCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvAdminNipCardLogo == null) {
        break missingId;
      }

      id = R.id.fragment_admin_nip_status;
      View fragmentAdminNipStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAdminNipStatus == null) {
        break missingId;
      }

      id = R.id.iv_admin_nip_card_logo;
      ImageView ivAdminNipCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminNipCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_admin_nip_card_logo_header_type_nip;
      ImageView ivAdminNipCardLogoHeaderTypeNip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminNipCardLogoHeaderTypeNip == null) {
        break missingId;
      }

      id = R.id.iv_card_logo_checked;
      ImageView ivCardLogoChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogoChecked == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_admin_nip;
      ImageView ivCreditHeaderAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderAdminNip == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_admin_nip_skeleton;
      ImageView ivCreditHeaderAdminNipSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderAdminNipSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_security_logo;
      ImageView ivSecurityLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityLogo == null) {
        break missingId;
      }

      id = R.id.ly_re_type_nip;
      ConstraintLayout lyReTypeNip = ViewBindings.findChildViewById(rootView, id);
      if (lyReTypeNip == null) {
        break missingId;
      }

      id = R.id.pin_entry2_admin_nip_credit2;
      EditText pinEntry2AdminNipCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (pinEntry2AdminNipCredit2 == null) {
        break missingId;
      }

      id = R.id.pin_entry_admin_nip_credit2;
      EditText pinEntryAdminNipCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryAdminNipCredit2 == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_admin_nip;
      ShimmerFrameLayout shimmerLyAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyAdminNip == null) {
        break missingId;
      }

      id = R.id.sv_admin_nip;
      View svAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (svAdminNip == null) {
        break missingId;
      }

      id = R.id.sv_admin_nip_error_screen;
      View svAdminNipErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (svAdminNipErrorScreen == null) {
        break missingId;
      }

      id = R.id.sv_admin_nip_type_nip;
      View svAdminNipTypeNip = ViewBindings.findChildViewById(rootView, id);
      if (svAdminNipTypeNip == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_description;
      TextView tvAdminNipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipDescription == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_status_date;
      TextView tvAdminNipStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipStatusDate == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_status_description;
      TextView tvAdminNipStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipStatusDescription == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_status_subtitle;
      TextView tvAdminNipStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_status_title;
      TextView tvAdminNipStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_admin_nip_title;
      TextView tvAdminNipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNipTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_number_admin_nip;
      TextView tvCardNumberAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberAdminNip == null) {
        break missingId;
      }

      id = R.id.tv_card_user_name_admin_nip;
      TextView tvCardUserNameAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUserNameAdminNip == null) {
        break missingId;
      }

      id = R.id.tv_hint_terms_conditions_admin_nip;
      TextView tvHintTermsConditionsAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTermsConditionsAdminNip == null) {
        break missingId;
      }

      id = R.id.tv_link_terms_conditions_admin_nip;
      TextView tvLinkTermsConditionsAdminNip = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTermsConditionsAdminNip == null) {
        break missingId;
      }

      return new FragmentAdminNipCredit2Binding((ConstraintLayout) rootView, btnAcceptAdminNip,
          btnBackToCreditAdminNip, cvAdminNipCardLogo, fragmentAdminNipStatus, ivAdminNipCardLogo,
          ivAdminNipCardLogoHeaderTypeNip, ivCardLogoChecked, ivCreditHeaderAdminNip,
          ivCreditHeaderAdminNipSkeleton, ivSecurityLogo, lyReTypeNip, pinEntry2AdminNipCredit2,
          pinEntryAdminNipCredit2, shimmerLyAdminNip, svAdminNip, svAdminNipErrorScreen,
          svAdminNipTypeNip, tvAdminNipDescription, tvAdminNipStatusDate,
          tvAdminNipStatusDescription, tvAdminNipStatusSubtitle, tvAdminNipStatusTitle,
          tvAdminNipTitle, tvCardNumberAdminNip, tvCardUserNameAdminNip,
          tvHintTermsConditionsAdminNip, tvLinkTermsConditionsAdminNip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
