package com.telrofen.camera.analysis.face

import android.graphics.Bitmap
import android.graphics.PointF
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

/** One frame on its way through the face stages; [faces] is filled by detection. */
class FaceStageInput(val bitmap: Bitmap, val config: Config) {

    class Config(
        val faceDetectorThreshold: Float = 0.5f,
        val lightMinThreshold: Float = 50f,
        val faceTiltRotationAngle: Float = 20f,
        val minFaceSizeDimension: Float = 100f,
    )

    /** The eyes of the detected face. */
    class Landmarks(val rightEye: PointF, val leftEye: PointF) {
        fun recognitionLandmarksDetected(): Boolean = true
    }

    /** The face box in frame pixels and the frame size. */
    class FaceMetadata(
        val nfx: Float,
        val nfy: Float,
        val nfw: Float,
        val nfh: Float,
        val frameWidth: Int,
        val frameHeight: Int,
    )

    var faces: List<SelfieFaceDetectorKit.Face> = emptyList()

    val requireFace: SelfieFaceDetectorKit.Face get() = faces.first()

    val landmarks: Landmarks?
        get() = faces.firstOrNull()?.let { face ->
            if (face.rightEye != null && face.leftEye != null) Landmarks(face.rightEye, face.leftEye) else null
        }

    val requireLandmarks: Landmarks get() = requireNotNull(landmarks)

    val faceMetadata: FaceMetadata
        get() = requireFace.let { FaceMetadata(it.x, it.y, it.width, it.height, bitmap.width, bitmap.height) }
}
