/*
 * Carries one favoriteStore string and exposes it through getParams as a parameter map keyed
 * favoriteStore; the inherited map is cleared and refilled each call, so earlier entries never
 * remain.
 */
package mx.com.zaltavan.atgadapterclient.params.storeZipCode;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class FavoriteStoreParams extends BaseParams {

    private String favoriteStore;

    public String getFavoriteStore() {
        return favoriteStore;
    }

    public void setFavoriteStore(String favoriteStore) {
        this.favoriteStore = favoriteStore;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("favoriteStore", favoriteStore);
        return paramsMap;
    }
}
