/*
 * Collects the applicant's personal reference (names and two phone numbers) in the SEL v2 flow and
 * submits it through the view model. When the view is set up, the fragment sets the toolbar title,
 * hides the activity's progress bar, registers the state observer and the click and back handlers,
 * and logs a Salesforce view event. Tapping next validates the inputs and, if they pass, sends an
 * UpdateAdditionalData action. The observer then shows progress while loading, and either moves to
 * card color selection or shows a connection error. Pressing back drops the cached card
 * application and restarts MainActivity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataReferenceV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataReferencesV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagAddPersonalReferences
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagAddPersonalReferencesAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentAdditionalDataReferencesBinding
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2

class AdditionalDataReferencesV2Fragment : CoreBaseFragment<FragmentAdditionalDataReferencesBinding>() {

    /**
     * Scoped to the hosting activity, so this instance and its state are shared with any other
     * fragment of that activity that requests the same view model.
     */
    val viewModel: AdditionalDataReferencesV2ViewModel by activityViewModel()
    val router: SelV2Contract.SelRouter by inject()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Holds the validators attached by the previous validInfo call so that the next call can
     * detach them before attaching new ones.
     */
    private val attachedWatchers = mutableListOf<ValidatorInputV2>()

    /**
     * Read once when the fragment is constructed, so later changes to AppContext's selected card
     * are not picked up by the analytics calls here.
     */
    private val cardSelected = AppContext.getInstance().cardSelected

    override fun initBinding(): FragmentAdditionalDataReferencesBinding =
        FragmentAdditionalDataReferencesBinding.inflate(layoutInflater)

    /**
     * Assumes the host is SelV2Activity; the cast in this method and in showProgressBar fails
     * under any other activity.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val coreTitle = getString(R.string.sel_personal_references_title)
        (activity as SelV2Activity).setToolbarTitle(coreTitle)
        showProgressBar(false)
        loadObservers()
        loadListeners()
        SDKSalesforce.salesforceSelSdkAction(
            cardSelected,
            AttributeSelSalesforce.VIEW_PERSONAL_REFERENCE
        )
    }

    private fun loadListeners() {
        binding.buttonNextStep.setOnClickListener {
            // The analytics tags and the update request are sent only when validInfo returns true,
            // so a failed validation leaves no tracking or network call.
            if (validInfo()) {
                tagAddPersonalReferences(cardSelected)
                tagAddPersonalReferencesAppFlyers(cardSelected)
                viewModel.executeAction(
                    AdditionalDataReferenceV2Actions.UpdateAdditionalData(
                        additionalDataModel()
                    )
                )
            }
        }
        // Registered with the fragment's view as lifecycle owner, so this handler only applies while this
        // screen is active. Going back drops the cached card application and restarts MainActivity
        // instead of returning to the previous step.
        activity?.let { currentActivity ->
            currentActivity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cacheManager.removeCardApply()
                        // These flags are written before startActivity, so they are already set
                        // when MainActivity starts.
                        AppContext.getInstance().selHideProgressBar = true
                        AppContext.getInstance().comesFromSel = true
                        currentActivity.startActivity(
                            Intent(
                                currentActivity,
                                MainActivity::class.java
                            )
                        )
                        // Finishing removes this activity from the back stack, so going back from
                        // MainActivity does not return to this screen.
                        currentActivity.finish()
                    }
                }
            )
        }
    }

    /**
     * Checks the name, last name, home phone and cellphone, in that order, and stops at the first
     * one that fails. Only when all four pass are the two phone numbers checked against
     * valConsecutive.
     */
    private fun validInfo(): Boolean {
        var validate = true
        val errorMessage = resources.getString(R.string.generic_invalid_message)
        val inputs: MutableList<ValidatorInputV2> = ArrayList()
        // Without this detach, each tap on next would stack another watcher on every field.
        attachedWatchers.forEach { it.inputLayout.editText?.removeTextChangedListener(it) }
        attachedWatchers.clear()

        val nameReference = ValidatorInputV2(
            binding.inputNameReference,
            resources.getString(R.string.name_required),
            ValidatorInputV2.Type.TEXT,
            errorMessage,
            resources.getInteger(R.integer.name_characters_min),
        )
        // Validators are created and attached as text watchers on each call, replacing the set
        // attached by the previous call.
        binding.editNameReference.addTextChangedListener(nameReference)
        inputs.add(nameReference)
        val lastNameReference = ValidatorInputV2(
            binding.inputLastNameReference,
            resources.getString(R.string.lastname_required),
            ValidatorInputV2.Type.TEXT,
            errorMessage,
            resources.getInteger(R.integer.lastname_characters_min),
        )
        binding.editLastNameReference.addTextChangedListener(lastNameReference)
        inputs.add(lastNameReference)
        val homePhoneNumberReference = ValidatorInputV2(
            binding.inputHomeNumberReference,
            resources.getString(R.string.homephone_required),
            ValidatorInputV2.Type.NUMBER,
            errorMessage,
            resources.getInteger(R.integer.phone_digits_limit),
        )
        binding.editHomeNumberReference.addTextChangedListener(homePhoneNumberReference)
        inputs.add(homePhoneNumberReference)
        val cellPhoneNumberReference = ValidatorInputV2(
            binding.inputCellphoneNumberReference,
            resources.getString(R.string.cellphone_required),
            ValidatorInputV2.Type.NUMBER,
            errorMessage,
            resources.getInteger(R.integer.phone_digits_limit),
        )
        binding.editCellphoneNumberReference.addTextChangedListener(cellPhoneNumberReference)
        inputs.add(cellPhoneNumberReference)
        attachedWatchers.addAll(inputs)

        // An input whose layout has no EditText is skipped rather than treated as invalid.
        inputs.forEach { view ->
            val editText = view.inputLayout.editText
            if (editText != null && !view.validateInput(
                    editText.text.toString(),
                    false,
                    true
                )
            ) {
                // Returning here means later inputs are not validated on this tap. For example, an
                // empty name stops the check before the phone fields.
                return false
            }
        }
        // The cellphone is checked first, and the home number only when the cellphone passes, so
        // at most one phone error is shown per tap. For example, cellphone "1234567890" gets the
        // error and the home number is not checked.
        if (!valConsecutive(binding.editCellphoneNumberReference.text.toString())) {
            validate = false
            binding.inputCellphoneNumberReference.error = "Número no válido"
        } else if (!valConsecutive(binding.editHomeNumberReference.text.toString())) {
            validate = false
            binding.inputHomeNumberReference.error = "Número no válido"
        }
        return validate
    }

    /**
     * Second name and second surname are not validated and are sent exactly as typed, possibly
     * empty. The remaining non-reference fields are fixed values.
     */
    private fun additionalDataModel() =
        SelAdditionalDataModel(
            selDocumentoRequeridoCat = "true",
            selNumeroClienteAvalCat = "",
            selFechaNacimientoAvalCat = "",
            selNumeroClienteTitularCat = "",
            selOtraFuenteIngresoCat = "",
            selNombre1ReferenciaCat = binding.editNameReference.text.toString(),
            selNombre2ReferenciaCat = binding.editSecondNameReference.text.toString(),
            selApellido1ReferenciaCat = binding.editLastNameReference.text.toString(),
            selApellido2ReferenciaCat = binding.editSurnameReference.text.toString(),
            selTelefonoCasaReferenciaCat = binding.editHomeNumberReference.text.toString(),
            selTelefonoCelularReferenciaCat = binding.editCellphoneNumberReference.text.toString(),
            selOrigen = "DA2"
        )

    // Rejects phone numbers made of consecutive or repeated digits
    private fun valConsecutive(value: String): Boolean {
        // Uses exact string matching, so only these ten-digit strings are rejected. The list holds
        // ascending and descending runs that wrap past 9 or 0, plus ten identical digits.
        // "0123456789" is rejected, while "1234567899" or the nine-digit "123456789" pass.
        val valueList = listOf(
            "1234567890",
            "2345678901",
            "3456789012",
            "4567890123",
            "5678901234",
            "6789012345",
            "7890123456",
            "8901234567",
            "9012345678",
            "0123456789",
            "0987654321",
            "9876543210",
            "8765432109",
            "7654321098",
            "6543210987",
            "5432109876",
            "4321098765",
            "3210987654",
            "2109876543",
            "1098765432",
            "1111111111",
            "2222222222",
            "3333333333",
            "4444444444",
            "5555555555",
            "6666666666",
            "7777777777",
            "8888888888",
            "9999999999",
            "0000000000"
        )
        return !valueList.contains(value)
    }

    private fun loadObservers() {
        // States other than Loading and OnUpdateAdditionalData are ignored. The progress bar is
        // hidden again only when an update result arrives.
        viewModel.aditionalDataPreferencesV2State.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AdditionalDataReferencesV2States.Loading -> {
                    showProgressBar(true)
                }
                is AdditionalDataReferencesV2States.OnUpdateAdditionalData -> {
                    showProgressBar(false)
                    // Any result that is not Success, whatever its cause, is shown as the same
                    // connection error, and the user stays on this screen to retry.
                    if (state.result is Result.Success)
                        router.navigatesToCardColorSelection()
                    else
                        showErrorAlert(getString(R.string.msg_error_connection))
                }
                else -> {}
            }
        }
    }

    /**
     * Delegates to the host activity, so the progress bar belongs to SelV2Activity rather than to
     * this fragment's layout.
     */
    private fun showProgressBar(isProgressBarVisible: Boolean) =
        (activity as SelV2Activity).showProgressBar(isProgressBarVisible)
}
