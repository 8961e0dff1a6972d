/*
 * User consent module tied to Modules.USER_CONSENT, holding a title and content string fixed at
 * construction. The constructor is package-private, so the nested Builder is the public way to
 * create one. Configuration is validated by the same inherited check Signature uses.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class UserConsent extends BaseModule {
    private String title;
    private String content;

    /**
     * No null check is made, so either string may be null and getters return it unchanged.
     */
    UserConsent(String title, String content) {
        super(Modules.USER_CONSENT);
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    @Keep
    public static final class Builder {
        private String title;
        private String content;

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Setters never called leave title and content null in the built instance; each call makes
         * a new object.
         */
        public final UserConsent build() {
            return new UserConsent(title, content);
        }
    }
}
