/*
 * Loads every card from the wallet store and hands the list straight to the view in one
 * synchronous call, with no filtering.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet;

public class OfflineWalletPresenter extends BasePresenter<OfflineWalletView> {

    public OfflineWalletPresenter(OfflineWalletFragment view) {
        super(view);
    }

    public void getCardsOffline() {
        MyWallet myWallet = new MyWallet();
        getView().fillCards(myWallet.getAllCards());
    }

}
