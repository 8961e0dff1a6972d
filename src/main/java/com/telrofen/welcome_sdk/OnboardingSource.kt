/*
 * Records a delayed onboarding session through repositories taken from the IncodeWelcome
 * component. start opens a session, keeps the returned id, then saves one numbered step for each
 * configured module; the other calls tag their writes with that id, so they depend on start having
 * succeeded first. Most calls do their work on the io scheduler, log the outcome on the main
 * thread, and keep their subscription in one shared CompositeDisposable, which finishSession
 * clears. callCounter numbers the module steps, and resetState sets it back to zero. One shared
 * instance is reached through the companion object.
 */
package com.telrofen.welcome_sdk

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingEntry
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.ConsentData
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import java.io.File
import timber.log.Timber

class OnboardingSource {

    private val disposables = CompositeDisposable()

    /**
     * Stays 0 until the Single from startSession succeeds, so any write made earlier is tagged
     * with session 0.
     */
    private var sessionId: Long = 0

    /**
     * Every repository is read once, when the instance is built, so the IncodeWelcome component
     * must be ready before instance is first used.
     */
    private val documentRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.documentRepository()

    private val sessionRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.sessionRepository()
    private val idScanRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.idScanRepository()
    private val progressRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.progressRepository()
    private val flowRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.flowRepository()
    private val faceRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.faceRepository()
    private val consentRepository = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.consentRepository()

    // Position of the next module step saved for the current session
    @Volatile
    private var callCounter = 0

    /**
     * The session id is stored before observeModules runs, so module steps are saved under the new
     * session; on failure the error is only logged and sessionId keeps its old value.
     */
    fun start(config: SessionConfig, flowConfig: FlowConfig) {
        sessionRepository
                .startSession(flowConfig, config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    disposables.add(subscribe({
                        Timber.d("")
                        sessionId = it
                        observeModules(flowConfig)

                    }) {
                        Timber.d(it)
                    })
                }
    }

    fun submitConsent(consent: ConsentData) {
        consentRepository.saveConsent(sessionId, consent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    fun retryUpload() {
        progressRepository
                .retryUpload(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    fun finishStep() {
        faceRepository
                .finishStep(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    fun validatePhase(name: String?, phase: String, b: Boolean, validationPhase: ValidationPhase) {
        idScanRepository.savePhaseResult(sessionId, name, phase, b, validationPhase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    /**
     * There is no observeOn here, so the logging callbacks run on the io thread rather than the
     * main thread.
     */
    fun uploadDocument(file: File, type: DocumentType, phase: String) {
        documentRepository.saveDocument(sessionId, file, type, phase)
                .subscribeOn(Schedulers.io())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    /**
     * Nothing runs until the caller subscribes; with no scheduler set, the bitmap is written on
     * the subscribing thread, and sessionId is read only once the file exists.
     */
    fun saveBitmap(bitmap: Bitmap, points: Map<String, Float>?): Completable {
        return Single.fromCallable<File> { saveBitmapToFile(bitmap) }
                .flatMapCompletable { file ->
                    flowRepository.saveImage(sessionId, file.absolutePath, points)
                }
    }

    private fun saveBitmapToFile(bitmap: Bitmap): File {
        // The file comes from the session repository's createFile, and 100 is passed to
        // BitmapUtils as the quality value.
        return BitmapUtils.saveBitmapToFile(bitmap, sessionRepository.createFile(""), 100)
    }

    fun startIdType(type: IdScan.IdType) {
        idScanRepository.saveIdType(sessionId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

    /**
     * doFinally clears the shared disposables once finishing completes or fails, which also
     * cancels any other work still pending; resetState runs right away, without waiting for that
     * result.
     */
    fun finishSession() {
        sessionRepository
                .finishSession(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposables.clear() }
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
        resetState()
    }

    fun resetState(): Unit {
        callCounter = 0
    }

    /**
     * This subscription is not added to disposables, so clearing them in finishSession does not
     * cancel it.
     */
    fun saveEntry(key: String, entry: OnboardingEntry) {
        sessionRepository.save(key, entry)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * The Completable is returned unsubscribed, so the caller decides when it runs and on which
     * scheduler.
     */
    fun getClearCompletable(): Completable {
        return sessionRepository.clear()
    }

    private fun getScanCompletable(scan: IdScan): Completable {
        // callCounter++ runs when the Completable is built, so the step index is fixed in module
        // order, not in the order the saves finish.
        return idScanRepository.saveScanStep(sessionId, scan.scanStep, callCounter++)
    }

    private fun getProcessIdCompletable(): Completable {
        return progressRepository.saveStep(sessionId, callCounter++)
    }

    private fun getDocumentCompletable(): Completable {
        return documentRepository.saveStep(sessionId, callCounter++)
    }

    private fun getFlowCompletable(): Completable {
        return flowRepository.saveStep(sessionId, callCounter++)
    }

    private fun getFaceCompletable(): Completable {
        return faceRepository.saveStep(sessionId, callCounter++)
    }

    private fun getConsentCompletable(): Completable {
        return consentRepository.saveStep(sessionId, callCounter++)
    }

    /**
     * This is also returned unsubscribed, like getClearCompletable.
     */
    fun getDelayedCompletable(): Completable {
        return sessionRepository.delayed()
    }


    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * OnboardingSource.
     */
    companion object {
        private val instanceLazy = lazy { OnboardingSource() }
        @JvmStatic
        val instance: OnboardingSource get() = instanceLazy.value
    }

    /**
     * Modules are mapped in list order, but flatMapCompletable subscribes to the inner saves
     * concurrently. Unknown module types complete without using an index, so for modules [IdScan,
     * unknown, FaceMatch] the indices are 0 and 1. If any save fails, the whole chain ends and the
     * error is logged.
     */
    private fun observeModules(flowConfig: FlowConfig) {
        flowConfig.allModules
                .let { Observable.fromIterable(it) }
                .flatMapCompletable { module ->
                    when (module) {
                        is IdScan -> getScanCompletable(module)
                        is ProcessId -> getProcessIdCompletable()
                        is DocumentScan -> getDocumentCompletable()
                        is SelfieScan -> getFlowCompletable()
                        is FaceMatch -> getFaceCompletable()
                        is CombinedConsent -> getConsentCompletable()
                        else -> Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { disposables.add(subscribe({ Timber.d("") }) { Timber.d(it) }) }
    }

}
