/*
 * Screen with a single e-mail field that starts a password reset. The fragment creates its own
 * controller and model in the constructor. Tapping the button or the keyboard action copies the
 * trimmed e-mail into that model and calls resetPassword, and a non-zero result is shown as the
 * field's error text.
 */
package mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.controller.ResetPasswordController;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.model.ResetPasswordModel;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private static String TagTracking = Constants.TagsTracking.RESET_PASSWORD.tag();

    //MARK: Views
    private View resetPasswordButton;

    EditText emailEditText = null;
    private TextInputLayout emailInputLayout;

    //MARK: Controller
    private ResetPasswordController controller;
    /**
     * The controller and model live as long as this fragment instance rather than its view, so
     * they are created once here.
     */
    public ResetPasswordFragment(){
        this.controller = new ResetPasswordController();
        this.controller.setModel(new ResetPasswordModel());

        this.setTAG(this.TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);

        this.resetPasswordButton = (View)view.findViewById(R.id.reset_password_button);
        this.emailInputLayout    = (TextInputLayout) view.findViewById(R.id.email_input_layout);

        this.emailEditText       = (EditText) view.findViewById(R.id.email_input);
        // The editor listener is attached only when the layout has the email_input view.
        if (emailEditText != null) {
            emailEditText.setOnEditorActionListener(this);
        }

        this.resetPasswordButton.setOnClickListener(this);

        return  view;

    }

    @Override
    public void onResume(){
        super.onResume();
        String title = this.getResources().getString(R.string.password_reset_toolbar_title);
        this.interactionListener.onFragmentInteraction("change_title", title);
    }

    @Override
    public void onClick(View view) {
        if(view.equals(this.resetPasswordButton)){
            //Pre:
            this.controller.getModel().setEmail(this.emailEditText.getText().toString().trim());

            //Primary action:
            this.resetPasswordAction();

            //Post:
            this.hideKeyboard();
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action id from the e-mail field submits and is reported as consumed; unlike onClick,
        // the keyboard is not hidden here. Other views return false so default handling runs.
        switch (v.getId()) {
            case R.id.email_input:
                // Take the typed e-mail before validating it.
                this.controller.getModel().setEmail(v.getText().toString().trim());
                resetPasswordAction(); //Primary action.
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * A result of 0 means the request was sent and the field is left as it is; otherwise the
     * returned string resource becomes the input layout's error.
     */
    private void resetPasswordAction(){

        int emailErrorMessageResourceId = this.controller.resetPassword();
        if(emailErrorMessageResourceId != 0){
            this.emailInputLayout.setError(getString(emailErrorMessageResourceId));
        }

    }

}
