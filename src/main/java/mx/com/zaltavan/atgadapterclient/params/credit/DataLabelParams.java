/*
 * Maps its one labelKey field onto the {labelKey} URL placeholder. It does not override getParams,
 * so it adds nothing to the query map itself.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DataLabelParams extends BaseParams {

    private static final String DYNAMIC_LABEL_KEY = "{labelKey}";

    private String labelKey;

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        // Null becomes "", so an unset key gives {labelKey} -> "" rather than a missing entry.
        dynamicUrlParams.put(DYNAMIC_LABEL_KEY, labelKey == null ? "" : labelKey);
        return super.getDynamicUrlParams();
    }
}
