package com.welrotec.idp.mobile.authentication;

/**
 * 
 * Defines the important data required to authenticate. This can be a PIN, password, fingerprint, etc. 
 * 
 */
public interface AuthInput {
	
}
