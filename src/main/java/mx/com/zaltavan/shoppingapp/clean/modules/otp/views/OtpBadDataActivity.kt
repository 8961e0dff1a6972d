/*
 * Shows a screen for a user who cannot authenticate, with its texts taken from a ChangeInfoOtp
 * configuration. onCreate reads the "OTP_SCREEN" extra into an OtpScreen, runs the configurator on
 * this activity and wires the buttons. It then launches a coroutine that asks the presenter for
 * the configuration of that screen. setConfig stores the result in the BottomSheetMVVM, and
 * onUpdate, the delegate callback, copies it into the views. Both action buttons publish the same
 * analytics event with a different option, close the screen, then notify the shared OtpConfig
 * listener and the companion listener.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.MVVMBindingDelegate
import mx.com.zaltavan.shoppingapp.clean.modules.otp.di.BottomSheetConfiguratorActivity
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm.BottomSheetMVVM
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IBoottomSheetView
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IBottomSheetPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.databinding.ActivityOtpBaDataBinding

class OtpBadDataActivity : BaseActivity(), MVVMBindingDelegate, IBoottomSheetView {

    /**
     * Inflated in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingView: ActivityOtpBaDataBinding

    val binding: BottomSheetMVVM = BottomSheetMVVM()

    /**
     * Parsed from the intent extra in onCreate; null when the extra is missing, in which case no
     * configuration is requested.
     */
    var otpScreen: OtpScreen? =  null
        private set

    /**
     * Every call goes through ?., so while this is null no configuration is requested.
     */
    var presenter: IBottomSheetPresenter? = null

    /**
     * Kept so onDestroy can cancel the request, because a GlobalScope job is not tied to the
     * activity lifecycle.
     */
    private var configJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = ActivityOtpBaDataBinding.inflate(layoutInflater)
        setContentView(bindingView.root)
        binding.delegate = this
        val param = intent.getStringExtra("OTP_SCREEN")
        // OtpScreen.valueOf throws IllegalArgumentException when the extra does not exactly match
        // a constant name.
        otpScreen = if (param != null) { OtpScreen.valueOf(param) } else { null }
        // Runs before the coroutine is launched, so a presenter assigned to this activity here is
        // already there when the coroutine reads it.
        BottomSheetConfiguratorActivity().configure(this)
        initUI()
        // GlobalScope.launch with no context runs on Dispatchers.Default, so getConfig is called
        // off the main thread.
        configJob = GlobalScope.launch {
            otpScreen?.let { presenter?.getConfig(it) }
        }
    }

    override fun onDestroy() {
        configJob?.cancel()
        configJob = null
        super.onDestroy()
    }

    private fun initUI() {
        // Analytics option "Autenticar por otro medio"; finish only schedules the close, so the
        // listener calls after it still run.
        bindingView.labelChangeButton1?.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.equals(OtpMode.DEF)
            val bundle = Bundle()
            bundle.putString(resources.getString(R.string.screen_name_tag), "BottomSheetOtp")
            bundle.putString(resources.getString(R.string.step_tag), "¿No Puedes Autenticarte?")
            bundle.putString(resources.getString(R.string.option_tag), "Autenticar por otro medio")
            // Tags the event "Fuerte" or "Débil" through getRucType.
            bundle.putString(resources.getString(R.string.tipo_ruc_tag), getRucType(OtpConfig.getInstance(true).weakHardFlow))
            bundle.putString(resources.getString(R.string.servicio_referido_tag), OtpConfig.getInstance(true).viewType)
            bundle.putString("seccion", "Credito")
            LiverpoolAnalytics.publish(resources.getString(R.string.verificacion_datos_tarjeta_tag), bundle, ShoppingAppApplication.getAppContext())
            finish()
            OtpConfig.getInstance(true).listener?.onAction1(OtpScreen.Email)
            backPressedListener?.onItemClick()
        }

        // Same event as the first button but with option "Ir al inicio", followed by onAction2 and
        // onItemClick2.
        bindingView.labelChangeButton2?.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.equals(OtpMode.DEF)
            val bundle = Bundle()
            bundle.putString(resources.getString(R.string.screen_name_tag), "BottomSheetOtp")
            bundle.putString(resources.getString(R.string.step_tag), "¿No Puedes Autenticarte?")
            bundle.putString(resources.getString(R.string.option_tag), "Ir al inicio")
            bundle.putString(resources.getString(R.string.tipo_ruc_tag), getRucType(OtpConfig.getInstance(true).weakHardFlow))
            bundle.putString(resources.getString(R.string.servicio_referido_tag), OtpConfig.getInstance(true).viewType)
            bundle.putString("seccion", "Credito")
            LiverpoolAnalytics.publish(resources.getString(R.string.verificacion_datos_tarjeta_tag), bundle, ShoppingAppApplication.getAppContext())
            finish()
            OtpConfig.getInstance(true).listener?.onAction2(OtpScreen.Email)
            backPressedListener?.onItemClick2()
        }

        bindingView.btnClose?.setOnClickListener {
            finish()
        }
    }

    override fun onUpdate() {
        bindingView.title?.text = binding.changeInfoOtp?.title
        // A null or empty point hides both its label and its container; otherwise the text is
        // parsed as compact-mode HTML.
        if (binding.changeInfoOtp?.labelPoint1.isNullOrEmpty()) {
            bindingView.labelPoint1?.visibility = View.GONE
            bindingView.linearPoint1?.visibility = View.GONE
        } else {
            bindingView.labelPoint1?.text = Html.fromHtml(binding.changeInfoOtp?.labelPoint1 , Html.FROM_HTML_MODE_COMPACT);
        }
        if (binding.changeInfoOtp?.labelPoint2.isNullOrEmpty()) {
            bindingView.labelPoint2?.visibility = View.GONE
            bindingView.linearPoint2?.visibility = View.GONE
        } else {
            bindingView.labelPoint2?.text = Html.fromHtml(binding.changeInfoOtp?.labelPoint2 , Html.FROM_HTML_MODE_COMPACT);
        }
        bindingView.labelInformative?.text = binding.changeInfoOtp?.labelInformative
        bindingView.labelChangeButton1?.text = binding.changeInfoOtp?.labelChangeButton1
        bindingView.labelChangeButton2?.text = binding.changeInfoOtp?.labelChangeButton2
        // On ChooseVerification the two change buttons and their separator are hidden; on any
        // other screen, or when the screen is null, they are shown.
        if (otpScreen != null && otpScreen!!.equals(OtpScreen.ChooseVerification)) {
            bindingView.linearSeparatorButtons?.visibility = View.GONE
            bindingView.labelChangeButton1?.visibility = View.GONE
            bindingView.labelChangeButton2?.visibility = View.GONE
        } else {
            bindingView.linearSeparatorButtons?.visibility = View.VISIBLE
            bindingView.labelChangeButton1?.visibility = View.VISIBLE
            bindingView.labelChangeButton2?.visibility = View.VISIBLE
        }
    }

    override fun setConfig(otp: ChangeInfoOtp?) {
        binding.changeInfoOtp = otp
    }

    override fun bagAnimationUpdate() {
    }

    override fun badConfig() {
    }

    /**
     * Returns "Fuerte" for null, empty or any value without the case-sensitive substring "weak";
     * for example "weak_flow" gives "Débil", and "WEAK" and "hard" give "Fuerte".
     */
    private fun getRucType(weakHardFlow: String?) : String {
        return if (TextUtils.isEmpty(weakHardFlow) || !weakHardFlow.toString().contains("weak")) {
            "Fuerte"
        } else {
            "Débil"
        }
    }

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this activity;
         * both action buttons call it only when it is non-null.
         */
        private var backPressedListener : BackPressedListener? = null
    }
}
