/*
 * Package-private Gson target that reads the "cookies" array into a list of strings; it has no
 * setter, so only parsing fills it.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class CookiesRemoteModel {

    @SerializedName("cookies")
    private List<String> cookies;

    public List<String> getCookies() {
        return cookies;
    }

}
