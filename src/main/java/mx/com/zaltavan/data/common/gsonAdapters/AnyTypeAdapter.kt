/*
 * Lets Gson handle values whose type is not known ahead of time. Writing turns the value into a
 * JSON tree with a new Gson and writes that tree, or writes a JSON null. Reading picks a value
 * from the next token; arrays and objects come back as Gson trees, not Kotlin collections.
 */
package mx.com.zaltavan.data.common.gsonAdapters

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AnyTypeAdapter: TypeAdapter<Any?>() {
    override fun write(writer: JsonWriter?, value: Any?) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        val gson = Gson()
        // A JsonNull tree falls through to the else branch and is written as null.
        val elem = gson.toJsonTree(value)
        when {
            elem.isJsonObject -> gson.toJson(elem, writer)
            elem.isJsonArray  -> gson.toJson(elem, writer)
            elem.isJsonPrimitive -> gson.toJson(elem, writer)
            else -> writer?.nullValue()
        }
    }

    override fun read(input: JsonReader): Any? {
        return when (input.peek()) {
            JsonToken.BEGIN_ARRAY -> Gson().fromJson<Any>(input, JsonArray::class.java)
            JsonToken.BEGIN_OBJECT -> Gson().fromJson<Any>(input, JsonObject::class.java)
            JsonToken.STRING -> input.nextString()
            // Every number becomes a Double, so 3 reads back as 3.0.
            JsonToken.NUMBER -> input.nextDouble()
            JsonToken.BOOLEAN -> input.nextBoolean()
            JsonToken.NULL -> { input.nextNull(); null }
            JsonToken.NAME, JsonToken.END_ARRAY, JsonToken.END_OBJECT, JsonToken.END_DOCUMENT -> null
        }
    }
}
