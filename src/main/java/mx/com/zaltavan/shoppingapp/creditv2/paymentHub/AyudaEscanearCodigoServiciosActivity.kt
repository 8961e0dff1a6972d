/*
 * Shows a help screen as a modal that the user dismisses with the close button or the back key,
 * and either way the result is RESULT_CANCELED. onCreate inflates the layout, finds the close view
 * and attaches closeModal through listeners(), so the click listener is set only after
 * setContentView.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity

class AyudaEscanearCodigoServiciosActivity : BaseActivity() {

    private var btnClose: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ayuda_escanear_codigo_servicios)

        btnClose = findViewById(R.id.btnClose)

        listeners()
    }

    private fun listeners() {
        btnClose!!.setOnClickListener(closeModal)
    }

    /**
     * Finishes and animates whatever activity AppContext reports as current, which need not be
     * this one, and pairs the finish with the hold and pop_down_out transitions.
     */
    private var closeModal = View.OnClickListener {
        setResult(RESULT_CANCELED, null)
        AppContext.getInstance().currentActivity.finish()
        AppContext.getInstance().currentActivity.overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, null)
        AppContext.getInstance().currentActivity.finish()
        AppContext.getInstance().currentActivity.overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
    }

    override fun bagAnimationUpdate() {
    }

}
