// Stand-in for the Melvalor SDK internals (not served): the SDK's dependency holder.
package com.melvalor.android.internal;

final class DependencyManager {
    private static final Config CONFIG = new Config();
    private static final MelvalorImpl MELVALOR = new MelvalorImpl();
    private static final AppLifecycleManager APP_LIFECYCLE = new AppLifecycleManager();
    private static CampaignDispatcher campaignDispatcher;

    interface LazyNonNull<T> {
        T get();
    }

    static Config getConfig() { return CONFIG; }

    static LazyNonNull<MelvalorImpl> lazyGetMelvalor() { return () -> MELVALOR; }

    static AppLifecycleManager getAppLifecycleManager() { return APP_LIFECYCLE; }

    static synchronized CampaignDispatcher getCampaignDispatcher() {
        if (campaignDispatcher == null) campaignDispatcher = new CampaignDispatcher();
        return campaignDispatcher;
    }
}
