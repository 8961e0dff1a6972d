/*
 * Bundles six required strings and a benefits list, none nullable or defaulted.
 */
package mx.com.zaltavan.data.sel

data class DownSellInitialDataModel(
    val title: String,
    val acepted: String,
    val declined: String,
    val benefits: List<String>,
    val amount: String,
    val description: String,
    val img: String
)
