package mx.com.zaltavan.atgadapterclient.dto.credit2.med


/**
 * MED payload.
 */
class DataMedDTO {
}
