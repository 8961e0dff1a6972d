package com.telrofen.welcome_sdk.data.remote.beans

/** A pair of strings read from one entry of an [ItemList] reply. */
data class KeyValue2(val first: String, val second: String)
