/*
 * Groups the three sections Gson reads from "firstSection", "secondSection" and "terms". Each one
 * starts as a new instance, so it stays non-null when its key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

class DeferredPaymentsSeoDTO  {
    @SerializedName("firstSection")
    var firstSection: DeferredPaymentsSeoFirstSectionDTO? = DeferredPaymentsSeoFirstSectionDTO()
    @SerializedName("secondSection")
    var secondSection: DeferredPaymentsSeoSecondSectionDTO? = DeferredPaymentsSeoSecondSectionDTO()
    @SerializedName("terms")
    var terms: DeferredPaymentsSeoTermsDTO? = DeferredPaymentsSeoTermsDTO()
}
