/*
 * Lets the user pick SMS or email to receive a one-time code for a card, and starts the code-entry
 * screen. initUI sets SMS as the default, wires the radio, back, continue, branch and question
 * listeners, then runs the configurator. onStart asks the presenter for the configuration;
 * setConfiguration stores it with the messages and requests masked contact data. setMaskedData
 * stores the masked email and phone and switches between the options layout and a layout with no
 * contact options. onUpdate renders the stored configuration, masked values and card details from
 * the OtpConfig singleton, then adjusts the layout by OtpMode.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.MVVMBindingDelegate
import mx.com.zaltavan.shoppingapp.clean.modules.otp.di.GetOptionsOtpConfigurator
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm.OptionsOTPMVVM
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IGetOptionsOtpPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IGetOptionsOtpView
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.databinding.FragmentOtpChooseVerificationBinding
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities

/**
 * Replaces the text with a SpannableString underlined over its full length; any spans on the old
 * text are lost because it is rebuilt from toString.
 */
fun TextView.drawUnderLine() {
    val text = SpannableString(this.text.toString())
    text.setSpan(UnderlineSpan(), 0, text.length, 0)
    this.text = text
}

class OtpChooseVerificationFragment: BaseActivity(), TabStacker.TabStackInterface, IGetOptionsOtpView, MVVMBindingDelegate {

    private lateinit var bindingView: FragmentOtpChooseVerificationBinding

    /**
     * Assigned through setPresenter; all calls use ?., so nothing is requested while it is null.
     */
    private var presenter: IGetOptionsOtpPresenter? = null

    /**
     * Holds the configuration, messages and masked email and phone; its delegate is set to this in
     * initUI so it can call onUpdate.
     */
    val binding: OptionsOTPMVVM = OptionsOTPMVVM()

    private var cardNickname = ""

    override fun onUpdate() {
        bindingView.labelVerification.text = binding.config?.getLabelVerification()
        bindingView.labelInformative.text = Html.fromHtml(
            binding.config?.getLabelInformative()
        )
        bindingView.optionTitle.text = binding.config?.getOptionTitle()
        bindingView.optionSms.text = binding.config?.getOptionSms()
        bindingView.optionEmail.text = binding.config?.getOptionEmail()
        bindingView.txtSms.text = binding.phoneMasked
        bindingView.txtEmail.text = binding.emailMasked
        bindingView.includeToolbar.textTitleOtp2.text = binding.config?.getTitle()
        bindingView.includeToolbar.textTitleOtp3.text = binding.config?.getTitle()

        bindingView.apply {
            // Shown only when getShow() returns true; a null configuration or change-info counts
            // as hidden.
            questionLabel.visibility =
                if (binding.config?.getChangeInfo()?.getShow()==true) View.VISIBLE
                else View.GONE
            questionLabel.text = binding.config?.getChangeInfo()?.getQuestionLabel()
            txtEmail.visibility =
                if (txtEmail.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
            optionEmail.visibility =
                if (txtEmail.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
            txtSms.visibility =
                if (txtSms.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
            optionSms.visibility =
                if (txtSms.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
            radioSms.visibility =
                if (txtSms.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
            radioEmail.visibility =
                if (txtEmail.text.toString().isEmpty()) View.GONE
                else View.VISIBLE
        }

        val otpConfig = OtpConfig.getInstance(true)

        // Uses the card type when one is set; otherwise falls back to the institutional card name
        // for the image lookup.
        val tipoTarjeta = if (!otpConfig.cardType.isNullOrEmpty()) {
            //Caso: Existe una tarjeta
            otpConfig.cardType
        } else {
            //Caso: No existe una tarjeta
            otpConfig.institutionalCardName
        }

        if (tipoTarjeta != null) {
            bindingView.cardCurrent.imagePayment.setImageResource(
                CheckoutUtilities.getTypeCardImage(tipoTarjeta)
            )
        }

        if (otpConfig.cardNickName !=null ) {
            bindingView.cardCurrent.cardNickname.text = otpConfig.cardNickName
        }

        if (otpConfig.cardNumber != null ) {
            // Prefixes "*" to whatever getLastCardNumber returns; for example a result of "4321"
            // is shown as "*4321".
            val lCardNumber: String = "*" + LiverpoolFormUtils.getLastCardNumber(otpConfig.cardNumber!!)
            bindingView.cardCurrent.tvCardNumber.text = lCardNumber
        }

        // Runs after the visibility block above, so in OPC mode it overrides it: every option
        // widget is hidden, the informative text is centred and the default toolbar is used. ATC
        // uses the modal toolbar without back2, and any other mode, or a null mode, uses the
        // default toolbar.
        when(OtpConfig.getInstance(true).otpMode) {
            OtpMode.OPC -> {
                // The divider is looked up by id instead of through bindingView.
                findViewById<View>(R.id.orders_view_divider).visibility = View.GONE
                bindingView.optionTitle.visibility = View.GONE
                bindingView.questionLabel.visibility = View.GONE
                bindingView.txtEmail.visibility = View.GONE
                bindingView.optionEmail.visibility = View.GONE
                bindingView.txtSms.visibility = View.GONE
                bindingView.optionSms.visibility = View.GONE
                bindingView.radioSms.visibility = View.GONE
                bindingView.radioEmail.visibility = View.GONE
                bindingView.labelInformative.gravity = Gravity.CENTER
                bindingView.labelInformative.textAlignment = View.TEXT_ALIGNMENT_CENTER
                bindingView.includeToolbar.toolbarThemeDefault.visibility = View.VISIBLE
                bindingView.includeToolbar.toolbarThemeModal.visibility = View.GONE
            }
            OtpMode.ATC -> {
                bindingView.includeToolbar.toolbarThemeDefault.visibility =View.GONE
                bindingView.includeToolbar.toolbarThemeModal.visibility = View.VISIBLE
                bindingView.includeToolbar.back2.visibility = View.GONE
            }
            else -> {
                bindingView.includeToolbar.toolbarThemeDefault.visibility = View.VISIBLE
                bindingView.includeToolbar.toolbarThemeModal.visibility = View.GONE
            }
        }

    }

    fun setPresenter(presenter: IGetOptionsOtpPresenter?) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = FragmentOtpChooseVerificationBinding.inflate(layoutInflater)
        setContentView(bindingView.root)
        initUI()
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View {
        TODO("Not yet implemented")
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    /**
     * Runs each time the activity starts, including when it returns from the code screen, so the
     * configuration is requested again each time.
     */
    override fun onStart() {
        super.onStart()
        presenter?.getConfig()
    }

    private fun initUI() {

        // SMS starts selected; setMaskedData switches to email when there is no phone.
        bindingView.radioSms.isChecked = true
        bindingView.radioEmail.isChecked = false

        binding.delegate = this

        // One handler serves both radios: each click publishes an analytics event for the chosen
        // channel, and when the clicked button is checked the other one is unchecked.
        val listener = View.OnClickListener { v ->

            if (v is RadioButton) {
                val checked = v.isChecked
                when (v.id) {
                    R.id.radioEmail -> {
                        val otpMode = OtpConfig.getInstance(true).otpMode
                        otpMode?.let { res -> res.equals(OtpMode.DEF) }
                        val bundle = Bundle()
                        bundle.putString(
                            resources.getString(R.string.screen_name_tag),
                            "OtpChooseVerification"
                        )

                        bundle.putString(
                            resources.getString(R.string.step_tag),
                            "Seleccionar Medio Verificacion"
                        )
                        bundle.putString(resources.getString(R.string.option_tag), "Correo electronico")
                        bundle.putString(
                            resources.getString(R.string.tipo_ruc_tag),
                            getRucType(OtpConfig.getInstance(true).weakHardFlow)
                        )

                        bundle.putString(
                            resources.getString(R.string.servicio_referido_tag),
                            OtpConfig.getInstance(true).viewType
                        )

                        bundle.putString("seccion", "Credito")
                        LiverpoolAnalytics.publish(
                            resources.getString(R.string.verificacion_datos_tarjeta_tag),
                            bundle,
                            ShoppingAppApplication.getAppContext()
                        )

                        if (checked) {
                            bindingView.radioSms.isChecked = false
                        }
                    }
                    R.id.radioSms -> {
                        val otpMode = OtpConfig.getInstance(true).otpMode
                        otpMode?.let { res -> res.equals(OtpMode.DEF) }
                        val bundle = Bundle()
                        bundle.putString(
                            resources.getString(R.string.screen_name_tag),
                            "OtpChooseVerification"
                        )
                        bundle.putString(
                            resources.getString(R.string.step_tag),
                            "Seleccionar Medio Verificacion"
                        )
                        bundle.putString(resources.getString(R.string.option_tag), "SMS")
                        bundle.putString(
                            resources.getString(R.string.tipo_ruc_tag),
                            getRucType(OtpConfig.getInstance(true).weakHardFlow)
                        )

                        bundle.putString(
                            resources.getString(R.string.servicio_referido_tag),
                            OtpConfig.getInstance(true).viewType
                        )

                        bundle.putString("seccion", "Credito")
                        LiverpoolAnalytics.publish(
                            resources.getString(R.string.verificacion_datos_tarjeta_tag),
                            bundle,
                            ShoppingAppApplication.getAppContext()
                        )
                        if (checked) {
                            bindingView.radioEmail.isChecked = false
                        }

                    }
                }
            }
        }

        bindingView.radioSms.setOnClickListener(listener)
        bindingView.radioEmail.setOnClickListener(listener)
        bindingView.btnContinue.setOnClickListener { startInput() }
        bindingView.btnSucursal.setOnClickListener{ sucursal() }
        // All three back buttons notify the listener with onBack, only when a mode is set, and
        // then always finish.
        bindingView.includeToolbar.back.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let { mode ->
                OtpConfig.getInstance(true).listener?.onBack(mode,OtpScreen.ChooseVerification)
            }
            finish()
        }
        bindingView.includeToolbar.back2.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let { mode ->
                OtpConfig.getInstance(true).listener?.onBack(mode,OtpScreen.ChooseVerification)
            }
            finish()
        }
        bindingView.includeToolbar.back3.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let { mode ->
                OtpConfig.getInstance(true).listener?.onBack(mode,OtpScreen.ChooseVerification)
            }
            finish()
        }
        // The text is underlined both by a span and by the paint flag; onUpdate later replaces the
        // text, which drops the span, while the paint flag keeps the underline.
        bindingView.questionLabel.drawUnderLine()

        bindingView.questionLabel.apply {
            paintFlags = bindingView.questionLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Runs after every listener is attached and before onStart asks the presenter for the
        // configuration.
        GetOptionsOtpConfigurator().configure(this)
        // Publishes the same analytics event as the email radio, then opens the help screen. In
        // ATC mode it starts OtpBadDataActivity; otherwise it shows a BottomSheetOtp whose buttons
        // both report onBack and finish this screen.
        bindingView.questionLabel.setOnClickListener {
            val otpMode = OtpConfig.getInstance(true).otpMode
            otpMode?.let { res -> res.equals(OtpMode.DEF) }
            val bundle = Bundle()
            bundle.putString(
                resources.getString(R.string.screen_name_tag),
                "OtpChooseVerification"
            )
            bundle.putString(
                resources.getString(R.string.step_tag),
                "Seleccionar Medio Verificacion"
            )
            bundle.putString(
                resources.getString(R.string.option_tag),
                "Correo electronico"
            )

            bundle.putString(
                resources.getString(R.string.tipo_ruc_tag),
                getRucType(OtpConfig.getInstance(true).weakHardFlow)
            )

            bundle.putString(
                resources.getString(R.string.servicio_referido_tag),
                OtpConfig.getInstance(true).viewType
            )

            bundle.putString("seccion", "Credito")

            LiverpoolAnalytics.publish(
                resources.getString(R.string.verificacion_datos_tarjeta_tag),
                bundle,
                ShoppingAppApplication.getAppContext()
            )

            // Built in every mode, but shown only outside ATC, so its listener matters only for
            // the bottom sheet.
            val bottom = BottomSheetOtp.newInstance(OtpScreen.ChooseVerification.otpScreen)
            bottom.backPressedListener = object : BackPressedListener{
                override fun onItemClick() {
                    OtpConfig.getInstance(true).otpMode?.let {
                        OtpConfig.getInstance(true).listener?.onBack(
                            it, OtpScreen.ChooseVerification
                        )
                    }
                    finish()
                }

                override fun onItemClick2() {
                    OtpConfig.getInstance(true).otpMode?.let {
                        OtpConfig.getInstance(true).listener?.onBack(
                            it, OtpScreen.ChooseVerification
                        )
                    }
                    finish()
                }
            }
            if(OtpConfig.getInstance(true).otpMode == OtpMode.ATC){
                startActivity(Intent(this,OtpBadDataActivity::class.java).apply {
                    // OtpBadDataActivity reads this key and parses the value with
                    // OtpScreen.valueOf, so it must equal an enum constant name.
                    putExtra("OTP_SCREEN",OtpScreen.ChooseVerification.otpScreen)
                })
            } else {
                bottom.show(supportFragmentManager, "BottomSheetOtp")
            }
        }
    }

    private fun startInput() {
        val intent = Intent(this@OtpChooseVerificationFragment,OtpCodeFragment::class.java)
        // OPC mode always goes by SMS
        val isEmail = if (OtpConfig.getInstance(true).otpMode == OtpMode.OPC) {
            false
        } else {
            bindingView.radioEmail.isChecked
        }
        // The code screen reads this flag to choose the channel; in OPC mode it is always false.
        intent.putExtra("isEmail", isEmail)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        // onActivityResult finishes this screen only when the result code is also 12345, so any
        // other result leaves it open.
        startActivityForResult(intent,12345)
    }

    private fun sucursal(){
        // onSucursal is called only when a mode is set, but the screen always finishes.
        OtpConfig.getInstance(true).otpMode?.let {
            OtpConfig.getInstance(true).listener?.onSucursal()
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == 12345 && requestCode == 12345) finish()
    }

    override fun onBackPressed() {
        // Notifies the listener before the default back handling closes the activity.
        OtpConfig.getInstance(true).otpMode?.let { mode ->
            OtpConfig.getInstance(true).listener?.onBack(mode,OtpScreen.ChooseVerification)
        }
        super.onBackPressed()

    }

    /**
     * Stores the configuration, then asks for masked data, which comes back through setMaskedData.
     */
    override fun setConfiguration(pData: ChooseVerification?, pMessages: MessagesOtp?) {
        binding.config = pData
        binding.messages = pMessages
        presenter?.getMaskedData(cardNickname,binding.isMasked)
    }

    override fun badRequestData() {
        // Uses the server message when present, otherwise the generic OTP error string.
        val error = binding.messages?.internalError ?: getString(R.string.error_otp_generic)
        showErrorAlert(error)
        bindingView.btnContinue.isEnabled = false

    }

    /**
     * Shows the error, disables Continue and publishes an error-step analytics event with the
     * message as its status.
     */
    private fun showErrorAlert(pError: String) {
        showErrorAlertNotification(pError)
        bindingView.btnContinue.isEnabled = false
        val otpMode = OtpConfig.getInstance(true).otpMode
        otpMode?.let { res -> res.equals(OtpMode.DEF) }
        val bundle = Bundle()
        bundle.putString(
            resources.getString(R.string.screen_name_tag),
            "OtpChooseVerification"
        )
        bundle.putString(
            resources.getString(R.string.step_tag),
            "Elije Opcion Para Recibir Codigo Error"
        )

        bundle.putString(
            resources.getString(R.string.status_analytics),
            pError
        )

        bundle.putString(
            resources.getString(R.string.tipo_ruc_tag),
            getRucType(OtpConfig.getInstance(true).weakHardFlow)
        )

        bundle.putString(
            resources.getString(R.string.servicio_referido_tag),
            OtpConfig.getInstance(true).viewType
        )

        bundle.putString("seccion", "Credito")

        LiverpoolAnalytics.publish(
            resources.getString(R.string.verificacion_datos_tarjeta_tag),
            bundle,
            ShoppingAppApplication.getAppContext()
        )
    }

    private fun getRucType(pWeakHardFlow: String?): String {
        // Same rule as the help screen: null, empty or no case-sensitive "weak" gives "Fuerte".
        // The !! is reached only after isEmpty has ruled out null.
        return if (TextUtils.isEmpty(pWeakHardFlow) || !pWeakHardFlow!!.contains("weak")){
            "Fuerte"
        } else{
            "Débil"
        }
    }

    override fun setMaskedData(email: String, phone: String) {
        binding.emailMasked = email
        binding.phoneMasked = phone
        // With no phone, email becomes the selected channel so Continue does not start with SMS.
        if (phone.isEmpty()) {
            bindingView.radioSms.isChecked = false
            bindingView.radioEmail.isChecked = true
        }

        // With neither contact, Continue is disabled and the options are replaced by a message
        // asking the user to update their data in store.
        if (phone.isEmpty() && email.isEmpty()) {
            bindingView.btnContinue.isEnabled = false
            bindingView.imageOtpValidate.setImageDrawable(getDrawable(R.drawable.ic_otp_validate_logo))
            val otpConfig = OtpConfig.getInstance(true)
            val tempNumberCard = otpConfig.card?.creditCardNumber?.toString() ?: ""
            // takeLast(4) keeps the last four characters, so 5512345678901234 gives "1234"; a
            // shorter number is kept whole and a missing card gives "".
            val lNumberCard = tempNumberCard.takeLast(4)
            // The message is written into the configuration as well as the view, so a later
            // onUpdate that reads getLabelInformative shows the same text.
            binding.config?.setLabelInformative("Para poder usar tu tarjeta Modelo con terminación: "
                    + "<font color='#612066'>*" + lNumberCard + "</font>" + ", es necesario actualizar tus datos personales en la tienda Modelo de tu preferencia.")
            bindingView.labelInformative.text =
                Html.fromHtml("Para poder usar tu tarjeta Modelo con terminación: "
                        + "<font color='#612066'>*" + lNumberCard + "</font>" + ", es necesario actualizar tus datos personales en la tienda Modelo de tu preferencia.")
            bindingView.ordersViewDivider.visibility = View.GONE
            bindingView.optionTitle.visibility = View.GONE
            bindingView.questionLabel.visibility = View.GONE
            bindingView.containerNoOptions.visibility = View.VISIBLE
            bindingView.footerButton.visibility = View.GONE
        } else {
            // With at least one contact, OPC mode hides the divider, title and question, and other
            // modes show them; the question also needs getShow() to be true.
            bindingView.imageOtpValidate.setImageDrawable(getDrawable(R.drawable.guard))
            val isOpc = OtpConfig.getInstance(true).otpMode == OtpMode.OPC
            bindingView.ordersViewDivider.visibility = if (isOpc) View.GONE else View.VISIBLE
            bindingView.optionTitle.visibility = if (isOpc) View.GONE else View.VISIBLE
            bindingView.questionLabel.visibility =
                if (!isOpc && binding.config?.getChangeInfo()?.getShow() == true) View.VISIBLE
                else View.GONE
            bindingView.containerNoOptions.visibility = View.GONE
            bindingView.footerButton.visibility = View.VISIBLE
        }
    }

    override fun bagAnimationUpdate() {
    }
}
