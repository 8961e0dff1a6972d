// Stand-in for the GroupBy tracker SDK (not served): a search event.
package com.groupby.tracker.model;

import java.util.UUID;

public class AutoSearchEvent {
    public enum Origin { SEARCH, SAYT, NAVIGATION }

    private final UUID searchId;
    private final Origin origin;

    public AutoSearchEvent(UUID searchId, Origin origin) {
        this.searchId = searchId;
        this.origin = origin;
    }
}
