/*
 * Hosts the wallet transfer flow in a modal activity and decides which step fragment to open
 * first. newInstance starts it for a result with two flags in the extras. onCreate wires the close
 * button, gets the RUC presenter and an enrollment controller, and then picks the first fragment.
 * The flags or a preset card lead straight to step three. Otherwise the wallet cards are fetched,
 * some may have their enrollment removed, and step one opens if any card came back. onBackPressed
 * lets step three block leaving the activity.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.dynatrace.android.callback.Callback;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetCreditCardsWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.RecordCreditCardWalletBalance;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3.Step3TransferWalletFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public class TransferDigitalWalletActivity extends BaseActivity {

    private RucPresenter rucPresenter;
    private EnrollmentController enrollmentController;
    /**
     * Filled by checkEnrolledCards and read by handleDeleteEnrolledCards, so the second must only
     * run after the first.
     */
    private List<TransferWalletCardModel> cardsNotEnrolled;

    /**
     * The started activity reads ARG_FROM_CREDIT and ARG_ONLY_WALLET in getCards; a missing key
     * there reads as false.
     */
    public static void newInstance(BaseFragment fragment, boolean fromCredit, boolean isOnlyWallet) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_FROM_CREDIT", fromCredit);
        bundle.putBoolean("ARG_ONLY_WALLET", isOnlyWallet);
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), TransferDigitalWalletActivity.class);
        intent.putExtras(bundle);
        // Started from the fragment, so the result is delivered to that fragment's
        // onActivityResult with the TRANSFER screen ordinal as request code.
        fragment.startActivityForResult(intent, ScreenManager.Screens.TRANSFER.ordinal());
        // Applied to whichever activity AppContext reports as current, so the modal slides up
        // while that screen holds still.
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_digital_wallet);
        ImageView alertImage = findViewById(R.id.image_close_modal_transfer);
        alertImage.setOnClickListener(closeModal());
        // Shared RucPresenter instance; its RUC and enroll flags decide in checkEnrolledCards
        // whether any enrollment is removed.
        rucPresenter = RucPresenter.getInstance(null);
        enrollmentController = new EnrollmentController();
        // Runs on every onCreate, so a re-created activity adds a first fragment again.
        getCards();
    }

    private void getCards() {
        boolean isFromCredit = getIntent().getExtras().getBoolean("ARG_FROM_CREDIT", false);
        boolean isOnlyWallet = getIntent().getExtras().getBoolean("ARG_ONLY_WALLET", false);
        // Checked in order: only-wallet, then a preset card, then from-credit. Each opens step
        // three at once without calling the service. For example, ARG_FROM_CREDIT true with no
        // other extras reaches the third branch and opens step three with a null card.
        if (isOnlyWallet) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, Step3TransferWalletFragment.newInstance(null, isFromCredit))
                    .commit();
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ARG_MODEL_CARD")) {
            TransferWalletCardModel card = getIntent().getExtras().getParcelable("ARG_MODEL_CARD");
            card.setFromCredit(isFromCredit);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, Step3TransferWalletFragment.newInstance(card, isFromCredit))
                    .commit();
            return;
        } else {
            if (isFromCredit) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, Step3TransferWalletFragment.newInstance(null, isFromCredit))
                        .commit();
                return;
            }
        }
        // Only the normal wallet path gets here; the progress dialog stays inside the fragment
        // container until a callback removes it.
        ScreenManager.getInstance().showProgressDialog(getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getCreditCardsWalletBalance(new AtgAdapterClientController.AtgAdapterClientListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                GetCreditCardsWalletBalanceDto creditCardsWalletBalance = (GetCreditCardsWalletBalanceDto) atgAdapterDto;
                // One or more records opens step one; a null dto, a null list or zero records
                // opens step three with no card.
                if (creditCardsWalletBalance != null && creditCardsWalletBalance.getRecords() != null && creditCardsWalletBalance.getRecords().size() > 0) {
                    ArrayList<TransferWalletCardModel> cards = new ArrayList<>();
                    for (RecordCreditCardWalletBalance creditCardWalletBalance : creditCardsWalletBalance.getRecords()) {
                        TransferWalletCardModel card = new TransferWalletCardModel();
                        card.setCardBalance(!TextUtils.isEmpty(creditCardWalletBalance.getBalance()) ? creditCardWalletBalance.getBalance() : "");
                        card.setCardId(!TextUtils.isEmpty(creditCardWalletBalance.getId()) ? creditCardWalletBalance.getId() : "");
                        card.setCardNumber(!TextUtils.isEmpty(creditCardWalletBalance.getCardNumber()) ? creditCardWalletBalance.getCardNumber() : "");
                        card.setCardSelected(false);
                        // Cards fetched here always start with the from-credit flag off, whatever
                        // the extras said.
                        card.setFromCredit(false);
                        card.setCardName(!TextUtils.isEmpty(creditCardWalletBalance.getNickName()) ? creditCardWalletBalance.getNickName() : "");
                        card.setCard(LiverpoolCard.fromType(creditCardWalletBalance.getCardType()));
                        card.setVirtual(creditCardWalletBalance.isVirtual());
                        card.setExpired(creditCardWalletBalance.isExpired());
                        card.setAutoEnroll(creditCardWalletBalance.isAutoEnroll());
                        card.setTrusted(creditCardWalletBalance.isTrusted());
                        card.setFrictionFree(creditCardWalletBalance.isFrictionFree());
                        card.setBlockCodes(creditCardWalletBalance.getBlockCodes());
                        card.setActivityId(creditCardWalletBalance.getActivityId());
                        card.setExcludeRUCFlow(creditCardWalletBalance.isExcludeRUCFlow());
                        card.setLpCardStatus(creditCardWalletBalance.isExpired());
                        card.setReliable(creditCardWalletBalance.isReliable());
                        card.setType(creditCardWalletBalance.getCardType());

                        cards.add(card);
                    }
                    // Runs before step one is added and does not change the list, so every fetched
                    // card still reaches step one.
                    checkEnrolledCards(cards);
                    // commitAllowingStateLoss because the response can arrive after the activity
                    // saved its state, when a plain commit would throw IllegalStateException.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, Step1TransferWalletFragment.newInstance(cards, isFromCredit))
                            .commitAllowingStateLoss();
                } else
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, Step3TransferWalletFragment.newInstance(null, isFromCredit))
                            .commitAllowingStateLoss();
                // Removed in both branches of the success path, so the dialog never outlives the
                // response.
                ScreenManager.getInstance().deleteProgressDialog();
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                // A failed request falls back to step three with no card, like an empty response.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, Step3TransferWalletFragment.newInstance(null, isFromCredit))
                        .commitAllowingStateLoss();
                ScreenManager.getInstance().deleteProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The instanceof check excludes null, so only a showing step-three fragment can veto back;
        // step one goes straight to the default handling.
        if (fragment instanceof Step3TransferWalletFragment) {
            Step3TransferWalletFragment control = (Step3TransferWalletFragment) fragment;
            // validateBack returning false means the fragment handled back itself, so the activity
            // stays open.
            if (control != null && !control.validateBack())
                return;
        }
        super.onBackPressed();
    }

    @Override
    public void bagAnimationUpdate() {

    }

    private View.OnClickListener closeModal() {
        // Finishes the activity AppContext reports as current, then plays the pop-down exit
        // animation on it.
        return view -> {
            Callback.onClick_enter(view);
            try {
                AppContext.getInstance().getCurrentActivity().finish();
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
            } finally {
                Callback.onClick_exit();
            }
        };
    }

    /**
     * Requires API 24 because it uses List.forEach, a default interface method first added in that
     * version.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void checkEnrolledCards(List<TransferWalletCardModel> cards){
        // Nothing is collected unless both RUC flags are on and there is at least one card.
        if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled() && !cards.isEmpty()) {
            cardsNotEnrolled = new ArrayList<>();
            cards.forEach(c -> {
                // Picks cards not auto-enrolled whose card type the RUC presenter reports as
                // institutional. For example, with A auto-enrolled, B not auto-enrolled and
                // institutional, and C not auto-enrolled and not institutional, only B is
                // collected.
                if (!c.isAutoEnroll() && rucPresenter.isInstitutionalCard(c.getCard().getId())) {
                    this.cardsNotEnrolled.add(c);
                }
            });
            // The list is rebuilt on every call, so an earlier fetch never adds cards here.
            if (!cardsNotEnrolled.isEmpty()){
                handleDeleteEnrolledCards();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleDeleteEnrolledCards () {
        // A set, so two cards whose numbers encrypt to the same value lead to a single deletion
        // entry.
        Set<String> cardsEncryptedToRemove = new HashSet<>();
        this.cardsNotEnrolled.forEach(card -> {
            String cardNumberEncrypted = enrollmentController.encryptCardNumber(card.getCardNumber());
            // A card whose number gives a null or empty encrypted value is left out of the
            // deletion.
            if (!Strings.isNullOrEmpty(cardNumberEncrypted)) {
                cardsEncryptedToRemove.add(cardNumberEncrypted);
            }
        });
        // The controller is called only when at least one encrypted number remains.
        if (!cardsEncryptedToRemove.isEmpty()) {
            enrollmentController.handleDeleteEnrolledCards(cardsEncryptedToRemove);
        }
    }
}
