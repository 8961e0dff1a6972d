/*
 * Bundles flow, module, wait, attempt and API settings; only flow, URL and key lack defaults.
 */
package mx.com.zaltavan.data.sel

data class SelVerifyCapturedDataInitialDataModel(
    val incodeFlow : String,
    val incodeModules : SelIncodeModulesModel? = null,
    val incodeWaitTimeIne: Int? = 5000,
    val ineAttempts: Int? = 1,
    val apiUrl  : String,
    val apiKey  : String,
    val isWarningActive : Boolean = false
)
