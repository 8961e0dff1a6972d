/*
 * Contract the offline wallet presenter uses to pass the loaded card list to its view.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.offline;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;

public interface OfflineWalletView extends IView {

    void fillCards(List<EnrolledCardModel> offlineCardList);
}
