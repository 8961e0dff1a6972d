/*
 * Edits the user's profile through a generic FormsFragment embedded in this screen, while
 * UpdateProfilePresenter makes the web service calls. Building the view creates the presenter and
 * then adds the form. When the form's adapter reports that its rows are bound, the presenter loads
 * the profile and calls back populateForm to fill each field. Pressing OK validates the entries,
 * builds a UserModel from them by position and sends it through the presenter, which later calls
 * setUserFirstNameInContext, showAlertAndBack or showErrorAlert. The userModel field carries the
 * submitted data from the click to the success callback.
 */
package mx.com.zaltavan.shoppingapp.myaccount.updateprofile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO;
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment;
import mx.com.zaltavan.shoppingapp.forms.view.SectionsAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.updateprofile.model.UserModel;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class UpdateProfileFragment extends BaseFragment implements UpdateProfileView, TabStacker.TabStackInterface {
    private static final String TagTracking =  Constants.TagsTracking.UPDATE_PROFILE.tag();
    private FormsFragment formsFragment;
    private FrameLayout frlUpdateProfile;
    /**
     * Same object as the inherited interactionListener, copied in onCreateView; it stays null
     * until then.
     */
    public FragmentInteractionListener listener;
    private UpdateProfilePresenter updateProfilePresenter;
    /**
     * Set only when the OK button passes validation, and read again by setUserFirstNameInContext
     * once the update succeeds.
     */
    private UserModel userModel;
    /**
     * Root view kept so that onSaveTabFragmentInstance can hand it back to the tab stack.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTAG(this.TagTracking);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_update_profile, container, false);
        // The bottom navigation and mega menu are hidden, and a custom header with a fixed title
        // is set up before the form is loaded.
        showBottomNavigation(false);
        listener = interactionListener;
        listener.initCustomHeader(false, false, false, false, false, "Actualizar datos personales", false);
        listener.enableMegaMenu(false);

        Button btnUpdateProfileOk = view.findViewById(R.id.btn_update_profile_ok);
        // The button and the terms label both use this fragment as their click listener, and
        // onClick tells them apart by id.
        btnUpdateProfileOk.setOnClickListener( this);

        frlUpdateProfile = view.findViewById(R.id.frl_update_profile);
        TextView txtTermsLabel = view.findViewById(R.id.txt_terms_label);
        txtTermsLabel.setOnClickListener(this);
        // Must exist before loadForm, because the adapter callback registered there calls the
        // presenter.
        updateProfilePresenter = new UpdateProfilePresenter(this);

        this.loadForm();

        // Reports this page to the instrumentation library under the name UPDATE_PROFILE.
        LanvoTro.sendNewPageNamed("UPDATE_PROFILE");

        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_update_profile_ok:
                List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;
                // Nothing is sent when validation fails; on success the model is kept in userModel
                // for the success callback.
                if (validateProfileData(formsBOs)) {
                    userModel = getDataFromForm(formsBOs);
                    updateProfilePresenter.updateProfile(userModel);
                    hideKeyboard();
                }
                break;
            case R.id.txt_terms_label:
                // Opens the terms URL with ACTION_VIEW, so it is shown by whichever app handles
                // that link, outside this screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getTermsAndConditionUrl())));
                break;
        }
    }


    /**
     * commit only schedules the child transaction, so the profile request waits for the adapter's
     * afterBindViewHolder callback, and a request is started each time that callback runs.
     */
    private void loadForm() {
        formsFragment = FormsFragment.newInstance(FormParams.SupportedForm.UpdateProfile);
        getChildFragmentManager().beginTransaction().add(frlUpdateProfile.getId(), formsFragment).commit();
        formsFragment.controller.getmAdapter().setSectionsAdapterListener(new SectionsAdapter.SectionsAdapterListener() {
            @Override
            public void afterBindViewHolder() {
                updateProfilePresenter.loadProfileDataOnBackground();//load data on form.
            }
        });
    }

    /**
     * Fills form entries by their field name, so their order does not matter here, and entries
     * with other names are left untouched. Both last-name fields get a 255-character limit before
     * their value is set. A null entry list does nothing.
     */
    @Override
    public void populateForm(UserModel userModel) {
        List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;
        if (formsBOs != null) {
            for (FormsBO formsBO : formsBOs) {
                switch (formsBO.getNameField()) {
                    case "firstName":
                        setValueOnTextView(formsBO, userModel.getFirstName());
                        break;
                    case "paternalLastname":
                        setMaxLength(formsBO);
                        setValueOnTextView(formsBO, userModel.getPaternalLastName());
                        break;
                    case "maternalLastname":
                        setMaxLength(formsBO);
                        setValueOnTextView(formsBO, userModel.getMaternalLastName());
                        break;
                    case "gender":
                        setValueOnTextView(formsBO, userModel.getGender());
                        break;
                    case "dateNacimiento":
                        setValueOnTextView(formsBO, userModel.getBirthdate());
                        break;
                    case "email":
                        setValueOnTextView(formsBO, userModel.getEmail());
                        break;
                }
                // Runs for every entry, each time clearing the error text of the first entry.
                formsBOs.get(0).setErrorMensaje("");
            }
        }
    }

    /**
     * setFilters replaces any filters already on the field with this single LengthFilter, so any
     * earlier limits are dropped.
     */
    private void setMaxLength(FormsBO formsBO){
        TextInputEditText formInputTexLast = formsBO.getView().findViewById(R.id.form_input);
        formInputTexLast.setFilters(new InputFilter[] {new InputFilter.LengthFilter(255)});
    }
    /**
     * Chooses how to show the value from the entry's view type, and each matched branch also
     * stores it with setValue so that validation and getDataFromForm read the value shown. A
     * TextInputLayout without a form_input child is treated as a date row, and its date_form text
     * is set instead. For a RadioGroup, "male" checks radio_one and "female" checks radio_two; any
     * other value checks nothing but is still stored. A view of any other type is ignored.
     */
    private void setValueOnTextView(FormsBO formsBO, String value) {
        if (formsBO.getView() instanceof TextInputLayout) {
            TextView textView = ((TextInputEditText) formsBO.getView().findViewById(R.id.form_input));
            if (textView != null) {
                textView.setText(value);
                formsBO.setValue(value);
                TextInputLayout textInputLayout = (TextInputLayout) formsBO.getView();
                textInputLayout.setError(null);
                textInputLayout.setEnabled(true);
                textInputLayout.setErrorEnabled(true);
            } else {
                ((TextView) formsBO.getView().findViewById(R.id.date_form)).setText(value);
                formsBO.setValue(value);
            }
        } else if (formsBO.getView() instanceof TextInputEditText) {
            ((TextInputEditText) formsBO.getView()).setText(value);
            formsBO.setValue(value);
        } else if (formsBO.getView() instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) formsBO.getView();
            if (value.equals("male")) {
                ((RadioButton) radioGroup.findViewById(R.id.radio_one)).setChecked(true);
            } else if (value.equals("female")) {
                ((RadioButton) radioGroup.findViewById(R.id.radio_two)).setChecked(true);
            }
            formsBO.setValue(value);
        } else if (formsBO.getView() instanceof AppCompatTextView) {
            ((AppCompatTextView) formsBO.getView()).setText(value);
            formsBO.setValue(value);
        }
    }

    /**
     * Returns true only when the list exists, the form controller accepts all values, entry 3 is a
     * well-formed e-mail and entry 4 is a date strictly before now. For example, "user@" at entry
     * 3 fails the EMAIL_ADDRESS pattern and marks that field, and a birth date equal to or after
     * the current moment fails the before check. Each failure returns false at once, so later
     * checks are skipped.
     */
    private boolean validateProfileData(List<FormsBO> formsBOs) {
        if (formsBOs != null ) {
            if (formsFragment.controller.validatesValues()){
                try {
                    if (formsBOs != null && formsBOs.get(3) != null) {
                        FormsBO formsBO = formsBOs.get(3);
                        String value = formsBO.getValue();
                        if (TextUtils.isEmpty(value) || !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                            formsBO.setErrorMensaje(getString(R.string.update_profile_email_error));
                            ((TextInputLayout) formsBO.getView()).setHint("");
                            ((TextInputLayout) formsBO.getView()).setError(formsBO.getErrorMensaje());
                            return false;
                        }
                    }
                    if (formsBOs != null && formsBOs.get(4) != null) {
                        FormsBO formsBO = formsBOs.get(4);
                        String value = formsBO.getValue();
                        // Parsed with the shared Constants.sdf format; a value it cannot parse
                        // goes to the catch block.
                        Date dateForm = Constants.sdf.parse(value);
                        Date currentDate = new Date();
                        if(!dateForm.before(currentDate)){
                            formsBO.setErrorMensaje(getString(R.string.update_profile_date_before_error));
                            // The date error is shown on the view only when that view is a
                            // TextInputEditText; otherwise it is just stored in the entry.
                            if(formsBO.getView() instanceof TextInputEditText) {
                                ((TextInputEditText) formsBO.getView()).setHint("");
                                ((TextInputEditText) formsBO.getView()).setError(formsBO.getErrorMensaje());
                            }

                            return false;
                        }
                    }
                } catch (ParseException e) {
                    // An unparseable date shows the generic register error alert instead of a
                    // field error.
                    AlertUtil.showMessageAccept(getActivity(), "", getString(R.string.register_msg_error), R.string.alert_default_ok_text, null);
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the first six entries by position, so the form's field order must match the order of
     * the UserModel constructor's parameters; a list with fewer than six entries throws
     * IndexOutOfBoundsException.
     */
    private UserModel getDataFromForm(List<FormsBO> formsBOs) {
        UserModel userModel = new UserModel(formsBOs.get(0).getValue(),
                formsBOs.get(1).getValue(), formsBOs.get(2).getValue(),
                formsBOs.get(3).getValue(), formsBOs.get(4).getValue(), formsBOs.get(5).getValue());
        return userModel;
    }

    @Override
    public void setUserFirstNameInContext() {
        AppContext.getInstance().setUserFirstName(userModel.getFirstName());
        AppContext.getInstance().setEmail(userModel.getEmail());
        // The customer name is the first name, a space, and the paternal last name.
        AppContext.getInstance().setUserCustomerName(userModel.getFirstName() + " " + userModel.getPaternalLastName());
    }

    @Override
    public void showAlertAndBack(String message) {
        AlertUtil.showMessageAccept(getActivity(), "", message, R.string.alert_default_ok_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the user accepts, the screen is popped back to the previous
                        // fragment.
                        ScreenManager.getInstance().popFragment();
                    }
                });
    }

    @Override
    public void showErrorAlert(String message) {
        // Unlike showAlertAndBack, the screen stays open so the user can correct the data and send
        // it again.
        AlertUtil.showMessageAccept(getActivity(), "", message, R.string.alert_default_ok_text, null);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands back the kept root view; the other tab callbacks below do nothing.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
