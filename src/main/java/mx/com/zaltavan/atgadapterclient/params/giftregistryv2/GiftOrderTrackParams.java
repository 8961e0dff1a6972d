package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GiftOrderTrackParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("pedidoNo")
    private String pedidoNo;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPedidoNo(String pedidoNo) {
        this.pedidoNo = pedidoNo;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("itemId", itemId);
        appendParameter("pedidoNo", pedidoNo);
        return paramsMap;
    }
}
