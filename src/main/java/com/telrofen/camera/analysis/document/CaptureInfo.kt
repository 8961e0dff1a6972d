package com.telrofen.camera.analysis.document

import android.graphics.PointF
import android.graphics.Rect
import com.telrofen.camera.commons.utils.Side

/**
 * What the document kit read from one frame; each analysis stage fills in or checks a part.
 */
data class CaptureInfo(
    val idType: String? = null,
    val side: Side? = null,
    val isVertical: Boolean? = null,
    val cls: Float? = null,
    val glare: Float? = null,
    val quad: List<PointF>? = null,
    val approximatedRect: Rect? = null,
    val isClassified: Boolean = false,
    val minFrameSize: Int? = null,
    val maxFrameSize: Int? = null,
    val rectAppSize: Int? = null,
)
