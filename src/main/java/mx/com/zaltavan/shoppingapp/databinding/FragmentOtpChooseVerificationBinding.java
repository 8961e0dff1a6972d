/*
 * Connects the views of the fragment_otp_choose_verification layout to typed fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree from the
 * layout and hands its root to bind. bind finds every required child by ID, wraps the two included
 * sub-layouts in their own binding objects, and only then calls the private constructor. Because
 * construction happens only after every lookup succeeds, each public field of a returned instance
 * is non-null. A layout lacking any of these views fails in bind with that ID's resource name
 * instead of giving a partly filled object.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds one final reference per bound view plus the root, each set once in the constructor;
 * nothing is looked up again after bind, so a view swapped into the hierarchy later is not
 * reflected in these fields.
 */
@SuppressWarnings("initialization.field.uninitialized")
public final class FragmentOtpChooseVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSucursal;

  /**
   * A binding for an included layout rather than a view; its own fields reach the children inside
   * that include.
   */
  @NonNull
  public final ContentCardBinding cardCurrent;

  @NonNull
  public final ConstraintLayout containerNoOptions;

  @NonNull
  public final LinearLayout footerButton;

  @NonNull
  public final ImageView imageBubble;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageOtpValidate;

  /**
   * Like cardCurrent, this is a nested binding whose fields reach the toolbar's own children.
   */
  @NonNull
  public final ToolbarOtpBinding includeToolbar;

  @NonNull
  public final TextView labelInformative;

  @NonNull
  public final TextView labelVerification;

  @NonNull
  public final FrameLayout linearWrapContainer;

  @NonNull
  public final TextView optionEmail;

  @NonNull
  public final TextView optionSms;

  @NonNull
  public final TextView optionTitle;

  /**
   * Held as a plain View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View ordersViewDivider;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioSms;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtQuestionIdentity;

  @NonNull
  public final TextView txtQuestionIdentity2;

  @NonNull
  public final TextView txtSms;

  private FragmentOtpChooseVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull Button btnContinue, @NonNull Button btnSucursal,
      @NonNull ContentCardBinding cardCurrent, @NonNull ConstraintLayout containerNoOptions,
      @NonNull LinearLayout footerButton, @NonNull ImageView imageBubble,
      @NonNull ImageView imageLocation, @NonNull ImageView imageOtpValidate,
      @NonNull ToolbarOtpBinding includeToolbar, @NonNull TextView labelInformative,
      @NonNull TextView labelVerification, @NonNull FrameLayout linearWrapContainer,
      @NonNull TextView optionEmail, @NonNull TextView optionSms, @NonNull TextView optionTitle,
      @NonNull View ordersViewDivider, @NonNull TextView questionLabel,
      @NonNull RadioButton radioEmail, @NonNull RadioButton radioSms, @NonNull RelativeLayout rlAddress,
      @NonNull TextView txtEmail, @NonNull TextView txtQuestionIdentity,
      @NonNull TextView txtQuestionIdentity2, @NonNull TextView txtSms) {
    this.rootView = rootView;
    this.body = body;
    this.btnContinue = btnContinue;
    this.btnSucursal = btnSucursal;
    this.cardCurrent = cardCurrent;
    this.containerNoOptions = containerNoOptions;
    this.footerButton = footerButton;
    this.imageBubble = imageBubble;
    this.imageLocation = imageLocation;
    this.imageOtpValidate = imageOtpValidate;
    this.includeToolbar = includeToolbar;
    this.labelInformative = labelInformative;
    this.labelVerification = labelVerification;
    this.linearWrapContainer = linearWrapContainer;
    this.optionEmail = optionEmail;
    this.optionSms = optionSms;
    this.optionTitle = optionTitle;
    this.ordersViewDivider = ordersViewDivider;
    this.questionLabel = questionLabel;
    this.radioEmail = radioEmail;
    this.radioSms = radioSms;
    this.rlAddress = rlAddress;
    this.txtEmail = txtEmail;
    this.txtQuestionIdentity = txtQuestionIdentity;
    this.txtQuestionIdentity2 = txtQuestionIdentity2;
    this.txtSms = txtSms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentOtpChooseVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout attributes are not resolved
    // against any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpChooseVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so root is the
    // layout's own root view rather than the parent; passing parent still lets the inflater build
    // layout params suited to that parent, and attaching then happens by hand below.
    View root = inflater.inflate(R.layout.fragment_otp_choose_verification, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and checking are shared with callers that already hold a view tree and call bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentOtpChooseVerificationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error below.
    int id;
    // Lookups run in declaration order, so when several IDs are absent the error names the first
    // one reached; for example, if both body and txtSms are missing, the message reports body.
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_sucursal;
      Button btnSucursal = ViewBindings.findChildViewById(rootView, id);
      if (btnSucursal == null) {
        break missingId;
      }

      id = R.id.cardCurrent;
      // Found as a plain View and then handed to ContentCardBinding.bind, which checks that
      // include's own children and may throw before the remaining IDs here are checked.
      View cardCurrent = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrent == null) {
        break missingId;
      }
      ContentCardBinding binding_cardCurrent = ContentCardBinding.bind(cardCurrent);

      id = R.id.container_no_options;
      ConstraintLayout containerNoOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerNoOptions == null) {
        break missingId;
      }

      id = R.id.footer_button;
      LinearLayout footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.image_bubble;
      ImageView imageBubble = ViewBindings.findChildViewById(rootView, id);
      if (imageBubble == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_otp_validate;
      ImageView imageOtpValidate = ViewBindings.findChildViewById(rootView, id);
      if (imageOtpValidate == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // As with cardCurrent, a failure inside the toolbar's own bind stops this method before
      // labelInformative and later IDs are looked up.
      ToolbarOtpBinding binding_includeToolbar = ToolbarOtpBinding.bind(includeToolbar);

      id = R.id.labelInformative;
      TextView labelInformative = ViewBindings.findChildViewById(rootView, id);
      if (labelInformative == null) {
        break missingId;
      }

      id = R.id.labelVerification;
      TextView labelVerification = ViewBindings.findChildViewById(rootView, id);
      if (labelVerification == null) {
        break missingId;
      }

      id = R.id.linear_wrap_container;
      FrameLayout linearWrapContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearWrapContainer == null) {
        break missingId;
      }

      id = R.id.optionEmail;
      TextView optionEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionEmail == null) {
        break missingId;
      }

      id = R.id.optionSms;
      TextView optionSms = ViewBindings.findChildViewById(rootView, id);
      if (optionSms == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.orders_view_divider;
      View ordersViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (ordersViewDivider == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.radioEmail;
      RadioButton radioEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioEmail == null) {
        break missingId;
      }

      id = R.id.radioSms;
      RadioButton radioSms = ViewBindings.findChildViewById(rootView, id);
      if (radioSms == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_question_identity;
      TextView txtQuestionIdentity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionIdentity == null) {
        break missingId;
      }

      id = R.id.txt_question_identity_2;
      TextView txtQuestionIdentity2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionIdentity2 == null) {
        break missingId;
      }

      id = R.id.txtSms;
      TextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException, and only after every child was found.
      return new FragmentOtpChooseVerificationBinding((FrameLayout) rootView, body, btnContinue,
          btnSucursal, binding_cardCurrent, containerNoOptions, footerButton, imageBubble,
          imageLocation, imageOtpValidate, binding_includeToolbar, labelInformative,
          labelVerification, linearWrapContainer, optionEmail, optionSms, optionTitle,
          ordersViewDivider, questionLabel, radioEmail, radioSms, rlAddress, txtEmail,
          txtQuestionIdentity, txtQuestionIdentity2, txtSms);
    }
    // Reached only through a break, with id holding the ID that failed; getResourceName gives the
    // package:type/entry form, so a missing radioSms would read as
    // mx.com.zaltavan.shoppingapp:id/radioSms.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it, and a
    // mismatch between layout and binding shows up at runtime when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
