/*
 * Describes one color option, whose label defaults to "Color" and whose selection starts false.
 */
package mx.com.zaltavan.data.sel

data class ColorItem(
    var textColor: String = "Color",
    val hexColor: String,
    val mapKey: String,
    var isSelected: Boolean = false
)
