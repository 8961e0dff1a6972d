/*
 * Checked exception that adds nothing to its AppException parent.
 */
package util.base.exception.codes;

import util.base.exception.AppException;

public class InvalidInputException extends AppException {
}
