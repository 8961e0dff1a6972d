/*
 * Plain holder of seven non-null strings with no JSON key annotations.
 */
package mx.com.zaltavan.data.sel

data class SelFinalStatusInitialDataModel(
    val modalTitle:String,
    val text1:String,
    val subText1:String,
    val text2:String,
    val text3:String,
    val text4:String,
    val link:String,
)
