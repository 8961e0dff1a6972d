package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class GeolocationModule extends BaseModule {
    public GeolocationModule() {
        super(Modules.GEOLOCATION);
    }

    @Override
    public void verifyConfiguration(final List<Modules> modulesList) throws ModuleConfigurationException {
        /* verify order - Geolocation should be before /add and /process call in backend. that is..
         * NOT after User-approval module */
        verifyAddAndProcessDataNotAfterApprove(modulesList);
    }
}
