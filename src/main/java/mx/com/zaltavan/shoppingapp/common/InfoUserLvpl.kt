/*
 * Groups origin, biometric type and state, email, device info and a version string. Every field is
 * private, and pocketVersion is mutable.
 */
package mx.com.zaltavan.shoppingapp.common

import mx.com.zaltavan.shoppingapp.common.widgets.InfoDevice

data class InfoUserLvpl(
    private val origin:String,
    private val typeBiometric:String,
    private val enabledBiometric:String,
    private val email:String,
    private val infoDevice: InfoDevice,
    private var pocketVersion:String,
)
