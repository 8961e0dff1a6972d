/*
 * Two private Gson-mapped flags; trusted starts from enrolled's initial value, false.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class DetailCardDTO {

    @SerializedName("enrolled")
    private var enrolled: Boolean? = false

    @SerializedName("trusted")
    private var trusted: Boolean? = enrolled
}
