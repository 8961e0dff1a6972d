/*
 * Shows a blocked-service notice as a modal with a close button and a next button. Both buttons
 * share closeModal and return RESULT_OK, while the back key returns RESULT_CANCELED, so the caller
 * can tell a button dismissal from a back press.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity

class BlockedHubModalServicesActivity : BaseActivity() {

    private var btnClose: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_hub_modal_services)
        // The cast throws ClassCastException if btnClose in this layout is not a LinearLayout.
        btnClose = findViewById<View>(R.id.btnClose) as LinearLayout

        listeners()

    }

    private fun listeners() {
        btnClose!!.setOnClickListener(closeModal)
        findViewById<View>(R.id.btnNext).setOnClickListener(closeModal)
    }

    private var closeModal = View.OnClickListener {
        setResult(RESULT_OK, null)
        finish()
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, null)
        finish()
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
    }

    override fun bagAnimationUpdate() {

    }
}
