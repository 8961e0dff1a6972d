package com.welrotec.idp.mobile.core.util;

/**
 * {@link SecureContainerFactory} is used to instantiate concrete secure container objects.
 */
public interface SecureContainerFactory {

    /**
     * Build {@link SecureString} instance out of normal Java string.
     * 
     * @param source
     *            Value of secure string
     * @return Object of {@link SecureString} type that has the same value as {@code source}.
     */
    public SecureString fromString( String source );
}
