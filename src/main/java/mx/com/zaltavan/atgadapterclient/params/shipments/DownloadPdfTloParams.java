/*
 * Gathers the order id, email, CIE reference number and payment method for a PDF download request
 * and exposes them as a parameter map.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DownloadPdfTloParams extends BaseParams {

  private String orderId;
  private String email;
  private String cieReferenceNum;
  private String paymentMethod;

  @Override
  public Map<String, String> getParams() {
    // Clears the inherited paramsMap and appends the four fields in a fixed order, then returns
    // whatever the inherited getParams yields rather than paramsMap directly, so any handling in
    // the base class applies to this result.
    paramsMap.clear();
    appendParameter("orderId", orderId);
    appendParameter("email", email);
    appendParameter("cieReferenceNum", cieReferenceNum);
    appendParameter("paymentMethod", paymentMethod);
    return super.getParams();
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getCieReferenceNum() {
    return cieReferenceNum;
  }

  public void setCieReferenceNum(String cieReferenceNum) {
    this.cieReferenceNum = cieReferenceNum;
  }

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
  }
}
