package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard


/**
 * One country of the SEPOMEX catalogue.
 */
class SepomexCountryDTO {
}
