/*
 * Gathers store and product identifiers into query parameters, adding each only when it holds
 * text, so with nothing set the returned map is empty.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class FlagParams extends BaseParams {

    private String favoriteStore;
    private String nearByStore;
    /**
     * Sent under the key productIds rather than ids; getParams passes the string as given, so any
     * list format is up to the caller.
     */
    private String ids;

    public String getFavoriteStore() {
        return favoriteStore;
    }

    public void setFavoriteStore(String favoriteStore) {
        this.favoriteStore = favoriteStore;
    }

    public String getNearByStore() {
        return nearByStore;
    }

    public void setNearByStore(String nearByStore) {
        this.nearByStore = nearByStore;
    }

    public FlagParams(){
    }

    @Override
    public Map<String, String> getParams() {
        // Starting from an empty map keeps values from an earlier call out of this one, for
        // instance a store that has since been set back to null.
        super.paramsMap.clear();

      if (!TextUtils.isEmpty(favoriteStore)) {
           appendParameter("favoriteStore", favoriteStore);
       }

        if (!TextUtils.isEmpty(nearByStore)) {
              appendParameter("nearByStore", nearByStore);
        }

        if (!TextUtils.isEmpty(ids)) {
            appendParameter("productIds", ids);
        }

        return paramsMap;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
