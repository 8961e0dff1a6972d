/*
 * An on/off switch value, with ON declared first at ordinal 0.
 */
package mx.com.zaltavan.shoppingapp.clean.base.models

enum class StatusSwitch { ON, OFF }
