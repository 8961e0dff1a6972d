/*
 * Shows the account's payment methods screen: a card panel for the stored card above a vertical
 * list of other methods, both filled from the presenter. onCreate builds the presenter and
 * adapter, and onViewCreated binds the views, attaches the list and asks the presenter to load.
 * The presenter later calls settingPaymentMethod with the card model and the list. A tap on the
 * card panel opens card management, a tap on a list method asks the presenter to make it the
 * default, and info buttons open explanatory dialogs. The inflated root is kept so the tab stack
 * can get it back.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.dialogs.AboutSodexoDialog;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.dialogs.BbvaPointsDialog;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodModel;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class PaymentMethodsFragment extends BaseFragment implements IPaymentMethodsView,
        PaymentMethodsAdapter.PaymentMethodListener, TabStacker.TabStackInterface {

    //Creating Views
    View view = null;

    //Recyclers Views and Adapters
    private RecyclerView recyclerView;
    /**
     * Created in onCreate, before any view exists, so setupView can attach it and
     * settingPaymentMethod can fill it later.
     */
    private PaymentMethodsAdapter adapter;

    /**
     * Built with this fragment as its view; it takes the load and set-default calls and answers
     * through settingPaymentMethod.
     */
    private PaymentMethodsPresenter presenter;

    // Card De PaymentMethods
    private CardView cardPaymentMethod;
    private TextView cardsTitle;
    private TextView cardsDefaultDetail;
    private ConstraintLayout cardDetail;
    private TextView cardLabelDefault;
    private TextView tvCardOff;
    private ConstraintLayout cardOff;
    private AppCompatImageButton ibMoreInfo;

    /**
     * Generate New Instance of Class
     *
     * @return PaymentMethodsFragment Instance Object
     */
    public static PaymentMethodsFragment newInstance() {
        // No arguments are put in the bundle.
        Bundle bundle = new Bundle();
        PaymentMethodsFragment paymentMethodsFragment = new PaymentMethodsFragment();
        paymentMethodsFragment.setArguments(bundle);
        return paymentMethodsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must exist before onViewCreated, which attaches the adapter and starts the
        // presenter's load.
        this.presenter = new PaymentMethodsPresenter(this);
        this.adapter = new PaymentMethodsAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_payment_methods, container, false);
        showBottomNavigation(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Init View
        this.initView(view);
        // Runs after initView, which assigns recyclerView; run before it, the recycler would still
        // be null and initRecycler would skip all setup.
        this.setupView();
        // Started last, so the card views and list are bound before the response reaches
        // settingPaymentMethod.
        this.getPresenter().fillMethods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set again on every resume, with every flag false and the payment methods
        // title.
        interactionListener.initCustomHeader(
                false,
                false,
                false,
                false,
                false,
                getString(R.string.text_title_payment_methods),
                false);
        LanvoTro.sendNewPageNamed("MY_WALLET");
    }

    /**
     * The method that setup RecyclerView and Adapter
     */
    private void setupView() {
        this.initRecycler(recyclerView, adapter);
    }

    /**
     * The method that setup the Recycler
     *
     * @param recycler RecyclerView to be setup
     * @param adapter  adpatier to setup
     */
    private void initRecycler(RecyclerView recycler, RecyclerView.Adapter adapter) {

        // A null recycler, which happens when initView got no view, leaves the adapter unattached,
        // so added items are never displayed.
        if (recycler != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            recycler.setNestedScrollingEnabled(true);
            // Tells RecyclerView that adapter content changes do not change its own size.
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Retrieving the Presenter
     *
     * @return the presenter
     */
    public PaymentMethodsPresenter getPresenter() {
        return this.presenter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // INIT VIEW AND SETUP
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Initializes the views
     */
    private void initView(View view) {
        // With a null view every field stays null.
        if (view != null) {
            //Recycler Setup
            recyclerView = view.findViewById(R.id.recycler_payment_methods);

            //Payment methods card and set up
            cardsTitle = view.findViewById(R.id.text_title_card_payment);
            cardsDefaultDetail = view.findViewById(R.id.text_card_holder);
            cardDetail = view.findViewById(R.id.constraint_card_details);
            cardLabelDefault = view.findViewById(R.id.text_card_status);
            cardPaymentMethod = view.findViewById(R.id.card_payment_container);

            tvCardOff = view.findViewById(R.id.tv_card_off);
            // Tapping tvCardOff shows the balloon tooltip from CheckoutUtilities, centred on that
            // text.
            tvCardOff.setOnClickListener(v -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));
            cardOff = view.findViewById(R.id.constraint_card_off);
            ibMoreInfo = view.findViewById(R.id.ib_more_info);
        }
    }

    /**
     * The method to go to MyCards Fragment
     */
    public void goToMyCards(boolean defaultView) {
        // The flag taken from the card model decides how ManageCardsFragment is built, and the
        // origin string is handed to goToOtherFragment with it.
        final String origin = "ManageCardsFragment";
        goToOtherFragment(ManageCardsFragment.newInstance(defaultView), null, origin, true);
    }


    @Override
    public void settingPaymentMethod(PaymentMethodModel paymentCardDetail,
                                     List<PaymentMethodModel> paymentMethods) {
        // The card panel is filled before the list items are added; both come from the same
        // response.
        this.setValuesCardDetails(paymentCardDetail);
        this.adapter.addItems(paymentMethods);
    }

    /**
     * Example: a default model whose infoCard has a number, a type and lpCardStatus false shows
     * all three detail views, sets the card name and image with the flag true, and shows cardOff.
     * With lpCardStatus true or null, the flag is false and cardOff is left as it was. A model
     * with no infoCard hides cardDetail and skips both type checks, and a null model hides the
     * whole card.
     */
    private void setValuesCardDetails(PaymentMethodModel paymentStripedCardCreditModel) {
        if (paymentStripedCardCreditModel != null) {
            cardsTitle.setText(paymentStripedCardCreditModel.getName() != null ? paymentStripedCardCreditModel.getName() : "");
            // The listener captures this model, so a later tap uses the isDefault value it had
            // when the panel was bound.
            cardPaymentMethod.setOnClickListener(view -> goToMyCards(paymentStripedCardCreditModel.isDefault()));
            if (paymentStripedCardCreditModel.isDefault() && paymentStripedCardCreditModel.getInfoCard() != null) {
                cardsDefaultDetail.setVisibility(View.VISIBLE);
                cardLabelDefault.setVisibility(View.VISIBLE);
                cardDetail.setVisibility(View.VISIBLE);
            } else {
                // A model that is not default or has no infoCard hides only the detail block; its
                // title and click listener are still set.
                cardDetail.setVisibility(View.GONE);
            }
            if (paymentStripedCardCreditModel.getInfoCard() != null) {
                if (paymentStripedCardCreditModel.getInfoCard().getNumberCard() != null && paymentStripedCardCreditModel.getInfoCard().getCardType() != null) {
                    // Only an explicit false status takes this branch; a null status is handled
                    // like true.
                    if (paymentStripedCardCreditModel.getInfoCard().getLpCardStatus() != null && !paymentStripedCardCreditModel.getInfoCard().getLpCardStatus()) {
                        LiverpoolFormUtils.setCardNameAndImage(cardsDefaultDetail, paymentStripedCardCreditModel.getInfoCard().getNumberCard(),
                                paymentStripedCardCreditModel.getInfoCard().getCardType(), paymentStripedCardCreditModel.getInfoCard().getNameCard(), true, "");
                        cardOff.setVisibility(View.VISIBLE);
                    } else {
                        LiverpoolFormUtils.setCardNameAndImage(cardsDefaultDetail, paymentStripedCardCreditModel.getInfoCard().getNumberCard(),
                                paymentStripedCardCreditModel.getInfoCard().getCardType(), paymentStripedCardCreditModel.getInfoCard().getNameCard(), false, "");
                    }
                }
            }
        } else {
            cardPaymentMethod.setVisibility(View.GONE);
        }
        // The type checks run after the panel is filled and only when infoCard is present; they
        // can dim the detail or show the info button, never undo either.
        if (paymentStripedCardCreditModel != null && paymentStripedCardCreditModel.getInfoCard() != null) {
            validateMecCard(paymentStripedCardCreditModel.getInfoCard().getCardType());
            validateSodexoCard(paymentStripedCardCreditModel.getInfoCard().getCardType());
        }

    }

    @Override
    public void onPaymentMethodSelected(PaymentMethodModel item) {
        String typePayment;
        // Maps the list item id to the type code sent to the server: "2" payPal, "3" cash, "4"
        // transference, "5" CIE, "6" digitalWallet. Any other id gives null, which is still passed
        // on.
        switch (item.getId()) {
            case "2":
                typePayment = "payPal";
                break;
            case "3":
                typePayment = "cash";
                break;
            case "4":
                typePayment = "transference";
                break;
            case "5":
                typePayment = "CIE";
                break;
            case "6":
                typePayment = "digitalWallet";
                break;
            default:
                typePayment = null;
        }
        // The payment code is sent empty; on success the presenter reloads the whole screen.
        this.presenter.setDefaultPayment("", typePayment);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Returns the view kept from onCreateView rather than a new one, and writes nothing to the
        // bundle.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onMoreInfoPaymentMethod(@NonNull PaymentMethodModel.Type type) {
        // Only POINTS_BBVA opens a dialog; every other type does nothing.
        switch (type) {
            case POINTS_BBVA:
                final BbvaPointsDialog bbvaPointsDialog = new BbvaPointsDialog();
                // Shown through the activity's fragment manager, using the tag of a dialog that
                // has not been added yet.
                bbvaPointsDialog.show(requireActivity().getSupportFragmentManager(), bbvaPointsDialog.getTag());
        }
    }


    private void validateMecCard(String cardType) {
        // The match ignores case, so "mec" or "Mec" also drop the card detail to half opacity;
        // other types leave the alpha unchanged.
        if (cardType != null && cardType.equalsIgnoreCase("MEC")) {
            cardsDefaultDetail.setAlpha(0.5f);
        }
    }

    private void validateSodexoCard(String cardType) {

        // This is a case-sensitive substring test: "sodexo_card" matches but "Sodexo" does not.
        // The button is only ever made visible here, never hidden.
        if (cardType != null && cardType.contains("sodexo")) {
            ibMoreInfo.setVisibility(View.VISIBLE);
        }
        // The click listener is attached for every card type, whether or not the button was made
        // visible.
        ibMoreInfo.setOnClickListener(v -> {
            final AboutSodexoDialog aboutSodexoDialog = new AboutSodexoDialog();
            aboutSodexoDialog.show(requireActivity().getSupportFragmentManager(), aboutSodexoDialog.getTag());
        });

    }

}
