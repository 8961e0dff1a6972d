/*
 * Shows the digital wallet balance and account number, and opens the transfer and store-card
 * screens. onCreateView builds the presenter, finds the views, wires the transfer button and asks
 * for the balance with a loader. The presenter answers through setInfoWallet or setErrorWallet,
 * which fill the views. balanceMessage is shared state: updateMED stores it before a reload, and
 * whichever callback answers next shows it once and clears it. A successful transfer returns
 * through onActivityResult and triggers a reload without the loader.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.modal.ModalWalletActivity;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.TransferDigitalWalletActivity;

/**
 * Fragment used to show the user balance and other wallet info.
 */
public class DigitalWalletAccountFragment extends BaseFragment implements DigitalWalletAccountView, TabStacker.TabStackInterface {

    /**
     * Kept so onSaveTabFragmentInstance can return this same view to TabStacker.
     */
    private View inflatedView;
    private DigitalWalletAccountPresenter presenter;
    private TextView balance;
    private TextView cardNumber;
    private TextView transferBalance;
    private TextView subtitle;
    private ImageView imageCard;
    private Button walletForStore;
    private MyWallet wallet = new MyWallet();
    /**
     * Pending message to show once with the next balance result; empty means nothing to show.
     */
    private String balanceMessage = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.fragment_main_digital_wallet, container, false);
        // The presenter must exist and the views must be found before the balance request, because
        // its callbacks write into balance, cardNumber and the other view fields.
        presenter = new DigitalWalletAccountPresenter(this);
        initViews(inflatedView);
        setListeners();
        presenter.callingBalanceService(true);
        return inflatedView;
    }

    @Override
    public void updateMED(String message) {
        // The message is not shown here; it waits for setInfoWallet or setErrorWallet once the
        // reload answers.
        balanceMessage = message;
        presenter.callingBalanceService(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        interactionListener.showNavigation(true);
        // Runs on every resume, so the header and navigation are set again after returning from
        // another screen.
        interactionListener.initCustomHeader(false, false, false, false, false,
                getString(R.string.digital_wallet_title), false);
    }

    private void initViews(View view) {
        balance = view.findViewById(R.id.balance_digital_wallet_main);
        cardNumber = view.findViewById(R.id.text_card_front);
        transferBalance = view.findViewById(R.id.transfer_balance_digital_wallet_main);
        subtitle = view.findViewById(R.id.transfer_balance_digital_wallet_main_subtitle);
        walletForStore = view.findViewById(R.id.button_digital_wallet_main);
        imageCard = view.findViewById(R.id.image_digital_wallet_main);
    }

    private void setListeners() {
        // Inside the anonymous listener, this would mean the listener, so the fragment is captured
        // first.
        final BaseFragment base = this;
        transferBalance.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { TransferDigitalWalletActivity.newInstance(base, false, false); }
        });
    }


    @Override
    public void setInfoWallet(String balanceText, String account){
        // Any pending message from updateMED is shown first and then cleared, so it appears only
        // once.
        if (!TextUtils.isEmpty(balanceMessage)) {
            showDoneAlertNotification(balanceMessage, 0);
        }
        balanceMessage = "";

        // An empty balance shows the error alert and becomes the "--" placeholder, which then
        // skips the currency parsing below.
        if (balanceText.isEmpty()) {
            String contentError = getString(R.string.wallet_error);
            showErrorAlertNotification(contentError);
            cardNumber.setText(account);
            balanceText = "--";
        }
        String format;
        // Strips the dollar sign and thousands commas before parsing, e.g. "$1,250.50" becomes
        // "1250.50", is parsed to 1250.5 and reformatted by Toolbox.formatToCurrency; any other
        // text must be numeric once stripped, as Double.valueOf throws NumberFormatException
        // otherwise.
        if (!balanceText.equalsIgnoreCase("--")) {
            format = Toolbox.formatToCurrency(Double.valueOf(balanceText.replace("$", "").replace(",", "")));
        } else {
            format = balanceText;
        }

        // The remote-config title goes on the first line and the formatted amount on the second.
        String title = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletTitleLandingAccount);
        balanceText = title + "\n" + format;

        balance.setText(balanceText);
        transferBalance.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletButtonTitleInfoAccount));
        subtitle.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletButtonSubtitleInfoAccount));
        cardNumber.setText(account);

        String mCodeBar = AppContext.getInstance().getMonederoAccNumber();
        EnrolledCardModel enrolledCardModel = null;

        // The store button and card tap are enabled only when the wallet has a card enrolled for
        // this profile and the account number held in AppContext.
        if (wallet.checkMedIsEnrolled(getProfileId(), mCodeBar)) {
            enrolledCardModel = wallet.getMedEnrolled(getProfileId(), mCodeBar);
        }

        // enrolledCardModel is reassigned above, so a final copy is needed for the anonymous
        // listeners.
        final EnrolledCardModel finalEnrolledCardModel = enrolledCardModel;
        if (enrolledCardModel != null) {
            walletForStore.setVisibility(View.VISIBLE);
            walletForStore.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) { openCodeBarWallet(finalEnrolledCardModel); }
            });

            imageCard.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    openCodeBarWallet(finalEnrolledCardModel);
                }
            });

        } else {
            // Clearing the image listener drops one set by an earlier call, so a card that is no
            // longer enrolled cannot be opened.
            walletForStore.setVisibility(View.GONE);
            imageCard.setOnClickListener(null);
        }

    }

    private void openCodeBarWallet(EnrolledCardModel enrolledCardModel) {
        // Opens the card modal with the enrolled card passed as the arg_enrolledCard extra.
        Intent intent = new Intent(getActivity(), ModalWalletActivity.class);
        intent.putExtra("arg_enrolledCard", enrolledCardModel);
        startActivity(intent);
    }

    /**
     * Failure path: the pending message is still shown and cleared, the balance reads as a
     * local-string title over "--" rather than the remote-config title, the store button is hidden
     * and an analytics error event is published.
     */
    @Override
    public void setErrorWallet(String account){
        if (!TextUtils.isEmpty(balanceMessage)) {
            showDoneAlertNotification(balanceMessage, 0);
        }

        balanceMessage = "";
        String text = getString(R.string.balance_digital_wallet) + "\n" + "--";

        balance.setText(text);
        cardNumber.setText(account);

        String contentError = getString(R.string.wallet_error);
        showErrorAlertNotification(contentError);

        walletForStore.setVisibility(View.GONE);
        imageCard.setOnClickListener(null);

        Bundle logEvent = new Bundle();
        logEvent.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        logEvent.putString(getString(R.string.value_action), getString(R.string.value_action_wallet_to_my_account));
        logEvent.putString(getString(R.string.value_label), getString(R.string.value_label_error));
        // The status separates an empty account, reported as not created, from a failed balance
        // load on an existing account.
        logEvent.putString(getString(R.string.value_status), TextUtils.isEmpty(account) ? getString(R.string.value_status_no_created) : getString(R.string.wallet_error));

        if (!TextUtils.isEmpty(account))
            logEvent.putString(getString(R.string.param_monedero), account);

        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), logEvent, ShoppingAppApplication.getAppContext());
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle state) {
        // The other TabStacker callbacks need no work; only the view is handed back for reuse.
        return inflatedView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle state) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host activity is registered again as current in AppContext; it must be a
        // BaseActivity, or this cast throws ClassCastException.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());

        // Only a TRANSFER result that is RESULT_OK with a non-empty ARG_BALANCE extra refreshes
        // the balance, and it does so without the loader.
        if (requestCode == ScreenManager.Screens.TRANSFER.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringExtra("ARG_BALANCE") != null
                        && !data.getStringExtra("ARG_BALANCE").isEmpty()) {
                    presenter.callingBalanceService(false);
                }
            }
        }
    }
}
