/*
 * Wraps a possibly missing wallet response in a single value.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO

data class CreditMed(
    val med: MedDTO?
)
