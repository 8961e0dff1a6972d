/*
 * Holds typed references to the views of the fragment_before_request_card layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind: the short one inflates with no parent and does
 * not attach, and the long one can add the new root to a parent. bind checks sixteen child IDs in
 * a fixed order and stops at the first one that is missing, so every public field of a built
 * instance is non-null. One field, viewSnack, is not a child view but the root itself.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.creditv2.selv1.components.SelNoticePrivacyComponent;

public final class FragmentBeforeRequestCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerTarjeta;

  @NonNull
  public final Button btnAccept;

  /**
   * This field is a CardView, not a Button, so only View and CardView methods are available
   * through it.
   */
  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final TextInputLayout editCellphoneNumber;

  @NonNull
  public final TextInputLayout editEmployeeNumber;

  @NonNull
  public final ImageView imgQuestionSel;

  @NonNull
  public final LinearLayout linearOtp;

  @NonNull
  public final LinearLayout llImageHeaderText;

  /**
   * Typed as SelNoticePrivacyComponent. If the layout puts a view of an unrelated class under
   * notice_privacy, the assignment in bind fails with a ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final SelNoticePrivacyComponent noticePrivacy;

  @NonNull
  public final SwitchMaterial switchHelpedByEmployee;

  @NonNull
  public final TextView txtDescription1;

  @NonNull
  public final TextView txtDescription2;

  @NonNull
  public final TextView txtDescriptionCard;

  @NonNull
  public final TextView txtHelpedByEmployee;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTypeCard;

  /**
   * Points to the same LinearLayout object as rootView (see bind), so changes made through either
   * reference act on the same view.
   */
  @NonNull
  public final LinearLayout viewSnack;

  /**
   * The constructor is private, so instances come only from bind, which passes a view it has found
   * for every argument.
   */
  private FragmentBeforeRequestCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerTarjeta, @NonNull Button btnAccept, @NonNull CardView btnNextStep,
      @NonNull TextInputLayout editCellphoneNumber, @NonNull TextInputLayout editEmployeeNumber,
      @NonNull ImageView imgQuestionSel, @NonNull LinearLayout linearOtp,
      @NonNull LinearLayout llImageHeaderText, @NonNull SelNoticePrivacyComponent noticePrivacy,
      @NonNull SwitchMaterial switchHelpedByEmployee, @NonNull TextView txtDescription1,
      @NonNull TextView txtDescription2, @NonNull TextView txtDescriptionCard,
      @NonNull TextView txtHelpedByEmployee, @NonNull TextView txtTitle,
      @NonNull TextView txtTypeCard, @NonNull LinearLayout viewSnack) {
    this.rootView = rootView;
    this.bannerTarjeta = bannerTarjeta;
    this.btnAccept = btnAccept;
    this.btnNextStep = btnNextStep;
    this.editCellphoneNumber = editCellphoneNumber;
    this.editEmployeeNumber = editEmployeeNumber;
    this.imgQuestionSel = imgQuestionSel;
    this.linearOtp = linearOtp;
    this.llImageHeaderText = llImageHeaderText;
    this.noticePrivacy = noticePrivacy;
    this.switchHelpedByEmployee = switchHelpedByEmployee;
    this.txtDescription1 = txtDescription1;
    this.txtDescription2 = txtDescription2;
    this.txtDescriptionCard = txtDescriptionCard;
    this.txtHelpedByEmployee = txtHelpedByEmployee;
    this.txtTitle = txtTitle;
    this.txtTypeCard = txtTypeCard;
    this.viewSnack = viewSnack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeforeRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form passes no parent. The root gets no layout parameters from a container
    // and is not attached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeforeRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent. The parent still supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_before_request_card, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, because addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeforeRequestCardBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next one. A break jumps past the constructor
    // call to the error path, with id naming the view that was missing, and the later lookups
    // never run.
    missingId: {
      id = R.id.banner_tarjeta;
      ImageView bannerTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (bannerTarjeta == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edit_cellphone_number;
      TextInputLayout editCellphoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCellphoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_employee_number;
      TextInputLayout editEmployeeNumber = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeNumber == null) {
        break missingId;
      }

      id = R.id.img_question_sel;
      ImageView imgQuestionSel = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestionSel == null) {
        break missingId;
      }

      id = R.id.linear_otp;
      LinearLayout linearOtp = ViewBindings.findChildViewById(rootView, id);
      if (linearOtp == null) {
        break missingId;
      }

      id = R.id.ll_image_header_text;
      LinearLayout llImageHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (llImageHeaderText == null) {
        break missingId;
      }

      id = R.id.notice_privacy;
      SelNoticePrivacyComponent noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.switch_helped_by__employee;
      SwitchMaterial switchHelpedByEmployee = ViewBindings.findChildViewById(rootView, id);
      if (switchHelpedByEmployee == null) {
        break missingId;
      }

      id = R.id.txt_description_1;
      TextView txtDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription1 == null) {
        break missingId;
      }

      id = R.id.txt_description_2;
      TextView txtDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription2 == null) {
        break missingId;
      }

      id = R.id.txt_description_card;
      TextView txtDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionCard == null) {
        break missingId;
      }

      id = R.id.txt_helped_by_employee;
      TextView txtHelpedByEmployee = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpedByEmployee == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_type_card;
      TextView txtTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeCard == null) {
        break missingId;
      }

      // viewSnack gets no lookup; it reuses the root cast to LinearLayout. If the root is another
      // type, this cast throws a ClassCastException before any binding is created.
      LinearLayout viewSnack = (LinearLayout) rootView;

      return new FragmentBeforeRequestCardBinding((LinearLayout) rootView, bannerTarjeta, btnAccept,
          btnNextStep, editCellphoneNumber, editEmployeeNumber, imgQuestionSel, linearOtp,
          llImageHeaderText, noticePrivacy, switchHelpedByEmployee, txtDescription1, txtDescription2,
          txtDescriptionCard, txtHelpedByEmployee, txtTitle, txtTypeCard, viewSnack);
    }
    // Example: if banner_tarjeta is found but btnAccept is not, id here is R.id.btnAccept. The
    // message then ends with that ID's resource name, in the form package:id/btnAccept, and the
    // fourteen lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
