/*
 * Carries the credit labels payload, which may be null.
 */
package mx.com.zaltavan.data.credit.home

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO

data class CreditLabels(
  val labels: LabelsCredit2DTO?
)
