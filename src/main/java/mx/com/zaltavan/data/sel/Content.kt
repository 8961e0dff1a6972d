/*
 * Holds three optional text lines, each nullable and defaulting to null.
 */
package mx.com.zaltavan.data.sel

data class Content (
    var textTop: String? = null,
    var textCenter:String? = null,
    var textBottom:String?=null
)
