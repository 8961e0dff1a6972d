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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator3;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_v2_card_comparator, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2CardComparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackCardComparator;

  @NonNull
  public final MaterialButton btnErrorScreenReloadCardComparator;

  @NonNull
  public final CircleIndicator3 circleIndicatorCardComparator;

  @NonNull
  public final ImageView ivCardComparatorBannerImg;

  @NonNull
  public final ImageView ivCardComparatorShare;

  @NonNull
  public final ConstraintLayout lyCardComparator;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoCardComparator;

  @NonNull
  public final ProgressBar pbComparator;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoCardComparator;

  @NonNull
  public final TextView tvCardComparatorDescription;

  @NonNull
  public final TextView tvCardComparatorTitle;

  @NonNull
  public final View vBackgroundPbComparator;

  @NonNull
  public final ViewPager2 vpCardComparator;

  private FragmentCreditSeoV2CardComparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackCardComparator,
      @NonNull MaterialButton btnErrorScreenReloadCardComparator,
      @NonNull CircleIndicator3 circleIndicatorCardComparator,
      @NonNull ImageView ivCardComparatorBannerImg, @NonNull ImageView ivCardComparatorShare,
      @NonNull ConstraintLayout lyCardComparator,
      @NonNull ConstraintLayout lyErrorScreenSeoCardComparator, @NonNull ProgressBar pbComparator,
      @NonNull ShimmerFrameLayout shimmerLySeoCardComparator,
      @NonNull TextView tvCardComparatorDescription, @NonNull TextView tvCardComparatorTitle,
      @NonNull View vBackgroundPbComparator, @NonNull ViewPager2 vpCardComparator) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackCardComparator = btnErrorScreenGoBackCardComparator;
    this.btnErrorScreenReloadCardComparator = btnErrorScreenReloadCardComparator;
    this.circleIndicatorCardComparator = circleIndicatorCardComparator;
    this.ivCardComparatorBannerImg = ivCardComparatorBannerImg;
    this.ivCardComparatorShare = ivCardComparatorShare;
    this.lyCardComparator = lyCardComparator;
    this.lyErrorScreenSeoCardComparator = lyErrorScreenSeoCardComparator;
    this.pbComparator = pbComparator;
    this.shimmerLySeoCardComparator = shimmerLySeoCardComparator;
    this.tvCardComparatorDescription = tvCardComparatorDescription;
    this.tvCardComparatorTitle = tvCardComparatorTitle;
    this.vBackgroundPbComparator = vBackgroundPbComparator;
    this.vpCardComparator = vpCardComparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2CardComparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2CardComparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_card_comparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2CardComparatorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_card_comparator;
      MaterialButton btnErrorScreenGoBackCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackCardComparator == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_card_comparator;
      MaterialButton btnErrorScreenReloadCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadCardComparator == null) {
        break missingId;
      }

      id = R.id.circle_indicator_card_comparator;
      CircleIndicator3 circleIndicatorCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorCardComparator == null) {
        break missingId;
      }

      id = R.id.iv_card_comparator_banner_img;
      ImageView ivCardComparatorBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardComparatorBannerImg == null) {
        break missingId;
      }

      id = R.id.iv_card_comparator_share;
      ImageView ivCardComparatorShare = ViewBindings.findChildViewById(rootView, id);
      if (ivCardComparatorShare == null) {
        break missingId;
      }

      id = R.id.ly_card_comparator;
      ConstraintLayout lyCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (lyCardComparator == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_card_comparator;
      ConstraintLayout lyErrorScreenSeoCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoCardComparator == null) {
        break missingId;
      }

      id = R.id.pb_comparator;
      ProgressBar pbComparator = ViewBindings.findChildViewById(rootView, id);
      if (pbComparator == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_card_comparator;
      ShimmerFrameLayout shimmerLySeoCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoCardComparator == null) {
        break missingId;
      }

      id = R.id.tv_card_comparator_description;
      TextView tvCardComparatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardComparatorDescription == null) {
        break missingId;
      }

      id = R.id.tv_card_comparator_title;
      TextView tvCardComparatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardComparatorTitle == null) {
        break missingId;
      }

      id = R.id.v_background_pb_comparator;
      View vBackgroundPbComparator = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundPbComparator == null) {
        break missingId;
      }

      id = R.id.vp_card_comparator;
      ViewPager2 vpCardComparator = ViewBindings.findChildViewById(rootView, id);
      if (vpCardComparator == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2CardComparatorBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackCardComparator, btnErrorScreenReloadCardComparator,
          circleIndicatorCardComparator, ivCardComparatorBannerImg, ivCardComparatorShare,
          lyCardComparator, lyErrorScreenSeoCardComparator, pbComparator, shimmerLySeoCardComparator,
          tvCardComparatorDescription, tvCardComparatorTitle, vBackgroundPbComparator,
          vpCardComparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
