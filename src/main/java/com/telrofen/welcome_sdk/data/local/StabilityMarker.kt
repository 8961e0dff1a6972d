/*
 * Declares an empty class with no members or behavior.
 */
package com.telrofen.welcome_sdk.data.local

class StabilityMarker
