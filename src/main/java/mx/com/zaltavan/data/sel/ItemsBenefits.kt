/*
 * Describes one benefit entry; every field is nullable, and content starts as a Content whose
 * texts are null.
 */
package mx.com.zaltavan.data.sel

data class ItemsBenefits(
    var order: Int?= null,
    var id: String? = null,
    var name: String? = null,
    var iconImage: String? = null,
    var content: Content? = Content()
)
