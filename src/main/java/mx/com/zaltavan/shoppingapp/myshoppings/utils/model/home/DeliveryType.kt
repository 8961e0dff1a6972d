/*
 * Lists four delivery kinds as a plain enum with no stored keys.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home

enum class DeliveryType {
    CLICK_AND_COLLECT,
    DOMICILIO,
    STORE,
    DEFAULT
}
