/*
 * Gson adapter for values of any shape. Reading maps each JSON token kind to a Gson tree or a
 * Kotlin value. Writing turns the value into a JSON tree with a new Gson instance and emits that
 * tree.
 */
package mx.com.mitedor.data.common.gsonAdapters

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AnyTypeAdapter : TypeAdapter<Any?>() {
    override fun write(writer: JsonWriter?, obj: Any?) {
        (if (obj == null) {
            writer?.nullValue()
        } else {
            val gson = Gson()
            // Object, array and primitive trees are all written the same way. A JsonNull tree goes
            // to the else branch and writes null.
            when (val jsonElement: JsonElement = gson.toJsonTree(obj)) {
                is JsonObject -> gson.toJson(jsonElement, writer)
                is JsonArray -> gson.toJson(jsonElement, writer)
                is JsonPrimitive -> gson.toJson(jsonElement, writer)
                else -> writer?.nullValue()
            }
        })
    }

    override fun read(input: JsonReader): Any? {
        return when (input.peek()) {
            JsonToken.BEGIN_OBJECT -> Gson().fromJson(input, JsonObject::class.java)
            JsonToken.BEGIN_ARRAY -> Gson().fromJson(input, JsonArray::class.java)
            JsonToken.STRING -> input.nextString()
            // Every number becomes a Double, so an integer such as 5 reads back as 5.0.
            JsonToken.NUMBER -> input.nextDouble()
            JsonToken.BOOLEAN -> input.nextBoolean()
            JsonToken.NULL -> { input.nextNull(); null }
            else -> null
        }
    }
}
