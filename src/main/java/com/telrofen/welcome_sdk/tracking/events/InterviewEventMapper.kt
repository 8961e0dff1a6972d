/*
 * Copies each InterviewEvent field into an InterviewEventResult. The arguments are positional, so
 * reordering parameters on either side could swap the same-typed name strings.
 */
package com.telrofen.welcome_sdk.tracking.events

import com.telrofen.welcome_sdk.results.InterviewEventResult

object InterviewEventMapper {
    fun toInterviewEventResult(event: InterviewEvent) =
        InterviewEventResult(
            event.eventName,
            event.moduleName,
            event.screenName,
            event.payload,
            event.eventTimeStamp
        )
}
