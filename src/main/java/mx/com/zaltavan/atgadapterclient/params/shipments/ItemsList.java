/*
 * Plain value holder for one item reference made of remission number, order id and commerce item
 * id; CanCancelItemsParams reads all three through the getters when building its text.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

public class ItemsList {
  private String remissionNumber;
  private String orderId;
  private String commerceItemId;

  public String getRemissionNumber() {
    return remissionNumber;
  }

  public void setRemissionNumber(String remissionNumber) {
    this.remissionNumber = remissionNumber;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getCommerceItemId() {
    return commerceItemId;
  }

  public void setCommerceItemId(String commerceItemId) {
    this.commerceItemId = commerceItemId;
  }
}
