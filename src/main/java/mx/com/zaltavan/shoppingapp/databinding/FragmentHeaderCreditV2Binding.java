/*
 * Binds the credit header card to typed fields: a CardView root holding a help image, two
 * background images, a ConstraintLayout, a plain View, a ShimmerFrameLayout and six TextViews.
 * Only bind is offered, so the caller supplies a view tree that already exists, and its root must
 * be a CardView. bind checks the twelve child IDs in a fixed order. It either builds the binding
 * with all of them or throws a NullPointerException naming the first ID it could not find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentHeaderCreditV2Binding implements ViewBinding {
  /**
   * This CardView is what getRoot returns. bind casts the passed view to CardView, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgHelpCreditV2;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivHeaderSkeletonBackground;

  @NonNull
  public final ConstraintLayout lytHeaderCredit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rectangleNameHeaderSkeleton;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library. This binding only stores the
   * reference, and running its animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLyHeaderOffline;

  @NonNull
  public final TextView tvActivaCenterCreditV2;

  @NonNull
  public final TextView tvAgregarTarjCreditV2;

  @NonNull
  public final TextView tvInsuranceCenterCreditV2;

  @NonNull
  public final TextView tvOportunidadesCreditV2;

  @NonNull
  public final TextView tvSolicitarTarjCreditV2;

  @NonNull
  public final TextView tvUserNameCreditV2;

  /**
   * Invoked only from bind, after every lookup has succeeded. Parameter order, assignment order
   * and the call in bind all follow the field order, so an added view must be inserted
   * consistently in all three places.
   */
  private FragmentHeaderCreditV2Binding(@NonNull CardView rootView,
      @NonNull ImageView imgHelpCreditV2, @NonNull ImageView ivHeaderBackground,
      @NonNull ImageView ivHeaderSkeletonBackground, @NonNull ConstraintLayout lytHeaderCredit,
      @NonNull View rectangleNameHeaderSkeleton, @NonNull ShimmerFrameLayout shimmerLyHeaderOffline,
      @NonNull TextView tvActivaCenterCreditV2, @NonNull TextView tvAgregarTarjCreditV2,
      @NonNull TextView tvInsuranceCenterCreditV2, @NonNull TextView tvOportunidadesCreditV2,
      @NonNull TextView tvSolicitarTarjCreditV2, @NonNull TextView tvUserNameCreditV2) {
    this.rootView = rootView;
    this.imgHelpCreditV2 = imgHelpCreditV2;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivHeaderSkeletonBackground = ivHeaderSkeletonBackground;
    this.lytHeaderCredit = lytHeaderCredit;
    this.rectangleNameHeaderSkeleton = rectangleNameHeaderSkeleton;
    this.shimmerLyHeaderOffline = shimmerLyHeaderOffline;
    this.tvActivaCenterCreditV2 = tvActivaCenterCreditV2;
    this.tvAgregarTarjCreditV2 = tvAgregarTarjCreditV2;
    this.tvInsuranceCenterCreditV2 = tvInsuranceCenterCreditV2;
    this.tvOportunidadesCreditV2 = tvOportunidadesCreditV2;
    this.tvSolicitarTarjCreditV2 = tvSolicitarTarjCreditV2;
    this.tvUserNameCreditV2 = tvUserNameCreditV2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes a view that already exists rather than inflating one. Each of the twelve lookups sets id
   * first, so after a null result breaks out of the block, id names the view that was not found.
   */
  @NonNull
  public static FragmentHeaderCreditV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run from img_help_credit_v2 to tv_user_name_credit_v2. If both the shimmer layout
      // and the user-name text were absent, only shimmer_ly_header_offline would be reported.
      id = R.id.img_help_credit_v2;
      ImageView imgHelpCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpCreditV2 == null) {
        break missingId;
      }

      id = R.id.iv_header_background;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.iv_header_skeleton_background;
      ImageView ivHeaderSkeletonBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderSkeletonBackground == null) {
        break missingId;
      }

      id = R.id.lyt_header_credit;
      ConstraintLayout lytHeaderCredit = ViewBindings.findChildViewById(rootView, id);
      if (lytHeaderCredit == null) {
        break missingId;
      }

      id = R.id.rectangle_name_header_skeleton;
      View rectangleNameHeaderSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rectangleNameHeaderSkeleton == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_header_offline;
      ShimmerFrameLayout shimmerLyHeaderOffline = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyHeaderOffline == null) {
        break missingId;
      }

      id = R.id.tv_activa_center_credit_v2;
      TextView tvActivaCenterCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivaCenterCreditV2 == null) {
        break missingId;
      }

      id = R.id.tv_agregar_tarj_credit_v2;
      TextView tvAgregarTarjCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgregarTarjCreditV2 == null) {
        break missingId;
      }

      id = R.id.tv_insurance_center_credit_v2;
      TextView tvInsuranceCenterCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceCenterCreditV2 == null) {
        break missingId;
      }

      id = R.id.tv_oportunidades_credit_v2;
      TextView tvOportunidadesCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOportunidadesCreditV2 == null) {
        break missingId;
      }

      id = R.id.tv_solicitar_tarj_credit_v2;
      TextView tvSolicitarTarjCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSolicitarTarjCreditV2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_credit_v2;
      TextView tvUserNameCreditV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameCreditV2 == null) {
        break missingId;
      }

      return new FragmentHeaderCreditV2Binding((CardView) rootView, imgHelpCreditV2,
          ivHeaderBackground, ivHeaderSkeletonBackground, lytHeaderCredit, rectangleNameHeaderSkeleton,
          shimmerLyHeaderOffline, tvActivaCenterCreditV2, tvAgregarTarjCreditV2,
          tvInsuranceCenterCreditV2, tvOportunidadesCreditV2, tvSolicitarTarjCreditV2,
          tvUserNameCreditV2);
    }
    // getResourceName gives the full name, such as package:id/lyt_header_credit, which keeps the
    // message readable. The throw that follows means no binding with a null field is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
