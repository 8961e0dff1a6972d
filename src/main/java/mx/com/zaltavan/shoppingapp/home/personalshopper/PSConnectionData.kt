/*
 * Gson root of the personal shopper config JSON, wrapping its "project_info" object.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PSConnectionData(
    @SerializedName("project_info")
    var projectInfo: PsProjectInfo
)
