/*
 * Modal screen that asks the signed-in user to re-enter their password. The email field is filled
 * from the stored UserEmail property. The login button checks that neither field is empty, shows a
 * progress dialog and calls the re-authentication service. A successful response returns RESULT_OK
 * and closes the modal, while a failed one shows an alert and leaves it open. The
 * forgotten-password link adds a reset fragment on top, which back pops before the modal itself
 * closes.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.ResetPasswordFragment;

public class ModalConfirmPasswordActivity extends BaseActivity{

	LinearLayout btnClose = null;
	private Button btnLogin = null;
	private TextView btnForgottenPassword = null;
	private TextInputLayout textInputLayoutEmail;
	private TextInputLayout textInputLayoutPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_password_early);
		btnLogin = (Button)findViewById(R.id.login_button);
		btnClose = (LinearLayout)findViewById(R.id.btnClose);
		btnForgottenPassword = (TextView) findViewById(R.id.reset_password_label);
		textInputLayoutEmail = (TextInputLayout) findViewById(R.id.textInputLogin);
		textInputLayoutPass = (TextInputLayout) findViewById(R.id.textInputPassword);
		textInputLayoutEmail.getEditText().setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
		btnClose.setOnClickListener(closeModal);

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validateParams();
			}
		});

        btnForgottenPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResetPasswordFragment fragment =  new ResetPasswordFragment();
                // Adds the reset fragment into confirmContainer; onBackPressed pops it before it
                // closes the modal.
                ScreenManager.getInstance().showAddFragmentAnimation(R.id.confirmContainer,fragment);
            }
        });
    }

	View.OnClickListener closeModal = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setResult(RESULT_CANCELED, null);
			closeView();
		}
	};

	private void validateParams() {
		// Email is checked before password, so at most one empty-field error is set per tap and no
		// request is sent until both have text.
		if(textInputLayoutEmail!=null && textInputLayoutPass!=null){
			String email = textInputLayoutEmail.getEditText().getText().toString();
			String pass = textInputLayoutPass.getEditText().getText().toString();
			if (TextUtils.isEmpty(email)) {
				textInputLayoutEmail.setError(getString(R.string.msg_empty_edittext));
				return;
			}
			if (TextUtils.isEmpty(pass)) {
				textInputLayoutPass.setError(getString(R.string.msg_empty_edittext));
				return;
			}
			isValidForm(email, pass);
		}
	}

	private void isValidForm(String email, String pass) {
		// The progress dialog shown here is removed first thing in both callbacks below.
		ScreenManager.getInstance().showProgressDialog(getString(R.string.loading),R.id.fragment_container);
		WebServicesManager.getInstance().requestPostReAuthenticateUser(email, pass,new AtgAdapterClientController.AtgAdapterClientListener() {
			@Override
			public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
				ScreenManager.getInstance().deleteProgressDialog();
				// Only PostReAuthenticateUser is handled; for it, a null response removes the
				// progress dialog and shows nothing.
				if (operation != null) {
					switch (operation) {
						case PostReAuthenticateUser:
							if (response != null) {
								if(response.isSuccessful()){
									setResult(RESULT_OK);
									closeView();
								} else {
									// A response that arrives but reports failure shows the
									// server's error description and keeps the modal open for
									// another try.
									AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
								}
							}
							break;
					}
				}
			}

			@Override
			public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
				ScreenManager.getInstance().deleteProgressDialog();
				if (response != null) {
					String errorDescription = response.getStatus().getErrorDescription();
					// Falls back to the generic error text when the status carries no description;
					// a null response shows no alert at all.
					if(errorDescription==null)
						errorDescription = getString(R.string.generic_error);

					AppContext.getInstance().getCurrentActivity().showAlert(false, "", errorDescription);
				}
			}
		});
	}

	@Override
	public void bagAnimationUpdate() {

	}

	@Override
	public void onBackPressed() {
		// The cancelled result is set first; if a fragment such as the reset screen was popped,
		// the modal stays open.
		setResult(RESULT_CANCELED, null);
		if (!AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStackImmediate()) {
			closeView();
		}
	}

	/**
	 * Cerrar modal
	 */
	private void closeView() {
		// The keyboard is hidden before finishing, while the focused view's window can still be
		// reached.
		hideKeyboard();
		AppContext.getInstance().getCurrentActivity().finish();
		AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
	}

	@Override
	public void hideKeyboard() {
		// Works on the activity AppContext reports as current; when nothing has focus, a new View
		// is used for the window token. Any exception is caught and ignored, so closeView still
		// finishes.
		try {
			Activity activity = AppContext.getInstance().getCurrentActivity();
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			View v = activity.getCurrentFocus();
			if (v == null) {
				v = new View(activity);
			}
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} catch (Exception e) {}
	}

}
