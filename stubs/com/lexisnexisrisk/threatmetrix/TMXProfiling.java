// Stand-in for the LexisNexis ThreatMetrix device-profiling SDK (not served): profiles nothing, reports the session id back at once.
package com.lexisnexisrisk.threatmetrix;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        String sessionId = options.sessionId != null ? options.sessionId : UUID.randomUUID().toString();
        TMXProfilingHandle handle = new TMXProfilingHandle(sessionId);
        notifier.complete(new TMXProfilingHandle.Result(sessionId));
        return handle;
    }
}
