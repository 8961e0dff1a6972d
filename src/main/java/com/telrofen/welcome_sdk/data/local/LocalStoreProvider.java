/*
 * Supplies PreferenceStore objects to an injection graph: create stores three providers, and each
 * get call pulls the current Application, SharedPreferences and WelcomeDatabase from them and
 * hands them to the PreferenceStore constructor through newInstance. A pair of static counters is
 * shared by every instance and stepped modulo 128 on each call. The parity of the stepped value
 * selects which branch get and newInstance take.
 */
package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import javax.inject.Provider;

public final class LocalStoreProvider implements Provider {
    /**
     * Static, so the counter pair is shared across all instances; each step sets one counter from
     * the other plus a constant, modulo 128, which keeps both in 0..127.
     */
    private static int flowCounter = 1;
    private static int flowIndex = 0;
    private final Provider<Application> appProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<WelcomeDatabase> databaseProvider;

    private LocalStoreProvider(Provider<Application> appProvider, Provider<SharedPreferences> prefsProvider, Provider<WelcomeDatabase> databaseProvider) {
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        int i = flowIndex + 61;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            PreferenceStore preferenceStore = provideStore();
            int i2 = 15 / 0;
            return preferenceStore;
        }
        return provideStore();
    }

    private PreferenceStore provideStore() {
        flowCounter = (flowIndex + 19) % 128;
        // The three providers are queried again on every call, so each store receives whatever
        // those providers return at that moment rather than values captured at create time.
        PreferenceStore preferenceStore = newInstance(this.appProvider.get(), this.prefsProvider.get(), this.databaseProvider.get());
        flowCounter = (flowIndex + 49) % 128;
        return preferenceStore;
    }

    public static LocalStoreProvider create(Provider<Application> appProvider, Provider<SharedPreferences> prefsProvider, Provider<WelcomeDatabase> databaseProvider) {
        LocalStoreProvider localStoreProvider = new LocalStoreProvider(appProvider, prefsProvider, databaseProvider);
        flowIndex = (flowCounter + 7) % 128;
        return localStoreProvider;
    }

    private static PreferenceStore newInstance(Application application, SharedPreferences sharedPreferences, WelcomeDatabase welcomeDatabase) {
        PreferenceStore preferenceStore = new PreferenceStore(application, sharedPreferences, welcomeDatabase);
        int i = flowCounter + 45;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 61 / 0;
        }
        return preferenceStore;
    }
}
