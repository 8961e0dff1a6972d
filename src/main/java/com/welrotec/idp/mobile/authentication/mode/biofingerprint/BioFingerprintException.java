/*
 * An authentication exception for fingerprint failures, carrying an error domain, an error code
 * and a description.
 */
package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

/**
 * Represents an error produced during biometric fingerprint authentication.
 */
public class BioFingerprintException extends IdpAuthException {

	private Exception cause = null;

	/**
	 * Passes errorDomain first and error last, a different order from its own parameters.
	 */
	public BioFingerprintException(int error, int errorDomain, String description) {
		super(errorDomain, description, error);
	}
}
