/*
 * Serializes a list of ItemsList entries into JSON-shaped text whose array sits under the key
 * atg-rest-itemsList, each entry carrying remission number, commerce item id and order id.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CanCancelItemsParams extends BaseParams {
  public ArrayList<ItemsList> getItemsList() {
    return itemsList;
  }

  public void setItemsList(ArrayList<ItemsList> itemsList) {
    this.itemsList = itemsList;
  }

  private ArrayList<ItemsList> itemsList;

  @Override
  public String toString() {
    String result = "{\"atg-rest-itemsList\": [";
    for (ItemsList item : this.itemsList) {
      result += "{\"remissionNumber\": \"" + item.getRemissionNumber();
      result += "\",\"commerceItemId\": \"" + item.getCommerceItemId();
      result += "\",\"orderId\": \"" + item.getOrderId() + "\"},";
    }
    // Every entry ends with a comma, so the last one is trimmed before the array closes; with an
    // empty list the last character is the opening bracket, nothing is removed, and the result is
    // an empty array.
    char last = result.charAt(result.length() - 1);
    if (last == ',') result = result.substring(0, result.length() - 1);
    result += "]}";
    return result;
  }
}
