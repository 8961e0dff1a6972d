// Stand-in for the SFMC SDK's PushModuleReadyListener (not served).
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

public interface PushModuleReadyListener extends ModuleReadyListener {
    void ready(PushModuleInterface module);

    @Override
    default void ready(ModuleInterface module) {
        if (module instanceof PushModuleInterface) {
            ready((PushModuleInterface) module);
        }
    }
}
