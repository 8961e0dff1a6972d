package mx.com.zaltavan.atgadapterclient.dto.credit2.nip


/**
 * NIP check payload.
 */
class NipCheckCardDataDTO {
}
