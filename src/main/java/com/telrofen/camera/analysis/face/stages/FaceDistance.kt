/*
 * Compares the face box with the frame bounds and the minimum face size, aborting with
 * FaceTooClose or FaceTooFar, and proceeds when neither applies.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput

class FaceDistance : FaceStage() {

   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {
      // The edge test runs first, so a small box that also spills over reports FaceTooClose. A box
      // that ends exactly on the frame edge is inside. Only width is checked for size: minimum 100
      // with nfw 80 gives FaceTooFar.
      val event =
         if (faceMetadata.nfx < 0 || faceMetadata.nfy < 0
            || faceMetadata.nfx + faceMetadata.nfw > faceMetadata.frameWidth
            || faceMetadata.nfy + faceMetadata.nfh > faceMetadata.frameHeight
         ) {
            FaceAnalysisEvent.FaceTooClose
         } else if (faceMetadata.nfw < config.minFaceSizeDimension) {
            FaceAnalysisEvent.FaceTooFar
         } else {
            null
         }

      return if (event == null) {
         Stage.Result.Proceed()
      } else {
         Stage.Result.Abort(event)
      }
   }
}
