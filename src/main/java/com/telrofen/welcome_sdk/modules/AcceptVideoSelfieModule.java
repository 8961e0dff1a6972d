/*
 * Declares the accept-video-selfie module; its configuration check uses a base-class order helper
 * against VIDEO_ONBOARDING and may throw ModuleConfigurationException.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class AcceptVideoSelfieModule extends BaseModule {
    public AcceptVideoSelfieModule() {
        super(Modules.ACCEPT_VIDEO_SELFIE);
    }

    @Override
    public void verifyConfiguration(final List<Modules> modulesList) throws ModuleConfigurationException {

        /* verify order - Video selfie should NOT be after Video Onboarding */
        verifyNotAfter(modulesList, Modules.VIDEO_ONBOARDING);
    }
}
