/*
 * Shows the user's saved payment cards in a list and lets the user add, edit, delete, rename and
 * pick a default card. onCreate reads the default-payment flag and creates the presenter.
 * onCreateView wires the views, builds the adapter and asks the presenter to load the cards. The
 * presenter answers through updateCards, which filters, sorts and reorders the list before handing
 * it to the adapter. cardList, cardDeleted and cardIdentifier are shared between the adapter
 * callbacks and the presenter callbacks. Picking a default card takes two requests:
 * setDefaultCreditCard first, then completePredetermine sends setDefaultPayment, and
 * onDefaultPaymentUpdated reloads the list.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.myaccount.MyAccountContract;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit.EditCardCheckoutFragment;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.dialogs.AboutSodexoDialog;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class ManageCardsFragment extends BaseFragment implements View.OnClickListener, ManageCardsView, TabStacker.TabStackInterface {

    private static final String TagTracking = Constants.TagsTracking.MANAGE_CARDS.tag();
    /**
     * Comes from the fragment arguments, becomes true after a default payment is saved, and is
     * passed to the adapter on every updateCards.
     */
    private boolean isCardsDefaultPayment;
    private CardView btnAddCards = null;
    private RecyclerView recyclerManageCards;
    private ManageCardsPresenter presenter;
    private ManagerCardsAdapter mAdapter;
    /**
     * Id of the card the user last chose as default; it stays empty until chosen and is read by
     * completePredetermine after the first default request succeeds.
     */
    private String cardIdentifier = "";
    /**
     * Null until the first updateCards; after that it is the same list the adapter was filled
     * from, so its indexes match the adapter positions.
     */
    private List<CreditCard> cardList;
    /**
     * A value of -1 means no deletion is pending; it holds the adapter position of the card being
     * deleted until showAlertDeletedCard removes it.
     */
    private int cardDeleted = -1;
    private Button btnSaveNickname;

    /**
     * The flag is stored under the same key that onCreate reads back.
     */
    public static ManageCardsFragment newInstance(boolean isCardsDefaultPayment) {
        Bundle args = new Bundle();
        ManageCardsFragment fragment = new ManageCardsFragment();
        args.putBoolean("isCardsDefaultPayment", isCardsDefaultPayment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The inflated root is kept so onSaveTabFragmentInstance can return it to the tab stack.
     */
    View view = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this argument the flag keeps its default of false.
        if (getArguments() != null && getArguments().containsKey("isCardsDefaultPayment")) {
            isCardsDefaultPayment = getArguments().getBoolean("isCardsDefaultPayment");
        }

        // The presenter must exist before onCreateView, because setupViews reads the RUC state
        // through it.
        presenter = new ManageCardsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTAG(TagTracking);
        showBottomNavigation(false);
        // Order matters: initView finds the views that setupViews wires, and the adapter must
        // exist before the card response arrives, because updateCards does nothing while mAdapter
        // is null.
        view = inflater.inflate(R.layout.fragment_manage_cards, container, false);
        initView(view);
        setupViews();
        presenter.getPaymentCards(getString(R.string.dialog_msg_load));
        // Sets the shared static limit that isReachedCardAddedLimit compares the adapter's item
        // count against, so adding is blocked only once 500000 cards are listed.
        MyAccountContract.MANAGE_CARDS_MAX_ADD_CARDS = 500000;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header and page view are applied again each time the screen
        // comes back to the front.
        setupHeader();
        LanvoTro.sendNewPageNamed("MY_CREDIT_CARDS");
    }

    @Override
    public void onClick(View view) {
        // Only the save-nickname and add-card views are handled; clicks from any other view are
        // ignored.
        switch (view.getId()) {
            case R.id.btnSaveNickname:
                presenter.saveNicknames(cardList);
                break;
            case R.id.card_add_cards:
                onAddCards();
                break;
        }
    }

    private void setupHeader(){
        interactionListener.initCustomHeader( true,
                false, true, false, false,
                null, false );
        interactionListener.enableMegaMenu( false );
    }

    private void initView(View view) {
        if (view == null) {
            return;
        }

        btnAddCards = view.findViewById(R.id.card_add_cards);
        recyclerManageCards = view.findViewById(R.id.recycler_manager_cards);
        btnSaveNickname = view.findViewById(R.id.btnSaveNickname);
        btnSaveNickname.setOnClickListener(this);
        // The save button starts hidden and is shown only through the adapter's
        // showButtonSaveNickname callback.
        hiddeBtnSaveNickname();
    }

    @Override
    public void hiddeBtnSaveNickname() {
        btnSaveNickname.setVisibility(View.GONE);
    }

    private void setupViews() {


        // The RUC flag is read once here and fixed for the adapter's lifetime; each callback
        // routes a row action to this fragment or the presenter.
        mAdapter = new ManagerCardsAdapter(presenter.getRucPresenter().isRucEnabled(), isCardsDefaultPayment, new ManagerCardsAdapter
                .OnClickCardHolderListener() {

            @Override
            public void setDefaultCard(String cardId) {
                // The id is stored before the request so completePredetermine can send it in the
                // second step.
                cardIdentifier = cardId;
                presenter.setDefaultCreditCard(cardId);
            }

            @Override
            public void editCard(String cardIdentifier, CreditCard creditCard) {
                editCardNavigation(cardIdentifier, creditCard);
            }

            @Override
            public void deleteCard(int pos, String cardIdentifier) {
                cardDeleted = pos;
                showAlertDeleteCard(pos, cardIdentifier);
            }

            @Override
            public void showButtonSaveNickname(boolean visible) {

                if (visible) {
                    btnSaveNickname.setVisibility(View.VISIBLE);
                } else {
                    btnSaveNickname.setVisibility(View.GONE);
                }
            }

            @Override
            public void saveNickname(int pos, String name) {
                // Only the temporary nickname is changed; the presenter later sends each card
                // whose temporary nickname is not empty, paired with its current nickname.
                cardList.get(pos).setCardNicknameTemp(name);
            }

            @Override
            public void moreInformation(){
                AboutSodexoDialog aboutSodexoDialog = new AboutSodexoDialog();
                aboutSodexoDialog.show(requireActivity().getSupportFragmentManager(), aboutSodexoDialog.getTag());
            }

        });

        initRecycler(recyclerManageCards);

        btnAddCards.setOnClickListener(this);
    }

    /**
     * This is the second step of setting a default card, called by the presenter after the first
     * request succeeds.
     */
    @Override
    public void completePredetermine(){
        presenter.setDefaultPayment(cardIdentifier, "creditCard");
    }

    private void initRecycler(RecyclerView recycler) {
        if (recycler == null || mAdapter == null)
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(mAdapter);
    }

    /*Action to add new a cards*/
    private void onAddCards() {

        if (isReachedCardAddedLimit()) {
            showErrorAlertNotification(getString(R.string.manage_cards_limit_cards));
        } else {
            // The fragment's own arguments bundle is reused when present, so the add screen
            // receives the same arguments plus the tracking phase.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("keyTrackingPhase",
                    TrackingPhase.MyAccount);
            goToOtherFragment(AddCardCheckoutFragment.newInstance(bundle, false, false, false),
                    null, "AddCardCheckoutFragment", true);
            // The analytics event is sent only on the path that navigates, not when the card limit
            // is reached.
            Bundle bundleEvent = new Bundle();

            bundleEvent.putString("screenName","ManageCardsScreen");
            bundleEvent.putString("step", "Iniciar Agregar Tarjeta - Mi Cuenta");
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundleEvent);
        }
    }

    @Override
    public void showEmptyMessage() {
        showErrorAlertNotification(getString(R.string.manage_cards_empty_cards));
    }

    @Override
    public void updateCards(String cardIdentifier, List<CreditCard> creditCardArrayList) {
        if (mAdapter != null) {
            // A card is kept when its type contains any listed value as a case-sensitive
            // substring, so a type holding "sb_visa" matches both "sb_visa" and "visa".
            ArrayList<String> cardTypes = new ArrayList<>(Arrays.asList(
                    "liverpool", "LPC", "sb_deptal", "sb_visa", "visa", "masterCard", "americanExpress", "MEC", "sodexo", "Minipagos"));

            // distinct() drops cards equal under CreditCard.equals, and the sort uses String
            // natural order on the type, so a type starting with "L" comes before one starting
            // with "a".
            List<CreditCard> filteredList = creditCardArrayList.stream()
                    .filter(creditCard -> {
                        String cardType = creditCard.getCardType();
                        return cardTypes.stream().anyMatch(cardType::contains);
                    })
                    .distinct() // Remover elementos duplicados
                    .sorted(Comparator.comparing(CreditCard::getCardType))
                    .collect(Collectors.toList());

            // When several cards match, the loop keeps the last one; ids are compared without
            // regard to case.
            if (!cardIdentifier.isEmpty()) {
                CreditCard defaultCreditCard = null;
                for (CreditCard card : filteredList) {
                    if (cardIdentifier.equalsIgnoreCase(card.getCardId())) {
                        defaultCreditCard = card;
                    }
                }

                // If the default id is not among the filtered cards, the order is left unchanged
                // and the adapter keeps whatever default id it already had.
                if(defaultCreditCard != null) {
                    filteredList.remove(defaultCreditCard);
                    filteredList.add(0, defaultCreditCard);
                    mAdapter.setDefaultCardId(cardIdentifier);
                }
            } else {
                // With no default id, the first card after sorting is shown as default. When no
                // card passed the filter, no default is set.
                if (!filteredList.isEmpty()) {
                    // Example: if the sorted types are "LPC" then "visa", the "LPC" card is marked
                    // default.
                    CreditCard auxCard = filteredList.get(0);
                    mAdapter.setDefaultCardId(auxCard.getCardId());
                }
            }

            mAdapter.setCardDefaultPayment(isCardsDefaultPayment);
            // The adapter copies the elements into its own list, so later changes to cardList show
            // only after another addItems call.
            cardList = filteredList;
            mAdapter.addItems(filteredList);
        }
    }

    private boolean isReachedCardAddedLimit() {
        return mAdapter.getItemCount() >= MyAccountContract.MANAGE_CARDS_MAX_ADD_CARDS;
    }

    @Override
    public void showAlertDeletedCard() {
        if (mAdapter != null) {
            // The pending position is removed from cardList and the adapter is refilled; resetting
            // it to -1 stops a repeated success from removing a second card.
            if (cardDeleted >= 0) {
                cardList.remove(cardDeleted);
                mAdapter.addItems(cardList);
                cardDeleted = -1;
            }
        }

        AlertUtil.showMessageAccept(getActivityContext(), "", getString(R.string.delete_card_msg_ok), getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void onDefaultPaymentUpdated() {
        // After the default payment is saved, the list is fetched again so the order and the
        // default mark follow the server.
        isCardsDefaultPayment = true;
        presenter.getPaymentCards(getString(R.string.dialog_msg_load));
    }

    private void editCardNavigation(String cardIdentifier, CreditCard creditCard) {

        EditCardCheckoutFragment fragment = null;
        // The adapter passes the default card id here, so the edit screen gets true only when the
        // edited card is the default one.
        if ((cardIdentifier != null) && (cardIdentifier.equalsIgnoreCase(creditCard.getCardId()))) {
            fragment = EditCardCheckoutFragment.newInstance(true, creditCard, TrackingPhase.MyAccount);
        } else {
            fragment = EditCardCheckoutFragment.newInstance(false, creditCard, TrackingPhase.MyAccount);
        }
        goToOtherFragment(fragment, null, "EditCardCheckoutFragment", true);
    }

    private void showAlertDeleteCard(int pos, String cardIdentifier) {

        // The position is set again here, so it is pending even if this method is reached without
        // deleteCard.
        cardDeleted = pos;

        AlertUtil.showMessageAcceptNegative(
                getActivityContext(),
                "",
                getString(R.string.elimina_tdc),
                getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The identifier from the row is sent as the nickname field of the delete
                        // request; the error path hides this progress dialog.
                        showProgressDialog(getString(R.string.msg_loader_removing));
                        presenter.deleteCardInformation(cardIdentifier);
                        dialogInterface.dismiss();
                    }
                },
                getString(R.string.button_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // The cached root view is returned so the tab stack can reuse it instead of inflating it
        // again.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
