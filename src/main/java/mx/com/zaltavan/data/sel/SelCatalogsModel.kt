/*
 * Non-null counterpart of SelCatalogsDto, so converting a DTO needs a value for each null field.
 */
package mx.com.zaltavan.data.sel

data class SelCatalogsModel(
    val id: Int,
    val key: String,
    val createDay: String,
    val brand: String,
    val site: String,
    val type: String,
    val mapKey: String,
    val mapValue: String
)
