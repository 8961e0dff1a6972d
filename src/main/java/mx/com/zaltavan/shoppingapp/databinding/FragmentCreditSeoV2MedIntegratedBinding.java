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
 * Holds the views of R.layout.fragment_credit_seo_v2_med_integrated, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2MedIntegratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackMedIntegrated;

  @NonNull
  public final MaterialButton btnErrorScreenReloadMedIntegrated;

  @NonNull
  public final ImageView ivSeoMedBanner;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoMedIntegrated;

  @NonNull
  public final ConstraintLayout lyMedIntegrated;

  @NonNull
  public final RecyclerView rvMedImages;

  @NonNull
  public final RecyclerView rvMedImages2;

  @NonNull
  public final RecyclerView rvSeoMedSecondSectionList;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoMedIntegrated;

  @NonNull
  public final TextView tvSeoMedDescription;

  @NonNull
  public final TextView tvSeoMedDescription2;

  @NonNull
  public final TextView tvSeoMedDescription3;

  @NonNull
  public final TextView tvSeoMedTitle;

  @NonNull
  public final TextView tvSeoMedTitle2;

  @NonNull
  public final TextView tvSeoMedTitle3;

  private FragmentCreditSeoV2MedIntegratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackMedIntegrated,
      @NonNull MaterialButton btnErrorScreenReloadMedIntegrated, @NonNull ImageView ivSeoMedBanner,
      @NonNull ConstraintLayout lyErrorScreenSeoMedIntegrated,
      @NonNull ConstraintLayout lyMedIntegrated, @NonNull RecyclerView rvMedImages,
      @NonNull RecyclerView rvMedImages2, @NonNull RecyclerView rvSeoMedSecondSectionList,
      @NonNull ShimmerFrameLayout shimmerLySeoMedIntegrated, @NonNull TextView tvSeoMedDescription,
      @NonNull TextView tvSeoMedDescription2, @NonNull TextView tvSeoMedDescription3,
      @NonNull TextView tvSeoMedTitle, @NonNull TextView tvSeoMedTitle2,
      @NonNull TextView tvSeoMedTitle3) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackMedIntegrated = btnErrorScreenGoBackMedIntegrated;
    this.btnErrorScreenReloadMedIntegrated = btnErrorScreenReloadMedIntegrated;
    this.ivSeoMedBanner = ivSeoMedBanner;
    this.lyErrorScreenSeoMedIntegrated = lyErrorScreenSeoMedIntegrated;
    this.lyMedIntegrated = lyMedIntegrated;
    this.rvMedImages = rvMedImages;
    this.rvMedImages2 = rvMedImages2;
    this.rvSeoMedSecondSectionList = rvSeoMedSecondSectionList;
    this.shimmerLySeoMedIntegrated = shimmerLySeoMedIntegrated;
    this.tvSeoMedDescription = tvSeoMedDescription;
    this.tvSeoMedDescription2 = tvSeoMedDescription2;
    this.tvSeoMedDescription3 = tvSeoMedDescription3;
    this.tvSeoMedTitle = tvSeoMedTitle;
    this.tvSeoMedTitle2 = tvSeoMedTitle2;
    this.tvSeoMedTitle3 = tvSeoMedTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2MedIntegratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2MedIntegratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_med_integrated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2MedIntegratedBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_med_integrated;
      MaterialButton btnErrorScreenGoBackMedIntegrated = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackMedIntegrated == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_med_integrated;
      MaterialButton btnErrorScreenReloadMedIntegrated = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadMedIntegrated == null) {
        break missingId;
      }

      id = R.id.iv_seo_med_banner;
      ImageView ivSeoMedBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoMedBanner == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_med_integrated;
      ConstraintLayout lyErrorScreenSeoMedIntegrated = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoMedIntegrated == null) {
        break missingId;
      }

      id = R.id.ly_med_integrated;
      ConstraintLayout lyMedIntegrated = ViewBindings.findChildViewById(rootView, id);
      if (lyMedIntegrated == null) {
        break missingId;
      }

      id = R.id.rv_med_images;
      RecyclerView rvMedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvMedImages == null) {
        break missingId;
      }

      id = R.id.rv_med_images2;
      RecyclerView rvMedImages2 = ViewBindings.findChildViewById(rootView, id);
      if (rvMedImages2 == null) {
        break missingId;
      }

      id = R.id.rv_seo_med_second_section_list;
      RecyclerView rvSeoMedSecondSectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoMedSecondSectionList == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_med_integrated;
      ShimmerFrameLayout shimmerLySeoMedIntegrated = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoMedIntegrated == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_description;
      TextView tvSeoMedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_description2;
      TextView tvSeoMedDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_description3;
      TextView tvSeoMedDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_title;
      TextView tvSeoMedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_title2;
      TextView tvSeoMedTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_seo_med_title3;
      TextView tvSeoMedTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoMedTitle3 == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2MedIntegratedBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackMedIntegrated, btnErrorScreenReloadMedIntegrated, ivSeoMedBanner,
          lyErrorScreenSeoMedIntegrated, lyMedIntegrated, rvMedImages, rvMedImages2,
          rvSeoMedSecondSectionList, shimmerLySeoMedIntegrated, tvSeoMedDescription,
          tvSeoMedDescription2, tvSeoMedDescription3, tvSeoMedTitle, tvSeoMedTitle2, tvSeoMedTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
