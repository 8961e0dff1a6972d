/*
 * Pairs a variant string with a name string for one card tag item.
 */
package mx.com.zaltavan.data.credit.home

data class ItemsCreditCardsTag(
    val itemVariant: String,
    val itemName: String
)
