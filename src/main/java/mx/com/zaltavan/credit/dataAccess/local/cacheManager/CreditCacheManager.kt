/*
 * Stores credit service responses as Gson JSON in key-value property stores and reads them back
 * into DTOs, returning an empty DTO or list when nothing is stored. Most keys are an operation's
 * serviceContext, and labels add a prefix suffix. Most data goes through the AppDataUtils store,
 * while Med and card-apply data go through the AppUtils store. Removal methods also write string
 * "true" reload flags. The bins cache keeps a timestamp to check its age, and logout clears all of
 * these entries along with cookies, the user, credentials and the HTTP cache directory.
 */
package mx.com.zaltavan.credit.dataAccess.local.cacheManager

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.DataCardSummaryDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsInternal
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.InvestmentsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DTO
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.core.utils.StoredProperty
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils

class CreditCacheManager(
    private val context: Context,
    private val cookiesManager: CreditCookiesManager,
    private val utils: AppUtils,
    private val manager: AppDataUtils,
    private val userManager: UserManager,
    private val creditSharedPreferences: CreditSharedPreferences
) {
    /**
     * Created directly rather than passed in, and used only to delete credentials during logout.
     */
    private val sessionManager: CreditJwtTokenManagerKoinHolder = CreditJwtTokenManagerKoinHolder()

    private val tag = "CreditCacheManager"

    /**
     * Both the default and the short value are overwritten in init by stored values when present,
     * so 5 is only the fallback.
     */
    private var defaultCacheTimeInMinutes = 5 // Default cache time in minutes
    private var defaultShortCacheTimeInMinutes = 5 // Default cache time in minutes for AND
    /**
     * Public to read but set only in init, from the property named by shortTimeCacheDetailAND,
     * with 1 as the fallback.
     */
    var defaultShortDetailCardCacheTimeInMinutes = 1
        private set

    /**
     * These three strings are property names (keys) in the AppDataUtils store, not time values.
     */
    val shortTimeCacheAND = "short-time-cache-AND"
    val shortTimeCacheDetailAND = "short-time-cache-detail-AND"
    val defaultTimeInMinutes = "default-time-in-minutes"

    /**
     * Each stored value must parse as an integer, because toInt throws NumberFormatException
     * during construction if it doesn't. When a key is absent, the current default is turned into
     * a string and parsed back.
     */
    init {
        defaultCacheTimeInMinutes =
            (manager.readProperty(defaultTimeInMinutes) ?: defaultCacheTimeInMinutes.toString()).toInt()
        defaultShortCacheTimeInMinutes =
            (manager.readProperty(shortTimeCacheAND) ?: defaultShortCacheTimeInMinutes.toString()).toInt()
        defaultShortDetailCardCacheTimeInMinutes =
            (manager.readProperty(shortTimeCacheDetailAND) ?: defaultShortDetailCardCacheTimeInMinutes.toString()).toInt()
    }

    fun saveResponseDataLabelCredit2(labelCreditDto: LabelsCredit2DTO, prefix: String) {
        val operation = AtgAdapterClient.Operation.GetLabelsCredit2
        // The key combines the service context and the prefix, so each prefix gets its own entry,
        // which getLocalLabelsByPrefix and getLocalLabelByPrefix read back.
        manager.writeProperty("${operation.serviceContext}_$prefix", Gson().toJson(labelCreditDto))
    }

    fun getLocalLabelsByPrefix(prefix: String): LabelsCredit2DTO {
        val operation = AtgAdapterClient.Operation.GetLabelsCredit2
        val labels = Gson().fromJson(
            manager.readProperty("${operation.serviceContext}_$prefix"),
            LabelsCredit2DTO::class.java
        )
        // Gson returns null when the stored string is null, so a missing entry yields an empty DTO
        // instead.
        return labels ?: LabelsCredit2DTO()
    }

    fun saveResponseMedData(medDataMedDTO: MedDTO) {
        val operation = AtgAdapterClient.Operation.GetMedCredit2
        // Written to the AppUtils store rather than the AppDataUtils store, and removeMedData
        // removes it from that same store.
        utils.writeProperty(operation.serviceContext, Gson().toJson(medDataMedDTO))
    }

    /**
     * Retrieves a list of labels for a specific prefix from the local cache.
     * @param prefix The prefix to identify the labels.
     * @return A list of LabelCredit2DTO if available, otherwise an empty list.
     * */
    fun getLocalLabelByPrefix(prefix: String): List<LabelCredit2DTO> {
        val operation = AtgAdapterClient.Operation.GetLabelsCredit2
        val labels = Gson().fromJson(
            manager.readProperty("${operation.serviceContext}_$prefix"),
            LabelsCredit2DTO::class.java
        )
        // Falls back to an empty list whether the entry, its data or its labels are missing.
        return labels?.data?.labels ?: mutableListOf()
    }

    /**
     * Clears the cached data for cards summary and flags it for reload.
     */
    fun removeCardsSummary() {
        val operation = AtgAdapterClient.Operation.GetCardSummaryCredit2
        manager.removeProperty(operation.serviceContext)
        val operationBin = AtgAdapterClient.Operation.SummaryBinsInternal
        manager.removeProperty(operationBin.serviceContext)
        // Invalida el caché de bins
        invalidateBinsCache()
        // The reloadSummary flag is set after clearing the cached summary and bins.
        manager.writeProperty("reloadSummary", "true")
    }


    fun removeMedData() {
        // Clears the Med number, names and balance along with the cached Med response, then sets
        // the reloadMed flag.
        manager.medNumber = ""
        utils.removeProperty("MedFullName")
        utils.removeProperty("MedWalletNumber")
        manager.removeProperty(StoredProperty.Credit2MedBalance)

        val operation = AtgAdapterClient.Operation.GetMedCredit2
        utils.removeProperty(operation.serviceContext)
        manager.writeProperty("reloadMed", "true")
    }

    /**
     * Saves the provided [cards] data to local cache under a specific key.
     * @param cards The data of type [DataCardSummaryDTO] to be saved.
     */
    fun saveCardsSummary(cards: DataCardSummaryDTO) {
        val key = AtgAdapterClient.Operation.GetCardSummaryCredit2
        manager.writeProperty(key.serviceContext, Gson().toJson(cards))
    }

    /**
     * Retrieves the card summary data from local cache.
     * @return [DataCardSummaryDTO] object or `null` if not found.
     */
    fun getCardsSummary(): DataCardSummaryDTO? {
        val key = AtgAdapterClient.Operation.GetCardSummaryCredit2.serviceContext
        // Returns null, not an empty DTO, when no summary is stored.
        return Gson().fromJson(
            manager.readProperty(key),
            DataCardSummaryDTO::class.java
        )
    }

    fun saveSwitchesFunctionalities(switches: SwitchesCredit2DTO) {
        val operation = AtgAdapterClient.Operation.GetSwitchesFunctionalitiesCredit2
        manager.writeProperty(operation.serviceContext, Gson().toJson(switches))
    }

    fun saveActiva(savingInvestment: InvestmentsDTO) {
        val operation = AtgAdapterClient.Operation.GetSavingsInvestmentActinver
        manager.writeProperty(operation.serviceContext, Gson().toJson(savingInvestment))
    }

    fun getActiva(): InvestmentsDTO {
        val operation = AtgAdapterClient.Operation.GetSavingsInvestmentActinver
        val investments = Gson().fromJson(
            manager.readProperty(operation.serviceContext),
            InvestmentsDTO::class.java
        )
        return investments ?: InvestmentsDTO()
    }

    fun getSwitchesFunctionalities(): SwitchesCredit2DTO {
        val operation = AtgAdapterClient.Operation.GetSwitchesFunctionalitiesCredit2
        val switches = Gson().fromJson(
            manager.readProperty(operation.serviceContext),
            SwitchesCredit2DTO::class.java
        )
        return switches ?: SwitchesCredit2DTO()
    }

    /**
     * Separate key holding the epoch-millisecond time of the last saveCardsBins call, used by
     * getValidBinsCache to judge age.
     */
    private val binsCacheTimeKey = "cache_time_${AtgAdapterClient.Operation.SummaryBinsInternal.serviceContext}"

    /**
     * @param bins The data of type [CardBinsInternal] to be saved.
     */
    fun saveCardsBins(bins: CardBinsInternal) {
        val key = AtgAdapterClient.Operation.SummaryBinsInternal
        manager.writeProperty(key.serviceContext, Gson().toJson(bins))
        // The timestamp is written after the data, so a fresh timestamp always follows a completed
        // write.
        manager.writeProperty(binsCacheTimeKey, System.currentTimeMillis().toString())
    }


    /**
     * Retrieves the cards bins from local cache if they are still valid based on cache expiration time.
     * @param maxAgeMinutes Maximum age in minutes to consider cache as valid
     * @return [CardBinsInternal] object or null if cache is expired or not found
     */
    fun getValidBinsCache(maxAgeMinutes: Int): CardBinsInternal? {
        val timestamp = manager.readProperty(binsCacheTimeKey)?.toLongOrNull()
        val currentTime = System.currentTimeMillis()

        // If timestamp is null or expired, return null
        if (timestamp == null || (currentTime - timestamp) > (maxAgeMinutes * 60 * 1000)) {
            return null
        }

        val key = AtgAdapterClient.Operation.SummaryBinsInternal
        // Even with a fresh timestamp, this returns null if the data key is absent.
        return Gson().fromJson(
            manager.readProperty(key.serviceContext),
            CardBinsInternal::class.java
        )
    }

    /**
     * Invalidates the bins cache
     */
    fun invalidateBinsCache() {
        val key = AtgAdapterClient.Operation.SummaryBinsInternal
        manager.removeProperty(key.serviceContext)
        // Removing the timestamp as well keeps getValidBinsCache returning null until the next
        // save.
        manager.removeProperty(binsCacheTimeKey)
    }

    /**
     * Clears all credit-related data from both preferences and shared preferences.
     * This is useful for logout or resetting app state.
     */
    fun logoutCleaningCreditValues() {
        // The try only guards the call to launch itself. Exceptions thrown inside the coroutine
        // are not caught here, and the method returns before the cleanup finishes.
        try {
            GlobalScope.launch(Dispatchers.IO) {
                // Resets the cards-message flag to true so the message shows again after the next
                // login.
                val sharedPref = context.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("SHOW_CARDS_MESSAGE", true)
                editor.apply()

                sessionManager.deleteCredentials()
                utils.removeProperty("score.validations.done")

                val operationSwitch = AtgAdapterClient.Operation.GetSwitchesFunctionalitiesCredit2
                manager.removeProperty(operationSwitch.serviceContext)

                val operationAct = AtgAdapterClient.Operation.GetSavingsInvestmentActinver
                manager.removeProperty(operationAct.serviceContext)

                manager.removeOcr()

                cookiesManager.clearAllCookies()
                userManager.removeUser()
                clearSharedCache(context)
                // removeCardsSummary, removeMedData and removeCardApply also write reload flags,
                // and reloadCardDetail is written last.
                removeCardsSummary()
                removeMedData()
                removeCardApply()
                creditSharedPreferences.clearAllSharedPreferencesCommit()
                manager.writeProperty("reloadCardDetail", "true")
            }
        } catch (e: Exception) {
            // This path repeats the cleanup synchronously on the calling thread but does not clear
            // cookies or remove the user.
            val sharedPref = context.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("SHOW_CARDS_MESSAGE", true)
            editor.apply()

            Log.e(tag, "logoutCleaningCreditValues: ", e)

            sessionManager.deleteCredentials()
            utils.removeProperty("score.validations.done")

            val operationSwitch = AtgAdapterClient.Operation.GetSwitchesFunctionalitiesCredit2
            manager.removeProperty(operationSwitch.serviceContext)

            val operationAct = AtgAdapterClient.Operation.GetSavingsInvestmentActinver
            manager.removeProperty(operationAct.serviceContext)

            manager.removeOcr()

            clearSharedCache(context)
            removeCardsSummary()
            removeMedData()
            removeCardApply()
            creditSharedPreferences.clearAllSharedPreferencesCommit()
            manager.writeProperty("reloadCardDetail", "true")
        }
    }

    private fun clearSharedCache(context: Context) {
        // Targets only the http_cache folder under the app cache directory, deleting its files and
        // subfolders together.
        val cacheDir = File(context.cacheDir, "http_cache")

        if (cacheDir.exists()) {
            // Elimina la carpeta y su contenido
            cacheDir.deleteRecursively()
            println("Cache http_cache eliminada correctamente.")
        } else {
            println("Cache http_cache no encontrada o ya eliminada.")
        }
    }

    fun saveCardApply(data: CardApplyDto) {
        val key = AtgAdapterClient.Operation.GetCardApplyMw
        // Stored in the AppUtils store, and removeCardApply removes it from that same store.
        utils.writeProperty(key.serviceContext, Gson().toJson(data))
    }

    fun removeCardApply() {
        val key = AtgAdapterClient.Operation.GetCardApplyMw
        utils.removeProperty(key.serviceContext)
        // The reloadSel flag is written to the AppDataUtils store even though the data lives in
        // the AppUtils store.
        manager.writeProperty("reloadSel", "true")
    }

    /**
     * Deletes no cached data and only sets flags. The card id is stored only when it is neither
     * null nor blank.
     */
    fun removeCardDetails(cardId: String?) {
        manager.writeProperty("reloadCardDetail", "true")
        if (!cardId.isNullOrBlank())
            manager.writeProperty("reloadCardDetailId", cardId)
    }

    /** The property name that holds the default cache time, for getTimeForHeader. */
    @JvmName("defaultTimeInMinutesKey")
    fun getDefaultTimeInMinutes(): String = defaultTimeInMinutes

    /**
     * Example: if the property holds "5" the result is Cache-Time to "5". If it is absent,
     * toString on null gives the text "null".
     */
    fun getTimeForHeader(property: String): Map<String, String> {
        return mapOf("Cache-Time" to manager.readProperty(property).toString())
    }
}
