package com.telrofen.camera.commons.utils

/** Which side of an ID a frame shows. */
enum class Side { FRONT, BACK, UNKNOWN }
