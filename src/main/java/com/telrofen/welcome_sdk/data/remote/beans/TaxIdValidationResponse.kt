package com.telrofen.welcome_sdk.data.remote.beans

/** Reply of api/validate/rfc (read with Gson: the field is the one the presenter reads). */
class TaxIdValidationResponse(val isValid: Boolean)
