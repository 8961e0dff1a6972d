/*
 * Holds the identifiers for a shipment detail query and converts the ones that are set into a
 * parameter map. Each field is appended only when it is non-null, so a freshly built object yields
 * an empty map and callers set just the keys they need.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ShipmentDetailsParams extends BaseParams {

  private String shippingGroupId;

  private String deliveryNumber;

  private String orderId;

  private Boolean isCieOrder;

  private String userMail;

  private Boolean isSomsOrder;

  public String getShippingGroupId() {
    return shippingGroupId;
  }

  public void setShippingGroupId(String shippingGroupId) {
    this.shippingGroupId = shippingGroupId;
  }

  public String getDeliveryNumber() {
    return deliveryNumber;
  }

  public void setDeliveryNumber(String deliveryNumber) {
    this.deliveryNumber = deliveryNumber;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public Boolean getCieOrder() {
    return isCieOrder;
  }

  public void setCieOrder(Boolean cieOrder) {
    isCieOrder = cieOrder;
  }

  public String getUserMail() {
    return userMail;
  }

  public void setUserMail(String userMail) {
    this.userMail = userMail;
  }

  /**
   * Hides the null state: returns false both when the flag was never set and when it was set to
   * false.
   */
  public boolean isSomsOrder() {
    return Boolean.TRUE.equals(isSomsOrder);
  }

  /**
   * Taking a primitive means that once this is called the field is never null again, so
   * isSomsOrder is sent from then on, even when false.
   */
  public void setSomsOrder(boolean somsOrder) {
    isSomsOrder = somsOrder;
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();

    if (shippingGroupId != null) {
      appendParameter("shippingGroupId", shippingGroupId);
    }

    if (deliveryNumber != null) {
      appendParameter("deliveryNumber", deliveryNumber);
    }

    if (orderId != null) {
      appendParameter("orderId", orderId);
    }

    // This Boolean key is added only after an explicit set, and setCieOrder(null) drops it from
    // later maps.
    if (isCieOrder != null) {
      appendParameter("isCieOrder", isCieOrder);
    }

    if (userMail != null) {
      appendParameter("userMail", userMail);
    }

    if (isSomsOrder != null) {
      appendParameter("isSomsOrder", isSomsOrder);
    }

    return paramsMap;
  }
}
