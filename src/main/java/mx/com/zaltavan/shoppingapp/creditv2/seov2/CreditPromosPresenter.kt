/*
 * Schedules show and hide events for dated promotions: each promotion with a start or end date
 * gets a random id and an initial visibility based on the current time, and java.util.Timer tasks
 * are armed for future dates. When a timer fires, changeAdapter moves to the main dispatcher,
 * passes the id and new visibility to the supplied callback, and drops the timer record once both
 * of its timers are gone. listTimersById is the state these paths share, and each update first
 * cancels every timer from the previous list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2

import androidx.lifecycle.LifecycleCoroutineScope
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PromotionDTO

/**
 * function receives a promotion id and its new visibility and returns a position; changeAdapter
 * treats a negative result as not found.
 */
class CreditPromosPresenter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val function: (id: String, isVisible: Boolean) -> Int
) {
    /**
     * Holds one entry per promotion with at least one pending timer; entries are looked up by id.
     */
    private val listTimersById by lazy { mutableListOf<TimersItemsById>() }
    /**
     * The default constructor uses the device's default time zone, so "2030-01-01T10:00:00"
     * becomes "2030-01-01 10:00:00" and is read as local time.
     */
    private val formatter by lazy {SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }

    /**
     * Sets visibility and id on the given promotions in place and returns the same list, or null
     * if any step throws, such as a ParseException from a malformed date.
     */
    fun updatePromotionsListAdapter(promos : List<PromotionDTO>): List<PromotionDTO>?{
        return try {
            cleanTimers()
            for (promo in promos){
                // Promotions with neither date are always shown and get no id or timer.
                if(promo.endDate.isNullOrEmpty() && promo.startDate.isNullOrEmpty()){
                    promo.visible = true
                } else{
                    var timerWasSet = false
                    var isExpired = false
                    // A missing date is treated as empty.
                    val endTime = promo.endDate.orEmpty()
                    val startTime = promo.startDate.orEmpty()

                    val timerId = generateId()
                    val currentTimeInMills = System.currentTimeMillis()
                    val timerItem = TimersItemsById(timerId)

                    // An end date containing "23:59" gets no timer and leaves the promotion
                    // visible; a past end date hides it and marks it expired for the start-date
                    // step.
                    if(endTime.isNotEmpty() && !endTime.contains("23:59")){
                        val endDate = formatter.parse(endTime.replace("T"," "))
                        endDate?.run {
                            if(time > currentTimeInMills){
                                timerWasSet = true
                                val endTimer = Timer()
                                endTimer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // Runs on the Timer's own thread; changeAdapter moves the
                                        // callback onto the main dispatcher.
                                        changeAdapter(timerId, isStarDate = false, isVisible = false)
                                    }
                                }, endDate)
                                promo.visible = true
                                timerItem.endTimer = endTimer
                                listTimersById.add(timerItem)
                            }else {
                                promo.visible = false
                                isExpired = true
                            }
                        }
                    } else promo.visible = true

                    // This block runs after the end-date block; it keeps an expired promo
                    // hidden.
                    if(startTime.isNotEmpty() && !startTime.contains("00:00:00")){
                        // A start time containing "00:00:00" gets no timer; a future start hides
                        // the promotion until its start timer fires, even when an end timer is
                        // also armed.
                        val startDate = formatter.parse(startTime.replace("T"," "))
                        startDate?.run {
                            if(time > currentTimeInMills){
                                timerWasSet = true
                                val startTimer = Timer()
                                startTimer.schedule(object : TimerTask() {
                                    override fun run() {
                                        changeAdapter(timerId, isStarDate = true, isVisible = true)
                                    }
                                }, startDate)
                                promo.visible = false
                                timerItem.startTimer = startTimer
                            } else promo.visible = !isExpired
                        }
                    } else promo.visible = !isExpired

                    // The item may already be listed from the end-date step; data-class equality
                    // compares id and both timers, and the same object still equals itself after
                    // startTimer is set.
                    if(timerWasSet && timerItem !in listTimersById){
                        listTimersById.add(timerItem)
                    }
                    promo.id = timerId
                }
            }
            promos
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * isStarDate selects which timer to cancel and clear; when the callback returns -1, nothing is
     * cancelled and the record stays.
     */
    fun changeAdapter(id: String, isStarDate: Boolean, isVisible: Boolean){
        try {
            lifecycleCoroutineScope.launch {
                withContext(Dispatchers.Main){
                    val positionToChange = function(id, isVisible)
                    if(positionToChange > -1){
                        val timeItemPosition = listTimersById.indexOfFirst { it.id == id }
                        if(timeItemPosition > -1){
                            val timersItemsById = listTimersById[timeItemPosition]
                            if(isStarDate) {
                                timersItemsById.startTimer?.cancel()
                                timersItemsById.startTimer = null
                            }else{
                                timersItemsById.endTimer?.cancel()
                                timersItemsById.endTimer = null
                            }
                            if(timersItemsById.endTimer == null && timersItemsById.startTimer == null){
                                listTimersById.removeAt(timeItemPosition)
                            }
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Cancelling each Timer discards its scheduled task and stops its thread.
     */
    fun cleanTimers(){
        for (timers in listTimersById) {
            timers.startTimer?.cancel()
            timers.endTimer?.cancel()
        }
        listTimersById.clear()
    }

    /**
     * Builds a 20-character id by drawing each character at random from 62 letters and digits.
     */
    private fun generateId(): String {
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..20)
            .map { charPool.random() }
            .joinToString("")
    }

    /**
     * A null timer field means that timer was never armed or has already fired.
     */
    data class TimersItemsById(
        val id: String,
        var startTimer: Timer? = null,
        var endTimer: Timer? = null
    )
}
