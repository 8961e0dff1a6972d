/*
 * Implements Promotable by mapping each optional constructor value to a non-null default, so
 * callers never receive null. Text defaults to an empty string and amounts default to 0.0.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base

abstract class Promotion(
    private val promoDescriptionPwa: String? = null,
    private val promotionItemId: String? = null,
    private val promoDescription: String? = null,
    private val itemtotal: Double? = null,
    private val months: String? = null,
    private val monthlyPrice: Double? = null
): Promotable, Promo{
    override fun id(): String {
        return promotionItemId ?: ""
    }

    /**
     * PmrRegalo overrides this to read its own itemTotal property instead.
     */
    override fun total(): Double {
        return itemtotal ?: 0.0
    }

    /**
     * Months is text, so its default is the string "0" rather than an empty string.
     */
    override fun months(): String {
        return months ?: "0"
    }

    override fun monthlyPrice(): Double {
        return monthlyPrice ?: 0.0
    }

    override fun description(): String {
       return promoDescription ?: ""
    }

    override fun descriptionPwa(): String {
        return promoDescriptionPwa ?: ""
    }
}
