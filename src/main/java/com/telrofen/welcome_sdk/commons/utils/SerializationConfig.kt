/*
 * Lazily builds one Json instance per SerializationConfig, with an empty serializers module and
 * default values encoded. The first getJson call runs the inner factory, which reads the module
 * through resolveModule and so creates it too; both are then reused.
 */
package com.telrofen.welcome_sdk.commons.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class SerializationConfig {
    private val serializersModule by lazy { SerializersModuleFactory() }

    @get:JvmName("lazyJson")
    private val json by lazy(JsonFactory2())

    companion object {

        @JvmStatic
        fun resolveModule(config: SerializationConfig): SerializersModule {
            return config.serializersModule
        }
    }

    fun getJson(): Json {
        return json
    }

    private object SerializersModuleFactory : Function0<SerializersModule> {
        override fun invoke(): SerializersModule {
            return build()
        }

        private fun build(): SerializersModule {

            return SerializersModule { }
        }
    }

    /**
     * It is an inner class so it can pass its owning config to resolveModule.
     */
    private inner class JsonFactory2 : Function0<Json> {
        override fun invoke(): Json {
            return build()
        }

        private fun build(): Json = Json {
            serializersModule = resolveModule(this@SerializationConfig)
            // Properties equal to their defaults still appear in encoded output.
            encodeDefaults = true
        }
    }
}
