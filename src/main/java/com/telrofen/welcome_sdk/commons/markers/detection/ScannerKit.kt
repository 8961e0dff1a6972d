package com.telrofen.welcome_sdk.commons.markers.detection

import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.markers.MarkerInterface

/** The scanner marker built around the shared [RecogManager] (its callers use no member of it). */
class ScannerKit(private val recogManager: RecogManager) : MarkerInterface
