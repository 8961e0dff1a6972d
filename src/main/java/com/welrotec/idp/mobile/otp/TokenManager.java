package com.welrotec.idp.mobile.otp;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.Map;
import java.util.Set;

/**
 * Implements a token manager.
 */
public interface TokenManager {

    /**
     * Retrieves a set of existing one-time password token names.
     *
     * @return a set of existing token names.
     *
     * @throws IdpStorageException
     *             when an error occurs retrieving tokens.
     */
     public Set<String> getTokenNames() throws IdpStorageException;

     /**
      * Remove token from storage and from token manager model.
      * 
      * @param name
      *            Name of the token to remove
      * @return true if token was deleted, false otherwise
      * 
      * @throws IdpException when an error occurs removing tokens.
      */
     boolean removeToken( String name ) throws IdpException;

     /**
      * Receives the result of a token creation.
      */
     public interface TokenCreationCallback {
         /**
         * Called when the token creation is successful.
         *
         * @param token
         *            the token created.
         * @param extraArguments
         *            additional values returned with the token.
         */
         public void onSuccess(Token token, Map<String, String> extraArguments);

         /**
         * Indicates that the token creation failed.
         *
         * @param reason
         *            the cause of the failure.
         */
         public void onError(IdpException reason);
     }
}
