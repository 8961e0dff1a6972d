package com.telrofen.camera.analysis

/** One step of a frame analysis: it lets the frame go on to the next step or stops it with an event. */
interface Stage<I, E> {
    fun process(input: I, debugLogger: ((String) -> Unit)?): Result<E>

    sealed class Result<out E> {
        class Proceed<out E>(val event: E? = null) : Result<E>()
        class Abort<out E>(val event: E) : Result<E>()
    }
}
