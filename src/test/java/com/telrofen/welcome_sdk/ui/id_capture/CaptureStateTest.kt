package com.telrofen.welcome_sdk.ui.id_capture

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Point
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.BackOfIdStateMapper
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.BoundsDetectedFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.GlareIdMapper
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdTypeExtractedFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModelTakingPhotoFlashReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitialStateMapper
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.MisalignedIdMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ID capture screen's state follows the camera's analysis events: misaligned, glare, photo, back of the ID. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureStateTest {

    /** A kit that reads the next (glare, right edge) pair from [frames] on each frame. */
    private class ScriptedKit(val frames: ArrayDeque<Pair<Float, Int>>) : IdCaptureKitAndroid("", 0f, 0f, 0f, 0f) {
        override fun captureId(bitmap: Bitmap) = IdCaptureKitAndroid.Result().also {
            val (glare, right) = frames.removeFirst()
            it.cls = 0.9f
            it.glare = glare
            it.quad = arrayOf(Point(100, 100), Point(right, 100), Point(right, 500), Point(100, 500))
        }
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun stateMovesThroughTheCaptureSteps() {
        val kit = ScriptedKit(ArrayDeque(listOf(0.1f to 300, 0.8f to 800, 0.1f to 800)))
        val wrapper = FrameAnalyzerWrapper(DocumentAnalyzer.initOrNull(kit, false))
        val camera = IncodeCamera(ApplicationProvider.getApplicationContext(), owner, wrapper)

        var state = InitialStateMapper(CaptureUiState())
        assertEquals(R.string.onboard_sdk_id_capture_fill_the_frame_id, state.infoModel?.header)
        val states = mutableListOf<CaptureUiState>()
        runBlocking {
            val job = launch(Dispatchers.Unconfined) {
                camera.analysisEvents.collect { event ->
                    state = when (event) {
                        is DocumentAnalysisEvent.NotAligned -> MisalignedIdMapper(state)
                        is DocumentAnalysisEvent.Glare -> GlareIdMapper(state)
                        is DocumentAnalysisEvent.CaptureCandidateGenerated -> IdCaptureViewModelTakingPhotoFlashReducer(state)
                        else -> state
                    }
                    states.add(state)
                }
            }
            repeat(3) {
                wrapper.processFrame(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888))
                yield()
            }
            job.cancel()
        }

        assertEquals(3, states.size)
        assertNull(states[0].infoModel?.message)
        assertEquals(R.string.onboard_sdk_id_capture_error_glare, states[1].infoModel?.header)
        assertTrue(states[2].showFlash)

        val back = BackOfIdStateMapper(states[2])
        assertEquals(DocumentType.BACK_ID, back.documentType)
        assertEquals(R.string.onboard_sdk_id_capture_fill_the_frame_back_id, back.infoModel?.header)
        assertTrue(!back.showFlash)
    }

    /** What [filter] lets through of the camera's events for one misaligned frame (a not-aligned event). */
    private fun <T> passedOnFromOneFrame(filter: (Flow<DocumentAnalysisEvent>) -> Flow<T>): List<T> {
        val wrapper = FrameAnalyzerWrapper(DocumentAnalyzer.initOrNull(ScriptedKit(ArrayDeque(listOf(0.1f to 300))), false))
        val camera = IncodeCamera(ApplicationProvider.getApplicationContext(), owner, wrapper)
        val passed = mutableListOf<T>()
        runBlocking {
            val job = launch(Dispatchers.Unconfined) { filter(camera.analysisEvents).collect { passed.add(it) } }
            wrapper.processFrame(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888))
            yield()
            job.cancel()
        }
        return passed
    }

    @Test
    fun boundsFlowDropsOtherEvents() {
        assertTrue(passedOnFromOneFrame { BoundsDetectedFlow(it) }.isEmpty())
    }

    @Test
    fun idTypeFlowDropsOtherEvents() {
        assertTrue(passedOnFromOneFrame { IdTypeExtractedFlow(it) }.isEmpty())
    }
}
