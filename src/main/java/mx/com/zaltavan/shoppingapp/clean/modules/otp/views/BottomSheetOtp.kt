/*
 * Bottom-sheet fragment that shows alternatives for the OTP step, built from a ChangeInfoOtp
 * configuration. In onViewCreated it looks up its views, runs BottomSheetConfigurator on itself,
 * becomes the binding's delegate, reads the OTP_SCREEN argument and launches a coroutine that asks
 * the presenter for that screen's configuration. setConfig stores the result in the binding, and
 * onUpdate fills the title, bullet points and buttons from it, hiding whatever is empty. Each
 * button publishes an analytics bundle, dismisses the sheet and, for the two change buttons,
 * notifies the OtpConfig listener and backPressedListener. Instances should come from newInstance
 * so the screen argument is present.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.MVVMBindingDelegate
import mx.com.zaltavan.shoppingapp.clean.modules.otp.di.BottomSheetConfigurator
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm.BottomSheetMVVM
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IBoottomSheetView
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IBottomSheetPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen

/**
 * Acts as the view for the presenter through IBoottomSheetView (setConfig, badConfig) and as the
 * binding's delegate through onUpdate.
 */
class BottomSheetOtp : BottomSheetDialogFragment(), MVVMBindingDelegate , IBoottomSheetView  {

    /**
     * Holds the current ChangeInfoOtp, and onUpdate reads every label from it; the fragment
     * registers itself as its delegate in onViewCreated.
     */
    val binding = BottomSheetMVVM()
    /**
     * Must be non-null by the time the launched coroutine runs, otherwise the safe call skips
     * getConfig and the sheet keeps its layout defaults.
     */
    var presenter :IBottomSheetPresenter? = null
    /**
     * Set only from the OTP_SCREEN argument; stays null when the argument is missing, which also
     * prevents any config request.
     */
    var otpScreen: OtpScreen? = null
        private set

    private var title: TextView? = null
    private var labelPoint2: TextView? = null
    private var labelPoint1: TextView? = null
    private var labelInformative: TextView? = null
    private var labelChangeButton1: Button? = null
    private var labelChangeButton2: Button? = null

    private var linearPoint2: LinearLayout? = null
    private var linearPoint1: LinearLayout? = null
    private var buttonsSeparator: LinearLayout? = null
    private var cardCurrent: TextView? = null

    /**
     * Receives onItemClick or onItemClick2 after the matching change button has dismissed the
     * sheet.
     */
    var backPressedListener: BackPressedListener? = null

    /**
     * Kept so onDestroyView can cancel the config request.
     */
    private var configJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_otp, container, false)
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Must be assigned before initUI runs, or every findViewById below yields null and the later
     * safe calls silently do nothing.
     */
    private var viewRoot: View? = null
    fun initUI(){
        title = viewRoot?.findViewById(R.id.title)
        labelInformative = viewRoot?.findViewById(R.id.labelInformative)
        labelPoint2 = viewRoot?.findViewById(R.id.labelPoint2)
        labelPoint1 = viewRoot?.findViewById(R.id.labelPoint1)
        linearPoint2 = viewRoot?.findViewById(R.id.linearPoint2)
        linearPoint1 = viewRoot?.findViewById(R.id.linearPoint1)
        labelChangeButton1 = viewRoot?.findViewById(R.id.labelChangeButton1)
        labelChangeButton2 = viewRoot?.findViewById(R.id.labelChangeButton2)
        buttonsSeparator = viewRoot?.findViewById(R.id.buttonsSeparator)
        cardCurrent = viewRoot?.findViewById(R.id.cardCurrent)


        // First change button: logs the option "Autenticar por otro medio", dismisses, then calls
        // onAction1 with OtpScreen.Email on the shared OtpConfig listener and finally onItemClick.
        labelChangeButton1?.setOnClickListener {
            val otpMode = OtpConfig.getInstance(true).otpMode
            otpMode?.equals(OtpMode.DEF)

            // Keys come from string resources; the tipo_ruc value goes through getRucType, so a
            // flow containing "weak" logs "Débil" and any other value, null included, logs
            // "Fuerte".
            var data = Bundle().apply {
                putString(resources.getString(R.string.screen_name_tag),
                    "BottomSheetOtp")
                putString(resources.getString(R.string.step_tag),
                    "¿No Puedes Autenticarte?")
                putString(resources.getString(R.string.option_tag),
                    "Autenticar por otro medio")
                putString(resources.getString(R.string.tipo_ruc_tag),
                    OtpConfig.getInstance(true).weakHardFlow.getRucType())
                putString(resources.getString(R.string.servicio_referido_tag),
                    OtpConfig.getInstance(true).viewType)
                putString("seccion", "Credito")
            }
            LiverpoolAnalytics.publish(resources.getString(R.string.verificacion_datos_tarjeta_tag),   data, ShoppingAppApplication.appContext)

            // The sheet is dismissed before the listeners run, so whatever they open appears after
            // it.
            dismiss()
            OtpConfig.getInstance(true).listener?.onAction1(OtpScreen.Email)
            backPressedListener?.onItemClick()
        }
        // Second change button: same event with option "Ir al inicio", then onAction2 with
        // OtpScreen.Email and onItemClick2.
        labelChangeButton2?.setOnClickListener {
            val otpMode = OtpConfig.getInstance(true).otpMode
            otpMode?.equals(OtpMode.DEF)

            var data = Bundle().apply {
                putString(resources.getString(R.string.screen_name_tag),
                    "BottomSheetOtp")
                putString(resources.getString(R.string.step_tag),
                    "¿No Puedes Autenticarte?")
                putString(resources.getString(R.string.option_tag),
                    "Ir al inicio")
                putString(resources.getString(R.string.tipo_ruc_tag),
                    OtpConfig.getInstance(true).weakHardFlow.getRucType())
                putString(resources.getString(R.string.servicio_referido_tag),
                    OtpConfig.getInstance(true).viewType)
                putString("seccion", "Credito")
            }
            LiverpoolAnalytics.publish(resources.getString(R.string.verificacion_datos_tarjeta_tag),   data, ShoppingAppApplication.appContext)

            dismiss()
            OtpConfig.getInstance(true).listener?.onAction2(OtpScreen.Email)
            backPressedListener?.onItemClick2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the root is stored before initUI looks up views, and the configurator
        // runs only after the views exist.
        viewRoot = view
        initUI()
        BottomSheetConfigurator().configure(this)
        binding.delegate = this


        // valueOf throws IllegalArgumentException if the string is not an OtpScreen constant name;
        // a null argument just leaves otpScreen null.
        val screen = arguments?.getString("OTP_SCREEN")
        otpScreen = screen?.let { OtpScreen.valueOf(it) }

        // The close button only logs "Cancelar" and dismisses; unlike the change buttons it
        // notifies neither listener.
        val btnClose = view.findViewById<ImageButton>(R.id.btnClose)
        btnClose?.setOnClickListener {
            val otpMode = OtpConfig.getInstance(true).otpMode
            otpMode?.equals(OtpMode.DEF)

            var data = Bundle().apply {
                putString(resources.getString(R.string.screen_name_tag),
                    "BottomSheetOtp")
                putString(resources.getString(R.string.step_tag),
                    "¿No Puedes Autenticarte?")
                putString(resources.getString(R.string.option_tag),
                    "Cancelar")
                putString(resources.getString(R.string.tipo_ruc_tag),
                    OtpConfig.getInstance(true).weakHardFlow.getRucType())
                putString(resources.getString(R.string.servicio_referido_tag),
                    OtpConfig.getInstance(true).viewType)
                putString("seccion", "Credito")
            }
            LiverpoolAnalytics.publish(resources.getString(R.string.verificacion_datos_tarjeta_tag),   data, ShoppingAppApplication.appContext)

            dismiss()
        }

        // getConfig runs only when both otpScreen and presenter are non-null when the coroutine
        // executes.
        configJob = GlobalScope.launch {
            otpScreen?.let { presenter?.getConfig(it) }
        }


    }


    companion object {
        /**
         * The screen string is stored under OTP_SCREEN and must match an OtpScreen constant name
         * for onViewCreated to parse it.
         */
        fun newInstance(screen: String?): BottomSheetOtp {
            val bottomSheetOtp = BottomSheetOtp()
            val args = Bundle()
            args.putString("OTP_SCREEN", screen)
            bottomSheetOtp.arguments = args
            return bottomSheetOtp
        }
    }

    override fun onDestroyView() {
        // Cancelling when the view is destroyed keeps the config request from outliving the views
        // it would update; clearing the field lets a recreated view start a new job.
        configJob?.cancel()
        configJob = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's own theme so the dialog style follows it.
        val dialog = BottomSheetDialog(requireContext(), theme)


        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                BottomSheetBehavior.from(it)

            }
        }

        return dialog
    }

    //region Implementacion de la vista
    override fun onUpdate() {
        // Null config or title leaves the title empty.
        title?.text = binding.changeInfoOtp?.title

        // Points are rendered as compact HTML; a null or empty point hides both its label and its
        // row container.
        if (!binding.changeInfoOtp?.labelPoint1.isNullOrEmpty()) {
            labelPoint1?.text = Html.fromHtml(binding.changeInfoOtp?.labelPoint1, Html.FROM_HTML_MODE_COMPACT)
        } else {
            labelPoint1?.visibility = View.GONE
            linearPoint1?.visibility = View.GONE

        }
        if (!binding.changeInfoOtp?.labelPoint2.isNullOrEmpty()) {
            labelPoint2?.text = Html.fromHtml(binding.changeInfoOtp?.labelPoint2, Html.FROM_HTML_MODE_COMPACT)
        } else {
            labelPoint2?.visibility = View.GONE
            linearPoint2?.visibility = View.GONE
        }
        labelInformative?.text = binding.changeInfoOtp?.labelInformative
        labelChangeButton1?.text = binding.changeInfoOtp?.labelChangeButton1
        labelChangeButton2?.text = binding.changeInfoOtp?.labelChangeButton2

        // A button with null or empty text is removed from the layout rather than shown blank.
        labelChangeButton1?.visibility = if (binding.changeInfoOtp?.labelChangeButton1.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelChangeButton2?.visibility = if (binding.changeInfoOtp?.labelChangeButton2.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The separator disappears only when both buttons are hidden; for example texts "A" and ""
        // keep it visible.
        buttonsSeparator?.visibility = if (binding.changeInfoOtp?.labelChangeButton1.isNullOrEmpty() && binding.changeInfoOtp?.labelChangeButton2.isNullOrEmpty()) View.GONE else View.VISIBLE

    }

    override fun badConfig() {
    }

    override fun setConfig(data: ChangeInfoOtp?) {
        // Only stores the data; the views change when onUpdate reads it. A null value makes
        // onUpdate hide both points and both buttons.
        binding.changeInfoOtp = data
    }
    //endregion

    private fun String?.getRucType(): String {
        // contains is case-sensitive: "weak_flow" gives "Débil", while "WEAK" or an empty string
        // gives "Fuerte".
        return if (!this.isNullOrEmpty() && this.contains("weak")){
            "Débil"
        }else{
            "Fuerte"
        }
    }
}
