/*
 * Holds four file-level key chars and two counters set up by staticInit, which runs when the file
 * class is initialized: it sets counterState, fills the chars through initChars, then steps
 * counterState from counterSeed modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.text.AndroidCharacter

private var counterSeed: Int = 0
private var fourthKeyChar: Char = '\u0000'
private var thirdKeyChar: Char = '\u0000'
private var secondKeyChar: Char = '\u0000'
private var firstKeyChar: Char = '\u0000'
private var counterState: Int = 0

// Runs once when the file class is initialized.
private val staticInit: Unit = run {
    counterState = 1
    initChars()
    AndroidCharacter.getMirror('0')
    val step = counterSeed + 117
    counterState = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
}

/**
 * Writes the four key chars with fixed values; staticInit calls it, so they hold these values once
 * the file class has been initialized.
 */
internal fun initChars() {
    firstKeyChar = '\u6c55'
    secondKeyChar = '\u945f'
    thirdKeyChar = '\u9f79'
    fourthKeyChar = '\u4365'
}
