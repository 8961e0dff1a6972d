/*
 * Label entry; only key and value are readable by other classes.
 */
package mx.com.zaltavan.data.app

data class AppLabelsModel(
    private val id: Int?,
    val key: String,
    private val site: String,
    val value: String,
    private val brand: String
)
