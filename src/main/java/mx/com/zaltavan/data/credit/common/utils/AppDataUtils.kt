/*
 * Holds credit-flow session data: a few in-memory fields and a log list, plus string values in one
 * private SharedPreferences file reached through read, write, contains and remove helpers. It also
 * stores identity OCR results as JSON under a fixed key, builds device and correlation
 * identifiers, and resolves an application key from preferences before asking Firebase.
 */
package mx.com.zaltavan.data.credit.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.google.gson.Gson
import com.telrofen.welcome_sdk.IncodeWelcome

import java.util.Random

import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.StoredProperty
import mx.com.zaltavan.data.credit.logs.entities.Logs

class AppDataUtils(private val mFBManager: FirebaseManager, private val context: Context) {


	/**
	 * Lives only in memory for this instance; entries added through addLog are never written to
	 * preferences.
	 */
	val logs: MutableList<Logs> = mutableListOf()


	/**
	 * The getter never hands out an empty id: an unset or empty value reads back as the fixed
	 * 24-character zero string.
	 */
	var interviewId: String = ""
		get() {
			if (field.isEmpty()) return "000000000000000000000000"
			return field
		}


	var cardSelected: String = ""
	var medNumber: String = ""
	var flowConfiguration: String = ""

	private fun getInstance(property: String): SharedPreferences {
		return context.getSharedPreferences(property, Context.MODE_PRIVATE)
	}

	/**
	 * Every access asks the Context for the same named file, so all helpers below share one store.
	 */
	private val shared: SharedPreferences
		get() = context.getSharedPreferences(
			"mx.com.zaltavan.shoppingapp.PREFERENCES_FILE_KEY_CREDIT", Context.MODE_PRIVATE
		)

	fun readProperty(property: String): String? {
		return shared.getString(property, null)
	}

	fun writeProperty(nameKey: String, data: String?) {
		val document = shared.edit()
		document.putString(nameKey, data)
		document.apply()
	}

	fun hasProperty(property: String): Boolean {
		return shared.contains(property)
	}

	fun removeProperty(propertyKey: String) {
		// An empty key returns early, so nothing is edited.
		if (propertyKey.isEmpty()) return
		if (shared.contains(propertyKey)) {
			val document = shared.edit()
			document.remove(propertyKey)
			document.apply()
		}
	}

	fun removeProperty(property: StoredProperty) {
		if (shared.contains(property.propertyKey)) {
			val document = shared.edit()
			document.remove(property.propertyKey)
			document.apply()
		}
	}

	fun getRucAndroidDeviceID():String{
		val id = getAndroidDeviceID()
		// The result is the ANDROID_ID with a literal "07-" prefix.
		return String.format("07-%s", id)
	}


	private fun getAndroidDeviceID():String?{
		return  Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
	}

	fun saveOcr(ocr: IncodeWelcome.OCRData) {

		try {
			val ocrTextJson = Gson().toJson(ocr)
			shared.edit().apply {
				putString("sel.ocr", ocrTextJson)
				apply()
			}
		} catch (e: Exception) {
		}
	}

	fun removeOcr() {
		val document = shared.edit()
		if (shared.contains("sel.ocr")) {
			document.remove("sel.ocr")
			document.apply()
		}
	}

	fun getOcr(): IncodeWelcome.OCRData? {
		// A missing key yields an empty string, which Gson parses to null, and malformed JSON is
		// caught and also returns null.
		val ocr = shared.getString("sel.ocr", "")
		return try {
			Gson().fromJson(ocr, IncodeWelcome.OCRData::class.java)
		} catch (e: Exception) {
			null
		}
	}

	fun setCoRelationId() {
		// The result is the fixed prefix plus 36 random characters, 48 in all; each call replaces
		// the stored value.
		val coRelation = "LIV-ANDROID-${randomString()}"
		val document = shared.edit()
		document.putString("random_string", coRelation)
		document.apply()
	}

	/**
	 * Returns an empty string until setCoRelationId has run.
	 */
	fun getCoRelationId() = shared
		.getString("random_string","")
		.toString()

	fun getDynamicApplicationKey():String{
		val sid = FirebaseManager.RemoteConfiguration.applicationKey.id
		// A value saved in preferences under the remote-config id wins; only an empty or missing
		// one falls back to the trimmed Firebase key, which is not saved back.
		var sKey = readProperty(sid)?:""
		if(sKey.isEmpty()) {
			sKey = mFBManager.applicationKey().trim()
		}
		return sKey
	}

	private fun randomString(length: Int = 36): String {
		val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
		val sb = StringBuilder()
		val numeros = Random()
		for (i in 0 until length) {
			// Each of the 36 characters is drawn uniformly from the 62 letters and digits.
			sb.append(charset[numeros.nextInt(charset.length)])
		}
		return sb.toString()
	}

	fun addLog(logs: Logs) {
		this.logs.add(logs)
	}
}
