/*
 * Plain holder of two boolean flags and twelve strings; it has no SerializedName annotations, so
 * Gson would use the property names themselves as JSON keys.
 */
package mx.com.zaltavan.data.sel

data class SelDocumentCaptureInitialDataModel(
    val fm2Enable:Boolean,
    val passportEnable:Boolean,
    val ineTitle:String,
    val ineText:String,
    val modalTitle:String,
    val modalText:String,
    val modalIne:String,
    val modalPassport:String,
    val modalFm2:String,
    val passportTitle:String,
    val passportText:String,
    val fm2Title:String,
    val fm2Text:String,
    val messageIdMismatch:String
)
