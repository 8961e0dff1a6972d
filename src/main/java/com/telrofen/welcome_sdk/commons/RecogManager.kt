package com.telrofen.welcome_sdk.commons

import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid
import com.telrofen.recogkitandroid.FacePadKitAndroid
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.recogkitandroid.SelfieFaceQualityKitAndroid

/** The recognition kits ModelManager built; a kit whose model could not be loaded is null. */
class RecogManager(
    val recogKit: RecogKitAndroid?,
    val facePadKit: FacePadKitAndroid?,
    val faceAttributesDetectorKit: FaceAttributesDetectorKitAndroid?,
    val idFaceDetectorKit: IdFaceDetectorKit?,
    val selfieFaceDetectorKit: SelfieFaceDetectorKit?,
    val selfieFaceQualityKit: SelfieFaceQualityKitAndroid?,
)
