/*
 * Runs the card-selection step of a wallet transfer, showing the cards in a vertical list and
 * moving to step three once one is picked. The fragment creates a Step2TransferWalletPresenter on
 * its first view creation and gives it any cards passed in the arguments. It then asks the
 * presenter for the cards. The presenter answers through the Step2TransferWalletView callbacks:
 * loadCards with a ready adapter, showNextButton after a tap, and continueStep3 when the next
 * button is pressed with a card chosen.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.dynatrace.android.callback.Callback;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3.Step3TransferWalletFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.Step2TransferWalletAdapter;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public class Step2TransferWalletFragment extends BaseFragment implements Step2TransferWalletView {

    /**
     * Argument key under which callers may store a parcelable list of TransferWalletCardModel;
     * when it is absent the presenter starts empty and fetches the cards itself.
     */
    public static String ARG_CARDS_WALLET = "ARG_CARDS_WALLET";
    private View rootView;
    private RecyclerView rvCards;
    private Button btnNext;

    private Step2TransferWalletPresenter presenter;

    /**
     * The bundle is stored as-is, so the caller decides whether it holds ARG_CARDS_WALLET.
     */
    public static Step2TransferWalletFragment newInstance(Bundle bundle) {
        Step2TransferWalletFragment fragment = new Step2TransferWalletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_step2_transfer_wallet, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        // The presenter survives view re-creation, such as coming back from the back stack, so its
        // card list and chosen card are kept and nothing below runs twice.
        if (presenter == null) {
            presenter = new Step2TransferWalletPresenter(this);
            presenter.setCtx(getContext());
            ArrayList<TransferWalletCardModel> cards = new ArrayList<>();
            // Without the key, cards stays the empty list, which makes the presenter fetch the
            // cards from the web service.
            if (getArguments().containsKey(ARG_CARDS_WALLET)) {
                cards = getArguments().getParcelableArrayList(ARG_CARDS_WALLET);
            }

            // Analytics log. Transferencia de tarjeta. Selección de movimiento
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
            bundle.putString(getString(R.string.value_action), getString(R.string.value_action_transfer_wallet_card));
            bundle.putString(getString(R.string.value_label), getString(R.string.value_label_selection_for_move));
            // Published only when the presenter is first created, so returning to this screen does
            // not log the event again.
            LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle,
                    ShoppingAppApplication.getAppContext());

            // Must run before presenter.getCards(), because a non-empty list makes it show the
            // cards right away instead of calling the service.
            presenter.setCards(cards);
        }
        // Views are looked up on every call because onCreateView inflates a new rootView each
        // time.
        rvCards = rootView.findViewById(R.id.recycler_cards);
        btnNext = rootView.findViewById(R.id.button_next);
        btnNext.setOnClickListener(this);

        // The result arrives later through loadCards, either at once or after the network
        // response.
        presenter.getCards();
    }

    @Override
    public void loadCards(Step2TransferWalletAdapter adapter) {
        // Builds a new top-to-bottom layout manager each time, because a RecyclerView needs one
        // before its adapter can lay out rows.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCards.setLayoutManager(verticalLayoutManager);
        rvCards.setNestedScrollingEnabled(true);
        rvCards.setHasFixedSize(true);
        rvCards.setAdapter(adapter);
    }

    @Override
    public void showNextButton(boolean status) {
        // GONE rather than INVISIBLE, so the button takes no layout space while hidden.
        btnNext.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void continueStep3(TransferWalletCardModel card) {
        // The false flag marks this transfer as not coming from the credit flow.
        Step3TransferWalletFragment fragment = Step3TransferWalletFragment.newInstance(card, false);
        AppContext.getInstance().getCurrentActivity().displayFragment(fragment);
    }

    @Override
    public void onClick(View v) {
        // The enter/exit pair is wrapped in try/finally so onClick_exit runs even if the handling
        // below throws.
        Callback.onClick_enter(v);
        try {
            // The base class sees every click first; only the next button is handled here.
            super.onClick(v);

            if (v.getId() == R.id.button_next) {
                presenter.nextStep3();
            }
        } finally {
            Callback.onClick_exit();
        }
    }
}
