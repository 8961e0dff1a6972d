/*
 * Turns the home screen's context into query parameters: whether customisation is on, the login
 * state, the last category seen and the recently viewed products joined into one string. One
 * constructor sets only the product list, the other the category and login flag. getParams adds
 * each input only when present, except hasLogin, which always goes out.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;
import mx.com.zaltavan.atgadapterclient.util.ToolBox;

public class HomeParams extends BaseParams {

    private static final String TAG = HomeParams.class.getSimpleName();
    private ArrayList<String> recentlyViewedProducts;
    private String lastViewedCategory;
    /**
     * Held for callers; getParams does not read it.
     */
    private HashMap<String,String> headers = new HashMap<>();
    private Boolean hasLogin;

    private Boolean customisation;

    /**
     * Leaves lastViewedCategory and hasLogin null, so getParams passes a null hasLogin;
     * customisation must not be null, because getParams unboxes it.
     */
    public HomeParams(ArrayList<String> recentlyViewedProducts, Boolean customisation) {
        this.recentlyViewedProducts = recentlyViewedProducts;
        this.customisation = customisation;

    }

    /**
     * Leaves recentlyViewedProducts null, so no product list is sent.
     */
    public HomeParams(@NonNull String lastViewedCategory,@NonNull Boolean customisation,@NonNull Boolean hasLogin) {
        this.lastViewedCategory = lastViewedCategory;
        this.customisation = customisation;
        this.hasLogin = hasLogin;
    }

    public ArrayList<String> getRecentlyViewedProducts() {
        return recentlyViewedProducts;
    }

    public void setRecentlyViewedProducts(ArrayList<String> recentlyViewedProducts) {
        this.recentlyViewedProducts = recentlyViewedProducts;
    }

    public String getLastViewedCategory() {
        return lastViewedCategory;
    }

    public void setLastViewedCategory(String lastViewedCategory) {
        this.lastViewedCategory = lastViewedCategory;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {

        // Unboxing the Boolean throws NullPointerException when customisation is null; false adds
        // nothing rather than a false value.
        if (customisation)
            appendParameter("customisationEnabled", "true");

        // Always passed, null included.
        appendParameter("hasLogin", hasLogin);

        if (!ToolBox.isNullOrEmpty(lastViewedCategory))
            appendParameter("last-viewed-category", lastViewedCategory);

        // Example: for [a, b, c] the loop writes a, and b, with trailing commas and then appends
        // c, giving a,b,c; a single item gives just that item, because the sublist is empty.
        if (recentlyViewedProducts != null && recentlyViewedProducts.size() > 0) {
            // Comma-joined list; the stored list is left untouched
            String lastProduct = recentlyViewedProducts.get(recentlyViewedProducts.size() - 1);
            StringBuilder sb = new StringBuilder();
            for (String s : recentlyViewedProducts.subList(0, recentlyViewedProducts.size() - 1)) {
                sb.append(s).append(",");
            }
            sb.append(lastProduct);
            appendParameter("recently-viewed-products", sb.toString());
        }



        return paramsMap;
    }
}
