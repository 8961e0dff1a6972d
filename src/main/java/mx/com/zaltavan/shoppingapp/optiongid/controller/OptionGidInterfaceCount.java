package mx.com.zaltavan.shoppingapp.optiongid.controller;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface OptionGidInterfaceCount {
}
