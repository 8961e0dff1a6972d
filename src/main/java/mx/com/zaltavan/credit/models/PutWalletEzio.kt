/*
 * Bundles an enrollment DTO, the card enrollment data and a card-reliability request into one
 * value.
 */
package mx.com.zaltavan.credit.models

import mx.com.mitedor.data.credit.models.MakeTheCardReliableRequest
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO

data class PutWalletEzio(
    val seed: EnrollmentDTO,
    val enrollCardEzio: EnrollCardEzio,
    val makeTheCardReliableRequest: MakeTheCardReliableRequest
)
