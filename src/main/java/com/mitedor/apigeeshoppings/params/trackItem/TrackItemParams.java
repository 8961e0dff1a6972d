package com.mitedor.apigeeshoppings.params.trackItem;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;

public class TrackItemParams extends BaseParams {

    private static final String DYNAMIC_ITEM_ID = "{{itemId}}";

    private String itemId;

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_ITEM_ID, ((itemId != null) ? (itemId) : ""));
        return super.getDynamicUrlParams();
    }

    /**
     * Gets item id.
     *
     * @return the item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * Sets item id.
     *
     * @param itemId the item id
     */
    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }
}
