package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_card_movement_detail, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditCardMovementDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyScreenshotShare;

  @NonNull
  public final TextView tvMovementDetailAccount;

  @NonNull
  public final TextView tvMovementDetailAmount;

  @NonNull
  public final TextView tvMovementDetailHeaderAmount;

  @NonNull
  public final TextView tvMovementDetailHeaderDate;

  @NonNull
  public final TextView tvMovementDetailHeaderTitle;

  @NonNull
  public final TextView tvMovementDetailName;

  @NonNull
  public final TextView tvMovementDetailNameHint;

  @NonNull
  public final TextView tvMovementDetailPaymentDate;

  @NonNull
  public final TextView tvMovementDetailPaymentPlan;

  @NonNull
  public final MaterialButton tvMovementDetailShareButton;

  @NonNull
  public final TextView tvMovementDetailStatus;

  @NonNull
  public final TextView tvMovementDetailStatusHint;

  @NonNull
  public final TextView tvMovementDetailType;

  @NonNull
  public final TextView tvMovementDetailTypeHint;

  private FragmentCreditCardMovementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyScreenshotShare, @NonNull TextView tvMovementDetailAccount,
      @NonNull TextView tvMovementDetailAmount, @NonNull TextView tvMovementDetailHeaderAmount,
      @NonNull TextView tvMovementDetailHeaderDate, @NonNull TextView tvMovementDetailHeaderTitle,
      @NonNull TextView tvMovementDetailName, @NonNull TextView tvMovementDetailNameHint,
      @NonNull TextView tvMovementDetailPaymentDate, @NonNull TextView tvMovementDetailPaymentPlan,
      @NonNull MaterialButton tvMovementDetailShareButton,
      @NonNull TextView tvMovementDetailStatus, @NonNull TextView tvMovementDetailStatusHint,
      @NonNull TextView tvMovementDetailType, @NonNull TextView tvMovementDetailTypeHint) {
    this.rootView = rootView;
    this.lyScreenshotShare = lyScreenshotShare;
    this.tvMovementDetailAccount = tvMovementDetailAccount;
    this.tvMovementDetailAmount = tvMovementDetailAmount;
    this.tvMovementDetailHeaderAmount = tvMovementDetailHeaderAmount;
    this.tvMovementDetailHeaderDate = tvMovementDetailHeaderDate;
    this.tvMovementDetailHeaderTitle = tvMovementDetailHeaderTitle;
    this.tvMovementDetailName = tvMovementDetailName;
    this.tvMovementDetailNameHint = tvMovementDetailNameHint;
    this.tvMovementDetailPaymentDate = tvMovementDetailPaymentDate;
    this.tvMovementDetailPaymentPlan = tvMovementDetailPaymentPlan;
    this.tvMovementDetailShareButton = tvMovementDetailShareButton;
    this.tvMovementDetailStatus = tvMovementDetailStatus;
    this.tvMovementDetailStatusHint = tvMovementDetailStatusHint;
    this.tvMovementDetailType = tvMovementDetailType;
    this.tvMovementDetailTypeHint = tvMovementDetailTypeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardMovementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardMovementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_card_movement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardMovementDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.ly_screenshot_share;
      ConstraintLayout lyScreenshotShare = ViewBindings.findChildViewById(rootView, id);
      if (lyScreenshotShare == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_account;
      TextView tvMovementDetailAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailAccount == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_amount;
      TextView tvMovementDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailAmount == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_header_amount;
      TextView tvMovementDetailHeaderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailHeaderAmount == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_header_date;
      TextView tvMovementDetailHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailHeaderDate == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_header_title;
      TextView tvMovementDetailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_name;
      TextView tvMovementDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailName == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_name_hint;
      TextView tvMovementDetailNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailNameHint == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_payment_date;
      TextView tvMovementDetailPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_payment_plan;
      TextView tvMovementDetailPaymentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailPaymentPlan == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_share_button;
      MaterialButton tvMovementDetailShareButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailShareButton == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_status;
      TextView tvMovementDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_status_hint;
      TextView tvMovementDetailStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailStatusHint == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_type;
      TextView tvMovementDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailType == null) {
        break missingId;
      }

      id = R.id.tv_movement_detail_type_hint;
      TextView tvMovementDetailTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementDetailTypeHint == null) {
        break missingId;
      }

      return new FragmentCreditCardMovementDetailBinding((ConstraintLayout) rootView,
          lyScreenshotShare, tvMovementDetailAccount, tvMovementDetailAmount,
          tvMovementDetailHeaderAmount, tvMovementDetailHeaderDate, tvMovementDetailHeaderTitle,
          tvMovementDetailName, tvMovementDetailNameHint, tvMovementDetailPaymentDate,
          tvMovementDetailPaymentPlan, tvMovementDetailShareButton, tvMovementDetailStatus,
          tvMovementDetailStatusHint, tvMovementDetailType, tvMovementDetailTypeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
