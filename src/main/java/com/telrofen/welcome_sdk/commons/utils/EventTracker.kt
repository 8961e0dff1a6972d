/*
 * Sends analytics events through EventUtils and tags each one with the screen currently held in
 * the ScreenNameStore. Plain events go through track, with the screen passed alongside. Events
 * with extra properties get the screen name written into their map before they are forwarded.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ScreenNameStore
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import java.util.HashMap

class EventTracker(
    private val repository: IncodeWelcomeRepository,
    private val screenNameStore: ScreenNameStore,
    private val modules: Modules
) {

    fun track(event: Event) {
        EventUtils.sendEvent(repository, event, modules, currentScreen())
    }

    fun trackEvent(event: Event, props: HashMap<String, Any>) {
        forwardEvent(event, addScreenName(props))
    }

    private fun forwardEvent(output: Event, props: HashMap<String, Any>) {
        // Only the event's value goes to EventUtils, not the Event itself.
        EventUtils.supportSendEvent(repository, output.value, modules, props)
    }

    private fun addScreenName(props: HashMap<String, Any>): HashMap<String, Any> {
        // This changes the caller's own map and returns it, so any existing screen-name entry is
        // overwritten.
        props[EventValues.SCREEN_NAME.value] = currentScreen().name
        return props
    }

    /**
     * Throws if the value returned by screenName() is null or not a ScreenName.
     */
    private fun currentScreen() = screenNameStore.screenName().value as ScreenName
}
