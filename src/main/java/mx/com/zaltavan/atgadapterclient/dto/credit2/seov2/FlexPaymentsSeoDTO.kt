/*
 * Holds client and employee flex-payment data, both typed ClientEmployeeFlexPaymentsDTO. Each
 * starts as a fresh instance but stays nullable for Gson mapping.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class FlexPaymentsSeoDTO {

    @SerializedName("clientFlexPayments")
    var clientFlexPayments : ClientEmployeeFlexPaymentsDTO? = ClientEmployeeFlexPaymentsDTO()

    @SerializedName("employeeFlexPayments")
    var employeeFlexPayments : ClientEmployeeFlexPaymentsDTO? = ClientEmployeeFlexPaymentsDTO()

}
