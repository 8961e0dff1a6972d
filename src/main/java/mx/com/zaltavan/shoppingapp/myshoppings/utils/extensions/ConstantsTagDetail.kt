/*
 * Declares an empty singleton object that has no members.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions

object ConstantsTagDetail
