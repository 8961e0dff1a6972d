package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2


/**
 * One promotion of the credit SEO pages.
 */
class PromotionDTO {
}
