/*
 * Sets the activity's mConferencePresenter field from a provider, fetching a presenter on each
 * injectMembers call. The static create method builds an injector, and the static inject method
 * performs the same assignment when a presenter is already in hand.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoConferenceActivity_MembersInjector implements MembersInjector<VideoConferenceActivity> {
  private final Provider<VideoConferencePresenter> presenterProvider;

  public VideoConferenceActivity_MembersInjector(Provider<VideoConferencePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoConferenceActivity> create(
      Provider<VideoConferencePresenter> presenterProvider) {
    return new VideoConferenceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(VideoConferenceActivity instance) {
    // Calls get() on every injection; whether that yields a shared or a new presenter depends on
    // how the provider is bound.
    injectMConferencePresenter(instance, presenterProvider.get());
  }

  public static void injectMConferencePresenter(VideoConferenceActivity instance,
      VideoConferencePresenter mConferencePresenter) {
    instance.mConferencePresenter = mConferencePresenter;
  }
}
