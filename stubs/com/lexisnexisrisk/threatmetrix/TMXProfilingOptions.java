// Stand-in for ThreatMetrix's profiling options (not served).
package com.lexisnexisrisk.threatmetrix;

public class TMXProfilingOptions {
    String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
