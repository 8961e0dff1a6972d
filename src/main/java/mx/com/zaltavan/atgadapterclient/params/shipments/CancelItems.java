/*
 * Holds a list of AtgRestValues together with a class-type label that starts as
 * java.util.ArrayList; the accessors carry Gson SerializedName annotations naming
 * atg-rest-class-type and atg-rest-values.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CancelItems {

  private ArrayList<AtgRestValues> atgRestValues;

  private String atgRestClassType = "java.util.ArrayList";

  public ArrayList<AtgRestValues> getAtgRestValues() {
    return atgRestValues;
  }

  @SerializedName("atg-rest-class-type")
  public String getAtgRestClassType() {
    return atgRestClassType;
  }

  public void setAtgRestClassType(String atgRestClassType) {
    this.atgRestClassType = atgRestClassType;
  }

  @SerializedName("atg-rest-values")
  public void setAtgRestValues(ArrayList<AtgRestValues> atgRestValues) {
    this.atgRestValues = atgRestValues;
  }
}
