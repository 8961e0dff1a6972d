/*
 * Stores how the user reached a product page in a private SharedPreferences file: a tracked
 * category string, a trend flag and a search-action flag. The boolean readers reset their flag to
 * false after reading true, so each setting is reported only once.
 */
package mx.com.zaltavan.shoppingapp.browse.common

import android.content.Context
import androidx.core.content.edit
import mx.com.zaltavan.shoppingapp.common.AppContext

class WaysPdpPreferences {

    companion object {

        /**
         * This runs when the companion is initialised, so AppContext.instance.context must be
         * ready before any of these methods is first called.
         */
        private val sharedPreferences = AppContext.instance.context.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE)

        fun isSearchFromInput(): Boolean{
            val waySearch = sharedPreferences.getString("Categoria", null)
            // A missing "Categoria" and an empty one both count as a search from input, so
            // setCategoryTracking("") also gives true.
            return  waySearch == null || waySearch.isEmpty()
        }

        fun getCategoryTracking(): String?{
            return  sharedPreferences.getString("Categoria", null)

        }

        fun setCategoryTracking(category: String) {
            // The core-ktx edit block applies asynchronously by default, so readers in this
            // process see the new value at once, before it is written to disk.
            sharedPreferences.edit{
                putString("Categoria", category)
            }
        }

        // The trend flag is consumed once: it is reset after being read as true.
        fun isFromTrend(): Boolean{
            val way = sharedPreferences.getBoolean("isTrend", false)
            if (way) {
                sharedPreferences.edit {
                    putBoolean("isTrend", false)
                }
            }
            return way
        }

        fun setSearchAction(){
            sharedPreferences.edit(){
                putBoolean("isSearchAction", true)
            }
        }

        // The search action flag is consumed once: it is reset after being read as true.
        fun isSearchAction(): Boolean{
            val way = sharedPreferences.getBoolean("isSearchAction", false)
            if (way) {
                sharedPreferences.edit {
                    putBoolean("isSearchAction", false)
                }
            }
            return way
        }


    }
}
