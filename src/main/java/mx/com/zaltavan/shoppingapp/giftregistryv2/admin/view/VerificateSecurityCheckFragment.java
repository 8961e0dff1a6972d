/*
 * Runs the security check that comes before an early withdrawal. The fragment reads the
 * transference model and two flags from its arguments, and the send button asks the controller to
 * authenticate the gift registry. Every response comes back to one listener that picks the next
 * request from the operation. The chain goes authenticate, then search user; an unknown user is
 * created, then its device, and then it authenticates again. A user with no token gets a device
 * first, and a user with a token gets an OTP. The token from authentication is kept in tokenGift
 * and passed to each later request, and an OK activity result submits the transference.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.GifRegistryOTPDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.ItemTokenList;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.TokenNameGiftDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PostSubmitTransferenceDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm.ConfirmWithdrawFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.GiftregistryOtpCodeActivity;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.VerificateSecurityCheckController;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class VerificateSecurityCheckFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Created in onCreate with this fragment. It sends every request, and every result comes back
     * through dataLoadListener.
     */
    private VerificateSecurityCheckController mController = null;
    private View view;
    /**
     * Parcelable read from the arguments. It may be null, because newInstance accepts a null
     * model. It is passed unchanged to the submit request and to the confirm screen.
     */
    private SubmitTransferenceModel mSubmitTransferenceModel;
    /**
     * Token from the latest PostAuthenticateGiftRegistry response. It is reused for user, device
     * and OTP creation and is put into the OTP activity's bundle.
     */
    private String tokenGift = "";
    private boolean haveGift = false;
    /**
     * Stays true unless the arguments carry the key. It is forwarded to requestSubmitTransference
     * and to ConfirmWithdrawFragment.
     */
    private boolean canWithDraw = true;

    public VerificateSecurityCheckFragment() {}

    /**
     * Packs the three inputs into the arguments bundle so they are restored with the fragment. The
     * withDraw value is stored under "keyCantWithDraw", and onCreate reads that key into
     * canWithDraw.
     */
    public static VerificateSecurityCheckFragment newInstance(@Nullable SubmitTransferenceModel submitTransferenceModel,
                                                              boolean wasHaveGift,
                                                              boolean withDraw) {
        Bundle args = new Bundle();
        args.putParcelable("keyBankAccountModel", submitTransferenceModel);
        args.putBoolean("keyHaveGift", wasHaveGift);
        args.putBoolean("keyCantWithDraw", withDraw);

        VerificateSecurityCheckFragment verificateSecurityCheckFragment = new VerificateSecurityCheckFragment();
        verificateSecurityCheckFragment.setArguments(args);

        return verificateSecurityCheckFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = new VerificateSecurityCheckController(this);
        // dataLoadListener is a field initializer, so it is already assigned before onCreate runs
        // and can be handed to the controller here.
        mController.loadDataOnBackground(dataLoadListener);
        // Each key is checked with containsKey, so a missing entry leaves the field's default in
        // place.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyBankAccountModel")) {
                mSubmitTransferenceModel = getArguments().getParcelable("keyBankAccountModel");
            }
            if (getArguments().containsKey("keyHaveGift")) {
                this.haveGift = getArguments().getBoolean("keyHaveGift");
            }
            if (getArguments().containsKey("keyCantWithDraw")) {
                this.canWithDraw = getArguments().getBoolean("keyCantWithDraw");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused on later onCreateView calls.
        // onSaveTabFragmentInstance hands this same instance to TabStacker.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_verificate_security_check, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        interactionListener.initCustomHeader(true, false, true, true, true, "",
                false, true, "Retiro anticipado");
        initViews(view);
        setHasOptionsMenu(true);
        // The early-withdrawal warning is shown each time the view is created, not only on the
        // first display.
        showWarningAlertNotification("Si haces un retiro anticipado, la cantidad que retires ya no participará para bono ni como acumulado de regalo.");
    }

    private void initViews(View view) {
        UiUtils.setText((TextView) view.findViewById(R.id.text_verificate_title), "Verificación de seguridad");
        TextView msgComplement = view.findViewById(R.id.text_cod);
        TextView msgChange = view.findViewById(R.id.text_change);

        // Both string resources hold HTML markup, and fromHtml turns it into styled text instead
        // of showing the raw tags.
        msgComplement.setText(Html.fromHtml(getString(R.string.gift_msg_codigo_seguridad)));
        msgChange.setText(Html.fromHtml(getString(R.string.gift_msg_codigo_not_change)));

        Button okBtn = view.findViewById(R.id.btnSendCode);
        // The fragment itself is the click listener, and onClick tells buttons apart by view id.
        if (okBtn != null) {
            okBtn.setOnClickListener(this);
        }
    }

    /** =========================================================================
     *                         BackEnd Connections
     *  ========================================================================= */
    //region REQUESTS :

    VerificateSecurityCheckController.DataLoadListener dataLoadListener = (AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) -> {
        // A null operation is ignored. Every handled branch closes the progress dialog before it
        // acts on the response.
        if (operation != null) {
            if (operation == AtgAdapterClient.Operation.PostAuthenticateGiftRegistry) {
                ScreenManager.getInstance().deleteProgressDialog();
                GifRegistryOTPDto authenticateGiftRegistryDto = (GifRegistryOTPDto) atgAdapterDto;
                // The token is saved before the search request so that the create-user,
                // create-device and create-OTP branches can read it later.
                this.tokenGift = authenticateGiftRegistryDto.getToken();
                /*
                    Si PostSearchUserGifttableDto viene vacío el error description traerá:
                    "User not found Hubo un error... y tendrás
                    que llamar a createUser y createDevice
                    */
                mController.requestSearchUserGifttable(authenticateGiftRegistryDto);
            } else if (operation == AtgAdapterClient.Operation.PostSearchUserGifttable) {
                ScreenManager.getInstance().deleteProgressDialog();
                    /*
                    Si PostSearchUserGifttableDto viene vacío el error description traerá:
                    "User not found Hubo un error... y tendrás
                    que llamar a createUser y createDevice
                    */
                if (atgAdapterDto.getStatus().getErrorDescription() == null) {
                    TokenNameGiftDto giftDto = (TokenNameGiftDto) atgAdapterDto;
                    giftDto.getTokenName().get(0);
                    // Only the first token entry decides between registering a device and
                    // requesting an OTP.
                    ItemTokenList itemTokenList = giftDto.getTokenName().get(0);

                    if (itemTokenList.getToken() == null) {
                        // Genere el token, hacemos el siguiente request, que es creacion de registro de dispositivo
                        itemTokenList.getToken();
                        // A user with no token registers a device with the auth token. The
                        // PostCreateDevice branch then authenticates again, which restarts the
                        // chain.
                        mController.requestCreateDeviceGifttable(this.tokenGift);
                    } else {
                        // El usuario ya tiene token, se solicita la creación del OTP
                        mController.requestCreateOtpGifttable(giftDto.getProfileId(), this.tokenGift);
                    }

                } else if (atgAdapterDto.getStatus().getErrorDescription().startsWith("User not found")) {
                    // Usuario inválido, hay que crear un usuario con POST
                    mController.requestCreateUserGiftable(this.tokenGift);
                } else {
                    // Any error other than "User not found" is shown as an alert, and the chain
                    // stops.
                    AppContext.getInstance().getCurrentActivity().showAlert(false,
                            "",
                            atgAdapterDto.getStatus().getErrorDescription());
                }
            } else if (operation == AtgAdapterClient.Operation.PostCreateOtpGift) {
                ScreenManager.getInstance().deleteProgressDialog();
                // The token is nested in a bundle under "BUNDLE". The request code is the ordinal
                // of OTP_GIFT_TABLE, and the activity is launched from the current activity, not
                // from this fragment.
                Intent i = new Intent(getActivity(), GiftregistryOtpCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TOKEN_GIFT", this.tokenGift);
                i.putExtra("BUNDLE", bundle);
                AppContext.getInstance().getCurrentActivity().startActivityForResult(i, ScreenManager.Screens.OTP_GIFT_TABLE.ordinal());
            } else if (operation == AtgAdapterClient.Operation.PostSubmitTransference) {
                ScreenManager.getInstance().deleteProgressDialog();
                // Null, failed and successful submit results are all handled by the helper.
                handleSubmitTransferenceResponse((PostSubmitTransferenceDto) atgAdapterDto);
            } else if (operation == AtgAdapterClient.Operation.PostCreateUserGitftable) {
                ScreenManager.getInstance().deleteProgressDialog();
                // A newly created user still needs a device, so device registration follows with
                // the same token.
                mController.requestCreateDeviceGifttable(this.tokenGift);
            } else if (operation == AtgAdapterClient.Operation.PostCreateDevice) {
                ScreenManager.getInstance().deleteProgressDialog();
                // Once the device exists, authentication runs again. Its search step should then
                // find the user and move on to the OTP.
                mController.requestAuthenticateGiftRegistry();
            }
        }
    };

    /**
     * A successful result moves to ConfirmWithdrawFragment with both flags, the model and the
     * response. A failure shows the server's error text, and a null result shows the generic error
     * string.
     */
    private void handleSubmitTransferenceResponse(PostSubmitTransferenceDto postSubmitTransferenceDto) {
        if (postSubmitTransferenceDto != null) {
            if (postSubmitTransferenceDto.isSuccessful()) {
                //Fragment confirm
                ScreenManager.getInstance().showFragmentAnimation(ConfirmWithdrawFragment.newInstance(canWithDraw, haveGift, getSubmitTransferenceModel(), postSubmitTransferenceDto), "ConfirmWithdrawFragment");
            } else {
                AppContext.getInstance().getCurrentActivity().showAlert(false,
                        "",
                        postSubmitTransferenceDto.getStatus().getErrorDescription());
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false,
                    "",
                    getString(R.string.generic_error));
        }
    }
    //endregion REQUESTS


    public SubmitTransferenceModel getSubmitTransferenceModel() {
        return mSubmitTransferenceModel;
    }

    //region CALLBACK:
    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the id chooses between starting
        // authentication and popping this fragment.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btnSendCode) {
            mController.requestAuthenticateGiftRegistry();
        } else if (id == R.id.btn_cancel_verificate_withdrawal) {
            ScreenManager.getInstance().popFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result submits the transference with the stored
        // model and flag. Any other result code shows the re-authentication error.
        if (resultCode == Activity.RESULT_OK) {
            this.mController.requestSubmitTransference(this.mSubmitTransferenceModel, canWithDraw);
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, this.getString(R.string.aviso),
                    this.getString(R.string.msg_error_reauth));
        }
    }
    //endregion CALLBACK

    //region TAB FRAGMENT INTERFACE
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the cached view for TabStacker to keep. The restore, presented and dismissed
        // callbacks do nothing.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
    //endregion TAB FRAGMENT INTERFACE
}
