/*
 * Registers Koin factory definitions for the ID capture screen, so every resolution builds a fresh
 * instance. Some dependencies come from the container through get(). Others come from the
 * parameters the caller passes at resolution time, which it.get() matches by type. The ID capture
 * view model is the hub: it pulls the repository, analytics, frame logger and timeout handler from
 * the container, and takes the camera, scan, selected ID type and other per-session objects from
 * its parameters.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.di.IOScope
import com.telrofen.welcome_sdk.ui.camera.IncodeCameraProvider
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module

/**
 * Implementing (Module) -> Unit lets this object be handed to Koin's module builder directly as
 * the declaration block.
 */
internal object IdCaptureDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            factory<InitIdCaptureViewModel> {
                InitIdCaptureViewModel(
                    activityActionsHandler = get(),
                    idCaptureAnalytics = get(),
                    incodeWelcomeRepository = get(),
                    consentOptions = get(),
                    scanReference = get()
                )
            }
            // The caller's parametersOf must hold one value of each type read with it.get() here,
            // or resolution fails. Because those parameters are also forwarded to the timeout
            // handler, they must also contain the scan reference that the handler reads.
            factory<IdCaptureViewModel> {
                IdCaptureViewModel(
                    idCaptureRepository = get(),
                    idScan = it.get(),
                    screenRecordingInitializer = it.get(),
                    incodeCamera = it.get(),
                    selectedIdType = it.get(),
                    activityActionsHandler = it.get(),
                    audioPermissionHandler = it.get(),
                    analytics = get(),
                    captureResultHolder = get(),
                    dispatcherIo = Dispatchers.IO,
                    openTokBinder = get(),
                    frameLogger = get(),
                    talkBackUtil = get(),
                    // Forwards this definition's parameters to the timeout handler
                    autoCaptureTimeoutHandler = get { it },
                    countryList = get(),
                    frameAnalyzerWrapper = it.get(),
                )
            }
            // The scan reference comes from the resolution parameters, not the container.
            // Resolving this handler on its own therefore needs that value passed in; when it is
            // resolved through the view model, the value comes from that model's parameters.
            factory<AutoCaptureTimeoutHandler> {
                AutoCaptureTimeoutHandler(
                    scanReference = it.get(),
                    idCaptureAnalytics = get(),
                    capturesRepository = get(),
                )
            }

            // The ioScope argument resolves the coroutine scope registered under the IOScope
            // qualifier, not an unqualified one.
            factory<IdCaptureRepository> {
                IdCaptureRepository(
                    scanReference = get(),
                    incodeWelcome = get(),
                    announcer = get(),
                    onboardingSource = get(),
                    delayedOnboardingRepository = get(),
                    incodeWelcomeRepository = get(),
                    environmentChecker = get(),
                    networkChecker = get(),
                    ioScope = get(IOScope)
                )
            }

            factory<IdCaptureAnalytics> {
                IdCaptureAnalytics(
                    incodeWelcomeRepository = get(),
                    consentOptions = get()
                )
            }

            // Nothing is constructed here; each resolution returns whatever capture kit the
            // IncodeWelcome singleton's repository component holds at that moment.
            factory<IdCaptureKitAndroid> {
                IncodeWelcome
                    .getInstance()
                    .incodeWelcomeRepositoryComponent
                    .idCaptureKitAndroid
            }

            // The type is nullable because initOrNull may yield no analyzer. The capture kit comes
            // from the container, and the liveness setting comes from the caller's parameters.
            factory<DocumentAnalyzer?> {
                DocumentAnalyzer
                    .initOrNull(
                        captureKit = get(),
                        docLiveness = it.get()
                    )
            }
            // The analyzer is read from the parameters as a non-null value, not taken from the
            // nullable definition above, so a non-null analyzer has to be passed in. The context
            // and lifecycle owner come from the container.
            factory<IncodeCamera<DocumentAnalysisEvent>> {
                val context: Context = get()
                val lifecycleOwner: LifecycleOwner = get()
                val documentAnalyzer: DocumentAnalyzer = it.get()
                IncodeCameraProvider.generateIncodeCameraForDocumentCapture(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    analyzer = documentAnalyzer
                )
            }
            // Unlike in the analyzer definition, docLiveness here is resolved from the container,
            // not from parameters.
            factory<IdCaptureFrameLogger> {
                IdCaptureFrameLogger(
                    incodeWelcomeRepository = get(),
                    scanReference = get(),
                    docLiveness = get(),
                    captureKitAndroid = get(),
                )
            }
        }
    }

}
