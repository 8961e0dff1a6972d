package com.telrofen.camera

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Point
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ID capture's frame analysis: each frame goes through classification, size and glare. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentAnalyzerTest {

    private val frame = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)

    /** A kit that reads the given class score, glare and document corners from every frame. */
    private class FakeKit(val cls: Float, val glare: Float, val right: Int) : IdCaptureKitAndroid("", 0f, 0f, 0f, 0f) {
        override fun captureId(bitmap: Bitmap) = IdCaptureKitAndroid.Result().also {
            it.cls = cls
            it.glare = glare
            it.side = "front"
            it.quad = arrayOf(Point(100, 100), Point(right, 100), Point(right, 500), Point(100, 500))
        }
    }

    private fun analyze(kit: IdCaptureKitAndroid) =
        DocumentAnalyzer.initOrNull(kit, false)!!.processBitmap(frame)

    @Test
    fun theStandInKitFindsNoDocument() {
        assertTrue(analyze(IdCaptureKitAndroid("", 0f, 0f, 0f, 0f)) is DocumentAnalysisEvent.NoDocumentDetected)
    }

    @Test
    fun aSharpWellFramedIdIsACaptureCandidate() {
        val event = analyze(FakeKit(cls = 0.9f, glare = 0.1f, right = 800))
        assertTrue(event is DocumentAnalysisEvent.CaptureCandidateGenerated)
        assertTrue(event.isClassified)
    }

    @Test
    fun framesStopAtTheFirstFailingStage() {
        assertTrue(analyze(FakeKit(cls = 0.9f, glare = 0.1f, right = 300)) is DocumentAnalysisEvent.NotAligned.TooSmall)
        assertTrue(analyze(FakeKit(cls = 0.9f, glare = 0.8f, right = 800)) is DocumentAnalysisEvent.Glare)
    }
}
