/*
 * Wraps the dialog_code_security layout so callers get typed references to its eleven child views
 * instead of repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view to bind. Both paths end in bind, which resolves every child
 * and builds the instance through the private constructor. The instance holds nothing beyond these
 * view references, and the root has to be a ConstraintLayout because bind casts it to one.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogCodeSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMec;

  @NonNull
  public final ConstraintLayout clSodexo;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivCvvInfo;

  @NonNull
  public final TextView tvCvvInfo;

  @NonNull
  public final TextView tvCvvInfoSodexo;

  @NonNull
  public final TextView tvCvvInfoSodexo1;

  @NonNull
  public final TextView tvCvvInfoSodexo2;

  @NonNull
  public final TextView tvCvvInfoSodexo3;

  @NonNull
  public final TextView tvPointsTitle;

  /**
   * Only bind calls this, and only after every lookup has found its view, so each field is
   * non-null as its annotation says.
   */
  private DialogCodeSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMec, @NonNull ConstraintLayout clSodexo,
      @NonNull MaterialCardView headerModalCardView, @NonNull ImageButton ibClose,
      @NonNull ImageView ivCvvInfo, @NonNull TextView tvCvvInfo, @NonNull TextView tvCvvInfoSodexo,
      @NonNull TextView tvCvvInfoSodexo1, @NonNull TextView tvCvvInfoSodexo2,
      @NonNull TextView tvCvvInfoSodexo3, @NonNull TextView tvPointsTitle) {
    this.rootView = rootView;
    this.clMec = clMec;
    this.clSodexo = clSodexo;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.ivCvvInfo = ivCvvInfo;
    this.tvCvvInfo = tvCvvInfo;
    this.tvCvvInfoSodexo = tvCvvInfoSodexo;
    this.tvCvvInfoSodexo1 = tvCvvInfoSodexo1;
    this.tvCvvInfoSodexo2 = tvCvvInfoSodexo2;
    this.tvCvvInfoSodexo3 = tvCvvInfoSodexo3;
    this.tvPointsTitle = tvPointsTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, while
    // a non-null parent still supplies the layout params; the root is attached by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.dialog_code_security, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeSecurityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss; if ib_close is absent, the block
    // breaks with id still holding R.id.ib_close, and the views after it are never searched.
    missingId: {
      id = R.id.cl_mec;
      ConstraintLayout clMec = ViewBindings.findChildViewById(rootView, id);
      if (clMec == null) {
        break missingId;
      }

      id = R.id.cl_sodexo;
      ConstraintLayout clSodexo = ViewBindings.findChildViewById(rootView, id);
      if (clSodexo == null) {
        break missingId;
      }

      id = R.id.header_modal_card_view;
      MaterialCardView headerModalCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerModalCardView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_cvv_info;
      ImageView ivCvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCvvInfo == null) {
        break missingId;
      }

      id = R.id.tv_cvv_info;
      TextView tvCvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvInfo == null) {
        break missingId;
      }

      id = R.id.tv_cvv_info_sodexo;
      TextView tvCvvInfoSodexo = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvInfoSodexo == null) {
        break missingId;
      }

      id = R.id.tv_cvv_info_sodexo1;
      TextView tvCvvInfoSodexo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvInfoSodexo1 == null) {
        break missingId;
      }

      id = R.id.tv_cvv_info_sodexo2;
      TextView tvCvvInfoSodexo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvInfoSodexo2 == null) {
        break missingId;
      }

      id = R.id.tv_cvv_info_sodexo3;
      TextView tvCvvInfoSodexo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvInfoSodexo3 == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new DialogCodeSecurityBinding((ConstraintLayout) rootView, clMec, clSodexo,
          headerModalCardView, ibClose, ivCvvInfo, tvCvvInfo, tvCvvInfoSodexo, tvCvvInfoSodexo1,
          tvCvvInfoSodexo2, tvCvvInfoSodexo3, tvPointsTitle);
    }
    // getResourceName turns the stored integer id into its full resource name, so the exception
    // message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
