package com.telrofen.welcome_sdk.modules.exceptions;

/**
 * Base of the exceptions thrown when a flow's modules are configured wrongly.
 */
public class ModuleConfigurationException extends RuntimeException {

    public ModuleConfigurationException(String message) {
        super(message);
    }

    public ModuleConfigurationException() {
        super();
    }
}
