/*
 * Indexes one attribute's values, each mapped to the list of SKU ids that carry it. The map keeps
 * insertion order, so a value's position can serve as an adapter index through
 * getAttributeValue(int). sort() replaces that order with alphabetical key order.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AttributeValues {
    private final LinkedHashMap<String, List<String>> list;

    public AttributeValues() {
        this.list = new LinkedHashMap<>();
    }

    /**
     * Creates the list the first time a value appears. Repeated ids are not filtered here, so
     * callers must check contains themselves.
     */
    public void add(String value, String skuId) {
        if (!list.containsKey(value)) {
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            list.put(value, skuList);
        } else {
            List<String> skuList = list.get(value);
            if (skuList == null) {
                skuList = new ArrayList<>(); // Si sigue siendo null, creamos una nueva lista
            }
            skuList.add(skuId);
        }
    }

    public List<String> getSkuIds(String key) {
        return list.get(key);
    }

    public int size() {
        return list.size();
    }

    /**
     * Returns null for any index at or past the end. The key array is rebuilt on every call, so
     * each lookup is linear in the number of values.
     */
    public String getAttributeValue(int index) {
        if (index >= list.size()) {
            return null;
        }
        return list.keySet().toArray()[index].toString();
    }

    /**
     * Reverse lookup that returns the first value, in current order, whose list holds skuId, or
     * null if none does.
     */
    public String getAttributeValue(String skuId) {
        for (Map.Entry<String, List<String>> entry : list.entrySet()) {
            if (entry.getValue().contains(skuId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Refills the map in natural String order of its keys, so "M","L","S" become "L","M","S". The
     * SKU list objects put back are the same ones that were removed.
     */
    public void sort() {
        List<Map.Entry<String, List<String>>> entries = new LinkedList<>(list.entrySet());

        entries.sort(Map.Entry.comparingByKey());

        list.clear();
        for (Map.Entry<String, List<String>> entry : entries) {
            list.put(entry.getKey(), entry.getValue());
        }
    }
}
