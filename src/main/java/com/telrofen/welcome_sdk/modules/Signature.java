/*
 * Signature module tied to Modules.SIGNATURE, carrying a title and a description resource id that
 * are read through deprecated getters. Instances come from the public no-arg constructor, with
 * both ids 0, or from the nested Builder through the package-private constructor. Configuration
 * checks are passed on to the inherited verifyAddAndProcessDataNotAfterApprove.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class Signature extends BaseModule {

    /**
     * Reached from Builder.build; both ids are stored as given, with no range check.
     */
    @Deprecated
    Signature(int titleResId, int descriptionResId) {
        super(Modules.SIGNATURE);
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }

    private final int titleResId;
    private final int descriptionResId;

    @Deprecated
    public int getTitleResId() {
        return titleResId;
    }

    @Deprecated
    public int getDescriptionResId() {
        return descriptionResId;
    }

    /**
     * Zero for both ids matches the defaults of a Builder whose setters were never called.
     */
    public Signature() {
        super(Modules.SIGNATURE);
        this.titleResId = 0;
        this.descriptionResId = 0;
    }

    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        // Passes the full module list to the base check, which may throw
        // ModuleConfigurationException.
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    @Keep
    public static final class Builder {
        private int titleResId = 0;
        private int descriptionResId = 0;

        @Deprecated
        public final Builder setTitle(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        @Deprecated
        public final Builder setDescription(int descriptionResId) {
            this.descriptionResId = descriptionResId;
            return this;
        }

        /**
         * Each call creates a new Signature from the current field values, so one Builder can
         * produce several instances.
         */
        public final Signature build() {
            return new Signature(titleResId, descriptionResId);
        }
    }
}
