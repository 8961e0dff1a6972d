package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;

public interface DcvOathDevice
{
    /**
     * Generates a dynamic card verification with the specified {@link AuthInput}.
     *
     * @param specificAuthInput AuthInput object
     *
     * @return dcv
     *
     */
    SecureString getDcv(AuthInput specificAuthInput) throws IdpException;
}
