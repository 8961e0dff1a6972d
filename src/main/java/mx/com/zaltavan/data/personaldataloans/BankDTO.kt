/*
 * Gson-mapped bank record; idBanco cannot be read outside the class, and nombreBanco is read-only.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class BankDTO {

    @SerializedName("idBanco")
    private var idBanco: String? = ""

    @SerializedName("nombreBanco")
    var nombreBanco: String? = ""
        private set
}
