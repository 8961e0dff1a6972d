package com.telrofen.welcome_sdk.ui.ekyc

/**
 * The identity verification form's answers; sent as they are named (omni/externalVerification/ekyc). No screen of
 * the tree fills one in, so no field is shown.
 */
class EKYCForm
