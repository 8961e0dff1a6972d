/*
 * Drives the address-capture step of the card application: it prefills the form from the shared
 * card-apply data and location lookups, chains state, municipality and suburb pickers, validates
 * the fields and sends the finished address to the view model. The view model reports back through
 * one LiveData of PersonalDataAddressV2State; the observer turns each state into form updates,
 * error alerts or navigation. The postalCode field is shared by the lookups, the suburb filter and
 * the model that is sent. A remote flag hides the postal code and between-street inputs and skips
 * their watcher, validator and model fields. Device profiling runs once per view and stores its
 * session id in the shared params.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.activity.OnBackPressedCallback

import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.setVisible

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataAddressV2Actons
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataAddressV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalDataAddressV2Binding
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory

class PersonalDataAddressV2Fragment : CoreBaseFragment<FragmentPersonalDataAddressV2Binding>() {
    /**
     * Scoped to the host activity by Koin's activityViewModel, so every fragment of that activity
     * that asks for it gets the same instance.
     */
    val viewModel by activityViewModel<PersonalDataAddressV2ViewModel>()
    val router by inject<SelV2Contract.SelRouter>()
    private val cacheManager by inject<CreditCacheManager>()

    /**
     * Assigned only inside doProfileTmx, and only when profiling runs, so it must not be read on
     * any other path.
     */
    private lateinit var lexisProfileId: String
    /**
     * Set in initView from the shared params; when it is non-null, loadData prefills the form from
     * it.
     */
    private var cardApply: SelCardApplyModel? = null
    /**
     * Defaults to 1, which keeps the phone field visible and validated until loadData replaces it
     * with the lookup's phoneStateByLabel.
     */
    private var phoneEnableLabel = 1

    /**
     * The default is used when the shared card apply has no home postal code. It is later
     * overwritten by a complete five-digit entry, a suburb pick or the card apply itself, and
     * cardApply() sends whatever value it holds at submit time.
     */
    private var postalCode = "05348"

    private val dataUtils by inject<AppDataUtils>()

    /**
     * Holds at most one validator watcher per EditText, so that replaceValidatorWatcher can detach
     * the earlier one before attaching a new one.
     */
    private val validatorWatchers = mutableMapOf<EditText, TextWatcher>()

    override fun initBinding() = FragmentPersonalDataAddressV2Binding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The cast assumes the host is SelV2Activity; any other host would throw here.
        activity?.let { (it as SelV2Activity).setToolbarTitle(getString(R.string.sel_address_capture_title)) }

        // Observers and listeners are in place before any action below is dispatched.
        loadObservers()

        loadListeners()

        // This has to run before the lookup actions, because they read postalCode. A null or empty
        // homePostalCode keeps the default value.
        AppContext.getInstance().tmpIncodeParams?.cardApply?.let { cardApply ->
            this.cardApply = cardApply
            val homePostalCode = cardApply.homePostalCode
            if (!homePostalCode.isNullOrEmpty()) {
                postalCode = homePostalCode
            }
        }

        // The three inputs hidden under the new flow match the skipped watcher in loadListeners,
        // the skipped validator in validateFields and the skipped between-street fields in
        // cardApply().
        binding.inputPostalCode.setVisible(!FirebaseManager.getInstance().isNewFlowSelActive)
        binding.inputBetweenStreet.setVisible(!FirebaseManager.getInstance().isNewFlowSelActive)
        binding.inputAfterStreet.setVisible(!FirebaseManager.getInstance().isNewFlowSelActive)

        // With scraping off, the labels lookup is not sent here; the observer sends it once
        // OnGetCardColorInitialData reports success.
        if (!FirebaseManager.getInstance().isScrapingMethodActive) {
            viewModel.executeAction(PersonalDataAddressV2Actons.sendIncodeFields)
        } else {
            viewModel.executeAction(
                PersonalDataAddressV2Actons.GetLabelsAndStatesCityAndSuburbs(
                    postalCode
                )
            )
        }

        viewModel.executeAction(PersonalDataAddressV2Actons.GetShippingJustMe)

        // Taggeo de perfil de tmx
        doProfileTmx()

        //LanvoTro
        LanvoTro.sendNewPageNamed("ADD_ADDRESS_DETAILS")
    }

    /**
     * The banner shows only when the selected card text, upper-cased, contains "JUST" and the
     * label is non-empty. For example, a selected card of "just me" with a non-empty label makes
     * it visible.
     */
    private fun loadInfoJustMe(labelInfoJustMe: String) {
        val dataShipping = dataUtils.cardSelected.uppercase()

        if (dataShipping.contains("JUST") && labelInfoJustMe.isNotEmpty()) {
            binding.llContentInfoJustMe.visibility = View.VISIBLE
            binding.tvInfoJustMe.text = labelInfoJustMe
        } else {
            binding.llContentInfoJustMe.visibility = View.GONE
        }
    }

    /**
     * Feeds the lookup result to the pickers and, only when a card apply exists, prefills every
     * field. Field values from the card apply win over the lookup's first entry, and the OCR
     * address is the last fallback.
     */
    private fun loadData(selAddressLabelsStatesCityAndSuburbsModel: SelAddressLabelsStatesCityAndSuburbsModel) {
        phoneEnableLabel = selAddressLabelsStatesCityAndSuburbsModel.phoneStateByLabel
        // Each city entry becomes one suburb option. The suburb name fills both the second and
        // third constructor slots, and the current postalCode is attached to every option.
        val suburbsSepomexSuburbsModel =
            selAddressLabelsStatesCityAndSuburbsModel.cities.map { selSepomesCitiesModel ->
                SelSepomexSuburbsModel(
                    "Suburb",
                    selSepomesCitiesModel.suburb,
                    selSepomesCitiesModel.suburb,
                    postalCode,
                    selSepomesCitiesModel.city
                )
            }
        // With an empty state list only the error alert shows, and the state field's earlier click
        // listener stays as it was.
        if (selAddressLabelsStatesCityAndSuburbsModel.states.isEmpty())
            showErrorAlert(selAddressLabelsStatesCityAndSuburbsModel.statesLabelError)
        else
            setStates(selAddressLabelsStatesCityAndSuburbsModel.states)

        setCities(selAddressLabelsStatesCityAndSuburbsModel.cities)
        setSuburbs(suburbsSepomexSuburbsModel)

        cardApply?.let {
            val ocr = dataUtils.getOcr()

            // setText replaces the whole text, so the postal code watcher sees count equal to the
            // new length and before equal to the old length. Going from empty to five digits gives
            // |5-0| = 5, not 1, so the prefill does not trigger a new lookup.
            binding.editCreditPostalCode.setText(cardApply?.homePostalCode)

            // State
            if (selAddressLabelsStatesCityAndSuburbsModel.cities.isNotEmpty()) {
                binding.editState.setText(selAddressLabelsStatesCityAndSuburbsModel.cities[0].state)
            } else {
                binding.editState.setText(ocr?.addressFields?.let { addressFields ->
                    addressFields.state
                })
            }

            //City
            if (cardApply?.homeCity.isNullOrEmpty()) {
                if (selAddressLabelsStatesCityAndSuburbsModel.cities.isNotEmpty()) {
                    binding.editCity.setText(selAddressLabelsStatesCityAndSuburbsModel.cities[0].city)
                } else {
                    binding.editCity.setText(ocr?.addressFields?.let { addressFields ->
                        addressFields.city
                    })
                }
            } else {
                binding.editCity.setText(cardApply?.homeCity)
            }

            //Municipality
            if (cardApply?.homeMunicipality.isNullOrEmpty()) {
                if (selAddressLabelsStatesCityAndSuburbsModel.cities.isNotEmpty()) {
                    binding.editMunicipality.setText(selAddressLabelsStatesCityAndSuburbsModel.cities[0].municipality)
                } else {
                    binding.editMunicipality.setText(ocr?.addressFields?.let { addressFields ->
                        addressFields.city
                    })
                }
            } else {
                binding.editMunicipality.setText(cardApply?.homeMunicipality)
            }

            //Suburb
            if (cardApply?.homeNeighborhood.isNullOrEmpty()) {
                // The suburb is taken from the lookup only when exactly one entry exists; with
                // several entries the OCR colony is used and the picker is left for the user.
                if (selAddressLabelsStatesCityAndSuburbsModel.cities.size == 1) {
                    binding.editSuburb.setText(selAddressLabelsStatesCityAndSuburbsModel.cities[0].suburb)
                } else {
                    binding.editSuburb.setText(ocr?.addressFields?.let { addressFields ->
                        addressFields.colony
                    })
                }
            } else {
                binding.editSuburb.setText(cardApply?.homeNeighborhood)
            }

            // These fields come straight from the card apply, and a null value leaves the field
            // empty.
            binding.editStreet.setText(cardApply?.homeStreet)
            binding.editExtNum.setText(cardApply?.homeNumberExterior)
            binding.editIntNum.setText(cardApply?.homeNumberInterior)
            binding.editBetweenStreet.setText(cardApply?.homeStreetBefore)
            binding.editAfterStreet.setText(cardApply?.homeStreetAfter)
        }
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed. States with no
     * branch are ignored.
     */
    private fun loadObservers() {
        viewModel.personalDataAddressV2State.observe(viewLifecycleOwner) { renderState ->
            when (renderState) {
                is PersonalDataAddressV2State.GottenLabelsStatesCityAndSuburbs -> {
                    loadData(renderState.data)
                    showProgressBar(false)
                }
                is PersonalDataAddressV2State.GottenMunicipalitiesByState -> {
                    // result pairs the state id (first) with its municipality list (second). A
                    // null or empty list shows errorMessage and leaves the municipality picker
                    // unchanged.
                    if (renderState.result.second.isNullOrEmpty())
                        showErrorAlert((renderState.errorMessage))
                    else
                        setMunicipalities(
                            renderState.result.first,
                            renderState.result.second
                        )
                    showProgressBar(false)
                }
                is PersonalDataAddressV2State.GottenSuburbsByMunicipality -> {
                    if (renderState.result.isNotEmpty()) {
                        // Suburbs are narrowed to those whose cp equals the current postalCode,
                        // and the full list is the fallback when none match. For example, if three
                        // suburbs come back and one has the current code, only that one is
                        // offered.
                        val neoList = renderState.result.filter { suburb -> suburb.cp == postalCode }
                        setSuburbs(if (neoList.isEmpty()) renderState.result else neoList)
                    } else
                        showErrorAlert(renderState.errorMessage)
                    showProgressBar(false)
                }
                PersonalDataAddressV2State.Loading -> {
                    showProgressBar(true)
                }
                is PersonalDataAddressV2State.UpdatedUserAddress -> {
                    navigatesToNextScreen(renderState.result)
                }
                is PersonalDataAddressV2State.GottenCities -> {
                    if (renderState.cities.isNotEmpty())
                        setCities(renderState.cities)
                    else
                        showErrorAlert(renderState.errorMessage)
                }
                is PersonalDataAddressV2State.ShippingJustMe -> {
                    loadInfoJustMe(renderState.label)
                }
                is PersonalDataAddressV2State.OnGetCardColorInitialData -> {
                    //Validate initial data
                    if (renderState.initialData is Result.Success) {
                        binding.buttonNextStep.isEnabled = true
                        viewModel.executeAction(
                            PersonalDataAddressV2Actons.GetLabelsAndStatesCityAndSuburbs(
                                postalCode
                            )
                        )
                    } else {
                        binding.buttonNextStep.isEnabled = false
                        showErrorAlert(getString(R.string.msg_error_connection))
                        router.returnToLandingCredit()
                        return@observe
                    }
                }
                else -> {
                    return@observe
                }
            }
        }
    }

    /**
     * Stores the submitted model in the shared params, together with a cacheManagerType of
     * "generalData", before routing to the verification screen.
     */
    private fun navigatesToNextScreen(selCardApplyModel: SelCardApplyModel) {
        AppContext.getInstance().run {
            this.tmpIncodeParams = this.tmpIncodeParams.copy(
                cacheManagerType = "generalData",
                cardApply = selCardApplyModel
            )
        }
        router.navigatesToVerifyCapturedData()
    }

    private fun showProgressBar(show: Boolean) {
        // Skipped when the fragment is detached; otherwise the host is assumed to be
        // SelV2Activity.
        if (activity != null) {
            (activity as SelV2Activity).showProgressBar(show)
        }
    }

    private val postalCodeTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        // Runs only outside the new flow, and only for edits that change the length by exactly
        // one. Typing one digit gives count 1 and before 0; pasting two digits (count 2) or
        // replacing one character with another (difference 0) does nothing.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (!FirebaseManager.getInstance().isNewFlowSelActive) {
                if (Math.abs(count - before) == 1) {
                    ValidatorInputV2(
                        binding.inputPostalCode,
                        resources.getString(R.string.postal_code_required),
                        type = ValidatorInputV2.Type.NUMBER,
                        maxLength = resources.getInteger(R.integer.cp_characters_limit),
                        customMessage = "El c\u00f3digo postal no existe, intenta buscar seleccionando el estado, municipio y colonia"
                    ).onTextChanged(charSequence, start, before, count)
                    // Five characters count as a full code: it becomes postalCode and a city
                    // lookup is sent. Any shorter non-empty length clears state, municipality,
                    // suburb and city and resets their pickers to empty lists. An emptied field
                    // clears nothing.
                    if (binding.editCreditPostalCode.length() == 5) {
                        postalCode = binding.editCreditPostalCode.text.toString()
                        viewModel.executeAction(PersonalDataAddressV2Actons.GetCitiesByPostalCode(binding.editCreditPostalCode.text.toString()))
                    }else {
                        if (binding.editCreditPostalCode.length() > 0) {
                            if (binding.editState.text.toString().isNotEmpty()) {
                                binding.editState.setText(null)
                                setStates(emptyList())
                            }
                            if (binding.editMunicipality.text.toString().isNotEmpty()) {
                                binding.editMunicipality.setText(null)
                                setMunicipalities("", emptyList())
                            }
                            if (binding.editSuburb.text.toString().isNotEmpty()) {
                                binding.editSuburb.setText(null)
                                setSuburbs(emptyList())
                            }
                            if (binding.editCity.text.toString().isNotEmpty()) {
                                binding.editCity.setText(null)
                            }
                        }
                    }
                }
            }

        }

        override fun afterTextChanged(charSequence: Editable) {}
    }

    private fun loadListeners() {
        // The watcher is attached only when the postal code input is shown, matching the
        // visibility set in initView.
        if (!FirebaseManager.getInstance().isNewFlowSelActive)
            binding.editCreditPostalCode.addTextChangedListener(postalCodeTextWatcher)
        binding.buttonNextStep.setOnClickListener {
            // The update is sent only when every field validates and cardApply() can build a
            // model; a null model sends nothing.
            if (validateFields()) {
                cardApply()?.let { model ->
                    viewModel.executeAction(PersonalDataAddressV2Actons.UpdateUserAddress(model))
                }
            }
        }

        // The callback is tied to this fragment's view lifecycle, so it is only active while the
        // view is.
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Leaving this step drops the cached card apply, sets the two shared flags, opens
                // MainActivity and finishes the host activity instead of popping back.
                override fun handleOnBackPressed() {
                    cacheManager.removeCardApply()
                    AppContext.getInstance().selHideProgressBar = true
                    AppContext.getInstance().comesFromSel = true
                    activity.run {
                        this.startActivity(Intent(this, MainActivity::class.java))
                        this.finish()
                    }
                }
            })
        }
    }

    /**
     * Replaces the state field's click listener with one bound to this list. Choosing a state
     * clears the dependent fields and requests that state's municipalities, whose result rebinds
     * the municipality picker through the observer.
     */
    private fun setStates(data: List<SelSepomexStatesModel>) {
        binding.editState.setOnClickListener {
            val onSelectedPickerPosition =
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    binding.editState.setText(data[i].state)
                    binding.editMunicipality.setText(null)
                    binding.editSuburb.setText(null)
                    binding.editCity.setText(null)
                    viewModel.executeAction(PersonalDataAddressV2Actons.GetMunicipalitiesByState(data[i].stateId))
                }
            // A list with fewer than two entries is passed as null instead of as a list of names.
            DialogFactory.showPickerDialg(resources.getString(R.string.title_states),
                if (data.size > 1) ArrayList(data.map { it.state }) else null,
                activity,
                onSelectedPickerPosition
            )
        }
    }

    /**
     * stateId is kept in the closure because the suburb request needs it together with the chosen
     * municipality's id.
     */
    private fun setMunicipalities(stateId: String, data: List<SelSepomexMunicipalitiesModel>) {
        binding.editMunicipality.setOnClickListener {
            val onSelectedPickerPosition =
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    binding.editMunicipality.setText(data[i].municipality)
                    viewModel.executeAction(
                        PersonalDataAddressV2Actons.GetSuburbsByMunicipality(
                            stateId,
                            data[i].municipalityId
                        )
                    )
                    binding.editSuburb.setText(null)
                    binding.editCity.setText(null)
                }
            DialogFactory.showPickerDialg(resources.getString(R.string.title_municipalities),
                if (data.size > 1) ArrayList(data.map { it.municipality }) else null,
                activity,
                onSelectedPickerPosition
            )
        }
    }

    /**
     * Choosing a suburb also sets the city and replaces postalCode with that suburb's cp, so the
     * code sent at submit follows the pick.
     */
    private fun setSuburbs(data: List<SelSepomexSuburbsModel>) {
        binding.editSuburb.setOnClickListener {
            val onSelectedPickerPosition =
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    binding.editSuburb.setText(data[i].suburb)
                    binding.editCity.setText(data[i].city)
                    postalCode = data[i].cp
                }
            DialogFactory.showPickerDialg(
                resources.getString(R.string.title_suburbs),
                if (data.size > 1) ArrayList(data.map { it.suburb }) else null,
                activity,
                onSelectedPickerPosition
            )
        }
    }

    /**
     * Validators are rebuilt on every call, in form order. The loop stops at the first failure, so
     * only the topmost invalid field reports its error on each tap.
     */
    private fun validateFields(): Boolean {
        val queue: MutableList<ValidatorInputV2> = arrayListOf()
        val genericErrorMessage = resources.getString(R.string.generic_invalid_message)

        if (!FirebaseManager.getInstance().isNewFlowSelActive)
            queue.add(
                ValidatorInputV2(
                    binding.inputPostalCode,
                    resources.getString(R.string.postal_code_required),
                    type = ValidatorInputV2.Type.NUMBER,
                    maxLength = resources.getInteger(R.integer.cp_characters_limit),
                    customMessage = genericErrorMessage
                )
            )

        // Attaching the validator as a watcher makes the field revalidate as the user edits it
        // after a failed submit.
        val stateValidator = ValidatorInputV2(
            binding.inputState,
            resources.getString(R.string.state_required),
            type = ValidatorInputV2.Type.TEXT,
            maxLength = resources.getInteger(R.integer.state_characters_min),
            customMessage = genericErrorMessage
        ).also {
            replaceValidatorWatcher(binding.editState, it)
        }
        queue.add(stateValidator)

        val municipalityValidator = ValidatorInputV2(
            binding.inputMunicipality,
            resources.getString(R.string.municipality_required)
        ).also { replaceValidatorWatcher(binding.editMunicipality, it) }
        queue.add(municipalityValidator)

        val suburValidator = ValidatorInputV2(
            binding.inputSuburb,
            resources.getString(R.string.suburb_required)
        ).also { replaceValidatorWatcher(binding.editSuburb, it) }
        queue.add(suburValidator)

        val cityValidator = ValidatorInputV2(
            binding.inputCity,
            resources.getString(R.string.city_required),
            type = ValidatorInputV2.Type.TEXT,
            maxLength = resources.getInteger(R.integer.city_characters_min),
            customMessage = genericErrorMessage
        ).also { replaceValidatorWatcher(binding.editCity, it) }
        queue.add(cityValidator)

        val streetValidator = ValidatorInputV2(
            binding.inputStreet,
            resources.getString(R.string.street_required),
            type = ValidatorInputV2.Type.TEXTNUMBER,
            maxLength = 0,
            customMessage = genericErrorMessage
        ).also { replaceValidatorWatcher(binding.editStreet, it) }
        queue.add(streetValidator)

        val exteriorNumberValidator = ValidatorInputV2(
            binding.inputExtNum,
            resources.getString(R.string.num_required),
            type = ValidatorInputV2.Type.ADDRESSNUM,
            maxLength = 0,
            customMessage = genericErrorMessage
        ).also { replaceValidatorWatcher(binding.editExtNum, it) }
        queue.add(exteriorNumberValidator)


        // phoneEnableLabel 0 or 1 shows the phone field, any other value hides it
        binding.clTelephone.visibility =
            (if (phoneEnableLabel != 1 && phoneEnableLabel != 0) View.GONE else View.VISIBLE)
        // A validator is added only when the phone field is shown, so a hidden phone field never
        // blocks the submit.
        if (phoneEnableLabel == 1 || phoneEnableLabel == 0) {
            val phoneNumberValidator = ValidatorInputV2(
                binding.inputTel,
                resources.getString(R.string.phone_required_2),
                type = ValidatorInputV2.Type.CELLPHONE,
                maxLength = resources.getInteger(R.integer.phone_digits_limit),
                customMessage = genericErrorMessage
            ).also {
                replaceValidatorWatcher(binding.editTel, it)
            }
            queue.add(phoneNumberValidator)
        }

        for (validator in queue) {
            val editText = validator.inputLayout.editText
            // A layout without an EditText is skipped and counts as passing.
            if (editText != null && !validator.validateInput(
                    editText.text.toString(),
                    false,
                    true
                )
            ) {
                return false
            }
        }
        return true
    }

    private fun getTextFromEditText(editText: EditText): String {
        return editText.text.toString()
    }

    /**
     * put returns the watcher that was stored before, which is detached here; without this, every
     * Next tap would stack another validator on the field.
     */
    private fun replaceValidatorWatcher(editText: EditText, watcher: TextWatcher) {
        validatorWatchers.put(editText, watcher)?.let { editText.removeTextChangedListener(it) }
        editText.addTextChangedListener(watcher)
    }

    override fun onDestroyView() {
        // Only the map is cleared; the watchers stay on the EditTexts, which go away with the
        // destroyed view.
        validatorWatchers.clear()
        super.onDestroyView()
    }

    /**
     * Builds the model from the visible fields. It returns null and shows a connection alert when
     * the shared params or their card apply are missing.
     */
    private fun cardApply(): SelCardApplyModel? {
        AppContext.getInstance().tmpIncodeParams?.let { sharedDataFromActivity ->
            sharedDataFromActivity.cardApply?.let { sharedCardApplyData ->
                val phone: String = getTextFromEditText(binding.editTel)
                // This local shadows the field and takes its current value, not the postal code
                // input's text.
                val postalCode: String = postalCode
                val state: String = getTextFromEditText(binding.editState)
                val city: String = getTextFromEditText(binding.editCity)
                // The municipality field's text is stored under this local name and sent as
                // homeMunicipality.
                val neighborhood: String = getTextFromEditText(binding.editMunicipality)
                val suburb: String = getTextFromEditText(binding.editSuburb)
                val street: String = getTextFromEditText(binding.editStreet)
                val numExt: String = getTextFromEditText(binding.editExtNum)
                val numInt: String = getTextFromEditText(binding.editIntNum)
                // The first two characters become cellphoneCode, and the rest becomes
                // cellphoneNumber only when the whole value is longer than eight characters. For
                // example, "5512345678" gives "55" and "12345678", "12345" gives "12" and "", and
                // two or fewer characters give two empty strings.
                val (telCountry, phoneStep2) = if (phone.length > 2) {
                    Pair(
                        phone.substring(0, 2),
                        if (phone.length > 8) phone.substring(2, phone.length) else ""
                    )
                } else {
                    Pair("", "")
                }

                val selCardApplyModel = SelCardApplyModel(
                    processSourceModule = "First Data Group -- Address",
                    homeStreet = street,
                    homeNumberExterior = numExt,
                    homeNumberInterior = numInt,
                    homePostalCode = postalCode,
                    homeNeighborhood = suburb,
                    homeCity = city,
                    homeMunicipality = neighborhood,
                    homeState = state,
                    selCatCardId = "DP1",
                    cellphoneCode = telCountry,
                    cellphoneNumber = phoneStep2
                )

                // return completed selCardApplyModel
                return if (FirebaseManager.getInstance().isNewFlowSelActive) selCardApplyModel
                else {
                    val betweenStreet = getTextFromEditText(binding.editBetweenStreet)
                    val afterStreet = getTextFromEditText(binding.editAfterStreet)
                    return selCardApplyModel.copy(
                        homeStreetBefore = betweenStreet,
                        homeStreetAfter = afterStreet
                    )
                }
            }
        }
        showErrorAlert(getString(R.string.msg_error_connection))
        return null
    }

    /**
     * Fills municipality and city from the first entry, and the suburb only when there is exactly
     * one entry. An empty list changes nothing.
     */
    private fun setCities(data: List<SelSepomesCitiesModel>) {
        if (data.isNotEmpty()) {
            binding.editMunicipality.setText(data[0].municipality)
            binding.editCity.setText(data[0].city)
            if (data.size == 1) binding.editSuburb.setText(data[0].suburb)
        }
    }

    /**
     * Passed as the completion callback of the profiling call in doProfileTmx.
     */
    private class CompletionNotifier : TMXEndNotifier {
        override fun complete(result: TMXProfilingHandle.Result) {
            result.sessionID
        }
    }

    /**
     * Runs only when the card apply has lexisNexisModule set to true; null counts as false.
     * Connections time out after 20 seconds with 3 retries, and the whole profile after 20
     * seconds. init must run before profile.
     */
    private fun doProfileTmx() {
        val tmxProfilingConnections = TMXProfilingConnections()
            .setConnectionTimeout(20, TimeUnit.SECONDS)
            .setRetryTimes(3)

        AppContext.getInstance().tmpIncodeParams?.let { sharedDataFromActivity ->
            sharedDataFromActivity.cardApply?.let { sharedCardApplyData ->
                if (sharedCardApplyData.lexisNexisModule == true) {
                    val config = TMXConfig()
                    config.setOrgId(sharedCardApplyData.lexisNexisOrgId)
                        .setFPServer(sharedCardApplyData.lexisNexisUrl)
                        .setContext(activity)
                        .setProfilingConnections(
                            tmxProfilingConnections
                        )
                        .setProfileTimeout(20, TimeUnit.SECONDS)

                    TMXProfiling.getInstance().init(config)
                    val attributes: ArrayList<String> = ArrayList()
                    attributes.add("attribute 1")
                    attributes.add("attribute 2")
                    val completion = CompletionNotifier()
                    val options = TMXProfilingOptions()

                    // The session id is read from the returned handle right away, without waiting
                    // for completion, and is then copied into the shared params for later steps.
                    val handle = TMXProfiling.getInstance().profile(options, completion)
                    lexisProfileId = handle.sessionID

                    val temporalData = AppContext.getInstance().tmpIncodeParams
                    AppContext.getInstance().tmpIncodeParams = temporalData.copy(
                        lexisProfileId = lexisProfileId
                    )
                }
            }
        }
    }
}
