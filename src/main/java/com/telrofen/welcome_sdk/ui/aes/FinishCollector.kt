/*
 * Flow collector that closes the AES activity when it receives true; false values are ignored.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class FinishCollector(
    private val activity: AESActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        finishIfTrue(value)
    }

    private fun finishIfTrue(condition: Boolean) {
        if (condition) activity.finish()
    }
}
