/*
 * Hands each config map it receives to the owning manager's private config handler by way of the
 * companion's static bridge.
 */
package com.telrofen.welcome_sdk.commons

internal class ConfigForwarder(
	private val owner: DeviceIntelligenceManager,
) : (Map<String, Any?>) -> Unit {
	override fun invoke(config: Map<String, Any?>) {
		forwardConfig(config)
	}

	private fun forwardConfig(cfg: Map<String, Any?>) {
		DeviceIntelligenceManager.handleConfig(owner, cfg)
	}
}
