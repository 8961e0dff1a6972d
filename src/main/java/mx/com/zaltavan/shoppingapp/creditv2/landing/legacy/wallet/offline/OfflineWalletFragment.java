/*
 * Shows the enrolled wallet cards in a pager where neighbouring cards peek in at the sides, and
 * opens the barcode modal for the card in view. The presenter and adapter are built in onCreate;
 * onViewCreated attaches the adapter before asking the presenter for cards, which come back
 * through fillCards.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.modal.ModalWalletActivity;

public class OfflineWalletFragment extends BaseFragment implements OfflineWalletView {

    private OfflineWalletAdapter adapter;
    private OfflineWalletPresenter presenter;

    public static OfflineWalletFragment newInstance() {
        Bundle args = new Bundle();

        OfflineWalletFragment fragment = new OfflineWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OfflineWalletPresenter(this);
        // Child fragment manager because each page is a fragment nested inside this one.
        adapter = new OfflineWalletAdapter(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offline_wallet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager((ViewPager) view.findViewById(R.id.pager_offline));
        presenter.getCardsOffline();
        view.findViewById(R.id.btn_wallet_barcode).setOnClickListener(v -> {
            EnrolledCardModel card = getCurrentCard(view);
            if (card != null) {
                Intent intent = new Intent(getActivity(), ModalWalletActivity.class);
                intent.putExtra("arg_enrolledCard", card);
                startActivity(intent);
            } else {
                // When no card is at the current page, as with an empty list, an error alert is
                // shown instead of opening the modal.
                showErrorAlertNotification(getString(R.string.text_credit_wallet_failed));
            }
        });
    }

    private EnrolledCardModel getCurrentCard(View view) {
        ViewPager viewPager = view.findViewById(R.id.pager_offline);
        // With zero cards the current item is 0 and the count is 0, so this returns null rather
        // than letting getCardAtPosition go out of range.
        if (viewPager.getCurrentItem() >= adapter.getCount()) {
            return null;
        }
        return adapter.getCardAtPosition(viewPager.getCurrentItem());
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPager.setAdapter(adapter);
        // Not clipping to padding lets the side pages draw into the padding area, which is what
        // makes them peek in.
        viewPager.setClipToPadding(false);
        final int peekPadding = getResources().getDimensionPixelSize(R.dimen.dimen_margin_xl_large);
        viewPager.setPadding(peekPadding, 0, peekPadding, 0);
        final int pageMargin = getResources().getDimensionPixelSize(R.dimen.dimen_margin_small);
        viewPager.setPageMargin(pageMargin);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // The centred page (position 0) keeps full height; a page one slot away (position
                // 1 or -1) shrinks to 0.8.
                view.setScaleY(1 - Math.abs(position * 0.2f));
            }
        });
    }

    @Override
    public void fillCards(List<EnrolledCardModel> cards) {
        adapter.addItems(cards);
    }
}
