/*
 * Callbacks the presenter uses to update the preferences screen: render the server preference
 * list, set the cart-abandoned switch, and show the error, update-success and store-detail alerts.
 */
package mx.com.zaltavan.shoppingapp.myaccount.preferences;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.preferences.Preference;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface PreferenceView extends IView {
    void showPreferences(List<Preference> preferences);

    void checkSwitchCartAbandoned(boolean enabled);

    void showErrorAlert(String msg);

    void showUpdateAlert();

    void showStoreDetailAlert(String version, String msg);
}
