package com.telrofen.welcome_sdk.ui.video_conference;

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier;

/**
 * Component that injects dependencies into {@link VideoConferenceActivity}.
 */
@ProvidedQualifier
public interface VideoConferenceComponent
{
    /**
     * Injects dependencies to the given video session activity {@link VideoConferenceActivity}.
     *
     * @param videoConferenceActivity which needs dependencies.
     */
    void inject(VideoConferenceActivity videoConferenceActivity);
}
