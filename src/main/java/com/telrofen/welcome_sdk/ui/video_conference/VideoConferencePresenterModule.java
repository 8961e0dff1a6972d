/*
 * Keeps the view supplied at construction and returns it from getView, which the view factory
 * calls; getView also updates two static counters, which do not change the returned view.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

/**
 * Module that provides the {@link VideoConferenceContract.View}.
 */
public class VideoConferencePresenterModule {
    private static int flowCounterA = 1;
    private static int flowCounterB;
    private final VideoConferenceContract.View view;

    public VideoConferencePresenterModule(VideoConferenceContract.View view) {
        this.view = view;
    }

    VideoConferenceContract.View getView() {
        int counter = flowCounterB = (flowCounterA + 11) % 128;
        VideoConferenceContract.View view1 = this.view;
        flowCounterA = (counter + 35) % 128;
        return view1;
    }
}
