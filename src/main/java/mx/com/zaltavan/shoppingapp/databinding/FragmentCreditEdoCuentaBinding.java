package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_edo_cuenta, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditEdoCuentaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEdoCuentaDownload;

  @NonNull
  public final ComposeView cvCardBlockedCat6;

  @NonNull
  public final MaterialButton cvEdoCuentaDownloadButton;

  @NonNull
  public final TextView edtSpinnerEdoCuentaSelectMonth;

  @NonNull
  public final ImageView ivEdoCuentaCardLogo;

  @NonNull
  public final ImageView ivEdoCuentaCardLogoVirtual;

  @NonNull
  public final ImageView ivPaperlessNavigate;

  @NonNull
  public final ConstraintLayout lyEdoCuentaNoStatementsDisclaimer;

  @NonNull
  public final ConstraintLayout lyEdoCuentaSelection;

  @NonNull
  public final ShimmerFrameLayout lyShimmerEdoCuenta;

  @NonNull
  public final ConstraintLayout lySpinnerEdoCuenta;

  @NonNull
  public final ConstraintLayout lySubscribedWithError;

  @NonNull
  public final SwitchCompat rbtnLastEdoCuenta;

  @NonNull
  public final SwitchCompat rbtnPreviousPeriodsEdoCuenta;

  @NonNull
  public final View svEdoCuenta;

  @NonNull
  public final TextView tvEdoCuentaCardName;

  @NonNull
  public final TextView tvEdoCuentaCardNumber;

  @NonNull
  public final TextView tvEdoCuentaNoStatementsDisclaimer;

  @NonNull
  public final TextView tvEdoCuentaPaperlessTitle1;

  @NonNull
  public final TextView tvEdoCuentaPaperlessTitle2;

  @NonNull
  public final TextView tvEdoCuentaSubtitle;

  @NonNull
  public final TextView tvEdoCuentaTitle;

  @NonNull
  public final TextView tvHelperCat6;

  @NonNull
  public final TextView tvPaperlessDescription;

  @NonNull
  public final TextView tvPaperlessSubscribedEmail;

  private FragmentCreditEdoCuentaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEdoCuentaDownload, @NonNull ComposeView cvCardBlockedCat6,
      @NonNull MaterialButton cvEdoCuentaDownloadButton,
      @NonNull TextView edtSpinnerEdoCuentaSelectMonth, @NonNull ImageView ivEdoCuentaCardLogo,
      @NonNull ImageView ivEdoCuentaCardLogoVirtual, @NonNull ImageView ivPaperlessNavigate,
      @NonNull ConstraintLayout lyEdoCuentaNoStatementsDisclaimer,
      @NonNull ConstraintLayout lyEdoCuentaSelection,
      @NonNull ShimmerFrameLayout lyShimmerEdoCuenta, @NonNull ConstraintLayout lySpinnerEdoCuenta,
      @NonNull ConstraintLayout lySubscribedWithError, @NonNull SwitchCompat rbtnLastEdoCuenta,
      @NonNull SwitchCompat rbtnPreviousPeriodsEdoCuenta, @NonNull View svEdoCuenta,
      @NonNull TextView tvEdoCuentaCardName, @NonNull TextView tvEdoCuentaCardNumber,
      @NonNull TextView tvEdoCuentaNoStatementsDisclaimer,
      @NonNull TextView tvEdoCuentaPaperlessTitle1, @NonNull TextView tvEdoCuentaPaperlessTitle2,
      @NonNull TextView tvEdoCuentaSubtitle, @NonNull TextView tvEdoCuentaTitle,
      @NonNull TextView tvHelperCat6, @NonNull TextView tvPaperlessDescription,
      @NonNull TextView tvPaperlessSubscribedEmail) {
    this.rootView = rootView;
    this.btnEdoCuentaDownload = btnEdoCuentaDownload;
    this.cvCardBlockedCat6 = cvCardBlockedCat6;
    this.cvEdoCuentaDownloadButton = cvEdoCuentaDownloadButton;
    this.edtSpinnerEdoCuentaSelectMonth = edtSpinnerEdoCuentaSelectMonth;
    this.ivEdoCuentaCardLogo = ivEdoCuentaCardLogo;
    this.ivEdoCuentaCardLogoVirtual = ivEdoCuentaCardLogoVirtual;
    this.ivPaperlessNavigate = ivPaperlessNavigate;
    this.lyEdoCuentaNoStatementsDisclaimer = lyEdoCuentaNoStatementsDisclaimer;
    this.lyEdoCuentaSelection = lyEdoCuentaSelection;
    this.lyShimmerEdoCuenta = lyShimmerEdoCuenta;
    this.lySpinnerEdoCuenta = lySpinnerEdoCuenta;
    this.lySubscribedWithError = lySubscribedWithError;
    this.rbtnLastEdoCuenta = rbtnLastEdoCuenta;
    this.rbtnPreviousPeriodsEdoCuenta = rbtnPreviousPeriodsEdoCuenta;
    this.svEdoCuenta = svEdoCuenta;
    this.tvEdoCuentaCardName = tvEdoCuentaCardName;
    this.tvEdoCuentaCardNumber = tvEdoCuentaCardNumber;
    this.tvEdoCuentaNoStatementsDisclaimer = tvEdoCuentaNoStatementsDisclaimer;
    this.tvEdoCuentaPaperlessTitle1 = tvEdoCuentaPaperlessTitle1;
    this.tvEdoCuentaPaperlessTitle2 = tvEdoCuentaPaperlessTitle2;
    this.tvEdoCuentaSubtitle = tvEdoCuentaSubtitle;
    this.tvEdoCuentaTitle = tvEdoCuentaTitle;
    this.tvHelperCat6 = tvHelperCat6;
    this.tvPaperlessDescription = tvPaperlessDescription;
    this.tvPaperlessSubscribedEmail = tvPaperlessSubscribedEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditEdoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditEdoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_edo_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditEdoCuentaBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_edo_cuenta_download;
      TextView btnEdoCuentaDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnEdoCuentaDownload == null) {
        break missingId;
      }

      id = R.id.cv_card_blocked_cat6;
      ComposeView cvCardBlockedCat6 = ViewBindings.findChildViewById(rootView, id);
      if (cvCardBlockedCat6 == null) {
        break missingId;
      }

      id = R.id.cv_edo_cuenta_download_button;
      MaterialButton cvEdoCuentaDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (cvEdoCuentaDownloadButton == null) {
        break missingId;
      }

      id = R.id.edt_spinner_edo_cuenta_select_month;
      TextView edtSpinnerEdoCuentaSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerEdoCuentaSelectMonth == null) {
        break missingId;
      }

      id = R.id.iv_edo_cuenta_card_logo;
      ImageView ivEdoCuentaCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEdoCuentaCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_edo_cuenta_card_logo_virtual;
      ImageView ivEdoCuentaCardLogoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ivEdoCuentaCardLogoVirtual == null) {
        break missingId;
      }

      id = R.id.iv_paperless_navigate;
      ImageView ivPaperlessNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivPaperlessNavigate == null) {
        break missingId;
      }

      id = R.id.ly_edo_cuenta_no_statements_disclaimer;
      ConstraintLayout lyEdoCuentaNoStatementsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (lyEdoCuentaNoStatementsDisclaimer == null) {
        break missingId;
      }

      id = R.id.ly_edo_cuenta_selection;
      ConstraintLayout lyEdoCuentaSelection = ViewBindings.findChildViewById(rootView, id);
      if (lyEdoCuentaSelection == null) {
        break missingId;
      }

      id = R.id.ly_shimmer_edo_cuenta;
      ShimmerFrameLayout lyShimmerEdoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (lyShimmerEdoCuenta == null) {
        break missingId;
      }

      id = R.id.ly_spinner_edo_cuenta;
      ConstraintLayout lySpinnerEdoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (lySpinnerEdoCuenta == null) {
        break missingId;
      }

      id = R.id.ly_subscribed_with_error;
      ConstraintLayout lySubscribedWithError = ViewBindings.findChildViewById(rootView, id);
      if (lySubscribedWithError == null) {
        break missingId;
      }

      id = R.id.rbtn_last_edo_cuenta;
      SwitchCompat rbtnLastEdoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLastEdoCuenta == null) {
        break missingId;
      }

      id = R.id.rbtn_previous_periods_edo_cuenta;
      SwitchCompat rbtnPreviousPeriodsEdoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPreviousPeriodsEdoCuenta == null) {
        break missingId;
      }

      id = R.id.sv_edo_cuenta;
      View svEdoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (svEdoCuenta == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_card_name;
      TextView tvEdoCuentaCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaCardName == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_card_number;
      TextView tvEdoCuentaCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_no_statements_disclaimer;
      TextView tvEdoCuentaNoStatementsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaNoStatementsDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_paperless_title1;
      TextView tvEdoCuentaPaperlessTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaPaperlessTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_paperless_title2;
      TextView tvEdoCuentaPaperlessTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaPaperlessTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_subtitle;
      TextView tvEdoCuentaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_edo_cuenta_title;
      TextView tvEdoCuentaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoCuentaTitle == null) {
        break missingId;
      }

      id = R.id.tv_helper_cat6;
      TextView tvHelperCat6 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperCat6 == null) {
        break missingId;
      }

      id = R.id.tv_paperless_description;
      TextView tvPaperlessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessDescription == null) {
        break missingId;
      }

      id = R.id.tv_paperless_subscribed_email;
      TextView tvPaperlessSubscribedEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessSubscribedEmail == null) {
        break missingId;
      }

      return new FragmentCreditEdoCuentaBinding((ConstraintLayout) rootView, btnEdoCuentaDownload,
          cvCardBlockedCat6, cvEdoCuentaDownloadButton, edtSpinnerEdoCuentaSelectMonth,
          ivEdoCuentaCardLogo, ivEdoCuentaCardLogoVirtual, ivPaperlessNavigate,
          lyEdoCuentaNoStatementsDisclaimer, lyEdoCuentaSelection, lyShimmerEdoCuenta,
          lySpinnerEdoCuenta, lySubscribedWithError, rbtnLastEdoCuenta, rbtnPreviousPeriodsEdoCuenta,
          svEdoCuenta, tvEdoCuentaCardName, tvEdoCuentaCardNumber, tvEdoCuentaNoStatementsDisclaimer,
          tvEdoCuentaPaperlessTitle1, tvEdoCuentaPaperlessTitle2, tvEdoCuentaSubtitle,
          tvEdoCuentaTitle, tvHelperCat6, tvPaperlessDescription, tvPaperlessSubscribedEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
