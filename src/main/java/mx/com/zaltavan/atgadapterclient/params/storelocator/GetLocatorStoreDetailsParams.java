/*
 * Wraps a search text for a store-locator request, set by constructor or setter, and converts it
 * into a one-entry parameter map on each getParams call.
 */
package mx.com.zaltavan.atgadapterclient.params.storelocator;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetLocatorStoreDetailsParams extends BaseParams {

    private String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public GetLocatorStoreDetailsParams() {
        this.searchText = null;
    }

    public GetLocatorStoreDetailsParams(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // The wire key is hyphenated unlike the field, so renaming the field leaves the request
        // unchanged.
        appendParameter("search-text", searchText);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "GetLocatorStoreDetailsParams{" +
                "searchText='" + searchText + '\'' +
                '}';
    }
}
