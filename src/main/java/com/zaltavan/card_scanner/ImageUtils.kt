package com.zaltavan.card_scanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/**
 * Turns camera frames into bitmaps the text recognizer reads.
 */
object ImageUtils {

    fun convertYuv420888ImageToBitmap(image: Image): Bitmap {
        val planes = image.planes
        val y = planes[0].buffer
        val u = planes[1].buffer
        val v = planes[2].buffer
        val ySize = y.remaining()
        val nv21 = ByteArray(ySize + u.remaining() + v.remaining())
        y.get(nv21, 0, ySize)
        v.get(nv21, ySize, v.remaining())
        u.get(nv21, nv21.size - u.remaining(), u.remaining())
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            .compressToJpeg(Rect(0, 0, image.width, image.height), 100, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun rotateAndCrop(bitmap: Bitmap, rotationDegrees: Int, cropRect: Rect): Bitmap {
        val matrix = Matrix().apply { preRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), matrix, true)
    }
}
