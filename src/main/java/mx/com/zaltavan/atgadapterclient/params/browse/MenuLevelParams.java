/*
 * Sends one category-id parameter for a menu level, then returns what the base class getParams
 * yields.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import androidx.annotation.NonNull;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class MenuLevelParams extends BaseParams {

    private String category_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(@NonNull String category_id) {
        this.category_id = category_id;
    }

    /**
     * With this constructor getParams passes a null category id.
     */
    public MenuLevelParams() {
        this.category_id = null;
    }

    public MenuLevelParams(@NonNull String category_id) {
        this.category_id = category_id;
    }

    @Override
    public Map<String, String> getParams() {
        // Clears the shared map so a category id from a previous call cannot remain in it.
        super.paramsMap.clear();

        appendParameter("category-id", getCategory_id());
        return super.getParams();
    }
}
