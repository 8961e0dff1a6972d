/*
 * Runs on-device Latin text recognition on camera frames to read a member card's numbers. analyze
 * turns each frame into a bitmap, crops it by the percentages in imageCropPercentages and passes
 * it to recognizeText. recognizeText's success listener builds a card with getMemberCard and posts
 * it to result only when it is valid. Each path through analyze closes the frame, either at once
 * or after recognition completes.
 */
package com.zaltavan.card_scanner.analizer

import android.content.Context
import android.graphics.Rect
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zaltavan.card_scanner.ImageUtils
import com.zaltavan.card_scanner.LiverpoolMemberCard

/**
 * Both LiveData values are shared with the caller: the crop percentages are read on each frame,
 * and valid cards are written back.
 */
class TextAnalyzer(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val result: MutableLiveData<LiverpoolMemberCard>,
    private val imageCropPercentages: MutableLiveData<Pair<Int, Int>>
) : ImageAnalysis.Analyzer {


    private val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    init {
        // Registers the recognizer as an observer so its lifetime follows the given lifecycle.
        lifecycle.addObserver(detector)
    }


    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        // image processing here for the current frame
        val img = imageProxy.image
        if (img != null) {

            val rotationDegrees = imageProxy.imageInfo.rotationDegrees

            val rotatedWidth = img.height
            val rotatedHeight = img.width
            // This is integer division of frame width by height, so a 1920x1080 frame gives 1, and
            // the halving below applies only when the width is at least four times the height.
            val aspectRatio = rotatedHeight / rotatedWidth
            val bitmap = ImageUtils.convertYuv420888ImageToBitmap(img)

            val cropRect = Rect(0, 0, rotatedHeight, rotatedWidth)
            imageCropPercentages.value?.let { percentages ->
                // very wide frames get half the horizontal crop
                // The halved value applies to this frame only.
                val adjusted = if (aspectRatio > 3) Pair(percentages.first / 2, percentages.second) else percentages
                adjusted.let { pair ->

                    var percentWidth = pair.first
                    var percentHeight = pair.second

                    // For these rotations the two percentages swap axes, because the rect is in
                    // unrotated frame coordinates.
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        percentWidth = pair.second
                        percentHeight = pair.first
                    }

                    // Half of each cropped share comes off each side. For example, 640x480 with 40
                    // and 60 percent insets by 128 and 144, which leaves (128,144,512,336).
                    cropRect.inset(
                        (img.width * (percentWidth / 100f) / 2).toInt(),
                        (img.height * (percentHeight / 100f) / 2).toInt()
                    )
                    val croppedBitmap = ImageUtils.rotateAndCrop(bitmap, rotationDegrees, cropRect)
                    // Rotation 0 is passed, so the recognizer applies no further rotation to the
                    // cropped bitmap.
                    val image = InputImage.fromBitmap(croppedBitmap, 0)


                    recognizeText(image)
                        .addOnCompleteListener {
                            // the frame must be closed so CameraX can deliver the next one
                            imageProxy.close()
                        }
                }

            } ?: imageProxy.close()
        } else {
            imageProxy.close()
        }
    }


    private fun recognizeText(image: InputImage): Task<Text> {

        // Process image searching for text
        return detector.process(image)
            .addOnSuccessListener { visionText ->
                val memberCard = getMemberCard(visionText)
                memberCard.toString()
                if (memberCard.isValid()) {
                    // An invalid read leaves the last posted card in place.
                    result.value = memberCard
                }
            }
            .addOnFailureListener { }
    }

    private fun getMemberCard(text: Text): LiverpoolMemberCard {

        var cardCode = ""
        var accountNumber = ""

        // A later match overwrites an earlier one, and a field with no match stays empty.
        text.textBlocks.forEach { textBlock ->

            textBlock.lines.forEach { line ->
                val cleanText = line.text.replace("\\s".toRegex(), "")

                // Only lines that parse as a number after whitespace removal count. For example,
                // "1234 5678 9012" has 12 digits, so accountNumber becomes 1234.
                if (cleanText.toLongOrNull() != null) {
                    if (cleanText.length == 13) {
                        cardCode = cleanText
                    }
                    if (cleanText.length == 12) {
                        accountNumber = cleanText.take(4)
                    }
                }

            }
        }
        return LiverpoolMemberCard(cardCode, accountNumber)
    }

    companion object
}
