// Stand-in for the Salesforce SFMC SDK entry point (not served): ready at once, its push module is the local MarketingCloudSdk.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

public class SFMCSdk {
    private static final SFMCSdk INSTANCE = new SFMCSdk();

    public final Identity identity = new Identity();

    public static void requestSdk(SFMCSdkReadyListener listener) {
        listener.ready(INSTANCE);
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(MarketingCloudSdk.getInstance());
    }
}
