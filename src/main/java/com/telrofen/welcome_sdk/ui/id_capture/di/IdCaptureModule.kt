/*
 * Wraps the ID capture definitions into a Koin module for registration.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import org.koin.core.module.Module
import org.koin.dsl.module

internal fun idCaptureModule(): Module = module(moduleDeclaration = IdCaptureDefinitions)
