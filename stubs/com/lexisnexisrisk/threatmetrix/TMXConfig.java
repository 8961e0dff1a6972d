// Stand-in for ThreatMetrix's configuration builder (not served): holds the values, connects nowhere.
package com.lexisnexisrisk.threatmetrix;

import android.content.Context;

import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
    private String orgId;
    private String fpServer;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setContext(Context context) {
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) {
        return this;
    }

    public TMXConfig setProfileTimeout(long timeout, TimeUnit unit) {
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        return this;
    }
}
