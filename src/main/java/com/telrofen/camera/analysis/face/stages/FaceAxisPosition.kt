/*
 * Aborts when the face's yaw or roll magnitude is beyond config.faceTiltRotationAngle, with an
 * event naming the direction. Yaw yields FaceRotated and roll yields FaceTilted. A face within the
 * limit on both axes proceeds.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput
import kotlin.math.abs

class FaceAxisPosition : FaceStage() {

   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {

      val rotationY = requireFace.yaw
      val rotationZ = requireFace.roll

      // The comparison is strict, so an angle exactly equal to the limit passes.
      val isFaceCloseEye =
         abs(rotationY) > config.faceTiltRotationAngle ||
            abs(rotationZ) > config.faceTiltRotationAngle

      if (!isFaceCloseEye)
         return Stage.Result.Proceed()

      // Yaw is checked before roll, so when both exceed the limit the face is reported as rotated.
      // For example, limit 15, yaw -20 and roll 30 give FaceRotated.Right. On either axis a
      // positive angle maps to Left.
      val event = if (abs(rotationY) > config.faceTiltRotationAngle) {
         if (rotationY > 0)
            FaceAnalysisEvent.FaceRotated.Left
         else
            FaceAnalysisEvent.FaceRotated.Right
      } else if (rotationZ > 0)
         FaceAnalysisEvent.FaceTilted.Left
      else
         FaceAnalysisEvent.FaceTilted.Right

      return Stage.Result.Abort(event)
   }
}
