/*
 * Pairs each service type with a key string and looks up the type for a given key.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home

enum class ServiceType(val clave: String) {
    PROTECCION_CELULAR("CELLULARPROTECTION"), MAS_GARANTIA("EXTENDEDWARRANTY"), NO_SPOTS(""); // CADENA VACIA

    companion object {
        @JvmStatic
        fun valueOfKey(clave: String): ServiceType? {
            ServiceType.entries.forEach {
                if (it.clave == clave) {
                    return it
                }
            }

            // A key that matches nothing gives null, unlike Stage.valueOfKey, which falls back to
            // a default.
            return null
        }
    }
}
