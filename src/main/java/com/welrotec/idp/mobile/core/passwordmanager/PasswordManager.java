package com.welrotec.idp.mobile.core.passwordmanager;

/**
 * Application space login.
 */
public interface PasswordManager {

    /**
     * Log into the Application Space.
     * 
     * @throws PasswordManagerException
     *             Error occur during login into Mobile Application Space
     */
    public void login() throws PasswordManagerException;

    /**
     * Return if user is logged into the Application Space.
     * 
     * @return true if user was successfully logged in.
     */
    public boolean isLoggedIn() throws PasswordManagerException;
}
