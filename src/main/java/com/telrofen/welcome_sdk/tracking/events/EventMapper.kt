/*
 * Converts an ExternalEvent into an InterviewEvent, reading the screen name and timestamp from its
 * data map and keeping the whole map as the payload.
 */
package com.telrofen.welcome_sdk.tracking.events

import com.telrofen.welcome_sdk.data.EventValues

object EventMapper {
    /**
     * Null data or a missing key gives null fields, and a null timestamp replaces the default. A
     * value of another type makes the cast throw.
     */
    fun toInterviewEvent(externalEvent: ExternalEvent) =
        InterviewEvent(
            eventName = externalEvent.event.value,
            screenName = externalEvent.data?.get(EventValues.SCREEN_NAME.value) as String?,
            eventTimeStamp = externalEvent.data?.get(EventValues.TIMESTAMP.value) as Long?,
            payload = externalEvent.data
        )
}
