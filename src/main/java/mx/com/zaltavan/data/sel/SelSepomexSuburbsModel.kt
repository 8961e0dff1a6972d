/*
 * Plain suburb record with the same fields as SelSepomexSuburbsDto but no Gson annotations.
 */
package mx.com.zaltavan.data.sel

data class SelSepomexSuburbsModel(
    val type: String,
    val suburbId: String,
    val suburb: String,
    val cp: String,
    val city: String
)
