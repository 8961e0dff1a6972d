package com.telrofen.welcome_sdk.data.session

/** The key settings of a session; SessionFactory makes one and CipherWrapper keeps it. */
class KeyConfig
