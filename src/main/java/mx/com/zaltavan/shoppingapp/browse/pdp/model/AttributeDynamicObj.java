/*
 * Describes one dynamic product attribute, such as a type with its list of option details, and is
 * filled from JSON through the Gson SerializedName keys. Selection is not kept here: it lives in
 * each detail's own selected flag, which getSelected reads and setSelected rewrites across the
 * list.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttributeDynamicObj implements Serializable {

    @SerializedName("listDetail")
    private List<AttributeDynamicObjDetail> listDetail;

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("type")
    private String type;

    public List<AttributeDynamicObjDetail> getListDetail() {
        return listDetail;
    }

    public void setListDetail(List<AttributeDynamicObjDetail> listDetail) {
        this.listDetail = listDetail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Scans in list order and returns the first detail flagged selected, or null if none is;
     * listDetail must not be null.
     */
    public AttributeDynamicObjDetail getSelected() {
        for (AttributeDynamicObjDetail detail : listDetail) {
            if (detail.isSelected()) {
                return detail;
            }
        }
        return null;
    }

    /**
     * Every detail whose sku equals the given one, ignoring case, is marked selected and all
     * others are cleared, so two details sharing a sku would both end up selected.
     */
    public void setSelected(AttributeDynamicObjDetail selectedObjDetail) {
        for (AttributeDynamicObjDetail detail : listDetail) {
            if (detail.getSku().equalsIgnoreCase(selectedObjDetail.getSku())) {
                detail.setSelected(true);
            } else {
                detail.setSelected(false);
            }
        }

    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
