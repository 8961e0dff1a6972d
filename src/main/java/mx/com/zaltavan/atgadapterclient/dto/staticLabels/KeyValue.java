/*
 * Holds one key and value pair. Both fields are package-private and have no setters, so they can
 * only be filled by code in this package or by reflection.
 */
package mx.com.zaltavan.atgadapterclient.dto.staticLabels;

public class KeyValue {
    String key;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    String value;
}
