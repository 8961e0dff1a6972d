/*
 * Gson-mapped label entry with id, key, site, type, value, brand and createDay; only key and value
 * can be read outside the class, and none can be set there.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class LabelPersonalCredit2DTO {

    @SerializedName("id")
    private var id: Int? = 0

    @SerializedName("key")
    var key: String? = ""
        private set

    @SerializedName("site")
    private var site: String? = ""

    @SerializedName("type")
    private var type: String? = ""

    @SerializedName("value")
    var value: String? = ""
        private set

    @SerializedName("brand")
    private var brand: String? = ""

    @SerializedName("createDay")
    private var createDay: String? = ""
}
