/*
 * Builds the selfie screen's component. builder() returns a Builder, and the caller must pass an
 * IncodeWelcomeRepositoryComponent to it before build() will create a SelfieComponentImpl.
 * SelfieActivity is then handed to that component through inject. The static counters are shared
 * by every builder and component of their class rather than held per instance.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerSelfieComponent {

    private static int sSeedA = 1, sSeedD = 0;

    /**
     * Private, so the only way in is through builder().
     */
    private DaggerSelfieComponent() {
    }

    public static Builder builder() {
        Builder builder;
        builder = new Builder();
        sSeedD = (sSeedA + 53) % 128;
        return builder;
    }

    /**
     * Instance returned by build(); it holds no reference to the repository component given to the
     * builder.
     */
    static final class SelfieComponentImpl implements SelfieComponent {

        private static int sSeedD = 0, sSeedB = 1;

        private final SelfieComponentImpl self = this;

        @Override
        public final void inject(SelfieActivity selfieActivity) {
            int i = sSeedB + 67;
            sSeedD = i % 128;
            if (!(i % 2 == 0)) {
                throw null;
            }
        }
    }

    public static final class Builder {


        /**
         * Rejects a null module with a NullPointerException but does not store the module, so
         * build() makes the same component whether or not this was called.
         */
        @Deprecated
        public final Builder selfiePresenterModule(SelfiePresenterModule selfiePresenterModule) {
            sSeedA = (sSeedB + 89) % 128;
            Preconditions.checkNotNull(selfiePresenterModule);
            int i = 93 + sSeedA;
            sSeedB = i % 128;
            if (i % 2 != 0) {
                int i2 = 83 / 0;
            }
            return this;
        }

        private static int sSeedA = 1, sSeedB = 0;
        private IncodeWelcomeRepositoryComponent repositoryComponent;

        Builder() {
        }

        /**
         * Required input: stores the repository component after a null check that throws
         * NullPointerException on null, and a second call replaces the stored value.
         */
        public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent repositoryComponent) {
            int i = sSeedB + 115;
            sSeedA = i % 128;
            if (i % 2 == 0) {
                this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
                throw null;
            }
            this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
            int i2 = sSeedB + 17;
            sSeedA = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return this;
        }

        public final SelfieComponent build() {
            // Throws IllegalStateException if incodeWelcomeRepositoryComponent was never called,
            // so that setter must run before build().
            Preconditions.checkBuilderRequirement(this.repositoryComponent, IncodeWelcomeRepositoryComponent.class);
            SelfieComponentImpl selfieComponentImpl;
            // The stored repository component is not passed to the new component.
            selfieComponentImpl = new SelfieComponentImpl();
            sSeedB = (sSeedA + 77) % 128;
            return selfieComponentImpl;
        }
    }
}
