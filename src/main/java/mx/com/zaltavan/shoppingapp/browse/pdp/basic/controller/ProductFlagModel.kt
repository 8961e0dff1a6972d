/*
 * Immutable flag record whose fields all have defaults, so ProductFlagModel() is blank with type
 * NONE.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller

data class ProductFlagModel(
    val name: String = "",
    val prompt: String = "",
    val type: ProductFlagType = ProductFlagType.NONE,
)
