/*
 * Wraps one collection identifier. getParams resets the inherited map, adds the identifier under
 * the hyphenated key collection-id, and returns that same map.
 */
package mx.com.zaltavan.atgadapterclient.params.collection;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CollectionParams extends BaseParams {
    private String collectionID;

    public String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("collection-id", collectionID);
        return paramsMap;
    }
}
