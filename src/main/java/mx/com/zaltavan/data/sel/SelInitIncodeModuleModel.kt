/*
 * Plain holder without Gson keys; url, key and flowConfiguration are reassignable, cellPhoneNumber
 * is fixed.
 */
package mx.com.zaltavan.data.sel

data class SelInitIncodeModuleModel(
    var url: String,
    var key: String,
    val cellPhoneNumber: String,
    var flowConfiguration: String
)
