/*
 * Runs face detection on the stage bitmap with config.faceDetectorThreshold and stores the found
 * list in the input's faces field. The call is timed in wall-clock milliseconds, and the time and
 * face count are logged only when a logger is passed. The stage proceeds even when no face is
 * found.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceKitWrapper
import com.telrofen.camera.analysis.face.FaceStageInput

class DetectFaces(
   private val faceKit: FaceKitWrapper,
) : FaceStage() {

   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {
      val startTime = System.currentTimeMillis()
      faces = faceKit.detectFace(bitmap, config.faceDetectorThreshold)
      val endTime = System.currentTimeMillis()
      val processingTime = endTime - startTime
      logMessage?.invoke("    face detection took:" + processingTime + ". Found faces: " + faces.size)
      return Stage.Result.Proceed()
   }
}
