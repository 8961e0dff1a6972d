package mx.com.zaltavan.shoppingapp.auth0;

/**
 * Thrown when a login or logout starts before a listener was set.
 */
public class AuthListenerException extends Exception {
}
