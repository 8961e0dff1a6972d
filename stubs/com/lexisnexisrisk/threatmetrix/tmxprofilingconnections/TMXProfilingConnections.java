// Stand-in for ThreatMetrix's network settings (not served): no connection is made.
package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    public TMXProfilingConnections setConnectionTimeout(long timeout, TimeUnit unit) {
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int times) {
        return this;
    }
}
