/*
 * Binds the fragment_additional_data_v2 layout to typed references on a LinearLayout root:
 * company, occupation, office phone and extension inputs, a CardView around them, and next-step
 * controls. Both inflate overloads funnel into bind. bind resolves the eleven child views in order
 * and throws NullPointerException naming the first absent id, so callers only ever receive a fully
 * populated binding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Immutable after construction: every view reference is final and fixed by bind.
 */
public final class FragmentAdditionalDataV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final CardView containerJobsInputs;

  /**
   * The four edit fields pair by name with the four TextInputLayout fields below, but each member
   * of a pair comes from its own independent lookup.
   */
  @NonNull
  public final TextInputEditText editCompanyName;

  @NonNull
  public final TextInputEditText editExtension;

  @NonNull
  public final TextInputEditText editOccupation;

  @NonNull
  public final TextInputEditText editOfficePhone;

  @NonNull
  public final TextInputLayout inputCompanyName;

  @NonNull
  public final TextInputLayout inputExtension;

  @NonNull
  public final TextInputLayout inputOccupation;

  @NonNull
  public final TextInputLayout inputOfficePhone;

  /**
   * Private so that bind, which has already rejected any missing view, is the only way to build an
   * instance.
   */
  private FragmentAdditionalDataV2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView btnNextStep, @NonNull Button buttonNextStep,
      @NonNull CardView containerJobsInputs, @NonNull TextInputEditText editCompanyName,
      @NonNull TextInputEditText editExtension, @NonNull TextInputEditText editOccupation,
      @NonNull TextInputEditText editOfficePhone, @NonNull TextInputLayout inputCompanyName,
      @NonNull TextInputLayout inputExtension, @NonNull TextInputLayout inputOccupation,
      @NonNull TextInputLayout inputOfficePhone) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.buttonNextStep = buttonNextStep;
    this.containerJobsInputs = containerJobsInputs;
    this.editCompanyName = editCompanyName;
    this.editExtension = editExtension;
    this.editOccupation = editOccupation;
    this.editOfficePhone = editOfficePhone;
    this.inputCompanyName = inputCompanyName;
    this.inputExtension = inputExtension;
    this.inputOccupation = inputOccupation;
    this.inputOfficePhone = inputOfficePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, the type that the cast in bind enforces.
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalDataV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; since attachToParent is false, addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalDataV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attachment happens
    // separately so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_additional_data_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalDataV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the step currently being checked, and that is what the code after
    // this block reports.
    missingId: {
      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.button_next_step;
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.container_jobs_inputs;
      CardView containerJobsInputs = ViewBindings.findChildViewById(rootView, id);
      if (containerJobsInputs == null) {
        break missingId;
      }

      id = R.id.edit_company_name;
      TextInputEditText editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_extension;
      TextInputEditText editExtension = ViewBindings.findChildViewById(rootView, id);
      if (editExtension == null) {
        break missingId;
      }

      id = R.id.edit_occupation;
      TextInputEditText editOccupation = ViewBindings.findChildViewById(rootView, id);
      if (editOccupation == null) {
        break missingId;
      }

      // If edit_office_phone is missing, the six earlier lookups have already succeeded, and the
      // error names edit_office_phone even if later ids are also absent.
      id = R.id.edit_office_phone;
      TextInputEditText editOfficePhone = ViewBindings.findChildViewById(rootView, id);
      if (editOfficePhone == null) {
        break missingId;
      }

      id = R.id.input_company_name;
      TextInputLayout inputCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (inputCompanyName == null) {
        break missingId;
      }

      id = R.id.input_extension;
      TextInputLayout inputExtension = ViewBindings.findChildViewById(rootView, id);
      if (inputExtension == null) {
        break missingId;
      }

      id = R.id.input_occupation;
      TextInputLayout inputOccupation = ViewBindings.findChildViewById(rootView, id);
      if (inputOccupation == null) {
        break missingId;
      }

      id = R.id.input_office_phone;
      TextInputLayout inputOfficePhone = ViewBindings.findChildViewById(rootView, id);
      if (inputOfficePhone == null) {
        break missingId;
      }

      // Fails with ClassCastException when the bound root is not a LinearLayout, even after all
      // eleven lookups pass.
      return new FragmentAdditionalDataV2Binding((LinearLayout) rootView, btnNextStep,
          buttonNextStep, containerJobsInputs, editCompanyName, editExtension, editOccupation,
          editOfficePhone, inputCompanyName, inputExtension, inputOccupation, inputOfficePhone);
    }
    // Reached only through a break; getResourceName expands the stored id into its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
