// Stand-in for Sardine's update options (not served).
package com.sardine.ai.mdisdk;

public class UpdateOptions {
    String flow;

    public static class Builder {
        private final UpdateOptions options = new UpdateOptions();

        public Builder setFlow(String flow) {
            options.flow = flow;
            return this;
        }

        public UpdateOptions build() {
            return options;
        }
    }
}
