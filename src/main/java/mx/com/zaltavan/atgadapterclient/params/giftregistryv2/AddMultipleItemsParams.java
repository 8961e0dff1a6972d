/*
 * Pairs an event id with a skuInfo string and appends both to the inherited paramsMap in
 * getParams, returning the BaseParams getParams result; skuInfo is passed as one opaque string,
 * with no splitting or checks in this class.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AddMultipleItemsParams extends BaseParams {

  private String eventId;

  private String skuInfo;

  public AddMultipleItemsParams() {
    super();
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();
    appendParameter("eventId", eventId);
    appendParameter("skuInfo", skuInfo);
    return super.getParams();
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public String getSkuInfo() {
    return skuInfo;
  }

  public void setSkuInfo(String skuInfo) {
    this.skuInfo = skuInfo;
  }
}
