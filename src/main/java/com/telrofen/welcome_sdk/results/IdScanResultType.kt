package com.telrofen.welcome_sdk.results

/** Marks the results an ID scan step can end with. */
interface IdScanResultType
