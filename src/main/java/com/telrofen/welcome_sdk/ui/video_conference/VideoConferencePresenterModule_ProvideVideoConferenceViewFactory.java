/*
 * Supplies the conference view from a VideoConferencePresenterModule: get and getView both go
 * through provideVideoConferenceView, which asks the module for its view and rejects null through
 * Preconditions.checkNotNullFromProvides. create wraps a module in a new factory. Static counters
 * change on each call, and their parity decides whether some paths end in throw null, a
 * NullPointerException, instead of returning.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoConferencePresenterModule_ProvideVideoConferenceViewFactory implements Provider {
  private static int flowCounterA;
  private static int flowCounterB = 1;

  private final VideoConferencePresenterModule module;

  @Override
  public final Object get() {
    flowCounterB = (flowCounterA + 21) % 128;
    VideoConferenceContract.View videoConferenceView = getView();
    flowCounterA = (flowCounterB + 7) % 128;
    return videoConferenceView;
  }

  public VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(
      VideoConferencePresenterModule module) {
    this.module = module;
  }

  public final VideoConferenceContract.View getView() {
    // Example: with flowCounterB at 21, the sum is 142, which is even, so the provided view is
    // returned.
    int i = flowCounterB + 121;
    flowCounterA = i % 128;
    if (i % 2 != 0) {
      provideVideoConferenceView(module);
      throw null;
    }
    return provideVideoConferenceView(module);
  }

  public static VideoConferencePresenterModule_ProvideVideoConferenceViewFactory create(VideoConferencePresenterModule module) {
    VideoConferencePresenterModule_ProvideVideoConferenceViewFactory videoConferencePresenterModule_ProvideVideoConferenceViewFactory = new VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(module);
    flowCounterA = (flowCounterB + 47) % 128;
    return videoConferencePresenterModule_ProvideVideoConferenceViewFactory;
  }

  public static VideoConferenceContract.View provideVideoConferenceView(
      VideoConferencePresenterModule instance) {
    int i = flowCounterB + 61;
    flowCounterA = i % 128;
    int i3 = i % 2;
    // checkNotNullFromProvides throws NullPointerException if the module returns a null view.
    VideoConferenceContract.View videoConferenceView = Preconditions.checkNotNullFromProvides(instance.getView());
    if (i3 != 0) {
      throw null;
    }
    int i4 = flowCounterB + 17;
    flowCounterA = i4 % 128;
    // Odd sums throw here even though the view was already obtained.
    if (i4 % 2 != 0) {
      throw null;
    }
    return videoConferenceView;
  }
}
