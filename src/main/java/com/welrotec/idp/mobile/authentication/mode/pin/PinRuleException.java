/*
 * Checked PIN-rule error whose protected constructor sets domain and code to zero.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * <p>
 * PIN Rules Exception.
 */
public class PinRuleException extends IdpException{
	
	protected PinRuleException() {
		super(0, 0, null, null);
	}
	
}
