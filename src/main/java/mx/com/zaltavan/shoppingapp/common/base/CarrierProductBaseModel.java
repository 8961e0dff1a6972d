/*
 * Abstract base that makes each subclass supply a SKU and a display name.
 */
package mx.com.zaltavan.shoppingapp.common.base;

public abstract class CarrierProductBaseModel {
	public abstract String getSku();
	public abstract String getDisplayName();
}
