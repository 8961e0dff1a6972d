/*
 * Builds a dependency container that hands out local onboarding stores, all backed by the database
 * and Application supplied by a parent WelcomeComponent. Callers go through builder():
 * setParentComponent is required, setModule is optional and defaults to a new DaoModule, and
 * build() constructs WelcomeComponentImpl, whose constructor wires the providers once. Each getter
 * except getMediaDao reads a memoized provider, so repeated calls on one built instance return the
 * same object. The two adapter providers forward each get() to the parent and reject null results.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.di.AccessFactory;
import com.telrofen.welcome_sdk.commons.di.DaoModule;
import com.telrofen.welcome_sdk.commons.di.LocalRepositoryFactory;
import com.telrofen.welcome_sdk.commons.di.OnboardingRecordFactory;
import com.telrofen.welcome_sdk.commons.di.RecordFactory;
import com.telrofen.welcome_sdk.commons.di.SessionFactory;
import com.telrofen.welcome_sdk.commons.di.SettingsFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.DelayedOnboardingLocalDB;
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository.access.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository.media.DelayedOnboardingMediaRepository;
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository.onboarding_record.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.onboarding_cache2.DelayedOnboardingSync;
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository.session.DelayedOnboardingSessionRepository;
import com.telrofen.welcome_sdk.data.local.onboarding2.OnboardingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWelcomeComponent {
    private DaggerWelcomeComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the parent reference and one provider per exposed store; the providers are assigned
     * only in wire(), so they stay null until the constructor has run it.
     */
    static final class WelcomeComponentImpl implements RepositoryAccessor {
        private final WelcomeComponentImpl componentImpl;

        /**
         * Kept so getMediaDao can ask the parent for the database on each call, bypassing the
         * providers.
         */
        private final WelcomeComponent delegateComponent;

        /**
         * Not memoized, so each get() asks the parent again; it is the database source handed to
         * every factory in wire().
         */
        private Provider<DelayedOnboardingDatabase> delayedOnboardingDbProvider;

        private Provider<OnboardingRepository> onboardingRepositoryProvider;

        private Provider<DelayedOnboardingSessionRepository> sessionRepositoryProvider;

        private Provider<DelayedOnboardingSync> onboardingSyncProvider;

        private Provider<DelayedOnboardingDao> delayedOnboardingDaoProvider;

        private Provider<Application> applicationProvider;

        private Provider<DelayedOnboardingLocalDB> localDbProvider;

        private Provider<DelayedOnboardingRepository> delayedOnboardingRepositoryProvider;

        /**
         * The first call builds the store through LocalRepositoryFactory with the database and
         * Application providers; later calls return that cached instance.
         */
        @Override
        public final DelayedOnboardingLocalDB getOnboardingRepository() {
            return localDbProvider.get();
        }

        @Override
        public final OnboardingRepository getSessionDao() {
            return onboardingRepositoryProvider.get();
        }

        @Override
        public final DelayedOnboardingDao getUploadDao() {
            return delayedOnboardingDaoProvider.get();
        }

        @Override
        public final DelayedOnboardingSessionRepository getProfileDao() {
            return sessionRepositoryProvider.get();
        }

        @Override
        public final DelayedOnboardingSync getConsentDao() {
            return onboardingSyncProvider.get();
        }

        @Override
        public final DelayedOnboardingRepository getDocumentDao() {
            return delayedOnboardingRepositoryProvider.get();
        }

        // Not cached: a new instance is built on every call.
        @Override
        public final DelayedOnboardingMediaRepository getMediaDao() {
            // Throws NullPointerException if the parent returns no database.
            return new DelayedOnboardingMediaRepository(Preconditions.checkNotNullFromComponent(delegateComponent.getDelayedOnboardingDatabase()));
        }

        /**
         * Order matters: the database and Application providers must be assigned before the
         * factory calls, because those calls receive the provider fields and would otherwise
         * capture null. DoubleCheck wraps each factory so its object is created lazily on the
         * first get() and then reused, even across threads.
         */
        private void wire(DaoModule daoModuleParam, WelcomeComponent welcomeComponentParam) {
            this.delayedOnboardingDbProvider = new DelayedDatabaseProvider(welcomeComponentParam);
            this.applicationProvider = new ApplicationProvider(welcomeComponentParam);
            this.localDbProvider = DoubleCheck.provider(LocalRepositoryFactory.createRepository(daoModuleParam, this.delayedOnboardingDbProvider, applicationProvider));
            this.onboardingRepositoryProvider = DoubleCheck.provider(SettingsFactory.create(daoModuleParam, this.delayedOnboardingDbProvider));
            this.delayedOnboardingRepositoryProvider = DoubleCheck.provider(AccessFactory.create(daoModuleParam, this.delayedOnboardingDbProvider));
            this.sessionRepositoryProvider = DoubleCheck.provider(SessionFactory.create(daoModuleParam, this.delayedOnboardingDbProvider));
            this.onboardingSyncProvider = DoubleCheck.provider(RecordFactory.create(daoModuleParam, this.delayedOnboardingDbProvider));
            this.delayedOnboardingDaoProvider = DoubleCheck.provider(OnboardingRecordFactory.create(daoModuleParam, this.delayedOnboardingDbProvider));
        }

        WelcomeComponentImpl(DaoModule daoModuleParam, WelcomeComponent welcomeComponentParam) {
            this.componentImpl = this;

            this.delegateComponent = welcomeComponentParam;

            wire(daoModuleParam, welcomeComponentParam);
        }

        /**
         * Adapts the parent's database getter to Provider so factories can request it lazily;
         * checkNotNullFromComponent turns a null from the parent into a NullPointerException
         * instead of passing it on.
         */
        static final class DelayedDatabaseProvider implements Provider<DelayedOnboardingDatabase> {
            private final WelcomeComponent parent;

            DelayedDatabaseProvider(WelcomeComponent welcomeComponentParam) {
                this.parent = welcomeComponentParam;
            }

            @Override
            public final DelayedOnboardingDatabase get() {
                return Preconditions.checkNotNullFromComponent(parent.getDelayedOnboardingDatabase());
            }
        }

        /**
         * Same pattern for the Application, which only the local DB factory uses.
         */
        static final class ApplicationProvider implements Provider<Application> {
            private final WelcomeComponent parent;

            ApplicationProvider(WelcomeComponent welcomeComponentParam) {
                this.parent = welcomeComponentParam;
            }

            @Override
            public final Application get() {
                return Preconditions.checkNotNullFromComponent(parent.getApplication());
            }
        }
    }

    public static final class Builder {
        private DaoModule module;

        private WelcomeComponent parentComponent;

        Builder() {
        }

        public final Builder setModule(DaoModule requestedModule) {
            // Null is rejected at once with NullPointerException, so a module cannot be cleared
            // back to the default.
            this.module = Preconditions.checkNotNull(requestedModule);
            return this;
        }

        public final Builder setParentComponent(WelcomeComponent requestedParent) {
            this.parentComponent = Preconditions.checkNotNull(requestedParent);
            return this;
        }

        public final RepositoryAccessor build() {
            // With no module set, a fresh default DaoModule is used.
            if (this.module == null) {
                this.module = new DaoModule();
            }
            // Throws IllegalStateException if setParentComponent was never called, and no
            // component is created.
            Preconditions.checkBuilderRequirement(parentComponent, WelcomeComponent.class);
            return new WelcomeComponentImpl(module, parentComponent);
        }
    }
}
