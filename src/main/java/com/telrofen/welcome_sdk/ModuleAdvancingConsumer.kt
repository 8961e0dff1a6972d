/*
 * Wraps a BiConsumer so every accepted pair also moves the welcome flow to its next module.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer

internal class ModuleAdvancingConsumer(
    private val consumer: BiConsumer<Any?, Any?>,
    private val welcome: IncodeWelcome,
) : BiConsumer<Any?, Any?> {
    override fun accept(obj1: Any?, obj2: Any?) {
        consumer.accept(obj1, obj2)
        welcome.advanceToNextModule()
    }
}
