package com.telrofen.camera

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.ui.camera.IncodeCameraProvider
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.CameraStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The capture screen's camera: it binds to the (stand-in) CameraX camera and reports its state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncodeCameraTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun documentCameraStartsAndPassesAnalysisEvents() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val analyzer = DocumentAnalyzer.initOrNull(IdCaptureKitAndroid("", 0f, 0f, 0f, 0f), false)
        val camera = IncodeCameraProvider.generateIncodeCameraForDocumentCapture(context, owner, analyzer)
        assertTrue(camera.cameraState.value is IncodeCameraState.NotInitialized)

        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK),
                IncodeCameraConfigurator.idCapturePreviewResolutionSelector(),
                IncodeCameraConfigurator.idCaptureAnalysisResolutionSelector()
            )
        )
        shadowOf(Looper.getMainLooper()).idle()

        val state = runBlocking { CameraStateFlow(camera.cameraState).first() }
        assertTrue(state is IncodeCameraState.Initialized)
        assertFalse(camera.isZoomSupported())
        assertEquals(0, camera.getExposureCompensationIndex())
    }

    @Test
    fun framesReachTheCameraAsAnalysisEvents() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val wrapper = FrameAnalyzerWrapper(DocumentAnalyzer.initOrNull(IdCaptureKitAndroid("", 0f, 0f, 0f, 0f), false))
        val camera = IncodeCamera(context, owner, wrapper)
        val events = mutableListOf<DocumentAnalysisEvent>()
        runBlocking {
            val job = launch(Dispatchers.Unconfined) { camera.analysisEvents.collect { events.add(it) } }
            wrapper.processFrame(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
            wrapper.pauseImageProcessing(true)
            wrapper.processFrame(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
            kotlinx.coroutines.yield()
            job.cancel()
        }
        assertEquals(1, events.size)
        assertTrue(events[0] is DocumentAnalysisEvent.NoDocumentDetected)
    }
}
