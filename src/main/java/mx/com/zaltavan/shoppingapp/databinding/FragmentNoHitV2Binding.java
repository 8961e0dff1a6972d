/*
 * Binds the fragment_no_hit_v2 layout, whose root is a RelativeLayout, to fifteen typed views: a
 * CardView and a Button for the next step, a CardView container, six TextInputLayout views and six
 * TextInputEditText views. Either inflate overload inflates the layout and delegates to bind. bind
 * checks each ID in turn and either builds the binding or throws with the resource name of the
 * first ID it could not find.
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

public final class FragmentNoHitV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNextStep is a CardView and buttonNextStep is a Button. The two come from distinct IDs,
   * btn_next_step and button_next_step, so changing one in the layout does not affect the other
   * lookup.
   */
  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final CardView containerJobsInputs;

  /**
   * The edit fields and the input fields are looked up independently. bind does not check that an
   * edit field sits inside the matching input layout, only that both IDs exist somewhere under
   * rootView.
   */
  @NonNull
  public final TextInputEditText editAddress;

  @NonNull
  public final TextInputEditText editAddressType;

  @NonNull
  public final TextInputEditText editDependencies;

  @NonNull
  public final TextInputEditText editEscolaridad;

  @NonNull
  public final TextInputEditText editMonths;

  @NonNull
  public final TextInputEditText editYears;

  @NonNull
  public final TextInputLayout inputAddress;

  @NonNull
  public final TextInputLayout inputAddressType;

  @NonNull
  public final TextInputLayout inputDependencies;

  @NonNull
  public final TextInputLayout inputEscolaridad;

  @NonNull
  public final TextInputLayout inputMonths;

  @NonNull
  public final TextInputLayout inputYears;

  /**
   * Stores each argument as given; it is reachable only from bind, after all fifteen lookups have
   * succeeded.
   */
  private FragmentNoHitV2Binding(@NonNull RelativeLayout rootView, @NonNull CardView btnNextStep,
      @NonNull Button buttonNextStep, @NonNull CardView containerJobsInputs,
      @NonNull TextInputEditText editAddress, @NonNull TextInputEditText editAddressType,
      @NonNull TextInputEditText editDependencies, @NonNull TextInputEditText editEscolaridad,
      @NonNull TextInputEditText editMonths, @NonNull TextInputEditText editYears,
      @NonNull TextInputLayout inputAddress, @NonNull TextInputLayout inputAddressType,
      @NonNull TextInputLayout inputDependencies, @NonNull TextInputLayout inputEscolaridad,
      @NonNull TextInputLayout inputMonths, @NonNull TextInputLayout inputYears) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.buttonNextStep = buttonNextStep;
    this.containerJobsInputs = containerJobsInputs;
    this.editAddress = editAddress;
    this.editAddressType = editAddressType;
    this.editDependencies = editDependencies;
    this.editEscolaridad = editEscolaridad;
    this.editMonths = editMonths;
    this.editYears = editYears;
    this.inputAddress = inputAddress;
    this.inputAddressType = inputAddressType;
    this.inputDependencies = inputDependencies;
    this.inputEscolaridad = inputEscolaridad;
    this.inputMonths = inputMonths;
    this.inputYears = inputYears;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoHitV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the result is not attached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoHitV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return parent rather than
    // the new root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_no_hit_v2, parent, false);
    // Attaching is done by hand afterwards, which throws if attachToParent is true while parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoHitV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any check leaves id at the failing ID and jumps past the return. For example,
    // if edit_months is absent, edit_escolaridad and earlier IDs have already passed, the later
    // ones are never tried, and edit_months is named.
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

      id = R.id.edit_address;
      TextInputEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_address_type;
      TextInputEditText editAddressType = ViewBindings.findChildViewById(rootView, id);
      if (editAddressType == null) {
        break missingId;
      }

      id = R.id.edit_dependencies;
      TextInputEditText editDependencies = ViewBindings.findChildViewById(rootView, id);
      if (editDependencies == null) {
        break missingId;
      }

      id = R.id.edit_escolaridad;
      TextInputEditText editEscolaridad = ViewBindings.findChildViewById(rootView, id);
      if (editEscolaridad == null) {
        break missingId;
      }

      id = R.id.edit_months;
      TextInputEditText editMonths = ViewBindings.findChildViewById(rootView, id);
      if (editMonths == null) {
        break missingId;
      }

      id = R.id.edit_years;
      TextInputEditText editYears = ViewBindings.findChildViewById(rootView, id);
      if (editYears == null) {
        break missingId;
      }

      id = R.id.input_address;
      TextInputLayout inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_address_type;
      TextInputLayout inputAddressType = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressType == null) {
        break missingId;
      }

      id = R.id.input_dependencies;
      TextInputLayout inputDependencies = ViewBindings.findChildViewById(rootView, id);
      if (inputDependencies == null) {
        break missingId;
      }

      id = R.id.input_escolaridad;
      TextInputLayout inputEscolaridad = ViewBindings.findChildViewById(rootView, id);
      if (inputEscolaridad == null) {
        break missingId;
      }

      id = R.id.input_months;
      TextInputLayout inputMonths = ViewBindings.findChildViewById(rootView, id);
      if (inputMonths == null) {
        break missingId;
      }

      id = R.id.input_years;
      TextInputLayout inputYears = ViewBindings.findChildViewById(rootView, id);
      if (inputYears == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a RelativeLayout; any other root
      // type ends bind with ClassCastException.
      return new FragmentNoHitV2Binding((RelativeLayout) rootView, btnNextStep, buttonNextStep,
          containerJobsInputs, editAddress, editAddressType, editDependencies, editEscolaridad,
          editMonths, editYears, inputAddress, inputAddressType, inputDependencies,
          inputEscolaridad, inputMonths, inputYears);
    }
    // The message carries the full resource name, for example
    // "mx.com.zaltavan.shoppingapp:id/edit_years".
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces at bind time, so a layout missing any of these IDs fails when the screen
    // is built instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
