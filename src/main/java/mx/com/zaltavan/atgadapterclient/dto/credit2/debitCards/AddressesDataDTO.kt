/*
 * Wraps the addresses array, defaulting to an empty list when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import com.google.gson.annotations.SerializedName

class AddressesDataDTO () {

    @SerializedName("addresses")
    var addresses : List<AddressDTO>? = arrayListOf()
}
