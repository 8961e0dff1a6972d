/*
 * Pager adapter that turns a list of enrolled cards into one card fragment per page, building each
 * page's card from the model's type and number.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;

public class OfflineWalletAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter's own list; addItems replaces its contents instead of keeping a reference to the
     * caller's list.
     */
    private List<EnrolledCardModel> cards = new ArrayList<>();

    public OfflineWalletAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        EnrolledCardModel enrolledCardModel = cards.get(position);
        // No back text is passed, so each page gets null for it.
        return OfflineCardFragment.newInstance(LiverpoolCard.fromType(enrolledCardModel.getCardType()), enrolledCardModel.getCardNumber(), null);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    public void addItems(List<EnrolledCardModel> cards) {
        if (!this.cards.isEmpty()) {
            this.cards.clear();
        }
        this.cards.addAll(cards);
        // Tells the pager to rebuild its pages after the list changes.
        notifyDataSetChanged();
    }

    public EnrolledCardModel getCardAtPosition(int position) {
        return cards.get(position);
    }
}
