/*
 * Aborts the frame with TooDark when BitmapUtils judges the bitmap too dark for
 * config.lightMinThreshold, and otherwise lets the pipeline proceed with no event.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput
import com.telrofen.camera.commons.utils.BitmapUtils

class Brightness : FaceStage() {
   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {
      return if (BitmapUtils.isTooDark(bitmap, config.lightMinThreshold))
         Stage.Result.Abort(FaceAnalysisEvent.TooDark)
      else
         Stage.Result.Proceed()
   }
}
