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
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator3;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_v2_guest, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2GuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackGuest;

  @NonNull
  public final MaterialButton btnErrorScreenReloadGuest;

  @NonNull
  public final TextView btnGuestCardComparator;

  @NonNull
  public final TextView btnGuestLogin;

  @NonNull
  public final TextView btnGuestRequestCard;

  @NonNull
  public final CircleIndicator3 circleIndicatorGuestBanner;

  @NonNull
  public final MaterialButton creditUpdateModalCloseButton;

  @NonNull
  public final View creditUpdateModalScreen;

  @NonNull
  public final TextView creditUpdateModalText1;

  @NonNull
  public final TextView creditUpdateModalText2;

  @NonNull
  public final TextView creditUpdateModalTitle;

  @NonNull
  public final TextView creditUpdateModalUpdateButton;

  @NonNull
  public final ImageView ivGuestLoginImg;

  @NonNull
  public final ImageView ivGuestPaymentHub;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoGuest;

  @NonNull
  public final ConstraintLayout lyGuest;

  @NonNull
  public final ConstraintLayout lyGuestLoginSection;

  @NonNull
  public final ConstraintLayout lyGuestTermsConditions;

  @NonNull
  public final RecyclerView rvGuestCards;

  @NonNull
  public final RecyclerView rvGuestPromotions;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoGuest;

  @NonNull
  public final TextView tvGuestCardsSubTitle;

  @NonNull
  public final TextView tvGuestCardsTitle;

  @NonNull
  public final TextView tvGuestPaymentHubDescription;

  @NonNull
  public final TextView tvGuestPaymentHubKnowMore;

  @NonNull
  public final TextView tvGuestPaymentHubTitle;

  @NonNull
  public final TextView tvGuestPromotionsSubTitle;

  @NonNull
  public final TextView tvGuestPromotionsTitle;

  @NonNull
  public final TextView tvGuestTermsConditions;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final ConstraintLayout viewBackModalUpdate;

  @NonNull
  public final ViewPager2 vpGuestBanner;

  private FragmentCreditSeoV2GuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackGuest,
      @NonNull MaterialButton btnErrorScreenReloadGuest, @NonNull TextView btnGuestCardComparator,
      @NonNull TextView btnGuestLogin, @NonNull TextView btnGuestRequestCard,
      @NonNull CircleIndicator3 circleIndicatorGuestBanner,
      @NonNull MaterialButton creditUpdateModalCloseButton, @NonNull View creditUpdateModalScreen,
      @NonNull TextView creditUpdateModalText1, @NonNull TextView creditUpdateModalText2,
      @NonNull TextView creditUpdateModalTitle, @NonNull TextView creditUpdateModalUpdateButton,
      @NonNull ImageView ivGuestLoginImg, @NonNull ImageView ivGuestPaymentHub,
      @NonNull ConstraintLayout lyErrorScreenSeoGuest, @NonNull ConstraintLayout lyGuest,
      @NonNull ConstraintLayout lyGuestLoginSection,
      @NonNull ConstraintLayout lyGuestTermsConditions, @NonNull RecyclerView rvGuestCards,
      @NonNull RecyclerView rvGuestPromotions, @NonNull ShimmerFrameLayout shimmerLySeoGuest,
      @NonNull TextView tvGuestCardsSubTitle, @NonNull TextView tvGuestCardsTitle,
      @NonNull TextView tvGuestPaymentHubDescription, @NonNull TextView tvGuestPaymentHubKnowMore,
      @NonNull TextView tvGuestPaymentHubTitle, @NonNull TextView tvGuestPromotionsSubTitle,
      @NonNull TextView tvGuestPromotionsTitle, @NonNull TextView tvGuestTermsConditions,
      @NonNull TextView tvLoginSubTitle, @NonNull TextView tvLoginTitle,
      @NonNull ConstraintLayout viewBackModalUpdate, @NonNull ViewPager2 vpGuestBanner) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackGuest = btnErrorScreenGoBackGuest;
    this.btnErrorScreenReloadGuest = btnErrorScreenReloadGuest;
    this.btnGuestCardComparator = btnGuestCardComparator;
    this.btnGuestLogin = btnGuestLogin;
    this.btnGuestRequestCard = btnGuestRequestCard;
    this.circleIndicatorGuestBanner = circleIndicatorGuestBanner;
    this.creditUpdateModalCloseButton = creditUpdateModalCloseButton;
    this.creditUpdateModalScreen = creditUpdateModalScreen;
    this.creditUpdateModalText1 = creditUpdateModalText1;
    this.creditUpdateModalText2 = creditUpdateModalText2;
    this.creditUpdateModalTitle = creditUpdateModalTitle;
    this.creditUpdateModalUpdateButton = creditUpdateModalUpdateButton;
    this.ivGuestLoginImg = ivGuestLoginImg;
    this.ivGuestPaymentHub = ivGuestPaymentHub;
    this.lyErrorScreenSeoGuest = lyErrorScreenSeoGuest;
    this.lyGuest = lyGuest;
    this.lyGuestLoginSection = lyGuestLoginSection;
    this.lyGuestTermsConditions = lyGuestTermsConditions;
    this.rvGuestCards = rvGuestCards;
    this.rvGuestPromotions = rvGuestPromotions;
    this.shimmerLySeoGuest = shimmerLySeoGuest;
    this.tvGuestCardsSubTitle = tvGuestCardsSubTitle;
    this.tvGuestCardsTitle = tvGuestCardsTitle;
    this.tvGuestPaymentHubDescription = tvGuestPaymentHubDescription;
    this.tvGuestPaymentHubKnowMore = tvGuestPaymentHubKnowMore;
    this.tvGuestPaymentHubTitle = tvGuestPaymentHubTitle;
    this.tvGuestPromotionsSubTitle = tvGuestPromotionsSubTitle;
    this.tvGuestPromotionsTitle = tvGuestPromotionsTitle;
    this.tvGuestTermsConditions = tvGuestTermsConditions;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tvLoginTitle = tvLoginTitle;
    this.viewBackModalUpdate = viewBackModalUpdate;
    this.vpGuestBanner = vpGuestBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2GuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2GuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2GuestBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_guest;
      MaterialButton btnErrorScreenGoBackGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackGuest == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_guest;
      MaterialButton btnErrorScreenReloadGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadGuest == null) {
        break missingId;
      }

      id = R.id.btn_guest_card_comparator;
      TextView btnGuestCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestCardComparator == null) {
        break missingId;
      }

      id = R.id.btn_guest_login;
      TextView btnGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestLogin == null) {
        break missingId;
      }

      id = R.id.btn_guest_request_card;
      TextView btnGuestRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestRequestCard == null) {
        break missingId;
      }

      id = R.id.circle_indicator_guest_banner;
      CircleIndicator3 circleIndicatorGuestBanner = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorGuestBanner == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_close_button;
      MaterialButton creditUpdateModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalCloseButton == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_screen;
      View creditUpdateModalScreen = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalScreen == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_text1;
      TextView creditUpdateModalText1 = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalText1 == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_text2;
      TextView creditUpdateModalText2 = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalText2 == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_title;
      TextView creditUpdateModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalTitle == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_update_button;
      TextView creditUpdateModalUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalUpdateButton == null) {
        break missingId;
      }

      id = R.id.iv_guest_login_img;
      ImageView ivGuestLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestLoginImg == null) {
        break missingId;
      }

      id = R.id.iv_guest_payment_hub;
      ImageView ivGuestPaymentHub = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestPaymentHub == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_guest;
      ConstraintLayout lyErrorScreenSeoGuest = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoGuest == null) {
        break missingId;
      }

      id = R.id.ly_guest;
      ConstraintLayout lyGuest = ViewBindings.findChildViewById(rootView, id);
      if (lyGuest == null) {
        break missingId;
      }

      id = R.id.ly_guest_login_section;
      ConstraintLayout lyGuestLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (lyGuestLoginSection == null) {
        break missingId;
      }

      id = R.id.ly_guest_terms_conditions;
      ConstraintLayout lyGuestTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (lyGuestTermsConditions == null) {
        break missingId;
      }

      id = R.id.rv_guest_cards;
      RecyclerView rvGuestCards = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestCards == null) {
        break missingId;
      }

      id = R.id.rv_guest_promotions;
      RecyclerView rvGuestPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestPromotions == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_guest;
      ShimmerFrameLayout shimmerLySeoGuest = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoGuest == null) {
        break missingId;
      }

      id = R.id.tv_guest_cards_sub_title;
      TextView tvGuestCardsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestCardsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_guest_cards_title;
      TextView tvGuestCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestCardsTitle == null) {
        break missingId;
      }

      id = R.id.tv_guest_payment_hub_description;
      TextView tvGuestPaymentHubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPaymentHubDescription == null) {
        break missingId;
      }

      id = R.id.tv_guest_payment_hub_know_more;
      TextView tvGuestPaymentHubKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPaymentHubKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_guest_payment_hub_title;
      TextView tvGuestPaymentHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPaymentHubTitle == null) {
        break missingId;
      }

      id = R.id.tv_guest_promotions_sub_title;
      TextView tvGuestPromotionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPromotionsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_guest_promotions_title;
      TextView tvGuestPromotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestPromotionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_guest_terms_conditions;
      TextView tvGuestTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_login_sub_title;
      TextView tvLoginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.view_back_modal_update;
      ConstraintLayout viewBackModalUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewBackModalUpdate == null) {
        break missingId;
      }

      id = R.id.vp_guest_banner;
      ViewPager2 vpGuestBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpGuestBanner == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2GuestBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackGuest, btnErrorScreenReloadGuest, btnGuestCardComparator,
          btnGuestLogin, btnGuestRequestCard, circleIndicatorGuestBanner,
          creditUpdateModalCloseButton, creditUpdateModalScreen, creditUpdateModalText1,
          creditUpdateModalText2, creditUpdateModalTitle, creditUpdateModalUpdateButton,
          ivGuestLoginImg, ivGuestPaymentHub, lyErrorScreenSeoGuest, lyGuest, lyGuestLoginSection,
          lyGuestTermsConditions, rvGuestCards, rvGuestPromotions, shimmerLySeoGuest,
          tvGuestCardsSubTitle, tvGuestCardsTitle, tvGuestPaymentHubDescription,
          tvGuestPaymentHubKnowMore, tvGuestPaymentHubTitle, tvGuestPromotionsSubTitle,
          tvGuestPromotionsTitle, tvGuestTermsConditions, tvLoginSubTitle, tvLoginTitle,
          viewBackModalUpdate, vpGuestBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
