/*
 * Names each kind of loading screen by a lowercase key.
 */
package mx.com.zaltavan.shoppingapp.common.loading

enum class LoaderType(val loader: String) {
    HOME("home"),
    BLP("blp"),
    CLP("clp"),
    PLP("plp"),
    PDP("pdp"),
    LOADER("loader"),
    BAG("bag"),
    SERVICES("services");

    companion object {
        @JvmStatic
        fun valueOfKey(loader: String): LoaderType {
            for (type in LoaderType.values()) {
                if(type.loader == loader)
                    return type
            }
            return LoaderType.LOADER
        }
    }
}
