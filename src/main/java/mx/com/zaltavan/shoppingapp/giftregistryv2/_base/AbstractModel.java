/*
 * Gives subclasses a toString that renders their fields as JSON through Gson.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {
  @Override
  public String toString() {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
