/*
 * Builds a face template from the whole stage input through FaceKitWrapper and passes it on in a
 * Template event; this stage never aborts and does not inspect the template.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceKitWrapper
import com.telrofen.camera.analysis.face.FaceStageInput

class CreateTemplate(
   private val faceKit: FaceKitWrapper,
) : FaceStage() {

   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {
      return Stage.Result.Proceed(
         FaceAnalysisEvent.Template(
            faceKit.createTemplate(this)
         )
      )
   }
}
