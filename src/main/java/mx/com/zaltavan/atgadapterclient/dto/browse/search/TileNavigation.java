/*
 * One navigation tile (value, search name, display name, refinement id and a selected flag) that
 * Gson fills from the annotated JSON keys. The class has getters only, so no code here changes a
 * tile after it is built.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import com.google.gson.annotations.SerializedName;

public class TileNavigation {

    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("value")
    private String value;
    @SerializedName("searchName")
    private String searchName;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("refinementId")
    private String refinementId;

    public String getValue() {
        return value;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRefinementId() {
        return refinementId;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
