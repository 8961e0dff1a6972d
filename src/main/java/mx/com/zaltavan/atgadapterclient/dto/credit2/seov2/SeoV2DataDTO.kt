package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2


/**
 * Payload of the credit SEO pages.
 */
class SeoV2DataDTO {
}
