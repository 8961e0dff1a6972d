/*
 * Hosts the offline wallet: on creation it sets an untitled toolbar, counts the cards associated
 * with the stored profile id, and shows either the card pager fragment or the empty-state fragment
 * in the fragment container. Back presses close the activity once a single back-stack entry
 * remains.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;

public class OfflineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        setupToolbar(findViewById(R.id.toolbar_modal_offline));
        // Only the count is used; the pager fragment later loads its own list separately through
        // its presenter.
        List<EnrolledCardModel> cards = new MyWallet().getCardsAssociated(getProfileId());
        int numberOfCards = cards.size();
        int fragmentContainer = R.id.fragment_container;
        ScreenManager.getInstance().showAddFragmentAnimation(fragmentContainer,
                (numberOfCards > 0) ? OfflineWalletFragment.newInstance() : EmptyWalletFragment.newInstance());
    }

    @Override
    public void bagAnimationUpdate() {
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Empty title so the toolbar shows no text.
        setTitle("");
    }

    public String getProfileId() {
        return PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry left the activity closes instead of popping that
        // entry; with zero or several entries the default back handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
