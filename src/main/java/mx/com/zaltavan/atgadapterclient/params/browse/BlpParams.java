/*
 * Builds request inputs for a category listing: getDynamicUrlParams fills the category placeholder
 * of the URL path, and getParams adds visitor and profile query parameters before handing back
 * what the base class returns. Both methods write into maps inherited from BaseParams, so the
 * fields must be set before either is called.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class BlpParams extends BaseParams {

    /**
     * Key whose value replaces the matching placeholder in the request path.
     */
    private static final String CATEGORY_ID = "{{categoryId}}";

    /**
     * Held for callers only; neither getParams nor getDynamicUrlParams reads it.
     */
    private HashMap<String,String> headers = new HashMap<>();

    private String profileID;

    private String visitorid;


    private String categoryId;

    public BlpParams(){}
    public BlpParams(String categoryId){
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setVisitorid(String visitorid) {
        this.visitorid = visitorid;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {

        // Uri.encode percent-escapes the id, so a space becomes %20; a null id adds no entry at
        // all.
        if (categoryId != null) {
            dynamicUrlParams.put(CATEGORY_ID, Uri.encode(getCategoryId()));   // a brand's name ("Cocina Plus") goes in the path
        }

        return super.getDynamicUrlParams();
    }

    @Override
    public Map<String, String> getParams() {

        // Local that shadows the field and defaults to empty, so profileID is always sent, as an
        // empty string when the field is null or empty, while visitorid is left out when empty.
        String profileID = "";

        if (!TextUtils.isEmpty(visitorid))
            appendParameter("gbi_visitorId", visitorid);

        if (!TextUtils.isEmpty(this.profileID))
            profileID = this.profileID;

        appendParameter("profileID", profileID);
        return super.getParams();
    }
}
