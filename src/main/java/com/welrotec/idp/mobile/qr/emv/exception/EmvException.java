package com.welrotec.idp.mobile.qr.emv.exception;

/**
 * The <code>EmvException</code> class represents an exception originating from the
 * EMV QR Code processing library.
 */
public class EmvException extends Exception
{
	private static byte[] buffer = null;
	private static int offset;
	private static int index;
	private static int step;
	private static long key;
	private static char[] chars;

    static
	{
		initStatics();
		index = 0;
		step = 1;
		key = 9168584244035448131L;
		chars = new char[] {};
    }

    /**
     * Initializes the static buffer and offset.
     */
    private static void initStatics()
    {
    	buffer = new byte[] {};
    	offset = 235;
    }
}
