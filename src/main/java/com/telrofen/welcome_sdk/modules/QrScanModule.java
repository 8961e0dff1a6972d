package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class QrScanModule extends BaseModule {
    private boolean enabled;

    public QrScanModule() {
        super(Modules.QR_SCAN);
        this.enabled = true;
    }

    public QrScanModule(boolean enabled) {
        super(Modules.QR_SCAN);
        this.enabled = enabled;
    }

    /* getters */
    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public void verifyConfiguration(final List<Modules> modulesList) throws ModuleConfigurationException {
        /* verify order - QR should be before /add and /process call in backend. that is..
         * NOT after User-approval module */
        verifyAddAndProcessDataNotAfterApprove(modulesList);

        /* verify order - QR should be before INE validation module */
        verifyNotAfter(modulesList, Modules.INE_VALIDATION);
    }
}
