/*
 * Binds the dialog_location_permission layout, giving typed access to its eight child views: allow
 * and deny buttons, two guidelines, an image and three text views. The three-argument inflate
 * creates the view and hands it to bind; bind can also wrap an existing view. Every child,
 * guidelines included, must exist or bind throws naming the first absent one. The root must be a
 * ConstraintLayout because bind casts it.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowPermission;

  @NonNull
  public final Button btnDenyPermission;

  /**
   * Both guidelines are only positioning aids, but bind treats them as required like any visible
   * view.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView ivSecurityProfile;

  @NonNull
  public final TextView tvAskToPermission;

  @NonNull
  public final TextView tvAskToPermissionDescription;

  @NonNull
  public final TextView tvModifyPermissionDescription;

  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * Private, so the only way to obtain an instance is through bind after every lookup has
   * succeeded.
   */
  private DialogLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllowPermission, @NonNull Button btnDenyPermission,
      @NonNull Guideline centerGuideline, @NonNull ImageView ivSecurityProfile,
      @NonNull TextView tvAskToPermission, @NonNull TextView tvAskToPermissionDescription,
      @NonNull TextView tvModifyPermissionDescription, @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.btnAllowPermission = btnAllowPermission;
    this.btnDenyPermission = btnDenyPermission;
    this.centerGuideline = centerGuideline;
    this.ivSecurityProfile = ivSecurityProfile;
    this.tvAskToPermission = tvAskToPermission;
    this.tvAskToPermissionDescription = tvAskToPermissionDescription;
    this.tvModifyPermissionDescription = tvModifyPermissionDescription;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent, which bind needs; the parent
    // only provides layout params here.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id that was not found.
    int id;
    // Views are searched in field order and the search stops at the first one not found; if
    // center_guideline is missing, id holds R.id.center_guideline and the five later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_allow_permission;
      Button btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.btn_deny_permission;
      Button btnDenyPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyPermission == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_security_profile;
      ImageView ivSecurityProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityProfile == null) {
        break missingId;
      }

      id = R.id.tv_ask_to_permission;
      TextView tvAskToPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvAskToPermission == null) {
        break missingId;
      }

      id = R.id.tv_ask_to_permission_description;
      TextView tvAskToPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAskToPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tv_modify_permission_description;
      TextView tvModifyPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPermissionDescription == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // Reached only with all eight views found; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new DialogLocationPermissionBinding((ConstraintLayout) rootView, btnAllowPermission,
          btnDenyPermission, centerGuideline, ivSecurityProfile, tvAskToPermission,
          tvAskToPermissionDescription, tvModifyPermissionDescription, verticalCenterGuideline);
    }
    // The resource name from the last id tried goes into the exception message, so the failure
    // points to the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
