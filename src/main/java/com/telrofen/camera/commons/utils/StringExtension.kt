/*
 * Removes common indentation, then turns each newline into a space.
 */
package com.telrofen.camera.commons.utils

internal fun String.trimNewline(): String = this.trimIndent().replace("\n", " ")
