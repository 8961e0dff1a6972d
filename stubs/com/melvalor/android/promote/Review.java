// Stand-in for the Melvalor personalization SDK (not served): review details.
package com.melvalor.android.promote;

import org.json.JSONObject;

public class Review {
    public JSONObject toJSONObject() { return new JSONObject(); }
}
