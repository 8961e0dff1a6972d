/*
 * Holds direct references to every view of the address-entry layout
 * fragment_personal_data_address_v2, so callers can read and change those views without looking
 * them up again. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds twenty-nine child views by ID in a fixed order and hands them, with the root, to the
 * private constructor. The resulting object keeps every reference in a final field and exposes the
 * root through getRoot. If any ID is absent, bind throws instead of returning a partly filled
 * object, so every field of an existing instance is non-null.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implements ViewBinding, whose contract is getRoot. Each public field matches one ID in the
 * layout and is filled only through bind, because the constructor is private.
 */
public final class FragmentPersonalDataAddressV2Binding implements ViewBinding {
    /**
     * Private, so callers reach it through getRoot, which is typed as RelativeLayout rather than
     * View so no cast is needed there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * In this layout btnNextStep is a CardView and the Button is the separate field
     * buttonNextStep. The basic-data binding uses btnNextStep for a Button, so code shared by the
     * two screens cannot treat the two fields alike.
     */
    @NonNull
    public final CardView btnNextStep;

    @NonNull
    public final Button buttonNextStep;

    @NonNull
    public final ConstraintLayout clTelephone;

    @NonNull
    public final CardView containerInputs;

    @NonNull
    public final TextInputEditText editAfterStreet;

    @NonNull
    public final TextInputEditText editBetweenStreet;

    @NonNull
    public final TextInputEditText editCity;

    /**
     * This field's ID stem is credit_postal_code, while the postal-code TextInputLayout is
     * inputPostalCode with ID input_postal_code. Renaming either ID in the layout means changing
     * the matching lookup and field here as well.
     */
    @NonNull
    public final TextInputEditText editCreditPostalCode;

    @NonNull
    public final TextInputEditText editExtNum;

    @NonNull
    public final TextInputEditText editIntNum;

    @NonNull
    public final TextInputEditText editMunicipality;

    @NonNull
    public final TextInputEditText editState;

    @NonNull
    public final TextInputEditText editStreet;

    @NonNull
    public final TextInputEditText editSuburb;

    @NonNull
    public final TextInputEditText editTel;

    @NonNull
    public final Flow flow;

    @NonNull
    public final TextInputLayout inputAfterStreet;

    @NonNull
    public final TextInputLayout inputBetweenStreet;

    @NonNull
    public final TextInputLayout inputCity;

    @NonNull
    public final TextInputLayout inputExtNum;

    @NonNull
    public final TextInputLayout inputIntNum;

    @NonNull
    public final TextInputLayout inputMunicipality;

    @NonNull
    public final TextInputLayout inputPostalCode;

    @NonNull
    public final TextInputLayout inputState;

    @NonNull
    public final TextInputLayout inputStreet;

    @NonNull
    public final TextInputLayout inputSuburb;

    @NonNull
    public final TextInputLayout inputTel;

    @NonNull
    public final LinearLayout llContentInfoJustMe;

    @NonNull
    public final TextView tvInfoJustMe;

    private FragmentPersonalDataAddressV2Binding(@NonNull RelativeLayout rootView,
            @NonNull CardView btnNextStep, @NonNull Button buttonNextStep,
            @NonNull ConstraintLayout clTelephone, @NonNull CardView containerInputs,
            @NonNull TextInputEditText editAfterStreet,
            @NonNull TextInputEditText editBetweenStreet, @NonNull TextInputEditText editCity,
            @NonNull TextInputEditText editCreditPostalCode, @NonNull TextInputEditText editExtNum,
            @NonNull TextInputEditText editIntNum, @NonNull TextInputEditText editMunicipality,
            @NonNull TextInputEditText editState, @NonNull TextInputEditText editStreet,
            @NonNull TextInputEditText editSuburb, @NonNull TextInputEditText editTel,
            @NonNull Flow flow, @NonNull TextInputLayout inputAfterStreet,
            @NonNull TextInputLayout inputBetweenStreet, @NonNull TextInputLayout inputCity,
            @NonNull TextInputLayout inputExtNum, @NonNull TextInputLayout inputIntNum,
            @NonNull TextInputLayout inputMunicipality, @NonNull TextInputLayout inputPostalCode,
            @NonNull TextInputLayout inputState, @NonNull TextInputLayout inputStreet,
            @NonNull TextInputLayout inputSuburb, @NonNull TextInputLayout inputTel,
            @NonNull LinearLayout llContentInfoJustMe, @NonNull TextView tvInfoJustMe) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.buttonNextStep = buttonNextStep;
        this.clTelephone = clTelephone;
        this.containerInputs = containerInputs;
        this.editAfterStreet = editAfterStreet;
        this.editBetweenStreet = editBetweenStreet;
        this.editCity = editCity;
        this.editCreditPostalCode = editCreditPostalCode;
        this.editExtNum = editExtNum;
        this.editIntNum = editIntNum;
        this.editMunicipality = editMunicipality;
        this.editState = editState;
        this.editStreet = editStreet;
        this.editSuburb = editSuburb;
        this.editTel = editTel;
        this.flow = flow;
        this.inputAfterStreet = inputAfterStreet;
        this.inputBetweenStreet = inputBetweenStreet;
        this.inputCity = inputCity;
        this.inputExtNum = inputExtNum;
        this.inputIntNum = inputIntNum;
        this.inputMunicipality = inputMunicipality;
        this.inputPostalCode = inputPostalCode;
        this.inputState = inputState;
        this.inputStreet = inputStreet;
        this.inputSuburb = inputSuburb;
        this.inputTel = inputTel;
        this.llContentInfoJustMe = llContentInfoJustMe;
        this.tvInfoJustMe = tvInfoJustMe;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind on every call. Every other field is
     * a view found below it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, the root's layout_ attributes
     * have no parent LayoutParams to be read into, so the caller must supply LayoutParams when
     * adding the root to a parent later.
     */
    @NonNull
    public static FragmentPersonalDataAddressV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly. When attachToParent is false, parent may be null and is used only to build the
     * root's LayoutParams.
     */
    @NonNull
    public static FragmentPersonalDataAddressV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag, so the inflater returns the layout root itself.
        // With true it would return parent, and bind would then search from the wrong view and
        // cast the wrong view to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_personal_data_address_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing, bind throws even though root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Checks an already inflated view against the address layout. Lookups run in field order, so
     * when several IDs are missing only the earliest is reported, and later ones surface one at a
     * time as each is fixed. For example, a layout lacking both flow and input_tel reports only
     * flow, because flow is looked up first.
     */
    @NonNull
    public static FragmentPersonalDataAddressV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        // The label names the block, not a variable, and Java keeps labels and local variables in
        // separate namespaces. That is why the String missingId declared after the block can share
        // the name.
        missingId: {
            id = R.id.btn_next_step;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and returns null when nothing matches. That null is what triggers the break.
            CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.button_next_step;
            Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
            if (buttonNextStep == null) {
                break missingId;
            }

            id = R.id.cl_telephone;
            ConstraintLayout clTelephone = ViewBindings.findChildViewById(rootView, id);
            if (clTelephone == null) {
                break missingId;
            }

            id = R.id.container_inputs;
            CardView containerInputs = ViewBindings.findChildViewById(rootView, id);
            if (containerInputs == null) {
                break missingId;
            }

            id = R.id.edit_after_street;
            TextInputEditText editAfterStreet = ViewBindings.findChildViewById(rootView, id);
            if (editAfterStreet == null) {
                break missingId;
            }

            id = R.id.edit_between_street;
            TextInputEditText editBetweenStreet = ViewBindings.findChildViewById(rootView, id);
            if (editBetweenStreet == null) {
                break missingId;
            }

            id = R.id.edit_city;
            TextInputEditText editCity = ViewBindings.findChildViewById(rootView, id);
            if (editCity == null) {
                break missingId;
            }

            id = R.id.edit_credit_postal_code;
            TextInputEditText editCreditPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (editCreditPostalCode == null) {
                break missingId;
            }

            id = R.id.edit_ext_num;
            TextInputEditText editExtNum = ViewBindings.findChildViewById(rootView, id);
            if (editExtNum == null) {
                break missingId;
            }

            id = R.id.edit_int_num;
            TextInputEditText editIntNum = ViewBindings.findChildViewById(rootView, id);
            if (editIntNum == null) {
                break missingId;
            }

            id = R.id.edit_municipality;
            TextInputEditText editMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (editMunicipality == null) {
                break missingId;
            }

            id = R.id.edit_state;
            TextInputEditText editState = ViewBindings.findChildViewById(rootView, id);
            if (editState == null) {
                break missingId;
            }

            id = R.id.edit_street;
            TextInputEditText editStreet = ViewBindings.findChildViewById(rootView, id);
            if (editStreet == null) {
                break missingId;
            }

            id = R.id.edit_suburb;
            TextInputEditText editSuburb = ViewBindings.findChildViewById(rootView, id);
            if (editSuburb == null) {
                break missingId;
            }

            id = R.id.edit_tel;
            TextInputEditText editTel = ViewBindings.findChildViewById(rootView, id);
            if (editTel == null) {
                break missingId;
            }

            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.input_after_street;
            TextInputLayout inputAfterStreet = ViewBindings.findChildViewById(rootView, id);
            if (inputAfterStreet == null) {
                break missingId;
            }

            id = R.id.input_between_street;
            TextInputLayout inputBetweenStreet = ViewBindings.findChildViewById(rootView, id);
            if (inputBetweenStreet == null) {
                break missingId;
            }

            id = R.id.input_city;
            TextInputLayout inputCity = ViewBindings.findChildViewById(rootView, id);
            if (inputCity == null) {
                break missingId;
            }

            id = R.id.input_ext_num;
            TextInputLayout inputExtNum = ViewBindings.findChildViewById(rootView, id);
            if (inputExtNum == null) {
                break missingId;
            }

            id = R.id.input_int_num;
            TextInputLayout inputIntNum = ViewBindings.findChildViewById(rootView, id);
            if (inputIntNum == null) {
                break missingId;
            }

            id = R.id.input_municipality;
            TextInputLayout inputMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (inputMunicipality == null) {
                break missingId;
            }

            id = R.id.input_postal_code;
            TextInputLayout inputPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (inputPostalCode == null) {
                break missingId;
            }

            id = R.id.input_state;
            TextInputLayout inputState = ViewBindings.findChildViewById(rootView, id);
            if (inputState == null) {
                break missingId;
            }

            id = R.id.input_street;
            TextInputLayout inputStreet = ViewBindings.findChildViewById(rootView, id);
            if (inputStreet == null) {
                break missingId;
            }

            id = R.id.input_suburb;
            TextInputLayout inputSuburb = ViewBindings.findChildViewById(rootView, id);
            if (inputSuburb == null) {
                break missingId;
            }

            id = R.id.input_tel;
            TextInputLayout inputTel = ViewBindings.findChildViewById(rootView, id);
            if (inputTel == null) {
                break missingId;
            }

            id = R.id.ll_content_info_just_me;
            LinearLayout llContentInfoJustMe = ViewBindings.findChildViewById(rootView, id);
            if (llContentInfoJustMe == null) {
                break missingId;
            }

            id = R.id.tv_info_just_me;
            TextView tvInfoJustMe = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoJustMe == null) {
                break missingId;
            }

            // Reached only when none of the twenty-nine lookups broke out of the block. Nothing
            // earlier checks the root's type, so a root that is not a RelativeLayout throws
            // ClassCastException here even though every child was found.
            return new FragmentPersonalDataAddressV2Binding((RelativeLayout) rootView, btnNextStep,
                    buttonNextStep, clTelephone, containerInputs, editAfterStreet,
                    editBetweenStreet, editCity, editCreditPostalCode, editExtNum, editIntNum,
                    editMunicipality, editState, editStreet, editSuburb, editTel, flow,
                    inputAfterStreet, inputBetweenStreet, inputCity, inputExtNum, inputIntNum,
                    inputMunicipality, inputPostalCode, inputState, inputStreet, inputSuburb,
                    inputTel, llContentInfoJustMe, tvInfoJustMe);
        }
        // id still holds the last ID tried, which is the first one not found. Its resource name,
        // in package:id/entry form such as mx.com.zaltavan.shoppingapp:id/edit_tel, makes the
        // error readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message holds the full
        // resource name rather than the numeric ID. Code that catches it sees only the first
        // absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
