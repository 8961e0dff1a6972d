package com.telrofen.camera.analysis.face

import android.graphics.Bitmap
import android.graphics.PointF
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

/** The face stages' access to the recognition kits. */
class FaceKitWrapper(
    private val faceDetector: SelfieFaceDetectorKit,
    private val recogKit: RecogKitAndroid,
    private val attributesDetector: FaceAttributesDetectorKitAndroid,
) {
    fun detectFace(bitmap: Bitmap, threshold: Float): List<SelfieFaceDetectorKit.Face> =
        faceDetector.detectFaces(bitmap, threshold).toList()

    fun createTemplate(input: FaceStageInput): FloatArray = recogKit.createTemplate(input.bitmap)

    fun detectFaceAttributes(bitmap: Bitmap, rightEye: PointF, leftEye: PointF) =
        attributesDetector.detectFaceAttributes(bitmap, rightEye, leftEye)
}
