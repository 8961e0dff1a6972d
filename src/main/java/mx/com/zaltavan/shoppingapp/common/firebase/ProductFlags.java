/*
 * Holds promotion and attribute flag names, parsed from JSON or added one at a time, and checks
 * membership case-insensitively. Both lists start null and are created on the first add, so a
 * missing list simply answers false.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductFlags {

    @SerializedName("promotionFlags")
    private List<String> promotionFlags;
    @SerializedName("attributeFlags")
    private List<String> attributeFlags;

    public List<String> getPromotionFlags() {
        return promotionFlags;
    }

    public List<String> getAttributeFlags() {
        return attributeFlags;
    }

    /**
     * Creates the list on first use; duplicates are kept.
     */
    public void addPromotionFlag(String promotionFlag){
        if(promotionFlags == null){
            promotionFlags = new ArrayList<>();
        }
        this.promotionFlags.add(promotionFlag);
    }
    public void addAttributeFlag(String attributeFlag){
        if(attributeFlags == null){
            attributeFlags = new ArrayList<>();
        }
        this.attributeFlags.add(attributeFlag);
    }

    /**
     * E.g. a stored "New" matches a query of "NEW"; a null or empty list, or a null query, gives
     * false.
     */
    public boolean isPromotionFlag(String promotionFlag){
        return !CollectionUtils.isEmpty(promotionFlags) && containsWithIgnoreCase(this.promotionFlags, promotionFlag);
    }

    public boolean isAttributeFlag(String attributeFlag){
        return !CollectionUtils.isEmpty(attributeFlags) && containsWithIgnoreCase(this.attributeFlags, attributeFlag);
    }

    /**
     * Scans in order and stops at the first case-insensitive match.
     */
    private boolean containsWithIgnoreCase(List<String> list, String theWord){
        if(CollectionUtils.isEmpty(list)){
            return false;
        }

        for(String word: list){
            if (word.equalsIgnoreCase(theWord)){
                return true;
            }
        }
        return false;
    }
}
