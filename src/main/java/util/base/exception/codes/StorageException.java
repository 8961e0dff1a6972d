/*
 * Checked exception with no members; RetryException extends it.
 */
package util.base.exception.codes;

import util.base.exception.AppException;

public class StorageException extends AppException {
}
