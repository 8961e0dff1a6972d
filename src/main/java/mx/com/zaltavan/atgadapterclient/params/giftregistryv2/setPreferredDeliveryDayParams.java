/*
 * Turns a list of preferred delivery days into a JSON-like text value sent under
 * saveDayoftheWeekInfo, alongside eventId. getParams reads only the first list element, quoting
 * and comma-joining its days and taking its address id. It then clears the inherited paramsMap and
 * appends both entries. When no day text was built, the address id comes from setAddressId instead
 * and the days array is empty.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class setPreferredDeliveryDayParams extends BaseParams {
    private String eventId;
    private String addressId;
    /**
     * getParams reads only element 0; any later entries in the list have no effect on the map.
     */
    private ArrayList<PreferredDeliveryDays> saveDayoftheWeekInfo;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public ArrayList<PreferredDeliveryDays> getSaveDayoftheWeekInfo() {
        return saveDayoftheWeekInfo;
    }

    public void setSaveDayoftheWeekInfo(ArrayList<PreferredDeliveryDays> saveDayoftheWeekInfo) {
        this.saveDayoftheWeekInfo = saveDayoftheWeekInfo;
    }

    @Override
    public Map<String, String> getParams() {
        StringBuilder sb = new StringBuilder();
        // This local variable shadows the field, so when days are present the address id from the
        // list entry is used rather than the one set through setAddressId.
        String addressId = "";
        if (saveDayoftheWeekInfo!=null && saveDayoftheWeekInfo.size()>0){
            PreferredDeliveryDays day = saveDayoftheWeekInfo.get(0);
            addressId = day.getAddressId();
            // For a non-empty list, getDays must return a non-null collection. Days "MON" and
            // "TUE" build the text "MON","TUE", with one trailing comma left over.
            for (String d : day.getDays()){
                sb.append("\"");
                sb.append(d);
                sb.append("\",");
            }
            // Removes that trailing comma. The length check matters because an entry with no days
            // leaves the builder empty, and deleting from it would throw.
            if (sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
            }
        }
        paramsMap.clear();
        appendParameter("eventId",getEventId());
        // TextUtils.isEmpty is true for zero length. That covers a null or empty list and a first
        // entry with no days, and in each case the field value from getAddressId is used.
        if (TextUtils.isEmpty(sb)){
            appendParameter("saveDayoftheWeekInfo",
                    "[{\"addressId\": \""+getAddressId()+"\", \"days\": [] } ]");
        }else{
            // With address A1 and the days above, the value becomes [{"addressId": "A1", "days":
            // ["MON","TUE"] } ].
            appendParameter("saveDayoftheWeekInfo",
                    "[{\"addressId\": \""+addressId+"\", \"days\": ["+sb+"] } ]");
        }
        return super.getParams();

    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}
