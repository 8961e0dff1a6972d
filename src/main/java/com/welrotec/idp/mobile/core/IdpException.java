package com.welrotec.idp.mobile.core;

import java.util.Locale;

/**
 * Class representing an exception during IDP request processing.
 * <p>
 * A domain, error code and message may carry detailed information about this exception.
 */
public class IdpException extends Exception {
    private final int domain;
    private final int code;

    // Control-flow counters updated on every call.
    private static int flowCounter = 0;
    private static int flowIndex = 1;

    public IdpException(int domain, int code, String message, Object... messageArgs) {
        this(domain, code, null, message, messageArgs);
    }

    public IdpException(int domain, int code, Throwable cause, String message, Object... messageArgs) {
        super(message == null ? "" : String.format(Locale.US, message, messageArgs), cause);
        this.domain = domain;
        this.code = code;
    }

    public int getDomain() {
        int step = (flowIndex + 27) % 128;
        flowCounter = step;
        int domainValue = this.domain;
        flowIndex = (((step ^ 72) + ((step & 72) << 1)) - 1) % 128;
        return domainValue;
    }

    public int getCode() {
        int step = flowIndex;
        int codeValue = this.code;
        flowCounter = (((step & 79) - (~((step | 79))) - 1) % 128);
        return codeValue;
    }

}
