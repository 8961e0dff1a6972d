/*
 * Binds the fragment_activa_faq_seo2 layout to typed references for its error screen, its progress
 * and shimmer placeholders, and its FAQ slider list. Callers either inflate the layout through
 * inflate, which passes the new root to bind, or hand an existing root directly to bind. bind
 * looks up all fourteen child views by id, stops at the first one it cannot find and throws, so
 * any instance it returns holds only non-null references. getRoot then gives back the same
 * ConstraintLayout that bind received.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentActivaFaqSeo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackActiva;

  @NonNull
  public final MaterialButton btnErrorScreenReloadActiva;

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
  public final TextView tvErrorScreenDescription;

  @NonNull
  public final TextView tvErrorScreenNeedHelp;

  @NonNull
  public final TextView tvErrorScreenNeedHelpPhone;

  @NonNull
  public final TextView tvErrorScreenSubtitle;

  @NonNull
  public final TextView tvErrorScreenTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBackgroundPbActiva;

  /**
   * Stores the references as given and does no null checks of its own, because bind only calls it
   * once every lookup has succeeded.
   */
  private FragmentActivaFaqSeo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackActiva,
      @NonNull MaterialButton btnErrorScreenReloadActiva,
      @NonNull LottieAnimationView lottieErrorScreen, @NonNull ConstraintLayout lyActivaFaq,
      @NonNull LinearLayout lyErrorScreenSeoActivaFaq, @NonNull ProgressBar pbActiva,
      @NonNull RecyclerView rvActivaFaqSlider,
      @NonNull ShimmerFrameLayout shimmerLySeoCardActivaFaq,
      @NonNull TextView tvErrorScreenDescription, @NonNull TextView tvErrorScreenNeedHelp,
      @NonNull TextView tvErrorScreenNeedHelpPhone, @NonNull TextView tvErrorScreenSubtitle,
      @NonNull TextView tvErrorScreenTitle, @NonNull View vBackgroundPbActiva) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackActiva = btnErrorScreenGoBackActiva;
    this.btnErrorScreenReloadActiva = btnErrorScreenReloadActiva;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyActivaFaq = lyActivaFaq;
    this.lyErrorScreenSeoActivaFaq = lyErrorScreenSeoActivaFaq;
    this.pbActiva = pbActiva;
    this.rvActivaFaqSlider = rvActivaFaqSlider;
    this.shimmerLySeoCardActivaFaq = shimmerLySeoCardActivaFaq;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.vBackgroundPbActiva = vBackgroundPbActiva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentActivaFaqSeo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without attaching it. It also makes inflate return the inflated root itself rather than
    // parent, and the inflated root is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_activa_faq_seo2, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivaFaqSeo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after any break id names the view that was not
    // found. Falling through to the return skips the throw below entirely.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported: if pb_activa and tv_error_screen_title are both absent, the message names
      // pb_activa.
      id = R.id.btn_error_screen_go_back_activa;
      // ViewBindings.findChildViewById searches rootView's descendants for the id and returns null
      // when nothing matches; the result is cast to the declared type on assignment.
      MaterialButton btnErrorScreenGoBackActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackActiva == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_activa;
      MaterialButton btnErrorScreenReloadActiva = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadActiva == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; passing any other view to bind
      // throws ClassCastException here even though every child was found.
      return new FragmentActivaFaqSeo2Binding((ConstraintLayout) rootView,
          btnErrorScreenGoBackActiva, btnErrorScreenReloadActiva, lottieErrorScreen, lyActivaFaq,
          lyErrorScreenSeoActivaFaq, pbActiva, rvActivaFaqSlider, shimmerLySeoCardActivaFaq,
          tvErrorScreenDescription, tvErrorScreenNeedHelp, tvErrorScreenNeedHelpPhone,
          tvErrorScreenSubtitle, tvErrorScreenTitle, vBackgroundPbActiva);
    }
    // Converts the numeric id into its full resource name, such as package:id/pb_activa, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks a view this binding requires, instead of returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
