package com.telrofen.welcome_sdk.tracking

import android.app.Application
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.tracking.events.EventMapper
import com.telrofen.welcome_sdk.tracking.events.ExternalEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An app event becomes the interview event sent to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventMapperTest {

    @Test
    fun externalEventMapsToInterviewEvent() {
        val data = hashMapOf<String, Any?>(EventValues.SCREEN_NAME.value to "ID_CAPTURE", EventValues.TIMESTAMP.value to 42L)
        val event = EventMapper.toInterviewEvent(ExternalEvent(Event.USER_CANCELLED, data))
        assertEquals("userCancelled", event.eventName)
        assertEquals("ID_CAPTURE", event.screenName)
        assertEquals(42L, event.eventTimeStamp)
        assertEquals(data, event.payload)
    }
}
