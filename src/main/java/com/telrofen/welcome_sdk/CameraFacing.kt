package com.telrofen.welcome_sdk

/**
 * Which camera a capture screen opens.
 */
enum class CameraFacing {
    FRONT,
    BACK
}
