/*
 * Wraps one event id as a request parameter: getParams clears the inherited paramsMap, appends
 * eventId, and returns the BaseParams getParams result.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AccountPartitialTransferDetailsParams extends BaseParams {

  private String eventId;

  public AccountPartitialTransferDetailsParams() {
    super();
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();
    appendParameter("eventId", eventId);

    return super.getParams();
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }
}
