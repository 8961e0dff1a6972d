/*
 * Holds a relationship's id and name, with no Gson annotations attached.
 */
package mx.com.zaltavan.data.sel

data class SelRelationshipModel(
    val id: Int,
    val name: String
)
