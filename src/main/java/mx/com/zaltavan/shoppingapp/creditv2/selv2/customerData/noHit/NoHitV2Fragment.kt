/*
 * Collects the additional data that a credit card application without a bureau hit needs: number
 * of dependents, time at the current address, housing type, time in the current job and highest
 * education level. initView builds the housing options from a JSON label, or from a built-in map
 * when that fails. It then registers the observer and the form, sends analytics and page events,
 * and installs back handling. Each field is filled through a picker dialog and checked by a
 * ValidatorInputV2 when the next-step button is pressed. The activity-scoped view model submits
 * the data, and the observer turns its result into a stored card application plus a navigation
 * step.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.NoHitV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.NoHitV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagNoHitStatus
import mx.com.zaltavan.shoppingapp.databinding.FragmentNoHitV2Binding
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NoHitV2Fragment : CoreBaseFragment<FragmentNoHitV2Binding>() {

    /**
     * Searched by getLabelValueByKey for the housing label JSON; no line in this class adds
     * entries to it.
     */
    private var localLabelList = mutableListOf<LabelCredit2DTO>()
    /**
     * Maps the housing code sent to the backend to the text shown to the user. It is assigned in
     * initView before the pickers, cardApply or the observer read it, so a read before initView
     * would throw.
     */
    private lateinit var viviendaOptionsMap: Map<String, String>

    /**
     * Scoped to the hosting activity, so the state it emits is shared with anything else in that
     * activity that uses the same view model.
     */
    val viewModel: NoHitV2ViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()
    val router: SelV2Contract.SelRouter by inject()

    /**
     * Order matters: getPosition encodes the chosen level as its 1-based index here, so reordering
     * or inserting entries changes the codes submitted.
     */
    private val escolaridadList = listOf("Preparatoria", "Técnica/Comercial", "Licenciatura", "Posgrado", "Otro")
    /**
     * Housing texts in picker order, derived from viviendaOptionsMap in initView.
     */
    private lateinit var viviendaDisplayList: List<String>

    /**
     * Used whenever the housing label is missing, fails to parse or parses to an empty map.
     */
    private val FALLBACK_HOUSING_MAP = mapOf(
        "1" to "Propia",
        "2" to "Renta/Hipotecada",
        "3" to "Familiar",
        "0" to "Otro"
    )

    override fun initBinding(): FragmentNoHitV2Binding {
        return FragmentNoHitV2Binding.inflate(layoutInflater)
    }

    override fun initView(view: View, bundle: Bundle?) {
        // Assumes the host is a SelV2Activity; the cast throws for any other activity.
        activity?.let {
            (it as SelV2Activity).apply {
                setToolbarTitle(getString(R.string.sel_additional_data_title))
                showProgressBar(false)
            }
        }

        // Yields "" when no label has this key, which sends the code below to the fallback map.
        val viviendaLabelJson = getLabelValueByKey("CARD_APPLY_V2_NO_HIT_LIST_HOUSING")

        // Any parse failure, including malformed JSON, is caught so the screen still gets the
        // fallback options.
        try {
            if (viviendaLabelJson.isNotEmpty()) {
                val typeToken = object : TypeToken<Map<String, String>>() {}.type
                val rawMap: Map<String, String> = Gson().fromJson(viviendaLabelJson, typeToken)
                viviendaOptionsMap = rawMap

                if (viviendaOptionsMap.isEmpty()) {
                    viviendaOptionsMap = FALLBACK_HOUSING_MAP
                }
            } else {
                viviendaOptionsMap = FALLBACK_HOUSING_MAP
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viviendaOptionsMap = FALLBACK_HOUSING_MAP
        }

        // Sort options by numeric key; the "other" option and non-numeric keys go last
        val sortedList = viviendaOptionsMap.entries.sortedWith { e1, e2 ->
            val k1 = if (e1.value.equals(getString(R.string.housing_other), ignoreCase = true)) Int.MAX_VALUE else e1.key.toIntOrNull() ?: Int.MAX_VALUE
            val k2 = if (e2.value.equals(getString(R.string.housing_other), ignoreCase = true)) Int.MAX_VALUE else e2.key.toIntOrNull() ?: Int.MAX_VALUE

            k1.compareTo(k2)
        }

        viviendaDisplayList = sortedList.map { it.value }
        // Observers and listeners are attached only after viviendaOptionsMap and
        // viviendaDisplayList exist, because the pickers and the result handler read both.
        loadObservers()
        getFields()

        val cardSelected = AppContext.getInstance().cardSelected
        SDKSalesforce.salesforceSelSdkAction(
            cardSelected,
            AttributeSelSalesforce.VIEW_TELL_US_ABOUT_YOURSELF
        )
        // When this callback handles back, it drops the cached card application and flags
        // AppContext before restarting MainActivity and closing this activity.
        activity?.let { fragmentActivity ->
            fragmentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cacheManager.removeCardApply()
                    AppContext.getInstance().setSelHideProgressBar(true)
                    AppContext.getInstance().setComesFromSel(true)

                    fragmentActivity.startActivity(Intent(fragmentActivity, MainActivity::class.java))
                    fragmentActivity.finish()
                }
            })
        }
        LanvoTro.sendNewPageNamed("ADD_ADDITIONAL_INFORMATION")
    }

    private fun loadObservers() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.noHitV2State.observe(viewLifecycleOwner) { states ->
            when (states) {
                is NoHitV2States.Loading -> showProgressBar(true)
                is NoHitV2States.OnUpdateNoHitData -> {
                    showProgressBar(false)
                    states.let {
                        if (it.result is Result.Success) {
                            tagNoHitStatus(AppContext.getInstance().cardSelected, true)
                            val result = it.result.data
                            // Only status codes "1" and "8" continue the application; any other
                            // success code ends at the final-status screen.
                            if (result.appStatusCode == "1" || result.appStatusCode == "8") {
                                // Copies the pending application already held in AppContext,
                                // keeping its folio and employee number, and adds the form values.
                                // It uses the same encodings as cardApply. If no application is
                                // pending, the copy is null and null is stored as cardApply.
                                val cardApplyToSave = AppContext.getInstance().tmpIncodeParams.cardApply
                                    ?.copy(
                                        "No Hit Data",
                                        AppContext.getInstance().tmpIncodeParams.cardApply?.folioNumber,
                                        employeeNumber = AppContext.getInstance().tmpIncodeParams.cardApply?.employeeNumber,
                                        noHitCode = "NH1",
                                        education = getPosition(binding.editEscolaridad.text.toString()).toString(),
                                        dependents = binding.editDependencies.text.toString(),
                                        currentAddress = binding.editAddress.text.toString(),
                                        residenceType = getViviendaPosition(binding.editAddressType.text.toString(), viviendaOptionsMap),
                                        currentJobTimeYears = binding.editYears.text.toString(),
                                        currentJobTimeMonths = binding.editMonths.text.toString()
                                    )

                                val incodeParams = AppContext.getInstance().tmpIncodeParams.copy(cardApply = cardApplyToSave)
                                AppContext.getInstance().setTmpIncodeParams(incodeParams)

                                // Code "8" goes to card color selection only while the remote flag
                                // for the new flow is on; otherwise codes "1" and "8" both
                                // continue to work data capture.
                                if (FirebaseManager.getInstance().isNewFlowSelActive() && result.appStatusCode == "8") {
                                    router.navigatesToCardColorSelection()
                                } else {
                                    router.navigatesToWorkDataCapture()
                                }
                            } else {
                                router.navigatesToCardRequestFinalStatus()
                            }
                        } else {
                            // Any non-success result is reported both to the user and to the
                            // status tag with the same connection-error text.
                            showErrorAlert(getString(R.string.msg_error_connection))
                            tagNoHitStatus(AppContext.getInstance().cardSelected, false, getString(R.string.msg_error_connection))
                        }
                    }
                }
            }
        }
    }

    private fun getFields() {
        activity?.let {
            // When this callback handles back, it returns to the credit landing screen and then
            // finishes the activity.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    router.returnToLandingCredit()
                    it.finish()
                }
            })
        }

        binding.apply {
            val index = resources.getString(R.string.generic_invalid_message)
            val validations = mutableListOf<ValidatorInputV2>()
            with(binding) {
                // The click handler reads validations only when pressed, so it sees all six
                // validators added below. It checks them in insertion order, stops at the first
                // failing field and submits nothing in that case. Validators whose layout has no
                // EditText are skipped.
                buttonNextStep.setOnClickListener {
                    for (i in 0 until validations.size) {
                        if (validations[i].inputLayout.editText != null) {
                            if (!validations[i].validateInput(validations[i].inputLayout.editText!!.text.toString(), false, true)) return@setOnClickListener
                        }
                    }

                    // The data is sent as a newly built model; the observer later merges the same
                    // form values into the stored application.
                    viewModel.executeAction(NoHitV2Actions.UpdateNoHitData(cardApply()))
                }

                // Each validator is also attached as a text watcher, so it reacts while the text
                // changes as well as when the button is pressed.
                var v = ValidatorInputV2(inputDependencies, resources.getString(R.string.required_fields), ValidatorInputV2.Type.NUMBER, index, resources.getInteger(R.integer.company_name_characters_min))
                editDependencies.addTextChangedListener(v); validations.add(v)
                v = ValidatorInputV2(inputAddress, resources.getString(R.string.required_fields), ValidatorInputV2.Type.NUMBER, index, resources.getInteger(R.integer.company_name_characters_min))
                editAddress.addTextChangedListener(v); validations.add(v)
                v = ValidatorInputV2(inputYears, resources.getString(R.string.required_fields), ValidatorInputV2.Type.NUMBER, index, resources.getInteger(R.integer.company_name_characters_min))
                editYears.addTextChangedListener(v); validations.add(v)
                v = ValidatorInputV2(inputAddressType, resources.getString(R.string.required_fields), ValidatorInputV2.Type.TEXT, index, resources.getInteger(R.integer.company_name_characters_min))
                editAddressType.addTextChangedListener(v); validations.add(v)
                v = ValidatorInputV2(inputMonths, resources.getString(R.string.required_fields), ValidatorInputV2.Type.NUMBER, index, resources.getInteger(R.integer.company_name_characters_min))
                editMonths.addTextChangedListener(v); validations.add(v)
                v = ValidatorInputV2(inputEscolaridad, resources.getString(R.string.required_fields), ValidatorInputV2.Type.TEXT, index, resources.getInteger(R.integer.company_name_characters_min))
                editEscolaridad.addTextChangedListener(v); validations.add(v)

                // Years start at 0, and this list also feeds the dependents and current-address
                // pickers, so 0 can be picked there too. Months run from 0 to 11.
                val years = (0..99).toList().map { it.toString() }
                val months = (0..11).toList().map { it.toString() }

                editDependencies.setOnClickListener {
                    DialogFactory.showPickerDialg(getString(R.string.title_dependientes_eco), years, activity) { _, i -> editDependencies.setText(years[i]) }
                }
                editAddress.setOnClickListener {
                    DialogFactory.showPickerDialg(getString(R.string.title_domicilio_actual_tiempo), years, activity) { _, i -> editAddress.setText(years[i]) }
                }
                editAddressType.setOnClickListener {
                    // Only the display text is written to the field; getViviendaPosition maps it
                    // back to its code when the data is built.
                    DialogFactory.showPickerDialg(getString(R.string.title_tipo_de_vivienda), viviendaDisplayList, activity) { _, i ->
                        val displayString = viviendaDisplayList[i]
                        editAddressType.setText(displayString)
                    }
                }
                editYears.setOnClickListener {
                    DialogFactory.showPickerDialg(getString(R.string.title_empleo_actual_tiempo), years, activity) { _, i -> editYears.setText(years[i]) }
                }
                editMonths.setOnClickListener {
                    DialogFactory.showPickerDialg(getString(R.string.cu_nto_tiempo_tienes_trabajando_en_tu_empleo_actual), months, activity) { _, i -> editMonths.setText(months[i]) }
                }
                editEscolaridad.setOnClickListener {
                    DialogFactory.showPickerDialg(getString(R.string.selecciona_tu_m_ximo_grado_de_estudios), escolaridadList, activity) { _, i -> editEscolaridad.setText(escolaridadList[i]) }
                }
            }
        }
    }

    /**
     * Builds the request model from the current field texts. Education is encoded by getPosition
     * and housing by getViviendaPosition; the other fields are sent as typed.
     */
    private fun cardApply(): SelCardApplyModel {
        return SelCardApplyModel(
            "No Hit Data",
            dependents = binding.editDependencies.text.toString(),
            currentAddress = binding.editAddress.text.toString(),
            residenceType = getViviendaPosition(binding.editAddressType.text.toString(), viviendaOptionsMap),
            currentJobTimeYears = binding.editYears.text.toString(),
            currentJobTimeMonths = binding.editMonths.text.toString(),
            noHitCode = "NH1",
            education = getPosition(binding.editEscolaridad.text.toString()).toString()
        )
    }

    /**
     * Returns the 1-based position of the chosen level, matched case-insensitively, e.g.
     * "Licenciatura" gives 3. Empty or unknown text gives 0.
     */
    private fun getPosition(selected: String): Int {
        for (i in escolaridadList.indices) {
            if (escolaridadList[i].equals(selected, ignoreCase = true)) return i + 1
        }
        return 0
    }

    /**
     * Returns the key of the first entry whose text matches, ignoring case. With the fallback map,
     * "Familiar" gives "3". Any unmatched text gives "0", the same code the fallback map uses for
     * "Otro".
     */
    private fun getViviendaPosition(selected: String, labelMap: Map<String, String>): String {
        for ((label, labelString) in labelMap) {
            if (labelString.equals(selected, ignoreCase = true)) return label
        }
        return "0"
    }

    /**
     * Requires the fragment to be attached to a SelV2Activity; the cast fails when activity is
     * null or of another type.
     */
    private fun showProgressBar(isLoading: Boolean) {
        (activity as SelV2Activity).showProgressBar(isLoading)
    }

    private fun getLabelValueByKey(key: String): String {
        // First matching label wins if a key appears more than once.
        return localLabelList.firstOrNull { it.key == key }?.value ?: ""
    }
}
