/*
 * Secure storage exception: every constructor passes 1003 as the first argument to IdpException,
 * and the message-only form also fixes the code to 3217.
 */
package com.welrotec.idp.mobile.securestorage;

import com.welrotec.idp.mobile.core.IdpException;

public class IdpSecureStorageException extends IdpException {

	public IdpSecureStorageException( String message )
	{
		super( 1003, 3217, message );
	}

	public IdpSecureStorageException( int code, Throwable cause, String message )
	{
		super( 1003, code, cause, message );
	}

	public IdpSecureStorageException( int code, String message )
	{
		super( 1003, code, message );
	}

}
