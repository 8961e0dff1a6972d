/*
 * Holds direct references to the views of the fragment_faq_seo layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree from the layout resource, adds it
 * to the parent itself if asked, and passes the root to bind. bind looks up each required id under
 * that root in a fixed order. It then either builds the binding from the root plus sixteen child
 * views or throws, naming the first id it could not find. Every field is final and set once in the
 * constructor, so a binding's references never change.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this concrete layout
 * type.
 */
public final class FragmentFaqSeoBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackActiva;

  @NonNull
  public final MaterialButton btnErrorScreenReloadActiva;

  @NonNull
  public final ImageView ivActivaFaqBannerImg;

  @NonNull
  public final LottieAnimationView lottieErrorScreen;

  @NonNull
  public final ConstraintLayout lyActivaFaq;

  @NonNull
  public final LinearLayout lyErrorScreenSeoActivaFaq;

  @NonNull
  public final ProgressBar pbActiva;

  @NonNull
  public final RecyclerView rvActivaFaqSlider;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoCardActivaFaq;

  @NonNull
  public final TextView tvActivaFaqManageInvestmentTitle;

  @NonNull
  public final TextView tvErrorScreenDescription;

  @NonNull
  public final TextView tvErrorScreenNeedHelp;

  @NonNull
  public final TextView tvErrorScreenNeedHelpPhone;

  @NonNull
  public final TextView tvErrorScreenSubtitle;

  @NonNull
  public final TextView tvErrorScreenTitle;

  @NonNull
  public final View vBackgroundPbActiva;

  /**
   * Private, so instances come only from bind after every view has been found; it just stores each
   * argument in the field of the same name.
   */
  private FragmentFaqSeoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackActiva,
      @NonNull MaterialButton btnErrorScreenReloadActiva, @NonNull ImageView ivActivaFaqBannerImg,
      @NonNull LottieAnimationView lottieErrorScreen, @NonNull ConstraintLayout lyActivaFaq,
      @NonNull LinearLayout lyErrorScreenSeoActivaFaq, @NonNull ProgressBar pbActiva,
      @NonNull RecyclerView rvActivaFaqSlider,
      @NonNull ShimmerFrameLayout shimmerLySeoCardActivaFaq,
      @NonNull TextView tvActivaFaqManageInvestmentTitle,
      @NonNull TextView tvErrorScreenDescription, @NonNull TextView tvErrorScreenNeedHelp,
      @NonNull TextView tvErrorScreenNeedHelpPhone, @NonNull TextView tvErrorScreenSubtitle,
      @NonNull TextView tvErrorScreenTitle, @NonNull View vBackgroundPbActiva) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackActiva = btnErrorScreenGoBackActiva;
    this.btnErrorScreenReloadActiva = btnErrorScreenReloadActiva;
    this.ivActivaFaqBannerImg = ivActivaFaqBannerImg;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyActivaFaq = lyActivaFaq;
    this.lyErrorScreenSeoActivaFaq = lyErrorScreenSeoActivaFaq;
    this.pbActiva = pbActiva;
    this.rvActivaFaqSlider = rvActivaFaqSlider;
    this.shimmerLySeoCardActivaFaq = shimmerLySeoCardActivaFaq;
    this.tvActivaFaqManageInvestmentTitle = tvActivaFaqManageInvestmentTitle;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.vBackgroundPbActiva = vBackgroundPbActiva;
  }

  /**
   * Returns the same object bind received and cast, so repeated calls give one instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqSeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, so parent only supplies layout
    // parameters and the call returns the layout's own top view rather than the parent; bind needs
    // that view as its root.
    View root = inflater.inflate(R.layout.fragment_faq_seo, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null and the view comes back detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the returned binding points at the same views that now sit in the
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentFaqSeoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id whose lookup returned null, and the message below reports that id.
    int id;
    // Any missing view breaks out past the return and falls through to the throw. Because the
    // checks run in this order, when several views are missing only the earliest is named, for
    // example btn_error_screen_go_back_activa before tv_error_screen_title.
    missingId: {
      id = R.id.btn_error_screen_go_back_activa;
      MaterialButton btnErrorScreenGoBackActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackActiva == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_activa;
      MaterialButton btnErrorScreenReloadActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadActiva == null) {
        break missingId;
      }

      id = R.id.iv_activa_faq_banner_img;
      ImageView ivActivaFaqBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivActivaFaqBannerImg == null) {
        break missingId;
      }

      id = R.id.lottie_error_screen;
      LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorScreen == null) {
        break missingId;
      }

      id = R.id.ly_activa_faq;
      ConstraintLayout lyActivaFaq = ViewBindings.findChildViewById(rootView, id);
      if (lyActivaFaq == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_activa_faq;
      LinearLayout lyErrorScreenSeoActivaFaq = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoActivaFaq == null) {
        break missingId;
      }

      id = R.id.pb_activa;
      ProgressBar pbActiva = ViewBindings.findChildViewById(rootView, id);
      if (pbActiva == null) {
        break missingId;
      }

      id = R.id.rv_activa_faq_slider;
      RecyclerView rvActivaFaqSlider = ViewBindings.findChildViewById(rootView, id);
      if (rvActivaFaqSlider == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_card_activa_faq;
      ShimmerFrameLayout shimmerLySeoCardActivaFaq = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoCardActivaFaq == null) {
        break missingId;
      }

      id = R.id.tv_activa_faq_manage_investment_title;
      TextView tvActivaFaqManageInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaFaqManageInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_description;
      TextView tvErrorScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_need_help;
      TextView tvErrorScreenNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenNeedHelp == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_need_help_phone;
      TextView tvErrorScreenNeedHelpPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenNeedHelpPhone == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_subtitle;
      TextView tvErrorScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_screen_title;
      TextView tvErrorScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenTitle == null) {
        break missingId;
      }

      id = R.id.v_background_pb_activa;
      View vBackgroundPbActiva = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundPbActiva == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout. The argument order must match the
      // constructor's, because five parameters share the TextView type and a swap among them would
      // still compile.
      return new FragmentFaqSeoBinding((ConstraintLayout) rootView, btnErrorScreenGoBackActiva,
          btnErrorScreenReloadActiva, ivActivaFaqBannerImg, lottieErrorScreen, lyActivaFaq,
          lyErrorScreenSeoActivaFaq, pbActiva, rvActivaFaqSlider, shimmerLySeoCardActivaFaq,
          tvActivaFaqManageInvestmentTitle, tvErrorScreenDescription, tvErrorScreenNeedHelp,
          tvErrorScreenNeedHelpPhone, tvErrorScreenSubtitle, tvErrorScreenTitle,
          vBackgroundPbActiva);
    }
    // Turns the numeric id back into its resource name for the message; reusing the label's name
    // compiles because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends here as a NullPointerException whose
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
