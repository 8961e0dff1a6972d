/*
 * Binds the fragment_additional_data_references layout to typed view references: name and phone
 * inputs, a Stepper header, a NoticePrivacy view and next-step controls. Either inflate overload
 * ends in bind, which looks up all nineteen child views by id in a fixed order and throws on the
 * first one that is missing, so a returned binding never carries a null field. The one-argument
 * inflate supplies no parent and does not attach. The three-argument form can attach the new root
 * to a given parent first. getRoot hands back the RelativeLayout root that bind was given.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.controls.noticeprivacy.NoticePrivacy;
import mx.com.zaltavan.shoppingapp.controls.stepper.Stepper;

/**
 * All fields are final and assigned once in the private constructor, so a binding never changes
 * which views it points at.
 */
public final class FragmentAdditionalDataReferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNextStep is a CardView and buttonNextStep is a Button, each under its own id; bind requires
   * both.
   */
  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final CardView containerReferenceInputs;

  /**
   * Each TextInputEditText here has a matching TextInputLayout field below under a parallel id.
   * The binding keeps them as independent references, and nothing in it links a pair.
   */
  @NonNull
  public final TextInputEditText editCellphoneNumberReference;

  @NonNull
  public final TextInputEditText editHomeNumberReference;

  @NonNull
  public final TextInputEditText editLastNameReference;

  @NonNull
  public final TextInputEditText editNameReference;

  @NonNull
  public final TextInputEditText editReferencia;

  @NonNull
  public final TextInputEditText editSecondNameReference;

  @NonNull
  public final TextInputEditText editSurnameReference;

  /**
   * Stepper and NoticePrivacy are app views from the controls package; bind treats them like any
   * other required child.
   */
  @NonNull
  public final Stepper headerRequestSteps;

  @NonNull
  public final TextInputLayout inputCellphoneNumberReference;

  @NonNull
  public final TextInputLayout inputHomeNumberReference;

  @NonNull
  public final TextInputLayout inputLastNameReference;

  @NonNull
  public final TextInputLayout inputNameReference;

  @NonNull
  public final TextInputLayout inputReferencia;

  @NonNull
  public final TextInputLayout inputSecondNameReference;

  @NonNull
  public final TextInputLayout inputSurnameReference;

  @NonNull
  public final NoticePrivacy textPrivacy;

  private FragmentAdditionalDataReferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnNextStep, @NonNull Button buttonNextStep,
      @NonNull CardView containerReferenceInputs,
      @NonNull TextInputEditText editCellphoneNumberReference,
      @NonNull TextInputEditText editHomeNumberReference,
      @NonNull TextInputEditText editLastNameReference, @NonNull TextInputEditText editNameReference,
      @NonNull TextInputEditText editReferencia,
      @NonNull TextInputEditText editSecondNameReference,
      @NonNull TextInputEditText editSurnameReference, @NonNull Stepper headerRequestSteps,
      @NonNull TextInputLayout inputCellphoneNumberReference,
      @NonNull TextInputLayout inputHomeNumberReference,
      @NonNull TextInputLayout inputLastNameReference, @NonNull TextInputLayout inputNameReference,
      @NonNull TextInputLayout inputReferencia,
      @NonNull TextInputLayout inputSecondNameReference,
      @NonNull TextInputLayout inputSurnameReference, @NonNull NoticePrivacy textPrivacy) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.buttonNextStep = buttonNextStep;
    this.containerReferenceInputs = containerReferenceInputs;
    this.editCellphoneNumberReference = editCellphoneNumberReference;
    this.editHomeNumberReference = editHomeNumberReference;
    this.editLastNameReference = editLastNameReference;
    this.editNameReference = editNameReference;
    this.editReferencia = editReferencia;
    this.editSecondNameReference = editSecondNameReference;
    this.editSurnameReference = editSurnameReference;
    this.headerRequestSteps = headerRequestSteps;
    this.inputCellphoneNumberReference = inputCellphoneNumberReference;
    this.inputHomeNumberReference = inputHomeNumberReference;
    this.inputLastNameReference = inputLastNameReference;
    this.inputNameReference = inputNameReference;
    this.inputReferencia = inputReferencia;
    this.inputSecondNameReference = inputSecondNameReference;
    this.inputSurnameReference = inputSurnameReference;
    this.textPrivacy = textPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalDataReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is therefore inflated
    // without a parent's layout params, and the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalDataReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. With false, inflate returns the inflated root,
    // which is what bind needs; with true, it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_additional_data_references, parent, false);
    if (attachToParent) {
      // Callers asking for attachment must pass a non-null parent; a null one throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalDataReferencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block used as an early exit: every failed lookup breaks out with id still set to
    // the id it was looking for.
    missingId: {
      id = R.id.btn_next_step;
      // The lookup's generic return is cast on assignment. A view that exists under btn_next_step
      // but is not a CardView therefore throws ClassCastException instead of breaking out.
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.button_next_step;
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.container_reference_inputs;
      CardView containerReferenceInputs = ViewBindings.findChildViewById(rootView, id);
      if (containerReferenceInputs == null) {
        break missingId;
      }

      id = R.id.edit_cellphone_number_reference;
      TextInputEditText editCellphoneNumberReference = ViewBindings.findChildViewById(rootView, id);
      if (editCellphoneNumberReference == null) {
        break missingId;
      }

      id = R.id.edit_home_number_reference;
      TextInputEditText editHomeNumberReference = ViewBindings.findChildViewById(rootView, id);
      if (editHomeNumberReference == null) {
        break missingId;
      }

      id = R.id.edit_last_name_reference;
      TextInputEditText editLastNameReference = ViewBindings.findChildViewById(rootView, id);
      if (editLastNameReference == null) {
        break missingId;
      }

      id = R.id.edit_name_reference;
      TextInputEditText editNameReference = ViewBindings.findChildViewById(rootView, id);
      if (editNameReference == null) {
        break missingId;
      }

      id = R.id.edit_referencia;
      TextInputEditText editReferencia = ViewBindings.findChildViewById(rootView, id);
      if (editReferencia == null) {
        break missingId;
      }

      id = R.id.edit_second_name_reference;
      TextInputEditText editSecondNameReference = ViewBindings.findChildViewById(rootView, id);
      if (editSecondNameReference == null) {
        break missingId;
      }

      id = R.id.edit_surname_reference;
      TextInputEditText editSurnameReference = ViewBindings.findChildViewById(rootView, id);
      if (editSurnameReference == null) {
        break missingId;
      }

      id = R.id.header_request_steps;
      Stepper headerRequestSteps = ViewBindings.findChildViewById(rootView, id);
      if (headerRequestSteps == null) {
        break missingId;
      }

      id = R.id.input_cellphone_number_reference;
      TextInputLayout inputCellphoneNumberReference = ViewBindings.findChildViewById(rootView, id);
      if (inputCellphoneNumberReference == null) {
        break missingId;
      }

      id = R.id.input_home_number_reference;
      TextInputLayout inputHomeNumberReference = ViewBindings.findChildViewById(rootView, id);
      if (inputHomeNumberReference == null) {
        break missingId;
      }

      id = R.id.input_last_name_reference;
      TextInputLayout inputLastNameReference = ViewBindings.findChildViewById(rootView, id);
      if (inputLastNameReference == null) {
        break missingId;
      }

      id = R.id.input_name_reference;
      TextInputLayout inputNameReference = ViewBindings.findChildViewById(rootView, id);
      if (inputNameReference == null) {
        break missingId;
      }

      id = R.id.input_referencia;
      TextInputLayout inputReferencia = ViewBindings.findChildViewById(rootView, id);
      if (inputReferencia == null) {
        break missingId;
      }

      id = R.id.input_second_name_reference;
      TextInputLayout inputSecondNameReference = ViewBindings.findChildViewById(rootView, id);
      if (inputSecondNameReference == null) {
        break missingId;
      }

      id = R.id.input_surname_reference;
      TextInputLayout inputSurnameReference = ViewBindings.findChildViewById(rootView, id);
      if (inputSurnameReference == null) {
        break missingId;
      }

      // This is the last required view; getting past this check means all nineteen lookups
      // succeeded.
      id = R.id.text_privacy;
      NoticePrivacy textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding a view of another type
      // fails here with ClassCastException.
      return new FragmentAdditionalDataReferencesBinding((RelativeLayout) rootView, btnNextStep,
          buttonNextStep, containerReferenceInputs, editCellphoneNumberReference,
          editHomeNumberReference, editLastNameReference, editNameReference, editReferencia,
          editSecondNameReference, editSurnameReference, headerRequestSteps,
          inputCellphoneNumberReference, inputHomeNumberReference, inputLastNameReference,
          inputNameReference, inputReferencia, inputSecondNameReference, inputSurnameReference,
          textPrivacy);
    }
    // Runs only after a break: turns the integer id left by the failed step into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that lacks input_referencia but holds every view checked before it
    // produces a message ending in id/input_referencia.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
