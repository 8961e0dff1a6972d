/*
 * Builds the parameter map for a shipment status query from shipping group, SKU, bundle, package
 * number and two flags. String fields are appended only when non-null, while both flags are passed
 * to appendParameter on every call.
 */
package mx.com.zaltavan.atgadapterclient.params.shipments;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ShipmentStatusParams extends BaseParams {

  private String shippingGroup;

  private String skuId;

  private String bundleId;

  private Boolean isCieOrders;

  private String packageNumber;

  private boolean isSinglePackage;

  public String getShippingGroup() {
    return shippingGroup;
  }

  public void setShippingGroup(String shippingGroup) {
    this.shippingGroup = shippingGroup;
  }

  public String getSkuId() {
    return skuId;
  }

  public void setSkuId(String skuId) {
    this.skuId = skuId;
  }

  public String getBundleId() {
    return bundleId;
  }

  public void setBundleId(String bundleId) {
    this.bundleId = bundleId;
  }

  public Boolean getCieOrders() {
    return isCieOrders;
  }

  public void setCieOrders(Boolean cieOrders) {
    isCieOrders = cieOrders;
  }

  public String getPackageNumber() {
    return packageNumber;
  }

  public void setPackageNumber(String newPackageNumber) {
    packageNumber = newPackageNumber;
  }

  public boolean isSinglePackage() {
    return isSinglePackage;
  }

  public void setSinglePackage(boolean newIsSinglePackage) {
    isSinglePackage = newIsSinglePackage;
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();

    if (shippingGroup != null) {
      appendParameter("shippingGroup", shippingGroup);
    }

    if (skuId != null) {
      appendParameter("skuId", skuId);
    }

    if (bundleId != null) {
      appendParameter("bundleId", bundleId);
    }

    // Unlike the string fields there is no null check here, so whether a null isCieOrders produces
    // an entry depends on appendParameter.
    appendParameter("isCieOrders", isCieOrders);

    if (packageNumber != null) {
      appendParameter("packageNumber", packageNumber);
    }

    // isSinglePackage is a primitive that defaults to false, so it always has a value;
    // Boolean.valueOf boxes it into a Boolean before it is passed on.
    appendParameter("isSinglePackage", Boolean.valueOf(isSinglePackage));

    return paramsMap;
  }
}
