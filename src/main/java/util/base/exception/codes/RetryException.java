/*
 * Checked exception under StorageException, so a handler for StorageException also catches it.
 */
package util.base.exception.codes;

public class RetryException extends StorageException {
}
