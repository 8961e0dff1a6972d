/*
 * Keeps a single OnlineRequest as Gson JSON in a private SharedPreferences file, so it can be
 * saved, read back, removed, or cleared with everything else in that file. The preferences are
 * looked up again on each access through shared. Writes use apply, which saves to disk in the
 * background. A failure to serialize is ignored, and a failure to parse makes the read return
 * null.
 */
package mx.com.zaltavan.credit.dataAccess.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest

class CreditSharedPreferences(private val context: Context) {

    private val shared: SharedPreferences
        get() = context.getSharedPreferences(
            PREFERENCES_FILE_KEY,
            Context.MODE_PRIVATE
        )

    /**
     * Removes every key in this preferences file, including the stored request.
     */
    fun clearAllSharedPreferencesCommit() {
        val sharedPref = shared
        val editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    fun saveOnlineRequest(onlineRequest: OnlineRequest) {
        try {
            val gson = Gson()
            val json = gson.toJson(onlineRequest)
            val sharedPref = shared
            val prefsEditor = sharedPref.edit()
            prefsEditor.putString(KEY_ONLINE_REQUEST, json)
            prefsEditor.apply()
        } catch (e: Exception) { }
    }

    val onlineRequest : OnlineRequest?
        get() {
            val sharedPref = shared
            // If the stored text is not valid JSON for OnlineRequest, fromJson throws and this
            // getter returns null.
            val json = sharedPref.getString(KEY_ONLINE_REQUEST, "")
            return try {
                val gson = Gson()
                gson.fromJson(json, OnlineRequest::class.java)
            } catch (e: Exception) {
                null
            }
        }

    fun removeOnlineRequest() {
        val sharedPref = shared
        val editor = sharedPref.edit()
        editor.remove(KEY_ONLINE_REQUEST)
        editor.apply()
    }

    /**
     * Returns the value of the first label whose key matches, or "" when none matches or its value
     * is null; for example, the key "title" against labels [("title","Hi")] gives "Hi".
     */
    fun getLabelValueByKey(labels: List<Labels>, key: String):String{
        val labelsAux = labels.find{ label: Labels -> label.key == key}
        labelsAux?.value?.let {
            return it
        }
        return ""
    }

    companion object {
        private const val PREFERENCES_FILE_KEY = "mx.com.zaltavan.shoppingapp.PREFERENCES_FILE_KEY_CREDIT"
        private const val KEY_ONLINE_REQUEST = "sel.online.request.key"
    }
}
