/*
 * Checked exception subclass with only static fields: an empty char buffer, a counter starting at
 * 71 and two flags set true.
 */
package util.base.exception.codes;

import util.base.exception.AppException;

public class CryptoException extends AppException {
    private static char[] buffer = {};
    private static int counter = 71;
    private static boolean flagA = true;
    private static boolean flagB = true;
}
