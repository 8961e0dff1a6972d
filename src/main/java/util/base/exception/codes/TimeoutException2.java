/*
 * Checked exception subclass with only static fields: an empty char buffer, a counter starting at
 * 199 and two flags set true.
 */
package util.base.exception.codes;

import util.base.exception.AppException;

public class TimeoutException2 extends AppException {
    private static char[] buffer = {};
    private static int counter = 199;
    private static boolean flagA = true;
    private static boolean flagB = true;
}
