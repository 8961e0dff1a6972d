package com.telrofen.welcome_sdk.data

/** The video sessions IncodeWelcome.disconnectOpenTokSession closes: face login and selfie frame streaming. */
enum class SessionConstants { FACE_LOGIN, STREAM_FRAMES_KEY }
