/*
 * Holds private counters and constants that are set once, when the object is first accessed. Its
 * initializer fills the constants through initConstants, runs a fixed series of static Android
 * platform calls with zero or empty arguments, and then derives phase from seedValue. The object
 * exposes no members, so its only outside effect is the work done during class initialization.
 */
package com.telrofen.welcome_sdk.data.remote.api

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

object DeviceProbe {

    private var magicKey: Int = 0
    private var emptyBuffer: CharArray = CharArray(0)
    private var seedValue:   Int = 0

    private var seedTimestamp: Long = 0L

    private var phase = 1

    /**
     * This block runs once, on first access to DeviceProbe. initConstants runs first so that the
     * fields hold their assigned values before phase is computed.
     */
    init {
        initConstants()
        phase = 1
        // The results of these platform calls are discarded.
        Process.myTid()
        Process.getElapsedCpuTime()
        ViewConfiguration.getScrollBarSize()
        TypedValue.complexToFraction(0, 0.0F, 0.0f)
        ViewConfiguration.getLongPressTimeout()
        ExpandableListView.getPackedPositionGroup(0L)
        AudioTrack.getMinVolume()
        PointF.length(0.0F, 0.0F)
        ExpandableListView.getPackedPositionForChild(0, 0)
        ImageFormat.getBitsPerPixel(0)
        Gravity.getAbsoluteGravity(0, 0)
        ImageFormat.getBitsPerPixel(0)
        TextUtils.indexOf("", "")
        Process.getGidForName("")
        ViewConfiguration.getJumpTapTimeout()
        ViewConfiguration.getZoomControlsTimeout()
        KeyEvent.keyCodeFromString("")
        View.resolveSize(0, 0)
        CdmaCellLocation.convertQuartSecToDecDegrees(0)
        ViewConfiguration.getScrollBarSize()
        Color.green(0)
        ViewConfiguration.getScrollBarFadeDuration()
        TypedValue.complexToFraction(0, 0.0F, 0.0f)
        View.MeasureSpec.makeMeasureSpec(0, 0)
        ExpandableListView.getPackedPositionForChild(0, 0)
        ViewConfiguration.getJumpTapTimeout()
        ViewConfiguration.getKeyRepeatDelay()
        TextUtils.getOffsetBefore("", 0)
        ViewConfiguration.getDoubleTapTimeout()
        Color.blue(0)
        ViewConfiguration.getTouchSlop()
        Color.green(0)
        KeyEvent.normalizeMetaState(0)
        Color.rgb(0, 0, 0)
        Process.myTid()
        KeyEvent.normalizeMetaState(0)
        ViewConfiguration.getDoubleTapTimeout()
        TextUtils.lastIndexOf("", '0')
        KeyEvent.getMaxKeyCode()
        // seedValue is never reassigned from its initial 0, so phase ends at (0 + 25) % 128 = 25.
        // This replaces the 1 set above.
        phase = (seedValue + 25) % 128
    }

    /**
     * Overwrites the field initializers for magicKey, emptyBuffer and seedTimestamp. seedValue is
     * left at 0.
     */
    private fun initConstants() {
        magicKey = -581663202
        emptyBuffer = charArrayOf()
        seedTimestamp = 670232418900137803L
    }
}
