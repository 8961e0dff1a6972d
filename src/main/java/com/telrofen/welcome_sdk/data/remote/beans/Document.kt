package com.telrofen.welcome_sdk.data.remote.beans

/** A document of the e-signature screens (QES, AES): the address of its PDF, which the screens open. */
data class Document(val url: String)
