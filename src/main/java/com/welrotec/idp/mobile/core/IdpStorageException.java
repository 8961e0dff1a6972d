package com.welrotec.idp.mobile.core;

/**
 * Class representing an IDP storage exception.
 * <p>
 * A domain, error code and message will carry detailed information about this specific exception.
 */
public class IdpStorageException extends IdpException {
	public IdpStorageException(Throwable throwable, String message) {
		super(1000, 3000, throwable, message);
	}

	public IdpStorageException(String message) {
		super(1000, 3000, message);
	}

	public IdpStorageException(int code, String message) {
		super(1000, code, message);
	}

	public IdpStorageException(int domain, int code, Throwable throwable, String message) {
		super(1000, code, throwable, message);
	}

}
