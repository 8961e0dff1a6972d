/*
 * Subclasses Gson's TypeToken with the argument Any, so that type can be captured at runtime.
 */
package mx.com.mitedor.data

import com.google.gson.reflect.TypeToken

class ErrorBodyTypeToken : TypeToken<Any>()
