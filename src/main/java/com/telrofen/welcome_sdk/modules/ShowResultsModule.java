/*
 * Holds the show-results module's ID-results fetch mode and checks its placement against ID or
 * QR_SCAN and SELFIE.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class ShowResultsModule extends BaseModule {
    /**
     * ACCURATE when built with no arguments, otherwise the caller's value as passed.
     */
    private IncodeWelcome.IDResultsFetchMode fetchMode;

    public ShowResultsModule() {
        super(Modules.SHOW_RESULTS);
        this.fetchMode = IncodeWelcome.IDResultsFetchMode.ACCURATE;
    }

    public ShowResultsModule(final IncodeWelcome.IDResultsFetchMode fetchMode) {
        super(Modules.SHOW_RESULTS);
        this.fetchMode = fetchMode;
    }

    @Override
    public void verifyConfiguration(final List<Modules> modulesList) throws ModuleConfigurationException {
        // Both checks use base-class helpers that may throw; the first accepts either ID or
        // QR_SCAN.
        verifyIfAfterEither(modulesList, Modules.ID, Modules.QR_SCAN);
        verifyIfAfter(modulesList, Modules.SELFIE);
    }

    /* getters */
    public final IncodeWelcome.IDResultsFetchMode getFetchMode() {
        return fetchMode;
    }
}
