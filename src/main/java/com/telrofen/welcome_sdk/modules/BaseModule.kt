package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.InvalidModuleOrderException
import com.telrofen.welcome_sdk.modules.exceptions.MissingModuleException
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

/**
 * A step of an onboarding flow; checks its place among the flow's other modules.
 */
abstract class BaseModule(val module: Modules) {

    @Throws(ModuleConfigurationException::class)
    open fun verifyConfiguration(list: List<@JvmSuppressWildcards Modules>) {
    }

    // [required] has to come before this module.
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfter(list: List<Modules>, required: Modules) {
        val index = list.indexOf(required)
        if (index < 0) throw MissingModuleException("$module needs $required")
        if (index > list.indexOf(module)) throw InvalidModuleOrderException("$module must come after $required")
    }

    // One of [first] and [second] has to come before this module.
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfterEither(list: List<Modules>, first: Modules, second: Modules) {
        val own = list.indexOf(module)
        val before = listOf(first, second).map { list.indexOf(it) }.filter { it >= 0 }
        if (before.isEmpty()) throw MissingModuleException("$module needs $first or $second")
        if (before.none { it < own }) throw InvalidModuleOrderException("$module must come after $first or $second")
    }

    // This module must not come after [other].
    @Throws(ModuleConfigurationException::class)
    protected fun verifyNotAfter(list: List<Modules>, other: Modules) {
        val index = list.indexOf(other)
        if (index >= 0 && index < list.indexOf(module)) {
            throw InvalidModuleOrderException("$module must not come after $other")
        }
    }

    @Throws(ModuleConfigurationException::class)
    protected fun verifyNotTogether(list: List<Modules>, other: Modules) {
        if (list.contains(other)) throw InvalidModuleOrderException("$module can't be used with $other")
    }

    @Throws(ModuleConfigurationException::class)
    protected fun verifyAddAndProcessDataNotAfterApprove(list: List<Modules>) {
        verifyNotAfter(list, Modules.USER_APPROVAL)
    }
}
