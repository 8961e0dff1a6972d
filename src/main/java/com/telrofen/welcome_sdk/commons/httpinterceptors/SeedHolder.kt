/*
 * Holds an int, a long and a char seed that initSeeds sets to fixed values. The init block runs
 * once, when the object is first used: it calls initSeeds, then several Android static helpers
 * whose results are discarded, then updates two counters.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

object SeedHolder {
  private var charSeed: Char = '\u0000'

  private var longSeed: Long = 0L

  private var intSeed: Int = 0

  private var guardCounter = 0x01

  private var guardIndex = 0x00

  init {
    initSeeds()
    Gravity.getAbsoluteGravity(0, 0)
    TypedValue.complexToFraction(0, 0.0f, 0.0f)
    ExpandableListView.getPackedPositionChild(0L)
    Gravity.getAbsoluteGravity(0, 0)
    ViewConfiguration.getTouchSlop()
    SystemClock.elapsedRealtimeNanos()
    View.MeasureSpec.getSize(0)
    View.combineMeasuredStates(0, 0)
    // guardCounter starts at 1, so counter is 60 and guardIndex becomes 60; 60 is even, so the
    // division on the next line is skipped.
    val counter = guardCounter + 0x3b
    guardIndex = counter % 0x80
    if (counter % 0x02 != 0x00) { 0x1f / 0x00 }
  }

  @JvmStatic
  internal fun initSeeds() {
    intSeed = 1180132952
    longSeed = -2008248507959908776L
    charSeed = '\u5b27'
  }
}
