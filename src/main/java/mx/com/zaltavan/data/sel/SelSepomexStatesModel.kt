/*
 * Plain state record with the same three fields as SelSepomexStatesDto, without Gson annotations.
 */
package mx.com.zaltavan.data.sel

data class SelSepomexStatesModel(
    val type: String,
    val stateId: String,
    val state: String
)
