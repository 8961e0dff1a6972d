/*
 * Cuts the face box given by faceMetadata out of the stage bitmap and hands the new bitmap on in a
 * Crop event, always proceeding. The result is exactly nfw by nfh pixels even when the box runs
 * past the source edges.
 */
package com.telrofen.camera.analysis.face.stages

import android.graphics.Bitmap
import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput
import java.util.Arrays
import kotlin.math.abs

class CropImage : FaceStage() {

   override fun FaceStageInput.perform(
       logMessage: ((String) -> Unit)?,
   ): Stage.Result<FaceAnalysisEvent> {

      // toInt truncates toward zero, so a box edge at 10.7 becomes column 10 and one at -0.5
      // becomes 0.
      val alignedFaceBitmap = cropBitmap(
         original = bitmap,
         finalX = faceMetadata.nfx.toInt(),
         finalY = faceMetadata.nfy.toInt(),
         finalWidth = faceMetadata.nfw.toInt(),
         finalHeight = faceMetadata.nfh.toInt(),
      )

      return Stage.Result.Proceed(
         FaceAnalysisEvent.Crop(
            alignedFaceBitmap
         )
      )
   }

   // Copies the requested region into a bitmap of the target size; the part
   // of the region lying outside the source keeps the fill value.
   private fun cropBitmap(
      original: Bitmap,
      finalX: Int,
      finalY: Int,
      finalWidth: Int,
      finalHeight: Int,
   ): Bitmap {

      // createBitmap throws for a width or height of zero or less, so the face box must be at
      // least one pixel in each direction.
      val resultBitmap = Bitmap.createBitmap(finalWidth, finalHeight, original.config)

      val initialX = 0

      val initialY = 0

      // This is where the region starts inside the result when the region begins left of or above
      // the source. For example, finalX -10 gives 10, and any finalX of 0 or more gives 0.
      val clampedInitialX = abs(initialX.coerceAtMost(finalX))
      val clampedInitialY = abs(initialY.coerceAtMost(finalY))

      // Trims whatever part of the region runs past either edge, e.g. width 100, finalX 80,
      // finalWidth 40 gives 20.
      val clampedFinalWidth = finalWidth - clampedInitialX -
         abs(initialX.coerceAtMost(original.width - (finalX + finalWidth)))
      val clampedFinalHeight = finalHeight - clampedInitialY -
         abs(initialY.coerceAtMost(original.height - (finalY + finalHeight)))

      // If the region lies wholly outside the source, the trimmed width or height is zero or
      // negative. The copy is then skipped, and the bitmap is returned as it was created.
      if (clampedFinalWidth > 0 && clampedFinalHeight > 0) {
         // The buffer covers the whole result, so every pixel not read from the source keeps the
         // fill value when it is written back.
         val pixels = IntArray(resultBitmap.width * resultBitmap.height)
            .apply { Arrays.fill(this, -2147483647) }

         // The overlap goes into the buffer at row clampedInitialY and column clampedInitialX. For
         // example, finalX -10 and finalWidth 40 over a 100-wide source reads 30 columns from x 0
         // into buffer column 10.
         original.getPixels(
            pixels,
            clampedInitialY * resultBitmap.width + clampedInitialX,
            resultBitmap.width,
            finalX + clampedInitialX,
            finalY + clampedInitialY,
            clampedFinalWidth,
            clampedFinalHeight,
         )
         resultBitmap.setPixels(
            pixels,
            0,
            resultBitmap.width,
            0,
            0,
            resultBitmap.width,
            resultBitmap.height,
         )
      }

      return resultBitmap
   }
}
