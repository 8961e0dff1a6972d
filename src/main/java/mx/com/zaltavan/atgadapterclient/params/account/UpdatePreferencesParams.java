/*
 * Collects enabled preference names plus an optional notifyAbandonedCart value and turns them into
 * request parameters. The list is joined with commas into "enabledPreferences", and
 * notifyAbandonedCart is sent only when set. Both are written to paramsMap directly, not through
 * appendParameter.
 */
package mx.com.zaltavan.atgadapterclient.params.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class UpdatePreferencesParams extends BaseParams {
    private ArrayList<String> enabledPreferencesList;
    private String notifyAbandonedCart;

    public ArrayList<String> getEnabledPreferencesList() {
        return enabledPreferencesList;
    }

    public void setEnabledPreferencesList(ArrayList<String> enabledPreferencesList) {
        this.enabledPreferencesList = enabledPreferencesList;
    }

    public String getNotifyAbandonedCart() {
        return notifyAbandonedCart;
    }

    public void setNotifyAbandonedCart(String notifyAbandonedCart) {
        this.notifyAbandonedCart = notifyAbandonedCart;
    }

    public UpdatePreferencesParams() {
        this.enabledPreferencesList = new ArrayList<>();
    }

    public UpdatePreferencesParams(ArrayList<String> enabledPreferencesList) {
        this.enabledPreferencesList = enabledPreferencesList;
    }

    /**
     * Ignores null, empty and duplicate names, so adding "email" twice leaves one entry. The list
     * must be non-null, which the one-argument constructor does not ensure when it is given null.
     */
    public void addEnabledPreference(@NonNull String preference) {
        if (preference != null && !preference.isEmpty() && !this.enabledPreferencesList.contains(preference)) {
            this.enabledPreferencesList.add(preference);
        }
    }

    @Override
    public Map<String, String> getParams() {
        /* Empty the map to ensure there is no old params
         */
        this.paramsMap.clear();

        String enabledPreferences = "";
        // A null list gives an empty string, and an empty list also joins to "", so the
        // "enabledPreferences" key is present after every call. For example, ["email", "sms"]
        // becomes "email,sms".
        if (this.enabledPreferencesList != null) {
            enabledPreferences = TextUtils.join(",", this.enabledPreferencesList);
        }

        this.paramsMap.put("enabledPreferences", enabledPreferences);
        if (this.notifyAbandonedCart != null){
            this.paramsMap.put("notifyAbandonedCart", String.valueOf(this.notifyAbandonedCart));
        }

        return this.paramsMap;
    }

}
