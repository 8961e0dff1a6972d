/*
 * Binds the toolbar layout's eight child views to typed public fields rooted at a RelativeLayout:
 * three back images, two title texts, a Toolbar and two ConstraintLayout containers. bind resolves
 * them one at a time in field order and builds the instance only when every one is found. The
 * first absent ID stops the search and is reported in the exception message.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ToolbarOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back2;

  @NonNull
  public final ImageView back3;

  @NonNull
  public final TextView textTitleOtp2;

  @NonNull
  public final TextView textTitleOtp3;

  @NonNull
  public final Toolbar toolbarPink;

  @NonNull
  public final ConstraintLayout toolbarThemeDefault;

  @NonNull
  public final ConstraintLayout toolbarThemeModal;

  private ToolbarOtpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView back2, @NonNull ImageView back3, @NonNull TextView textTitleOtp2,
      @NonNull TextView textTitleOtp3, @NonNull Toolbar toolbarPink,
      @NonNull ConstraintLayout toolbarThemeDefault,
      @NonNull ConstraintLayout toolbarThemeModal) {
    this.rootView = rootView;
    this.back = back;
    this.back2 = back2;
    this.back3 = back3;
    this.textTitleOtp2 = textTitleOtp2;
    this.textTitleOtp3 = textTitleOtp3;
    this.toolbarPink = toolbarPink;
    this.toolbarThemeDefault = toolbarThemeDefault;
    this.toolbarThemeModal = toolbarThemeModal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOtpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries out the ID of the view that failed.
    // For example, if back and back2 exist but back3 does not, the message names back3's resource
    // and no later IDs are checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.back3;
      ImageView back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
        break missingId;
      }

      // The field name drops the underscores of the resource name, so text_title_otp_2 becomes
      // textTitleOtp2.
      id = R.id.text_title_otp_2;
      TextView textTitleOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOtp2 == null) {
        break missingId;
      }

      id = R.id.text_title_otp_3;
      TextView textTitleOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOtp3 == null) {
        break missingId;
      }

      id = R.id.toolbar_pink;
      Toolbar toolbarPink = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPink == null) {
        break missingId;
      }

      id = R.id.toolbarThemeDefault;
      ConstraintLayout toolbarThemeDefault = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThemeDefault == null) {
        break missingId;
      }

      id = R.id.toolbarThemeModal;
      ConstraintLayout toolbarThemeModal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThemeModal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new ToolbarOtpBinding((RelativeLayout) rootView, back, back2, back3, textTitleOtp2,
          textTitleOtp3, toolbarPink, toolbarThemeDefault, toolbarThemeModal);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
