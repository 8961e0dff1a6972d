// Stand-in for Sardine's init options (not served).
package com.sardine.ai.mdisdk;

public class Options {
    String clientId;
    String parentSessionKey;
    String sessionKey;
    String userId;
    String environment;

    public static class Builder {
        private final Options options = new Options();

        public Builder setClientID(String clientId) {
            options.clientId = clientId;
            return this;
        }

        public Builder setParentSessionKey(String parentSessionKey) {
            options.parentSessionKey = parentSessionKey;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            options.sessionKey = sessionKey;
            return this;
        }

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public Builder setEnvironment(String environment) {
            options.environment = environment;
            return this;
        }

        public Options build() {
            return options;
        }
    }
}
