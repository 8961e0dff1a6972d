/*
 * Empty abstract base that declares no members and serves only as a common supertype.
 */
package mx.com.zaltavan.shoppingapp.common.base;

public abstract class PhoneBaseModel {

}
