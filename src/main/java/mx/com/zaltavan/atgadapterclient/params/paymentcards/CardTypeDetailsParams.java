/*
 * Wraps a card bin value as a request parameter; getParams empties the inherited paramsMap and
 * appends only the bin, so earlier entries never carry over.
 */
package mx.com.zaltavan.atgadapterclient.params.paymentcards;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CardTypeDetailsParams extends BaseParams {

  private String bin;

  public String getBin() {
    return bin;
  }

  public void setBin(String bin) {
    this.bin = bin;
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();
    appendParameter("bin", bin);
    return paramsMap;
  }
}
