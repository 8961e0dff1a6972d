package com.telrofen.camera

import android.app.Application
import android.graphics.Bitmap
import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceKitWrapper
import com.telrofen.camera.analysis.face.FaceStageInput
import com.telrofen.camera.analysis.face.stages.Brightness
import com.telrofen.camera.analysis.face.stages.DetectFaces
import com.telrofen.camera.analysis.face.stages.FaceAxisPosition
import com.telrofen.camera.analysis.face.stages.FaceDistance
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The selfie's face stages on one frame. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceStagesTest {

    private fun input() = FaceStageInput(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), FaceStageInput.Config())

    private fun face(x: Float, yaw: Float) = SelfieFaceDetectorKit.Face().also {
        it.x = x; it.y = 50f; it.width = 200f; it.height = 200f; it.yaw = yaw
    }

    private fun abortEvent(result: Stage.Result<FaceAnalysisEvent>) = (result as Stage.Result.Abort).event

    @Test
    fun stagesJudgeTheFrameAndTheFace() {
        val kit = FaceKitWrapper(SelfieFaceDetectorKit(""), RecogKitAndroid("", false), FaceAttributesDetectorKitAndroid(""))
        val frame = input()
        assertTrue(DetectFaces(kit).process(frame, null) is Stage.Result.Proceed)
        assertTrue(frame.faces.isEmpty())
        assertEquals(FaceAnalysisEvent.TooDark, abortEvent(Brightness().process(frame, null)))

        frame.faces = listOf(face(x = 100f, yaw = 30f))
        assertEquals(FaceAnalysisEvent.FaceRotated.Left, abortEvent(FaceAxisPosition().process(frame, null)))
        assertTrue(FaceDistance().process(frame, null) is Stage.Result.Proceed)

        frame.faces = listOf(face(x = -5f, yaw = 0f))
        assertTrue(FaceAxisPosition().process(frame, null) is Stage.Result.Proceed)
        assertEquals(FaceAnalysisEvent.FaceTooClose, abortEvent(FaceDistance().process(frame, null)))
    }
}
