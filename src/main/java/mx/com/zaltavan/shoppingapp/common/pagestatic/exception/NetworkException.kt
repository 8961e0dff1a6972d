/*
 * An IOException subtype that carries only a message string.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.exception

import java.io.IOException

class NetworkException(message: String) : IOException(message)
