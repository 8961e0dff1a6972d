package com.telrofen.welcome_sdk.data

/**
 * Counts of one face-login attempt sync: synced, failed and total.
 */
data class FaceLoginAttemptSyncResult(val synced: Int, val failed: Int, val total: Int)
