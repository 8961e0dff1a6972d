package com.telrofen.welcome_sdk.commons.extensions
