package com.welrotec.idp.mobile.core.util;

/**
 * {@link SecureByteArray} represents secure variant of simple {@code byte[]} array.
 * <p/>
 * It is designed to be sensitive data container implementation.
 */
public interface SecureByteArray extends SecureContainer {

    /**
     * Get length of buffer
     * 
     * @return Length of buffer made accessible from {@link #toByteArray()} method.
     */
    public int length();

    /**
     * Get content of container as normal, platform dependent array type
     * 
     * @return Standard byte array representing value of secure container at time the method was called.
     */
    public byte[] toByteArray();

}
