package com.welrotec.idp.mobile.core.util;

/**
 * {@link SecureString} represents secure variant of simple {@link String} object.
 * <p/>
 * It is designed to be sensitive data container implementation, intended to hold sensitive data like PIN or password.
 */
public interface SecureString extends SecureByteArray {
    /**
     * Get length of string
     * 
     * @return Length of the string reported by {@link SecureString#toString()}.
     */
    public int stringLength();

    /**
     * Get content of container as {@link String} type.
     *
     * @return Standard java {@link String} object represented underlying object of {@link SecureString}.
     */
    @Override
    public String toString();

    /**
     * Duplicates SecureString object.
     *
     * @return duplicated SecureString object
     */
    public SecureString cloneString();
}
