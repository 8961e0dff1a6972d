/*
 * Counts down in one-second ticks, writing the remaining time and a progress value into the
 * fragment's binding. When it finishes, it hides the counter views for the given cvv.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CvvCountDownTimer(
    millisInFuture: Long,
    private val fragment: DigitalCardFragment,
    private val cvv: String
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val second = millisUntilFinished / 1000
        fragment.binding.tvCountDownTimer.text =
            DateUtils.formatElapsedTime(second)
        // For example, 150500 ms left gives 100 * 150.5 / 301 = 50.
        val progress = 100 * (millisUntilFinished.toFloat() / 1000) / 301
        fragment.binding.pbCountDownTimer.setProgress(progress)
    }

    override fun onFinish() {
        // The call runs in the fragment's lifecycle coroutine scope.
        fragment.lifecycleScope.launch {
            fragment.showCounterViews(false, cvv)
        }
    }

}
