/*
 * Collects five string values (email, sms, channel, functionality and card id) through setters and
 * copies each into the inherited paramsMap under a fixed key when getParams is called. Callers set
 * the fields first and then read the map, which getParams rebuilds from the current field values
 * on every call.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.otp;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parametros para el metodo OTP que solicita el codigo
 */

public class CodeOTPParams extends BaseParams {

  private String email;

  private String sms;

  private String channel;

  private String functionality;

  private String cardId;

  public CodeOTPParams() {
    super();
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setSms(String sms) {
    this.sms = sms;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setFunctionality(String functionality) {
    this.functionality = functionality;
  }

  public String getEmail() {
    return this.email;
  }

  public String getSms() {
    return this.sms;
  }

  public String getChannel() {
    return this.channel;
  }

  public String getFunctionality() {
    return this.functionality;
  }

  public String getCardId() {
    return cardId;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  @Override
  public Map<String, String> getParams() {
    // Emptied first because paramsMap is a field kept between calls, so a later call must not
    // carry keys left over from an earlier one.
    paramsMap.clear();
    appendParameter("email", this.email);
    appendParameter("sms", this.sms);
    appendParameter("channel", this.channel);
    appendParameter("functionality", this.functionality);
    appendParameter("cardId", cardId);
    return paramsMap;
  }
}
