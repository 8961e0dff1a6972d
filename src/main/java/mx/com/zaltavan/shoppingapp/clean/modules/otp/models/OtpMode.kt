/*
 * Gives each mode a string code; ATC reuses AT's code, so both match.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.models

enum class OtpMode(val nameMode:String) {
    HP("02-HP"),
    SL("01-SL"),
    AT("03-AC"),
    CN("04-CN"),
    DEF("00-DEF"),
    OPC("Payment-OPC"),
    ATC(AT.nameMode)
}
