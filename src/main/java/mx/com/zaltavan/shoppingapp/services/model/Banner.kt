/*
 * Lists banner layout kinds, each with a numeric id and a type string, plus lookups that turn
 * either value back into the enum.
 */
package mx.com.zaltavan.shoppingapp.services.model

enum class Banner(val id:Int, val type:String){
    FULL(0, "fullBanner"),
    GRID(1,"midBanner"),
    CARD(2,"card"),
    ROW(3,"row");

    companion object{
        /**
         * Matches on the type string, so "row" gives ROW; a null or unrecognised string returns
         * FULL.
         */
        fun valueOfType(type:String?):Banner{
            return entries.firstOrNull { it.type == type } ?: FULL
        }

        fun valueOfId(id: Int?): Banner {
            return entries.first { id != null && it.id == id } ?: FULL
        }
    }
}
