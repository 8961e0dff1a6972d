/*
 * Declares an empty marker type that SelfieFaceDetector implements.
 */
package com.telrofen.welcome_sdk.commons.markers

interface MarkerInterface
