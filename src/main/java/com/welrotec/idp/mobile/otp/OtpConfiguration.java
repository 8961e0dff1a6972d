package com.welrotec.idp.mobile.otp;

/**
 * OTP module settings given to IdpCore.configure.
 */
public class OtpConfiguration {

    public enum TokenRootPolicy {
        IGNORE,
        FAIL
    }

    private final TokenRootPolicy rootPolicy;

    private OtpConfiguration(TokenRootPolicy rootPolicy) {
        this.rootPolicy = rootPolicy;
    }

    public TokenRootPolicy getRootPolicy() {
        return rootPolicy;
    }

    public static class Builder {
        private TokenRootPolicy rootPolicy = TokenRootPolicy.FAIL;

        public Builder setRootPolicy(TokenRootPolicy rootPolicy) {
            this.rootPolicy = rootPolicy;
            return this;
        }

        public OtpConfiguration build() {
            return new OtpConfiguration(rootPolicy);
        }
    }
}
