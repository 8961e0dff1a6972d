/*
 * Binds the views of the fragment_credit_add_new_address layout to typed fields so callers reach
 * them without repeated lookups. A caller gets an instance either from inflate, which inflates the
 * layout and then hands its root to bind, or from bind directly on a root that is already
 * inflated. bind looks up each of the nineteen child views by id in a fixed order and throws as
 * soon as one is absent. Only when every lookup succeeds does it call the private constructor, so
 * each field of a returned instance is non-null. An instance holds only references to views and
 * keeps no other state.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditAddNewAddressBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The accept and cancel buttons carry no listeners here; any click handling has to be attached
   * by the code that holds the binding.
   */
  @NonNull
  public final MaterialButton btnAcceptAddAddress;

  @NonNull
  public final MaterialButton btnCancelAddAddress;

  @NonNull
  public final CardView cvButtonsAddNewAddress;

  @NonNull
  public final CardView cvNewAddressForm;

  /**
   * Each edt field shares its name suffix with a til field declared below, for example
   * edtAddAddressStreet and tilAddAddressStreet. bind finds the two independently by their own
   * ids.
   */
  @NonNull
  public final TextInputEditText edtAddAddressExtNumber;

  @NonNull
  public final TextInputEditText edtAddAddressPostalCode;

  @NonNull
  public final TextInputEditText edtAddAddressStreet;

  /**
   * The four edtSpinner fields are typed as TextInputEditText. A caller gets them only as that
   * type from this binding, whatever their names suggest.
   */
  @NonNull
  public final TextInputEditText edtSpinnerAddAddressColonia;

  @NonNull
  public final TextInputEditText edtSpinnerAddAddressCountry;

  @NonNull
  public final TextInputEditText edtSpinnerAddAddressMunicipality;

  @NonNull
  public final TextInputEditText edtSpinnerAddAddressState;

  @NonNull
  public final LinearLayout lyButtonsAddAddress;

  @NonNull
  public final TextInputLayout tilAddAddressExtNumber;

  @NonNull
  public final TextInputLayout tilAddAddressPostalCode;

  @NonNull
  public final TextInputLayout tilAddAddressStreet;

  @NonNull
  public final TextInputLayout tilSpinnerAddAddressColonia;

  @NonNull
  public final TextInputLayout tilSpinnerAddAddressCountry;

  @NonNull
  public final TextInputLayout tilSpinnerAddAddressMunicipality;

  @NonNull
  public final TextInputLayout tilSpinnerAddAddressState;

  /**
   * Private, so bind is the only way to build an instance, and it passes values only after
   * checking each for null.
   */
  private FragmentCreditAddNewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAcceptAddAddress, @NonNull MaterialButton btnCancelAddAddress,
      @NonNull CardView cvButtonsAddNewAddress, @NonNull CardView cvNewAddressForm,
      @NonNull TextInputEditText edtAddAddressExtNumber,
      @NonNull TextInputEditText edtAddAddressPostalCode,
      @NonNull TextInputEditText edtAddAddressStreet,
      @NonNull TextInputEditText edtSpinnerAddAddressColonia,
      @NonNull TextInputEditText edtSpinnerAddAddressCountry,
      @NonNull TextInputEditText edtSpinnerAddAddressMunicipality,
      @NonNull TextInputEditText edtSpinnerAddAddressState,
      @NonNull LinearLayout lyButtonsAddAddress,
      @NonNull TextInputLayout tilAddAddressExtNumber,
      @NonNull TextInputLayout tilAddAddressPostalCode,
      @NonNull TextInputLayout tilAddAddressStreet,
      @NonNull TextInputLayout tilSpinnerAddAddressColonia,
      @NonNull TextInputLayout tilSpinnerAddAddressCountry,
      @NonNull TextInputLayout tilSpinnerAddAddressMunicipality,
      @NonNull TextInputLayout tilSpinnerAddAddressState) {
    // Each assignment only stores the reference it is given; no view is touched or configured
    // here.
    this.rootView = rootView;
    this.btnAcceptAddAddress = btnAcceptAddAddress;
    this.btnCancelAddAddress = btnCancelAddAddress;
    this.cvButtonsAddNewAddress = cvButtonsAddNewAddress;
    this.cvNewAddressForm = cvNewAddressForm;
    this.edtAddAddressExtNumber = edtAddAddressExtNumber;
    this.edtAddAddressPostalCode = edtAddAddressPostalCode;
    this.edtAddAddressStreet = edtAddAddressStreet;
    this.edtSpinnerAddAddressColonia = edtSpinnerAddAddressColonia;
    this.edtSpinnerAddAddressCountry = edtSpinnerAddAddressCountry;
    this.edtSpinnerAddAddressMunicipality = edtSpinnerAddAddressMunicipality;
    this.edtSpinnerAddAddressState = edtSpinnerAddAddressState;
    this.lyButtonsAddAddress = lyButtonsAddAddress;
    this.tilAddAddressExtNumber = tilAddAddressExtNumber;
    this.tilAddAddressPostalCode = tilAddAddressPostalCode;
    this.tilAddAddressStreet = tilAddAddressStreet;
    this.tilSpinnerAddAddressColonia = tilSpinnerAddAddressColonia;
    this.tilSpinnerAddAddressCountry = tilSpinnerAddAddressCountry;
    this.tilSpinnerAddAddressMunicipality = tilSpinnerAddAddressMunicipality;
    this.tilSpinnerAddAddressState = tilSpinnerAddAddressState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditAddNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout's root, and bind needs the root. Passing a non-null parent still lets
    // layout params be generated for the root.
    View root = inflater.inflate(R.layout.fragment_credit_add_new_address, parent, false);
    // Attaching happens manually after inflation, so the returned binding still wraps the inflated
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditAddNewAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A labeled block lets any failed lookup jump past the return straight to the error code
    // below. The id variable keeps the id that was being searched at that moment.
    missingId: {
      // The id is assigned before each lookup, so after a break it names exactly the view that was
      // not found.
      id = R.id.btn_accept_add_address;
      MaterialButton btnAcceptAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_cancel_add_address;
      MaterialButton btnCancelAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAddAddress == null) {
        break missingId;
      }

      // For example, if cv_new_address_form is absent, the first three lookups succeed, id is set
      // to cv_new_address_form, and the break skips every remaining lookup.
      id = R.id.cv_buttons_add_new_address;
      CardView cvButtonsAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonsAddNewAddress == null) {
        break missingId;
      }

      id = R.id.cv_new_address_form;
      CardView cvNewAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (cvNewAddressForm == null) {
        break missingId;
      }

      id = R.id.edt_add_address_ext_number;
      TextInputEditText edtAddAddressExtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtAddAddressExtNumber == null) {
        break missingId;
      }

      id = R.id.edt_add_address_postal_code;
      TextInputEditText edtAddAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAddAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.edt_add_address_street;
      TextInputEditText edtAddAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtAddAddressStreet == null) {
        break missingId;
      }

      id = R.id.edt_spinner_add_address_colonia;
      TextInputEditText edtSpinnerAddAddressColonia = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerAddAddressColonia == null) {
        break missingId;
      }

      id = R.id.edt_spinner_add_address_country;
      TextInputEditText edtSpinnerAddAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerAddAddressCountry == null) {
        break missingId;
      }

      id = R.id.edt_spinner_add_address_municipality;
      TextInputEditText edtSpinnerAddAddressMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerAddAddressMunicipality == null) {
        break missingId;
      }

      id = R.id.edt_spinner_add_address_state;
      TextInputEditText edtSpinnerAddAddressState = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerAddAddressState == null) {
        break missingId;
      }

      id = R.id.ly_buttons_add_address;
      LinearLayout lyButtonsAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsAddAddress == null) {
        break missingId;
      }

      id = R.id.til_add_address_ext_number;
      TextInputLayout tilAddAddressExtNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAddAddressExtNumber == null) {
        break missingId;
      }

      id = R.id.til_add_address_postal_code;
      TextInputLayout tilAddAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tilAddAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.til_add_address_street;
      TextInputLayout tilAddAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilAddAddressStreet == null) {
        break missingId;
      }

      id = R.id.til_spinner_add_address_colonia;
      TextInputLayout tilSpinnerAddAddressColonia = ViewBindings.findChildViewById(rootView, id);
      if (tilSpinnerAddAddressColonia == null) {
        break missingId;
      }

      id = R.id.til_spinner_add_address_country;
      TextInputLayout tilSpinnerAddAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilSpinnerAddAddressCountry == null) {
        break missingId;
      }

      id = R.id.til_spinner_add_address_municipality;
      TextInputLayout tilSpinnerAddAddressMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (tilSpinnerAddAddressMunicipality == null) {
        break missingId;
      }

      id = R.id.til_spinner_add_address_state;
      TextInputLayout tilSpinnerAddAddressState = ViewBindings.findChildViewById(rootView, id);
      if (tilSpinnerAddAddressState == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new FragmentCreditAddNewAddressBinding((ConstraintLayout) rootView,
          btnAcceptAddAddress, btnCancelAddAddress, cvButtonsAddNewAddress, cvNewAddressForm,
          edtAddAddressExtNumber, edtAddAddressPostalCode, edtAddAddressStreet,
          edtSpinnerAddAddressColonia, edtSpinnerAddAddressCountry,
          edtSpinnerAddAddressMunicipality, edtSpinnerAddAddressState, lyButtonsAddAddress,
          tilAddAddressExtNumber, tilAddAddressPostalCode, tilAddAddressStreet,
          tilSpinnerAddAddressColonia, tilSpinnerAddAddressCountry,
          tilSpinnerAddAddressMunicipality, tilSpinnerAddAddressState);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable form such
    // as package:id/cv_new_address_form, so the message names the view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers receive either
    // a complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
