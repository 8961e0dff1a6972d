/*
 * Groups the KeyValue pairs that belong to one page name. Its package-private fields have only
 * getters, and StaticLabelsDto holds a list of these.
 */
package mx.com.zaltavan.atgadapterclient.dto.staticLabels;

import java.util.List;

public class StaticLabel {

    String pageName;
    List<KeyValue> keyValues;

    public String getPageName() {
        return pageName;
    }

    public List<KeyValue> getKeyValues() {
        return keyValues;
    }
}
