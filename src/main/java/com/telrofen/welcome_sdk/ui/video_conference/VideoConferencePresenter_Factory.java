/*
 * Builds a new VideoConferencePresenter on each get from a repository provider and a view
 * provider. get delegates to getPresenter, which takes one value from each provider and passes
 * both to newInstance; create only wraps the two providers. Static counters change on each call,
 * and newInstance throws null, a NullPointerException, when flowCounterA + 23 is even.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class VideoConferencePresenter_Factory implements Provider {
  private static int flowCounterA;
  private static int flowCounterB = 1;

  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  private final Provider<VideoConferenceContract.View> viewProvider;

  @Override
  public final Object get() {
    flowCounterB = (flowCounterA + 17) % 128;
    VideoConferencePresenter videoConferencePresenter = getPresenter();
    flowCounterB = (flowCounterA + 47) % 128;
    return videoConferencePresenter;
  }

  public VideoConferencePresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<VideoConferenceContract.View> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  public final VideoConferencePresenter getPresenter() {
    flowCounterB = (flowCounterA + 11) % 128;
    // Arguments are evaluated left to right, so the repository provider is queried before the view
    // provider; nothing is cached between calls.
    VideoConferencePresenter newInstance = newInstance(repositoryProvider.get(), viewProvider.get());
    flowCounterA = (flowCounterB + 45) % 128;
    return newInstance;
  }

  public static VideoConferencePresenter_Factory create(
      Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<VideoConferenceContract.View> viewProvider) {
    VideoConferencePresenter_Factory videoConferencePresenter_Factory = new VideoConferencePresenter_Factory(repositoryProvider, viewProvider);
    flowCounterB = (flowCounterA + 71) % 128;
    return videoConferencePresenter_Factory;
  }

  public static VideoConferencePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      VideoConferenceContract.View view) {
    VideoConferencePresenter videoConferencePresenter = new VideoConferencePresenter(incodeWelcomeRepository, view);
    // Example: with flowCounterA at 0 the sum is 23, which is odd, so the presenter is returned.
    int i = flowCounterA + 23;
    flowCounterB = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return videoConferencePresenter;
  }
}
