package mx.com.zaltavan.shoppingapp.clean.base.utils

/**
 * Representa los distintos mocks posibles
 *
 * @property fileName
 *
 */
enum class MockType(val fileName: String) {
    /**
     * fileName names the JSON file read for each mock.
     */
    OtpConfigGeneric("config.json"),
    OtpConfigAT("configAt.json"),
    OtpConfigSL("configSl.json"),
    OtpConfigCN("configAt.json")
}
