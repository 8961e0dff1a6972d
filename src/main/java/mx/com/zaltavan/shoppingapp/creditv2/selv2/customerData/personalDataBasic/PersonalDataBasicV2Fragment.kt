/*
 * Shows the applicant's identity data read from a scanned ID and a selfie, then sends that data as
 * a card application and moves on to the address step. The screen asks the shared view model for
 * labels, and the label result fills the views from the captured data in AppContext. Pressing next
 * turns the CURP, birth date and phone into a SelCardApplyModel and sends it through the same view
 * model. One observer handles the loading, label and save results, and a successful save stores
 * the returned application before navigation is requested. "Try again" and the back button both
 * lead to document capture.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelUserDataResumeInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataBasicV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataBasicV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionClickOnPersonalScreenOptions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionClickOnPersonalScreenOptionsAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalDataBasicV2Binding
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Runs inside SelV2Activity: the toolbar, the progress bar and the view model scope all come from
 * that activity, so casting to any other host fails.
 */
class PersonalDataBasicV2Fragment : CoreBaseFragment<FragmentPersonalDataBasicV2Binding>() {

    //region PROPERTIES
    val viewModel: PersonalDataBasicV2ViewModel by activityViewModel()

    /**
     * Navigation between the steps of the flow; provided by Koin.
     */
    val router: SelRouter by inject()

    /**
     * Read once when the fragment is created, so a card chosen later in AppContext is not seen by
     * this screen's tags or its application.
     */
    private val cardSelected = AppContext.getInstance().cardSelected

    //endregion

    //region INIT BINDING, VIEW
    override fun initBinding(): FragmentPersonalDataBasicV2Binding {
        return FragmentPersonalDataBasicV2Binding.inflate(layoutInflater)
    }

    /**
     * The observers are registered before GetLabels is run, so the label result reaches loadData;
     * the listeners are set up after that.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.header_request_creditcard_dp))
        loadObservers()
        viewModel.executeAction(PersonalDataBasicV2Actions.GetLabels)
        loadListeners()
        LanvoTro.sendNewPageNamed("PERSONAL_DATA_VERIFICATION")
    }

    private fun loadListeners() {
        binding.apply {
            this.btnNextStep.setOnClickListener {
                tagActionClickOnPersonalScreenOptions("siguiente", cardSelected)
                tagActionClickOnPersonalScreenOptionsAppFlyers("siguiente", cardSelected)
                this@PersonalDataBasicV2Fragment.savePersonalData()
            }
            this.txtTryAgain.setOnClickListener {
                tagActionClickOnPersonalScreenOptions("volver_a_capturar", cardSelected)
                tagActionClickOnPersonalScreenOptionsAppFlyers("volver_a_capturar", cardSelected)
                // Goes back to an existing document capture screen if the router can; if it
                // reports false, document capture is opened fresh instead.
                if (!router.returnToDocumentCapture()) {
                    router.navigatesToDocumentCapture()
                }
            }
        }
        // Registered with this fragment's view as owner, so the callback only applies while the
        // view is active. Back press behaves like "volver_a_capturar": pop back to document capture if
        // possible, otherwise open it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!router.returnToDocumentCapture()) {
                    router.navigatesToDocumentCapture()
                }
            }

        })
    }

    /**
     * Delegates to the host activity, which owns the one progress indicator shared by the flow.
     */
    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity).showProgressBar(show)
    }


    //endregion

    //region METHODS
    private fun loadData(initialData: SelUserDataResumeInitialDataModel) {
        // Needs tmpIncodeParams to be set, since it is read with !!; identificationOcr may still
        // be null, and then the text fields get null or empty values.
        binding.apply {
            val userData = AppContext.getInstance().tmpIncodeParams!!.identificationOcr

            // The selfie is shown only if a path is stored, the file exists and decoding gives a
            // bitmap; otherwise the image view is left unchanged.
            AppContext.getInstance().tmpIncodeParams!!.pathSelfie?.let {
                val selfieFile = File(it)
                if (selfieFile.exists()) {
                    val myBitmap = BitmapFactory.decodeFile(selfieFile.absolutePath)

                    if (myBitmap != null) {
                        imgCustomer.setImageDrawable(getCircularDrawable(myBitmap))
                    }
                }
            }
            this.txtTitle.text = initialData.text
            this.txtDescription.text = initialData.alternativeText
            this.txtCustomerName.text = userData?.fullName
            this.txtCustomerBirthdate.text =
                userData?.birthDate?.let { getDate(it, "dd/MM/yyyy") } ?: ""
            this.txtCurp.text = userData?.curp
            // Any gender value other than "M", null included, is shown as "Femenino".
            this.txtGender.text = if (userData?.gender == "M") "Masculino" else "Femenino"
        }
    }

    /**
     * Builds a round avatar by center-cropping the bitmap to a square whose side is the shorter
     * edge and then marking the drawable circular. For example, an 800x600 photo is cropped to
     * 600x600 before rounding.
     */
    private fun getCircularDrawable(bitmap: Bitmap): RoundedBitmapDrawable {
        val dimension = bitmap.width.coerceAtMost(bitmap.height)
        val reducedBitmap = ThumbnailUtils.extractThumbnail(bitmap, dimension, dimension)
        val imageCircularDrawable = RoundedBitmapDrawableFactory.create(
            requireActivity().resources, reducedBitmap
        )
        imageCircularDrawable.isFilterBitmap = true
        imageCircularDrawable.setAntiAlias(true)
        imageCircularDrawable.isCircular = true
        return imageCircularDrawable
    }

    private fun loadObservers() {
        // A single observer for every screen state. Loading shows the progress bar, and the label
        // result hides it whether or not it succeeded.
        viewModel.personalDataBasicV2State.observe(viewLifecycleOwner) {
            when (it) {
                is PersonalDataBasicV2State.Loading -> {
                    showProgressBar(true)
                }

                is PersonalDataBasicV2State.OnGetLabel -> {
                    showProgressBar(false)
                    when (val resultLabels = it.result) {
                        is Result.Success -> {
                            loadData(resultLabels.data)
                        }

                        else -> {
                            showErrorAlert(getString(R.string.msg_error_connection))
                        }
                    }
                }

                is PersonalDataBasicV2State.OnSaveUserData -> {
                    // On a successful save the progress bar is not hidden here; only the failure
                    // branch hides it, before it shows the connection error.
                    when (val result = it.result) {
                        is Result.Success -> {
                            //keep the saved application data
                            AppContext.getInstance().tmpIncodeParams =
                                AppContext.getInstance().tmpIncodeParams?.copy(
                                    cardApply = result.data
                                )
                            // Runs only after cardApply has been saved into tmpIncodeParams, so
                            // the address step reads the application the server returned.
                            viewModel.executeAction(PersonalDataBasicV2Actions.GoToPersonalDataAddress)
                        }

                        else -> {
                            showProgressBar(false)
                            showErrorAlert(getString(R.string.msg_error_connection))
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it in GMT, so the calendar day does not
     * shift with the device time zone. For example, "0" with "dd/MM/yyyy" gives "01/01/1970". A
     * non-numeric string makes toLong throw NumberFormatException.
     */
    fun getDate(milliSeconds: String, dateFormat: String): String? {
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendar = Date(milliSeconds.toLong())
        dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormatter.format(calendar)
    }

    private fun savePersonalData() {
        // Everything comes from the OCR result and the phone stored in AppContext; missing parts
        // become null or empty fields in the request.
        val userData = AppContext.getInstance().tmpIncodeParams?.identificationOcr
        val revCURP = userData?.curp ?: AppContext.getInstance().tmpIncodeParams?.identificationOcr?.curp
        val bornDate = userData?.birthDate
        val phone = AppContext.getInstance().tmpIncodeParams?.phone ?: ""

        // The first two digits go to phoneCode and the rest to phoneNumber. For example,
        // "5512345678" gives "55" and "12345678". An empty phone gives two empty strings.
        val phoneLada = if (phone.isNotEmpty()) phone.substring(0, 2) else phone
        val phoneNumber = if (phone.isNotEmpty()) phone.substring(2) else ""

        // The birth date goes as ddMMyyyy without slashes, so 0 ms gives "01011970". Characters 11
        // to 13 of the CURP (positions 12 and 13) are looked up in getBornState, with "NE"
        // replaced by "DF" first; both codes resolve to DISTRITO FEDERAL, and with no CURP the
        // state is "". The CURP is split into everything but its last two characters and those two
        // as homoclaveCurp, so an 18-character CURP gives 16 and 2. The employee number is read
        // from private shared preferences, defaulting to "".
        val item = SelCardApplyModel(
            birthDate = bornDate?.let { getDate(it, "dd/MM/yyyy") }?.replace("/", ""),
            birthState = getBornState(
                if(revCURP != null)
                    if(revCURP.substring(11, 13) == "NE")
                        "DF"
                    else
                        revCURP.substring(11, 13)
                else
                    ""),
            bornCountry = "Mexicana",
            employeeNumber = AppContext.getInstance().context.getSharedPreferences("rqt_card_employee_number", Context.MODE_PRIVATE).getString("employee_number", ""),
            cardType = cardSelected,
            interviewId = AppContext.getInstance().tmpIncodeParams?.interviewId ?: null,
            gender = userData?.gender,
            custName = userData?.firstName?.uppercase(Locale.getDefault()),
            phoneCode = phoneLada,
            phoneNumber = phoneNumber,
            code = "DP0",
            salesForceLeadOpportunityId = "",
            sessionId = AppContext.getInstance().tmpIncodeParams?.token,
            lastNameMother = userData?.lastName?.uppercase(Locale.getDefault()),
            custSecondName = userData?.middleName?.uppercase(Locale.getDefault()),
            curp = revCURP?.substring(0, revCURP.length - 2),
            homoclaveCurp = if(revCURP != null) revCURP.takeLast(2) else null,
            homePostalCode = userData?.addressFields?.postalCode,
        )
        // The reply comes back as OnSaveUserData in the observer in loadObservers, not as a return
        // value.
        viewModel.executeAction(PersonalDataBasicV2Actions.SaveUserData(item))
    }

    /**
     * Turns a two-letter state code into its state name using the embedded table. The match
     * ignores case and the first matching row wins, so "jc" gives "JALISCO". An unknown or empty
     * code gives "".
     */
    private fun getBornState(bornState: String) :String {
        try {
            val json =
                "{\n" +
                        "    \"states\": [\n" +
                        "        { \"name\": \"AGUASCALIENTES\", \"code\": \"AS\" },\n" +
                        "        { \"name\": \"BAJA CALIFORNIA\", \"code\": \"BC\" },\n" +
                        "        { \"name\": \"BAJA CALIFORNIA SUR\", \"code\": \"BS\" },\n" +
                        "        { \"name\": \"CAMPECHE\", \"code\": \"CC\" },\n" +
                        "        { \"name\": \"COAHUILA\", \"code\": \"CL\" },\n" +
                        "        { \"name\": \"COLIMA\", \"code\": \"CM\" },\n" +
                        "        { \"name\": \"CHIAPAS\", \"code\": \"CS\" },\n" +
                        "        { \"name\": \"CHIHUAHUA\", \"code\": \"CH\" },\n" +
                        "        { \"name\": \"DISTRITO FEDERAL\", \"code\": \"DF\" },\n" +
                        "        { \"name\": \"DURANGO\", \"code\": \"DG\" },\n" +
                        "        { \"name\": \"GUANAJUATO\", \"code\": \"GT\" },\n" +
                        "        { \"name\": \"GUERRERO\", \"code\": \"GR\" },\n" +
                        "        { \"name\": \"HIDALGO\", \"code\": \"HG\" },\n" +
                        "        { \"name\": \"JALISCO\", \"code\": \"JC\" },\n" +
                        "        { \"name\": \"MÉXICO\", \"code\": \"MC\" },\n" +
                        "        { \"name\": \"MICHOACÁN\", \"code\": \"MN\" },\n" +
                        "        { \"name\": \"MORELOS\", \"code\": \"MS\" },\n" +
                        "        { \"name\": \"NAYARIT\", \"code\": \"NT\" },\n" +
                        "        { \"name\": \"NUEVO LEÓN\", \"code\": \"NL\" },\n" +
                        "        { \"name\": \"OAXACA\", \"code\": \"OC\" },\n" +
                        "        { \"name\": \"PUEBLA\", \"code\": \"PL\" },\n" +
                        "        { \"name\": \"QUERÉTARO\", \"code\": \"QT\" },\n" +
                        "        { \"name\": \"QUINTANA ROO\", \"code\": \"QR\" },\n" +
                        "        { \"name\": \"SAN LUIS POTOSÍ\", \"code\": \"SP\" },\n" +
                        "        { \"name\": \"SINALOA\", \"code\": \"SL\" },\n" +
                        "        { \"name\": \"SONORA\", \"code\": \"SR\" },\n" +
                        "        { \"name\": \"TABASCO\", \"code\": \"TC\" },\n" +
                        "        { \"name\": \"TAMAULIPAS\", \"code\": \"TS\" },\n" +
                        "        { \"name\": \"TLAXCALA\", \"code\": \"TL\" },\n" +
                        "        { \"name\": \"VERACRUZ\", \"code\": \"VZ\" },\n" +
                        "        { \"name\": \"YUCATÁN\", \"code\": \"YN\" },\n" +
                        "        { \"name\": \"ZACATECAS\", \"code\": \"ZS\" },\n" +
                        "        { \"name\": \"DISTRITO FEDERAL\", \"code\": \"NE\" }\n" +
                        "    ]\n" +
                        "}"

            // The table is parsed again on every call; it only runs once per save.
            val array = JSONObject(json).getJSONArray("states")
            for (i in 0 until array.length()) {
                val row = array.getJSONObject(i)
                if (row.getString("code").equals(bornState, true)) {
                    return row.getString("name")
                }
            }
        } catch (e: JSONException) {
            // A parse failure is logged and falls through to the empty-string result rather than
            // stopping the save.
            Log.e(PersonalDataBasicV2Fragment::class.java.simpleName, "getBornState: try failed", e)
        }
        return ""
    }


    //endregion

}
