/*
 * Holds one page-names value and turns it into a request parameter map under the key pageNames,
 * rebuilding the inherited map on each getParams call.
 */
package mx.com.zaltavan.atgadapterclient.params.staticLabels;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class StaticLabelsParams extends BaseParams {

    private String pageNames;

    public String getPageNames() {
        return pageNames;
    }

    public void setPageNames(String pageNames) {
        this.pageNames = pageNames;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first leaves only this entry; the map returned is the shared field itself, not
        // a new one.
        paramsMap.clear();
        appendParameter("pageNames", pageNames);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "StaticLabelsParams{" +
                "pageNames='" + pageNames + '\'' +
                '}';
    }
}
