package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;

public interface OathDevice
{
    /**
     * Generates a one time password with the specified {@link AuthInput}.
     *
     * @param specificAuthInput AuthInput object
     * @return otp
     * @throws IdpException
     */
    SecureString getTotp(AuthInput specificAuthInput) throws IdpException;

    /**
     * Returns the remaining lifespan of the password returned by the last
     * call to {@link #getTotp(AuthInput)}.
     *
     * @return The remaining lifespan of the previously returned password.
     */
    int getLastOtpLifespan();
}
