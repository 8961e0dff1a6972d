/*
 * Shows a credit-card payment confirmation tooltip as its own activity, with a toolbar whose close
 * item ends it as cancelled. onCreate inflates the layout, binds two text views and reveals them
 * only for a flag read from shared preferences. Both startActivity and finish play the same
 * push-up transition, and each resume hides the soft keyboard through the app-wide current
 * activity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity

class ModalTooltipConfirmPayment  : BaseActivity() {

    /**
     * Bound in onCreate; touching either before then throws UninitializedPropertyAccessException.
     */
    private lateinit var titleFlexi: TextView
    private lateinit var textFlexi: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tooltip_confirmation_credit_card)
        setupToolbar(findViewById<View>(R.id.toolbar_modal_wrongnumber) as Toolbar)
        titleFlexi = findViewById(R.id.title_flexi)
        textFlexi = findViewById(R.id.text_flexi)
        val preferences = getSharedPreferences("FlexiPaymentData", MODE_PRIVATE)
        // A missing key yields "0", which leaves both views with the visibility set in the layout.
        val status: String? = preferences.getString("status", "0")
        // Flexible payment details are shown only when the stored status is "1"
        if (status == "1") {
            titleFlexi.visibility = View.VISIBLE
            textFlexi.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.toolbar_menu_add_to_wallet, menu)
        return true
    }

    override fun bagAnimationUpdate() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.toolbar_menu_close -> {
                // RESULT_CANCELED lets a caller that started this screen for a result treat
                // closing as a cancel.
                setResult(RESULT_CANCELED)
                finish()
                return true;
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(mx.com.zaltavan.shoppingapp.R.anim.push_up_in, mx.com.zaltavan.shoppingapp.R.anim.hold)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun hideKeyboard() {
        try {
            // Uses the app-wide current activity rather than this one; a null there throws at !!,
            // and the catch below swallows it.
            val currentActivity = AppContext.getInstance().currentActivity!!
            val inputMethodManager: InputMethodManager?
            inputMethodManager = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager!!.hideSoftInputFromWindow(
                (currentActivity.currentFocus
                    ?: View(currentActivity)).windowToken, 0
            )
        } catch (ex: Exception) {
            // Failing to hide the keyboard is not critical
        }
    }

    override fun finish() {
        super.finish()
        // The transition is set right after super.finish() so it applies to this screen's closing.
        overridePendingTransition(mx.com.zaltavan.shoppingapp.R.anim.push_up_in, mx.com.zaltavan.shoppingapp.R.anim.hold)
    }

}
