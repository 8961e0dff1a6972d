package com.telrofen.welcome_sdk.data

/** The cropped images ImageType$1's switch map names. */
enum class ImageType { croppedFace, croppedIDFace, croppedSecondIDFace, croppedFrontID, croppedBackID }
