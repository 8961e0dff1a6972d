package com.telrofen.welcome_sdk.modules

import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

object ModuleConstants {

    private var constantLong: Long = 0L
    private lateinit var constantChars: CharArray
    private var initCounter: Int
    private var initGuard: Int

    init {
        initGuard = 1
        initCounter = 0
        initConstants()
        ViewConfiguration.getTouchSlop()
        CdmaCellLocation.convertQuartSecToDecDegrees(0)
        TextUtils.indexOf("", '0', 0)
        TextUtils.indexOf("", '0')
        MotionEvent.axisFromString("")
        View.MeasureSpec.getSize(0)
        Color.alpha(0)
        TypedValue.complexToFloat(0)
        Process.myTid()
        initCounter = (initGuard + 103) % 128
    }

    private fun initConstants() {
        constantChars = charArrayOf()
        constantLong = -1382130358222011991L
    }
}
