package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_v2_payments_card, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2PaymentsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackPaymentsCard;

  @NonNull
  public final MaterialButton btnErrorScreenReloadPaymentsCard;

  @NonNull
  public final ImageView ivBannerSeoPaymentsCard;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoPaymentsCard;

  @NonNull
  public final ConstraintLayout lyPaymentsCard;

  @NonNull
  public final RecyclerView rvSeoPayCardCarouselItems;

  @NonNull
  public final RecyclerView rvSeoPayCardFirstList;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoPaymentsCard;

  @NonNull
  public final TextView tvSeoPayCardInfoPaymentDescription;

  @NonNull
  public final TextView tvSeoPayCardInfoPaymentTitle;

  private FragmentCreditSeoV2PaymentsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackPaymentsCard,
      @NonNull MaterialButton btnErrorScreenReloadPaymentsCard,
      @NonNull ImageView ivBannerSeoPaymentsCard,
      @NonNull ConstraintLayout lyErrorScreenSeoPaymentsCard,
      @NonNull ConstraintLayout lyPaymentsCard, @NonNull RecyclerView rvSeoPayCardCarouselItems,
      @NonNull RecyclerView rvSeoPayCardFirstList,
      @NonNull ShimmerFrameLayout shimmerLySeoPaymentsCard,
      @NonNull TextView tvSeoPayCardInfoPaymentDescription,
      @NonNull TextView tvSeoPayCardInfoPaymentTitle) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackPaymentsCard = btnErrorScreenGoBackPaymentsCard;
    this.btnErrorScreenReloadPaymentsCard = btnErrorScreenReloadPaymentsCard;
    this.ivBannerSeoPaymentsCard = ivBannerSeoPaymentsCard;
    this.lyErrorScreenSeoPaymentsCard = lyErrorScreenSeoPaymentsCard;
    this.lyPaymentsCard = lyPaymentsCard;
    this.rvSeoPayCardCarouselItems = rvSeoPayCardCarouselItems;
    this.rvSeoPayCardFirstList = rvSeoPayCardFirstList;
    this.shimmerLySeoPaymentsCard = shimmerLySeoPaymentsCard;
    this.tvSeoPayCardInfoPaymentDescription = tvSeoPayCardInfoPaymentDescription;
    this.tvSeoPayCardInfoPaymentTitle = tvSeoPayCardInfoPaymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2PaymentsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2PaymentsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_payments_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2PaymentsCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_payments_card;
      MaterialButton btnErrorScreenGoBackPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackPaymentsCard == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_payments_card;
      MaterialButton btnErrorScreenReloadPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadPaymentsCard == null) {
        break missingId;
      }

      id = R.id.iv_banner_seo_payments_card;
      ImageView ivBannerSeoPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerSeoPaymentsCard == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_payments_card;
      ConstraintLayout lyErrorScreenSeoPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoPaymentsCard == null) {
        break missingId;
      }

      id = R.id.ly_payments_card;
      ConstraintLayout lyPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentsCard == null) {
        break missingId;
      }

      id = R.id.rv_seo_pay_card_carousel_items;
      RecyclerView rvSeoPayCardCarouselItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPayCardCarouselItems == null) {
        break missingId;
      }

      id = R.id.rv_seo_pay_card_first_list;
      RecyclerView rvSeoPayCardFirstList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoPayCardFirstList == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_payments_card;
      ShimmerFrameLayout shimmerLySeoPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoPaymentsCard == null) {
        break missingId;
      }

      id = R.id.tv_seo_pay_card_info_payment_description;
      TextView tvSeoPayCardInfoPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPayCardInfoPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_pay_card_info_payment_title;
      TextView tvSeoPayCardInfoPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoPayCardInfoPaymentTitle == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2PaymentsCardBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackPaymentsCard, btnErrorScreenReloadPaymentsCard,
          ivBannerSeoPaymentsCard, lyErrorScreenSeoPaymentsCard, lyPaymentsCard,
          rvSeoPayCardCarouselItems, rvSeoPayCardFirstList, shimmerLySeoPaymentsCard,
          tvSeoPayCardInfoPaymentDescription, tvSeoPayCardInfoPaymentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
