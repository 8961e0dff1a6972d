/*
 * Defines the presenter calls the preferences screen makes: load, save, fetch version details and
 * detach.
 */
package mx.com.zaltavan.shoppingapp.myaccount.preferences;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.base.IPresenter;

public interface PreferencePresenter extends IPresenter {
    void getPreferences();

    void savePreferences(List<String> preferences, boolean cartAbandoned);

    void getVersion();

    void onDetach();
}
