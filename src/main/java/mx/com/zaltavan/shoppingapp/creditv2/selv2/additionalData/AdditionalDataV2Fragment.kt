/*
 * Runs the employment step of a card application: company name, an occupation picked from a
 * catalog, office phone and extension. On start it asks an activity-scoped view model for labels
 * and reacts to the states it emits. Loading toggles the host's progress bar, labels wire the
 * screen's listeners, a successful save routes to the next step chosen by a remote flag, and
 * errors raise an alert. Next validates the fields, builds a model from the temporary params in
 * AppContext and sends a save action. Back is overridden so the user leaves to MainActivity
 * instead of returning to earlier steps.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelCatalogsModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagAddAditionalData
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagAddAditionalDataAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentAdditionalDataV2Binding
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AdditionalDataV2Fragment : CoreBaseFragment<FragmentAdditionalDataV2Binding>() {

    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read once when the fragment is constructed. It is used only for the analytics calls, so a
     * card chosen later is not reflected here.
     */
    private val cardSelected = AppContext.getInstance().cardSelected

    override fun initBinding() = FragmentAdditionalDataV2Binding.inflate(layoutInflater)

    /**
     * Scoped to the host activity, so this instance is shared with whatever else the activity
     * hosts rather than being tied to this fragment.
     */
    val viewModel: AdditionalDataV2ViewModel by activityViewModel()

    val router: SelRouter by inject()

    /**
     * Keeps the validators currently attached as text watchers so the next validation pass can
     * detach them first. Without this, every Next click would stack another watcher on each field.
     */
    private val activeValidators = arrayListOf<ValidatorInputV2>()

    /**
     * Observers are registered before GetLabels is sent, so the Loading and GottenLabels states it
     * triggers are delivered here.
     */
    override fun initView(view: View, bundle: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_additional_data_title))
        loadObservers()
        SDKSalesforce.salesforceSelSdkAction(
            cardSelected,
            AttributeSelSalesforce.VIEW_WHERE_DO_YOU_WORK
        )
        viewModel.executeAction(
            AdditionalDataV2Actions.GetLabels
        )
    }

    private fun loadObservers() {
        with(viewModel.aditionalDataV2State) {
            observe(viewLifecycleOwner) {
                when (it) {
                    is AdditionalDataV2States.Error -> {
                        showProgressBar(false)
                        // With no message, the generic text is formatted with creditCode.
                        // Otherwise the message and code are joined with no separator, e.g.
                        // "Fallo" and "E12" give "FalloE12".
                        showErrorAlert(
                            if (it.message.isNullOrEmpty()) getString(
                                R.string.msg_generic_error_code,
                                it.creditCode
                            ) else "" + it.message + it.creditCode
                        )
                    }

                    is AdditionalDataV2States.GottenLabels -> {
                        showProgressBar(false)
                        loadData(it.result)
                    }

                    AdditionalDataV2States.Loading -> showProgressBar(true)
                    is AdditionalDataV2States.SavedAdditionalData -> {
                        showProgressBar(false)
                        // The same flag is also sent with SaveAdditionalData in onNextStepClick.
                        // If it changes between the click and this state, the save and the route
                        // may disagree.
                        if (FirebaseManager.getInstance().isNewFlowSelActive) {
                            router.navigatesToFinantialDataCapture()
                        } else {
                            router.navigatesToPersonalReferencesCapture()
                        }
                    }
                }
            }
        }
    }

    private fun loadData(cataloguesCore: List<SelCatalogsModel>) {
        loadListeners(cataloguesCore)
        LanvoTro.sendNewPageNamed("ADD_ADDITIONAL_INFORMATION")
    }

    private fun loadListeners(listCatalogs: List<SelCatalogsModel>) {
        // Matches keys case-insensitively, so "occupation_list" and "OCCUPATION" both qualify.
        // Each matching catalog adds its mapValue as one picker entry.
        val listByKey = listCatalogs.filter {
            it.key.contains("OCCUPATION", true)
        }.map {
            it.mapValue
        }
        // Listeners exist only once labels arrive, so Next and the occupation field do nothing
        // until then.
        binding.buttonNextStep.setOnClickListener {
            onNextStepClick()
        }
        binding.editOccupation.setOnClickListener {
            onOccupationClick(
                listByKey
            )
        }
        // The callback is tied to this fragment's view lifecycle. Back discards the cached card
        // application, sets the flags MainActivity reads, starts MainActivity and finishes the
        // host, so it never returns to earlier steps.
        activity?.let { hostActivity ->
            hostActivity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cacheManager.removeCardApply()
                        AppContext.getInstance().selHideProgressBar = true
                        AppContext.getInstance().comesFromSel = true
                        hostActivity.startActivity(
                            Intent(
                                hostActivity,
                                MainActivity::class.java
                            )
                        )
                        hostActivity.finish()
                    }
                }
            )
        }
    }

    /**
     * Returns null when tmpIncodeParams or its cardApply is missing, and onNextStepClick then
     * shows a connection error. The phone is split after two characters, e.g. "5512345678" becomes
     * "55" and "12345678". It is only called after validInfo has returned true.
     */
    private fun getAdditionaDataModel(): SelAdditionalDataModel? {
        val incodeParams = AppContext.getInstance().tmpIncodeParams
        val cardApply = incodeParams?.cardApply
        if (cardApply != null) {
            val stringPhone = binding.editOfficePhone.text.toString()
            return SelAdditionalDataModel(
                null,
                "true",
                binding.editCompanyName.text.toString(),
                "dev",
                binding.editOccupation.text.toString(),
                null,
                "", "", "", "", "", "", "", "", "",
                stringPhone.substring(0, 2),
                stringPhone.substring(2),
                binding.editExtension.text.toString(),
                "", "", "", "", "", "",
                null,
                null,
                "DA1"
            )
        }
        return null
    }

    /**
     * Each call detaches the previous watchers and then builds three fresh validators. Each one is
     * attached as a text watcher so its field keeps re-checking as the user types. They are then
     * checked in order, and the method stops at the first field that fails, so later fields keep
     * their current state.
     */
    private fun validInfo(): Boolean {
        with(binding) {
            activeValidators.forEach { it.inputLayout.editText?.removeTextChangedListener(it) }
            activeValidators.clear()
            val listValidators = arrayListOf<ValidatorInputV2>()
            val invalidMessage = resources.getString(R.string.generic_invalid_message)
            val companyNameValidator = ValidatorInputV2(
                inputCompanyName,
                resources.getString(R.string.company_name_required),
                ValidatorInputV2.Type.TEXTNUMBER,
                invalidMessage,
                resources.getInteger(R.integer.company_name_characters_min)
            )
            editCompanyName.addTextChangedListener(companyNameValidator)
            listValidators.add(companyNameValidator)

            val occupationValidator = ValidatorInputV2(
                inputOccupation,
                resources.getString(R.string.occupation_required)
            )
            editOccupation.addTextChangedListener(occupationValidator)
            listValidators.add(occupationValidator)

            val officePhoneValidator = ValidatorInputV2(
                inputOfficePhone,
                resources.getString(R.string.office_phone_required),
                ValidatorInputV2.Type.NUMBER,
                invalidMessage,
                resources.getInteger(R.integer.phone_digits_limit)
            )
            editOfficePhone.addTextChangedListener(officePhoneValidator)
            listValidators.add(officePhoneValidator)
            activeValidators.addAll(listValidators)

            listValidators.forEach {
                // A layout with no edit text is skipped and so counts as valid.
                val editText = it.inputLayout.editText
                if (editText != null && !it.validateInput(
                        editText.text.toString(),
                        false,
                        true
                    )
                ) {
                    return false
                }
            }

            // Reached only after all three validators pass, and it checks the raw field text.
            if (!valConsecutive(binding.editOfficePhone.text.toString())) {
                binding.inputOfficePhone.error = "Número no válido"
                return false
            }
        }
        return true
    }

    /**
     * Rejects only an exact match with one of these ten-digit strings: an ascending or descending
     * run of digits, or one digit repeated ten times. For example, "9876543210" fails while
     * "5512345678" passes. Any other string, including null, passes.
     */
    private fun valConsecutive(numero: String?): Boolean {
        // Lista de números de teléfono que se consideran inválidos
        val listaInvalidos = listOf("1234567890", "2345678901", "3456789012","4567890123","5678901234","6789012345","7890123456","8901234567","9012345678","0123456789","0987654321","9876543210","8765432109","7654321098","6543210987","5432109876","4321098765","3210987654","2109876543","1098765432","1111111111","2222222222","3333333333","4444444444","5555555555","6666666666","7777777777","8888888888","9999999999","0000000000")

        return !listaInvalidos.contains(numero)
    }

    private fun onNextStepClick() {
        if (validInfo()) {
            // The model is built only after validation succeeds, because getAdditionaDataModel
            // reads the phone text by position.
            with(getAdditionaDataModel()) {
                if (this != null) {
                    // Both branches send the same analytics tags, so they fire even when no model
                    // could be built and nothing is saved.
                    tagAddAditionalData(cardSelected)
                    tagAddAditionalDataAppFlyers(cardSelected)
                    viewModel.executeAction(
                        AdditionalDataV2Actions.SaveAdditionalData(
                            this,
                            FirebaseManager.getInstance().isNewFlowSelActive
                        )
                    )
                } else {
                    tagAddAditionalData(cardSelected)
                    tagAddAditionalDataAppFlyers(cardSelected)
                    showErrorAlert(getString(R.string.msg_error_connection))
                }
            }
        }
    }

    /**
     * The callback receives an index into the same list that was shown, and writes that entry into
     * the occupation field. Any watcher left from an earlier validInfo call then re-checks the
     * field.
     */
    private fun onOccupationClick(list: List<String>) {
        DialogFactory.showPickerDialg(
            resources.getString(R.string.title_occupation_company),
            list,
            activity
        ) { _, selection ->
            binding.editOccupation.setText(list[selection])
        }
    }

    /**
     * Like initView, this casts the host to SelV2Activity, so the fragment expects that activity
     * as its host.
     */
    private fun showProgressBar(show: Boolean) = (activity as SelV2Activity).showProgressBar(show)
}
