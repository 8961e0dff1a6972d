/*
 * Marker type that narrows authentication input to PIN entry and declares no members.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.authentication.AuthInput;

public interface PinAuthInput extends AuthInput{
	
}
