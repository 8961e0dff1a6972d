/*
 * Checked exception base, with no members of its own, that the exception classes here extend.
 */
package util.base.exception;

public class AppException extends Exception {

}
