/*
 * Collects the inputs of an item cancellation and renders them as JSON-shaped text in two layouts.
 * toString reads the items from the CancelItems wrapper, labels each entry with an
 * atg-rest-class-type and includes paypalTransactionId. toStringV4 walks the plain itemsV4 list
 * and writes a flat items array without those labels or the paypal field. Both write
 * cancelItemsCount as the size of the list they walk.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CancelItemsParams extends BaseParams {

  private String orderId;
  private String shippingGroupId;
  private String returnReasonId;
  private String cancelItemCount;
  private String paypalTransactionId;
  private CancelItems items;
  private ArrayList<AtgRestValues> itemsV4;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getShippingGroupId() {
    return shippingGroupId;
  }

  public void setShippingGroupId(String shippingGroupId) {
    this.shippingGroupId = shippingGroupId;
  }

  public String getReturnReasonId() {
    return returnReasonId;
  }

  public void setReturnReasonId(String returnReasonId) {
    this.returnReasonId = returnReasonId;
  }

  public String getCancelItemCount() {
    return cancelItemCount;
  }

  public void setCancelItemCount(String cancelItemCount) {
    this.cancelItemCount = cancelItemCount;
  }

  public String getPaypalTransactionId() {
    return paypalTransactionId;
  }

  public void setPaypalTransactionId(String paypalTransactionId) {
    this.paypalTransactionId = paypalTransactionId;
  }

  public CancelItems getItems() {
    return items;
  }

  public void setItems(CancelItems items) {
    this.items = items;
  }

  public ArrayList<AtgRestValues> getItemsV4() {
    return itemsV4;
  }

  public void setItemsV4(ArrayList<AtgRestValues> itemsV4) {
    this.itemsV4 = itemsV4;
  }

  @Override
  public String toString() {
    // getItems() and its value list must be non-null here, since the size is read before the loop;
    // each field is concatenated as is, so a null orderId comes out as the quoted text "null".
    String itemsString = "{\"orderId\": \"" + getOrderId() + "\"," +
        "\"shippingGroupId\": \"" + getShippingGroupId() + "\"," +
        "\"returnReasonId\": \"" + getReturnReasonId() + "\"," +
        "\"paypalTransactionId\": \"" + getPaypalTransactionId() + "\"," +
        "\"cancelItemsCount\": " + getItems().getAtgRestValues().size() + "," +
        "\"items\": {\"atg-rest-class-type\": \"java.util.ArrayList\",\"atg-rest-values\": [";
    for (AtgRestValues values : getItems().getAtgRestValues()) {
      itemsString += "{" +
          "\"atg-rest-class-type\": \"com.mitedor.accountmgmt.bean.CancelCommerceItemInfo\"," +
          "\"skuId\": \"" + values.getSkuId() + "\"," +
          "\"commerceItemId\" : \"" + values.getCommerceItemId() + "\"," +
          "\"quantity\": " + values.getQuantity() + "},";
    }
    // Each entry ends with a comma that is dropped from the last one; two entries ending
    // ...},{...}, become ...},{...}, and then ]}} closes the array, the items object and the outer
    // object.
    char last = itemsString.charAt(itemsString.length() - 1);
    if (last == ',') itemsString = itemsString.substring(0, itemsString.length() - 1);
    itemsString += "]}}";
    return itemsString;
  }

  /**
   * Requires itemsV4 to be non-null; with an empty list the count is 0 and the items array comes
   * out as [].
   */
  public String toStringV4() {
    String itemsString = "{\"orderId\": \"" + getOrderId() + "\"," +
        "\"shippingGroupId\": \"" + getShippingGroupId() + "\"," +
        "\"returnReasonId\": \"" + getReturnReasonId() + "\"," +
        "\"cancelItemsCount\": " + getItemsV4().size() + "," +
        "\"items\": [";
    for (AtgRestValues values : getItemsV4()) {
      itemsString += "{" +
          "\"skuId\": \"" + values.getSkuId() + "\"," +
          "\"commerceItemId\" : \"" + values.getCommerceItemId() + "\"," +
          "\"quantity\": " + values.getQuantity() + "},";
    }
    // Same trailing-comma trim as toString, but the text closes with ]} because items is a bare
    // array here, not an object wrapping one.
    char last = itemsString.charAt(itemsString.length() - 1);
    if (last == ',') itemsString = itemsString.substring(0, itemsString.length() - 1);
    itemsString += "]}";
    return itemsString;
  }
}
