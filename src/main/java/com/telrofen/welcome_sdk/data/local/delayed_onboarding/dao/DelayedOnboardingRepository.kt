package com.telrofen.welcome_sdk.data.local.delayed_onboarding.dao

import androidx.room.Transaction

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.CombinedConsent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.ConsentStatus
import com.telrofen.welcome_sdk.results.CombinedConsentResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

internal class DelayedOnboardingRepository(
    val database: DelayedOnboardingDatabase
) {

    /**
     * Each property uses a custom getter, so every access asks the database for the DAO again
     * instead of keeping one in a field.
     */
    private val moduleTypesDao get() = database.getModuleTypesDao()

    private val flowModulesDao get() = database.getFlowModulesDao()

    private val combinedConsentDao get() = database.getCombinedConsentDao()

    private val delayedOnboardingDao get() = database.getDelayedOnboardingDao()

    private val combinedConsentResultDao get() = database.getCombinedConsentResultDao()

    private fun saveOnboarding(flowModule: FlowModule) = flowModulesDao.insert(flowModule)

    /**
     * The lookup is turned into a Single, so a module type name with no row ends the stream with
     * an error rather than an empty result.
     */
    private fun getModuleTypeId(moduleTypeName: String) = moduleTypesDao.findByName(moduleTypeName).toSingle()

    fun getCombinedConsent(id: Long): Maybe<CombinedConsent> = combinedConsentDao.findById(id)

    fun initializeCombinedConsent(delayedOnboardingId: Long, incodeWizardFlowId: Int): Completable {

        // The new consent row starts with the default values of CombinedConsent and is only linked
        // to an onboarding by the FlowModule saved below.
        val combinedConsentId = combinedConsentDao.insert(CombinedConsent())

        val moduleTypeId = getModuleTypeId(OnboardingConstants.pendingState.typeName)

        // This value is treated as the onboarding's process id and becomes the third element of
        // the Triple.
        val delayedOnboardingId = delayedOnboardingDao.findByRowId(delayedOnboardingId)

        // Links the new combined consent to the onboarding once all three ids are known
        return Single.zip(
            combinedConsentId,
            moduleTypeId,
            delayedOnboardingId
        ) { consentId, moduleTypeId, processId ->
            Triple(consentId, moduleTypeId, processId)
        }.flatMapCompletable {
            // The Triple holds consent id, module type id and process id in that order, and the
            // FlowModule constructor takes them reversed; if any of the three lookups fails, zip
            // fails and no FlowModule is saved.
            return@flatMapCompletable saveOnboarding(
                FlowModule(0L, it.third, it.second, it.first, incodeWizardFlowId)
            )
        }
    }

    @Transaction
    fun updateOnboarding(delayedOnboardingId: Long, combinedConsent: CombinedConsent): Completable {
        // The chain follows the onboarding to its pending FlowModule and then to the linked
        // consent, and an empty step completes without any update.
        return delayedOnboardingDao
            .findByRowId(delayedOnboardingId)
            .flatMapMaybe { incodeWizardFlowId ->

                return@flatMapMaybe flowModulesDao.findLoaded(incodeWizardFlowId, OnboardingConstants.pendingState.typeName)

            }.flatMap { combinedConsentId ->

                return@flatMap combinedConsentDao.findById(combinedConsentId)

            }.flatMapCompletable { loadedCombinedConsent ->

                return@flatMapCompletable combinedConsentDao.update(
                    loadedCombinedConsent.copy(
                        languageConsentId = combinedConsent.languageConsentId,
                        consents = combinedConsent.consents,
                        completed = true
                    )
                )
            }
    }

    @Transaction
    fun submitConsent(combinedConsentResult: CombinedConsentResult, combinedConsentId: Long): Completable {

        // The result code is stored by its enum name and the error by its string form.
        val loadStatus = ConsentStatus(
            status = combinedConsentResult.resultCode.name,
            error = combinedConsentResult.error.toString()
        )

        // The insert's result is ignored, and the consent is marked synced only after the status
        // row is written.
        return combinedConsentResultDao.insert(loadStatus).flatMapCompletable {

            return@flatMapCompletable database.getCombinedConsentDao().findById(combinedConsentId).flatMapCompletable {

                // Every field except synced is kept from the loaded row, and a missing consent
                // completes without an update.
                return@flatMapCompletable database.getCombinedConsentDao().update(it.copy(synced = true))
            }
        }
    }
}
