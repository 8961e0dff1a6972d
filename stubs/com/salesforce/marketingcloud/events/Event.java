// Stand-in for the Marketing Cloud SDK's Event (not served): tracking sends nothing.
package com.salesforce.marketingcloud.events;

public interface Event {
    void track();
}
