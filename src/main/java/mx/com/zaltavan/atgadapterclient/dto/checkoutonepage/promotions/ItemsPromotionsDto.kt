/*
 * Gson fills five promotion lists, and getAllPromotions turns them into one flat list for display.
 * Regular promotions and both PMR gift lists share the regular section, while the fixed and mini
 * payment lists each keep their own. Because regularPromotions has no SerializedName, Gson reads
 * it under its field name.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promo

/**
 * Представляет группу акций.
 *
 * @property regularPromotions Основные акции.
 * @property pagosFijos Список пагос фихос акций.
 * @property miniPagos Список мини пагос акций.
 * @property pmrRegalosPromotions Список промо-регал акций.
 * @property pmrRegalosPorMontoPromotions Список промо-регала-по-сумме акций.
 */
class ItemsPromotionsDto(private var regularPromotions: List<RegularPromotion>? = null,
                         @SerializedName("pagos_fijos") var pagosFijos: List<PagoPromotion>? = null,
                         @SerializedName("mini_pagos") var miniPagos: List<PagoPromotion>? = null,
                         @SerializedName("PMR_Regalos_Promotion") var pmrRegalosPromotions: List<PmrRegaloPromotion>? = null,
                         @SerializedName("PMR_Regalos_Por_Monto_Promotion") var pmrRegalosPorMontoPromotions: List<PmrRegaloPromotion>? = null): AtgAdapterDto(), Promotions {

    /**
     * Each lambda reads its field only when called, so values Gson sets after construction are
     * seen. mapOf keeps insertion order, so sections come out as regular, fixed, then mini.
     */
    private val promotionSections: Map<PromotionType, () -> List<Promo>?> = mapOf<PromotionType, () -> List<Promo>?>(
        PromotionType.REGULAR_PROMOTION to { getAllRegularPromotions() },
        PromotionType.PAGOS_FIJOS to { pagosFijos },
        PromotionType.MINI_PAGOS to { miniPagos }
    )

    private fun getAllRegularPromotions(): List<Promo> {
        // listOfNotNull drops null lists before flattening, so regular [a] with both PMR lists
        // null yields [a].
        return listOfNotNull<List<Promo>>(regularPromotions, pmrRegalosPromotions, pmrRegalosPorMontoPromotions).flatten()
    }

    // Каждая непустая секция предваряется заголовком PromotionSection.
    override fun getAllPromotions(): List<Promo> {
        val list = ArrayList<Promo>()
        for ((key, section) in promotionSections) {
            val collection = section()
            // For example, if only miniPagos is set, to [m], the result is [MINI_PAGOS header, m].
            // If every section is empty, the result is an empty list, not null.
            if (!collection.isNullOrEmpty()) {
                list.add(PromotionSection(key))
                list.addAll(collection)
            }
        }
        return list
    }

}
