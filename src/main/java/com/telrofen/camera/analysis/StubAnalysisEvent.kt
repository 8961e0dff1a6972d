package com.telrofen.camera.analysis

/** The event type of a camera that analyses nothing. */
object StubAnalysisEvent
