/*
 * Keeps a form-display counter in shared preferences under "counter" and caps it at 3. Each method
 * reloads the stored value first, so the constructor's counter argument is overwritten before it
 * is used. saveDateShowForm may reset the count based on the stored "dateForm" date.
 */
package mx.com.zaltavan.shoppingapp.common

import java.time.LocalDate

import mx.com.zaltavan.shoppingapp.utils.SharedPreferencesUtils

class CounterForm (
    private val dateCurrent: LocalDate = LocalDate.now(),
    private var counter: Int = 0,
) {


    fun incrementCounter() {
         counter = getCount();

        // Stored 2 becomes 3 and is saved. Stored 3 stays 3 and nothing is written.
        if (counter < 3) {
            counter++
            saveCounter()
        }
    }

    fun saveDateShowForm() {
        val dateForm = SharedPreferencesUtils.get("dateForm")
        // Only runs when a date is already stored. With no stored date, this method writes
        // nothing.
        if (dateForm.isNotEmpty()) {
            val currentDate = dateCurrent
            val storedDate = LocalDate.parse(dateForm)
            // Resets the count only when the current date is earlier than the stored one.
            if (currentDate.isBefore(storedDate)) {
                saveCounter(0)
            }
            SharedPreferencesUtils.save("dateForm", dateCurrent.toString())
        }
    }


    fun isMaxCounter() : Boolean {
        counter = getCount();
        return counter >= 3;
    }

    private fun saveCounter(value: Int = counter) {
        SharedPreferencesUtils.saveInt("counter",value)
    }

    private fun getCount() : Int {
        return SharedPreferencesUtils.getInt("counter").toInt()
    }
}
