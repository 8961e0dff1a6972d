package com.zaldenex.sdk.android

// The service environments the SDK can run against (picks the domain suffix).
enum class TFAPIEnvironment {
    Development,
    Staging,
    Production
}
