/*
 * Builds the parameter set for a card lookup from a source, a device id and a minipagos flag. The
 * flag starts as false and changes only through the three-argument constructor or setForMinipagos.
 */
package mx.com.zaltavan.atgadapterclient.params.ruc.card;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetCardsParams extends BaseParams {

  public String source;
  public String deviceId;
  private boolean isForMinipagos = false;

  public GetCardsParams(String source, String device) {
    this.source = source;
    this.deviceId = device;
  }

  public GetCardsParams(String source, String device, boolean isForMinipagos) {
    this.source = source;
    this.deviceId = device;
    this.isForMinipagos = isForMinipagos;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setForMinipagos(boolean forMinipagos) {
    isForMinipagos = forMinipagos;
  }

  @Override
  public Map<String, String> getParams() {
    // Writes straight into paramsMap instead of going through appendParameter, with the flag
    // turned into the text true or false by String.valueOf; the map finally returned comes from
    // the inherited getParams.
    paramsMap.clear();
    paramsMap.put("source", source);
    paramsMap.put("deviceId", deviceId);
    paramsMap.put("isForMinipagos", String.valueOf(isForMinipagos));
    return super.getParams();
  }
}
