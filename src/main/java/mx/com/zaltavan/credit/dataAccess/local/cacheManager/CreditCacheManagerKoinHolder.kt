package mx.com.zaltavan.credit.dataAccess.local.cacheManager

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gives code that is not built by Koin access to the shared CreditCacheManager.
 */
class CreditCacheManagerKoinHolder : KoinComponent {
    /**
     * Resolved lazily on first use, so Koin must hold a CreditCacheManager definition by then.
     */
    private val cacheManager: CreditCacheManager by inject()

    /**
     * Clears all credit-related data from both preferences and shared preferences.
     * This is useful for logout or resetting app state.
     */
    fun logoutCleaningCreditValues() = cacheManager.logoutCleaningCreditValues()

    /**
     * Retrieves a list of labels for a specific prefix from the local cache.
     * @param prefix The prefix to identify the labels.
     * @return A list of LabelCredit2DTO if available, otherwise an empty list.
     */
    fun getLocalLabelByPrefix(prefix: String): List<LabelCredit2DTO> =
        cacheManager.getLocalLabelByPrefix(prefix)
}
