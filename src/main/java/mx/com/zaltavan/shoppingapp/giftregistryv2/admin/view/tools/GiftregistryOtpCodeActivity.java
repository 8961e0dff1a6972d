/*
 * Screen where the user enters a six-digit OTP for a gift-registry table and can ask for a new
 * code. onCreate reads a token from the launching intent and then wires the views. A text watcher
 * sends each six-character entry for validation. A successful validation sets RESULT_OK and closes
 * the screen; a failed one shows an alert and leaves it open. The resend label sends an OTP
 * creation request and is disabled while that request runs. Both requests send the stored profile
 * id and tokenGift.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.customviews.PinEntryEditText;

public class GiftregistryOtpCodeActivity extends BaseActivity {



    private PinEntryEditText editOk;

    private TextView labelCorreo;


    private TextView labelForward;

    private ImageView closeButton;

/**
 * Token sent with both the creation and validation requests. It stays empty when the intent has no
 * "BUNDLE" extra, and becomes null when the bundle lacks the "TOKEN_GIFT" key.
 */
private String tokenGift = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        if(bundle != null){
            tokenGift = bundle.getString("TOKEN_GIFT");
        }
        setContentView(R.layout.activity_giftregistry_otp_code);
        initViews();
        setupListeners();
    }

    @Override
    public void bagAnimationUpdate() {

    }

    private void setupListeners() {
        editOk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            // Runs after every edit, so each change that leaves exactly six characters sends
            // another validation request. Typing the sixth digit of 123456 sends one, and so does
            // replacing one digit of a full code. Any other length greys out and disables the
            // resend label.
            @Override
            public void afterTextChanged(Editable editable) {
                if(editOk.getText().toString().length() == 6){
                    // The stored profile id is passed as the first argument of isValidForm, whose
                    // parameter is named correo.
                    String profileIdUser = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                    isValidForm(profileIdUser, editOk.getText().toString());

                    labelForward.setEnabled(true);
                    labelForward.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan));
                }else{
                    labelForward.setEnabled(false);
                    labelForward.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.gray1));
                }
            }
        });
    }
    /**
     * Disables the resend label while the OTP creation request is in flight and re-enables it in
     * both callbacks, so a second tap cannot fire until the server answers.
     */
    private View.OnClickListener forwardOTP(){
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                labelForward.setEnabled(false);
                labelForward.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.gray1));

                String profileIdUser = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                AtgAdapterClientController.AtgAdapterClientListener listener =  new AtgAdapterClientController.AtgAdapterClientListener(){

                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {

                            labelForward.setEnabled(true);
                            labelForward.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan));

                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {

                            labelForward.setEnabled(true);
                            labelForward.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan));

                        }
                    };

                WebServicesManager.getInstance().requestCreateOtpGifttable(listener, profileIdUser, tokenGift );
            }
        };
    }

    private void initViews(){
        editOk = findViewById(R.id.pinEntryEditTextOtp);

        labelCorreo = findViewById(R.id.labelCorreo);

        closeButton = findViewById(R.id.image_close_modal_pdp_promotions);



        labelForward = findViewById(R.id.labelForward);
        // Starts disabled; only the text watcher or a finished resend request enables it.
        labelForward.setEnabled(false);
        closeButton.setOnClickListener(closeModal());
        labelForward.setOnClickListener(forwardOTP());

        // Shows the stored user email, where the code is presumably delivered.
        labelCorreo.setText(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));

    }

    private View.OnClickListener closeModal(){
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                closeView();
            }
        };
    }
    /**
     * Finishes whichever activity AppContext reports as current, which is not necessarily this
     * one. It then plays the pop-down exit animation, which must come right after finish to apply
     * to this exit.
     */
    private void closeView(){
        hideKeyboard();
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    /**
     * Uses the window token of the focused view, or of a new View when nothing has focus. Any
     * exception, such as a null current activity, is swallowed so closing goes on.
     */
    @Override
    public void hideKeyboard() {
        try{
            Activity activity = AppContext.getInstance().getCurrentActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e){

        }
    }

    /**
     * Shows a loading dialog and validates the code with the token; both callbacks remove the
     * dialog first. Only a PostValidateOtp reply with a successful DTO sets RESULT_OK and closes
     * the screen. An unsuccessful DTO shows its error description and keeps the screen open for
     * another attempt.
     */
    private void isValidForm(String correo, String code) {
        ScreenManager.getInstance().showProgressDialog(getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestValidateOtpGifttable(correo, code,tokenGift, new AtgAdapterClientController.AtgAdapterClientListener(){

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
                ScreenManager.getInstance().deleteProgressDialog();
                if(operation != null) {
                    switch (operation) {
                        case PostValidateOtp: {
                            if (adapterDto != null) {
                                if (adapterDto.isSuccessful()) {
                                    GiftregistryOtpCodeActivity.this.setResult(Activity.RESULT_OK);
                                    closeView();
                                } else {
                                    AppContext.getInstance().getCurrentActivity().showAlert(false, "", adapterDto.getStatus().getErrorDescription());
                                }
                            }
                        }
                    }
                }


            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
                ScreenManager.getInstance().deleteProgressDialog();
                // Error replies show a generic OTP message, but only when an error DTO arrived;
                // with a null DTO the dialog is just removed.
                if (adapterDto != null) {
                    AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.error_otp_gift));

                }
            }
        } );
    }



}
