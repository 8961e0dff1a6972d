/*
 * Data for one credit opportunity; the optional fields default to empty strings, and both image
 * paths can be reassigned.
 */
package mx.com.zaltavan.data.credit.opportunities

data class OpportunitiesModel(
        val tittle: String,
        val description: String,
        var imgPath: String,
        var imgPathDetail:String? = "",
        val buttonText: String?,
        val terms: String? ="",
        val campaign:String? = "",
        val urlWebview:String? = "")
