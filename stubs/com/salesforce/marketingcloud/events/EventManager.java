// Stand-in for the Marketing Cloud SDK's EventManager (not served): custom events that go nowhere.
package com.salesforce.marketingcloud.events;

public final class EventManager {
    private EventManager() {}

    public static Event customEvent(String name) {
        return () -> { };
    }
}
