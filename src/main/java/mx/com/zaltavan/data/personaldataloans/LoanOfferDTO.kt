/*
 * One term option; plazo, idPlan, factor and tasaPrestamo are read-only strings, and
 * importeMensual is private with no accessor.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class LoanOfferDTO {

    @SerializedName("plazo")
    var plazo: String? = ""
        private set

    @SerializedName("idPlan")
    var idPlan: String? = ""
        private set

    @SerializedName("factor")
    var factor: String? = ""
        private set

    @SerializedName("tasaPrestamo")
    var tasaPrestamo: String? = ""
        private set

    @SerializedName("importeMensual")
    private var importeMensual: String? = ""
}
