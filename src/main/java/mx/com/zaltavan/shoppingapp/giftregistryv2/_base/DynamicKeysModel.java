package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic keys of one module (pageId), with the version they were fetched at. Read from and
 * written to "<module>.json" through Gson.
 */
public class DynamicKeysModel extends AbstractModel {
    private String pageId;
    private int version;
    private Map<String, Object> keys;

    public DynamicKeysModel() {
    }

    /** Copies another model; the keys map is copied too. */
    public DynamicKeysModel(DynamicKeysModel model) {
        this.pageId = model.pageId;
        this.version = model.version;
        this.keys = model.keys != null ? new HashMap<>(model.keys) : null;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Map<String, Object> getKeys() {
        return keys;
    }

    public void setKeys(Map<String, Object> keys) {
        this.keys = keys;
    }
}
