/*
 * Three constants naming address levels; the enum carries no data or behavior.
 */
package mx.com.mitedor.shoppingapp.myaccount.deliveryaddresses

enum class AddressType{ MUNICIPIO, ESTADO, COLONIA}
