/*
 * OTP module tied to Modules.OTP; its verifyConfiguration accepts any module list and throws
 * nothing.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class OtpModule2 extends BaseModule {

    public OtpModule2() {
        super(Modules.OTP);
    }

    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {

    }
}
