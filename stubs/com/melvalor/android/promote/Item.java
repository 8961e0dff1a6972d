// Stand-in for the Melvalor personalization SDK (not served): base of the promoted items.
package com.melvalor.android.promote;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Item {
    public final String id;

    protected Item(String id) { this.id = id; }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("_id", id);
        } catch (JSONException e) {
            return null;
        }
    }
}
