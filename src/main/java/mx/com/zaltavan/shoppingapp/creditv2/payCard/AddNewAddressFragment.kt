/*
 * Collects a new address through a form of street, exterior number and postal code, plus country,
 * state, municipality and colonia picked from popup menus that the activity-scoped
 * PayCardViewModel fills. Control moves through one LiveData: once the view is started the
 * observer is registered and countries are requested. The countries result preselects Mexico and
 * requests states, and the states result wires the form watchers. After that, picking a state
 * requests municipalities and picking a municipality requests suburbs. Typing a five-character
 * postal code instead requests postal-code data that fills all lookup lists at once. The lookup
 * lists are fields shared by the observer, the popups and getAddressModel, which maps the
 * displayed texts back to ids.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCPDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCityDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCountryDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexMunicipalityDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexStateDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexSuburbDTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract.PayCardActions
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract.PayCardStates
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditAddNewAddressBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStacker.TabStackInterface so the tab stack can keep this fragment's view; only
 * onSaveTabFragmentInstance does anything.
 */
class AddNewAddressFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Scoped to the activity through Koin's activityViewModel, so the address passed to setAddress
     * stays in the same instance after this fragment is popped.
     */
    private val viewModel: PayCardViewModel by activityViewModel()

    private var cardNumber: String? = null
    private lateinit var userName: String
    /**
     * Each lookup list below is replaced as a whole by its load method, and getAddressModel
     * resolves ids by matching the displayed text against it.
     */
    private var countryList: MutableList<SepomexCountryDTO> = mutableListOf()
    /**
     * Holds every city row from the last postal-code response; loadPostalCode derives the state,
     * municipality and suburb lists from it.
     */
    private var allCities: MutableList<SepomexCityDTO> = mutableListOf()
    private var statesList: MutableList<SepomexStateDTO> = mutableListOf()
    private var municipalitiesList: MutableList<SepomexMunicipalityDTO> = mutableListOf()
    private var suburbsList: MutableList<SepomexSuburbDTO> = mutableListOf()
    private lateinit var binding: FragmentCreditAddNewAddressBinding
    /**
     * Allows the postal-code lookup while typing. It starts true, matching the Mexico entry that
     * loadCountries preselects, and the country menu sets it again.
     */
    private var enabledCodePostal: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardNumber = requireArguments().getString("cardNumber").toString()
        // A missing argument becomes the text "null" rather than null, because toString is called
        // on the nullable result.
        userName = requireArguments().getString("userName").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here. The apply block hides the bottom
        // navigation and sets pan mode, so the keyboard shifts the window instead of resizing it.
        binding = FragmentCreditAddNewAddressBinding.inflate(inflater, container, false).apply {
            showBottomNavigation(false)
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled and only the text watchers from setListeners or textWatcher
        // turn it on.
        binding.btnAcceptAddAddress.isEnabled = false
        binding.btnAcceptAddAddress.setBackgroundColor(
            resources.getColor(R.color.btn_disabled_new, null)
        )
        binding.btnCancelAddAddress.setOnClickListener {
            ScreenManager.getInstance().popFragment()
        }
        // withStarted runs the block once the view lifecycle reaches STARTED. The observer is
        // registered before the countries request, so that request starts the whole chain.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(PayCardActions.GetCountries)
            }
        }
    }

    private fun loadObservers() {
        // A single LiveData carries every request's state. Loader shows the progress dialog, and
        // each load method hides it again.
        viewModel.payCard.observe(viewLifecycleOwner) {
            when (it) {
                is PayCardStates.Loader -> {
                    showProgressDialog("")
                }
                is PayCardStates.OnGetCountries -> {
                    // In every branch, a result that is not Result.Success is cast to Result.Error
                    // and its message is handed to showErrorScreen.
                    when (it.result) {
                        is Result.Success -> {
                            // The chained !! operators throw if the response has no data or no
                            // country list.
                            loadCountries(it.result.data.countries.data!!.countries!!.toMutableList())
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                is PayCardStates.OnGetPostalCode -> {
                    when (it.result) {
                        is Result.Success -> {
                            // Only the non-null data object is passed on; loadPostalCode itself
                            // checks whether cities is null.
                            loadPostalCode(it.result.data.postalCodeData.data!!)
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                is PayCardStates.OnGetStates -> {
                    when (it.result) {
                        is Result.Success -> {
                            loadStates(it.result.data.states.data!!.states!!.toMutableList())
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                is PayCardStates.OnGetMunicipalities -> {
                    when (it.result) {
                        is Result.Success -> {
                            loadMunicipalities(it.result.data.municipalities.data!!.municipalities!!.toMutableList())
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                is PayCardStates.OnGetSuburbs -> {
                    when (it.result) {
                        is Result.Success -> {
                            loadSuburbs(it.result.data.suburbs.data!!.suburbs!!.toMutableList())
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                is PayCardStates.OnAddDebitCard -> {
                    when (it.result) {
                        is Result.Success -> {
                            // Only onSuccessAddDebitCard reacts here; this fragment never sends
                            // the add-card request itself.
                            onSuccessAddDebitCard()
                        }
                        else -> {
                            showErrorScreen((it.result as Result.Error).exception.message.toString())
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called from loadStates, so the watchers exist only once a states response has arrived. Every
     * later states response adds another copy, and each copy sets the same button state.
     */
    private fun setListeners() {
        binding.edtAddAddressStreet.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enables Accept only when the street is non-empty, the exterior number is
                // non-empty and the postal code is exactly five characters. For example, street
                // "Reforma", number "10" and code "1234" stay disabled until a fifth digit is
                // typed.
                if (s.toString().isNotEmpty() && binding.edtAddAddressExtNumber.text.toString().isNotEmpty() && binding.edtAddAddressPostalCode.text.toString().length == 5) {
                    binding.btnAcceptAddAddress.isEnabled = true
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                } else {
                    binding.btnAcceptAddAddress.isEnabled = false
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.edtAddAddressExtNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty() && binding.edtAddAddressStreet.text.toString().isNotEmpty() && binding.edtAddAddressPostalCode.text.toString().length == 5) {
                    binding.btnAcceptAddAddress.isEnabled = true
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                } else {
                    binding.btnAcceptAddAddress.isEnabled = false
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.edtAddAddressPostalCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Applies the same three conditions as the street and number watchers, checked
                // from the postal-code side.
                if (s.toString().length == 5 && binding.edtAddAddressExtNumber.text.toString().isNotEmpty() && binding.edtAddAddressStreet.text.toString().isNotEmpty()) {
                    binding.btnAcceptAddAddress.isEnabled = true
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                } else {
                    binding.btnAcceptAddAddress.isEnabled = false
                    binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The lookup is in onTextChanged, so it fires as the fifth character lands. For
            // example, typing the last digit of "01000" sends GetPostalCode("01000") only if the
            // colonia field is empty and enabledCodePostal is true. After a colonia is filled,
            // later five-character edits do not query again until the field is cleared.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s.toString().length
                if (len == 5 && binding.edtSpinnerAddAddressColonia.text.toString().isEmpty() && enabledCodePostal) {
                    viewModel.executeAction(PayCardActions.GetPostalCode(s.toString()))
                } else {
                    // Emptying the postal code also clears state, municipality and colonia, which
                    // allows the next five-character entry to query again.
                    if (s.toString().isEmpty()) {
                        binding.edtSpinnerAddAddressState.setText("")
                        binding.edtSpinnerAddAddressMunicipality.setText("")
                        binding.edtSpinnerAddAddressColonia.setText("")
                    }
                }
            }
        })

        // The menu is rebuilt from countryList on each tap, and the chosen title is matched back
        // to its first entry with the same description.
        binding.edtSpinnerAddAddressCountry.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressCountry).apply {
                countryList.forEach {
                    menu.add(it.description)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressCountry.setText(countryList.firstOrNull { it.description == item.title }?.description)
                    // True only when the matched country's countryCode equals "MX". If no entry
                    // matches, the nullable equals gives false, which stops postal-code lookups.
                    enabledCodePostal = countryList.firstOrNull { it.description == item.title }?.countryCode.equals("MX")
                    // The branch is chosen by the displayed text, so only these four spellings
                    // keep the popup-driven Mexico flow. The last expression, false, is the menu
                    // listener's return value, meaning the click is not marked as handled.
                    when (binding.edtSpinnerAddAddressCountry.text.toString()) {
                        "Mexico", "México", "mexico", "méxico" -> {
                            binding.edtSpinnerAddAddressState.setText("")
                            binding.edtSpinnerAddAddressMunicipality.setText("")
                            binding.edtSpinnerAddAddressColonia.setText("")
                            // With touch focus off, these fields cannot be typed into, so a tap
                            // only opens their popup listeners.
                            binding.edtSpinnerAddAddressState.isFocusableInTouchMode = false
                            binding.edtSpinnerAddAddressMunicipality.isFocusableInTouchMode = false
                            binding.edtSpinnerAddAddressColonia.isFocusableInTouchMode = false
                            // Reloads the states so that the state and municipality popups can be
                            // used again after a switch back to Mexico.
                            viewModel.executeAction(PayCardActions.GetStates)
                            false
                        }
                        else -> {
                            // For any other country the three fields become free text. Their popup
                            // listeners and end drawables are removed, and textWatcher gates the
                            // Accept button instead.
                            binding.edtSpinnerAddAddressState.setText("")
                            binding.edtSpinnerAddAddressMunicipality.setText("")
                            binding.edtSpinnerAddAddressColonia.setText("")
                            binding.edtSpinnerAddAddressState.isFocusableInTouchMode = true
                            binding.edtSpinnerAddAddressState.setOnClickListener(null)
                            binding.edtSpinnerAddAddressMunicipality.isFocusableInTouchMode = true
                            binding.edtSpinnerAddAddressMunicipality.setOnClickListener(null)
                            binding.edtSpinnerAddAddressColonia.isFocusableInTouchMode = true
                            binding.edtSpinnerAddAddressColonia.setOnClickListener(null)
                            binding.edtSpinnerAddAddressState.addTextChangedListener(textWatcher)
                            binding.edtSpinnerAddAddressMunicipality.addTextChangedListener(textWatcher)
                            binding.edtSpinnerAddAddressColonia.addTextChangedListener(textWatcher)
                            binding.edtSpinnerAddAddressState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, 0, 0
                            )
                            binding.edtSpinnerAddAddressMunicipality.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, 0, 0
                            )
                            binding.edtSpinnerAddAddressColonia.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, 0, 0
                            )
                            false
                        }
                    }
                }
                show()
            }
        }

        // Builds the address from the current field texts and hands it to the shared view model
        // before leaving this screen.
        binding.btnAcceptAddAddress.setOnClickListener {
            val address = getAddressModel()
            viewModel.setAddress(address)
            ScreenManager.getInstance().popFragment()
        }
    }

    /**
     * Gates Accept for the free-text fields used outside Mexico. Unlike the other watchers it only
     * needs a non-empty postal code, so "123" with the other fields filled enables the button here
     * but not in the postal-code watcher.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No need to implement
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No need to implement
        }

        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isNotEmpty() && binding.edtAddAddressExtNumber.text.toString().isNotEmpty() && binding.edtAddAddressPostalCode.text.toString().isNotEmpty() && binding.edtAddAddressStreet.text.toString().isNotEmpty()) {
                binding.btnAcceptAddAddress.isEnabled = true
                binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
            } else {
                binding.btnAcceptAddAddress.isEnabled = false
                binding.btnAcceptAddAddress.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
            }
        }
    }

    /**
     * Menu entries come from statesList, which is filled either by loadStates or by
     * loadPostalCode.
     */
    private fun setStateListener() {
        binding.edtSpinnerAddAddressState.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressState).apply {
                statesList.forEach {
                    menu.add(it.state)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressMunicipality.setText("")
                    binding.edtSpinnerAddAddressColonia.setText("")
                    binding.edtSpinnerAddAddressState.setText(statesList.firstOrNull { it.state == item.title }?.state)
                    // If no state matches the title, the id becomes the text "null", because
                    // toString is called on the null stateId.
                    viewModel.executeAction(PayCardActions.GetMunicipalities(statesList.firstOrNull { it.state == item.title }?.stateId.toString()))
                    false
                }
                show()
            }
        }
    }

    /**
     * Used after a postal-code lookup, where suburbsList is already built from that response, so
     * choosing a municipality only sets the text and sends no request.
     */
    private fun setZipCodeMunicipalityListener() {
        binding.edtSpinnerAddAddressMunicipality.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressMunicipality).apply {
                municipalitiesList.forEach {
                    menu.add(it.municipality)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressColonia.setText("")
                    binding.edtSpinnerAddAddressMunicipality.setText(municipalitiesList.firstOrNull { it.municipality == item.title }?.municipality)
                    false
                }
                show()
            }
        }
    }

    /**
     * Replaces any earlier click listener on the municipality field, because a view keeps only
     * one. This one also requests suburbs.
     */
    private fun setMunicipalityListener() {
        binding.edtSpinnerAddAddressMunicipality.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressMunicipality).apply {
                municipalitiesList.forEach {
                    menu.add(it.municipality)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressColonia.setText("")
                    binding.edtSpinnerAddAddressMunicipality.setText(municipalitiesList.firstOrNull { it.municipality == item.title }?.municipality)
                    viewModel.executeAction(
                        PayCardActions.GetSuburbs(
                            statesList.firstOrNull { it.state == binding.edtSpinnerAddAddressState.text.toString() }?.stateId.toString(),
                            municipalitiesList.firstOrNull { it.municipality == item.title }?.municipalityId.toString()
                        )
                    )
                    false
                }
                show()
            }
        }
    }

    /**
     * Variant for postal-code data: it only sets the colonia text, because the postal code is
     * already the one the user typed.
     */
    private fun setZipCodeColonialListener() {
        binding.edtSpinnerAddAddressColonia.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressColonia).apply {
                suburbsList.forEach {
                    menu.add(it.suburb)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressColonia.setText(suburbsList.firstOrNull { it.suburb == item.title }?.suburb)
                    false
                }
                show()
            }
        }
    }

    /**
     * Variant for suburbs loaded by state and municipality: the pick also writes the suburb's
     * postal code into the postal-code field.
     */
    private fun setColoniaListener() {
        binding.edtSpinnerAddAddressColonia.setOnClickListener {
            PopupMenu(requireContext(), binding.edtSpinnerAddAddressColonia).apply {
                suburbsList.forEach {
                    menu.add(it.suburb)
                }
                setOnMenuItemClickListener { item ->
                    binding.edtSpinnerAddAddressColonia.setText(suburbsList.firstOrNull { it.suburb == item.title }?.suburb)
                    binding.edtAddAddressPostalCode.setText(suburbsList.firstOrNull { it.suburb == item.title }?.postalcode.toString())
                    false
                }
                show()
            }
        }
    }

    /**
     * Each id is the id of the first list entry whose description equals the displayed text. A
     * value typed for another country matches nothing, so its id stays null while its text is
     * still sent.
     */
    private fun getAddressModel(): AddressDebitCardsParams {
        val params = AddressDebitCardsParams()

        params.type = ""
        params.addressType = ""
        params.customerId = Utilities.getUserProfileId()
        params.repositoryId = ""
        params.lastNameFather = ""
        params.lastNameMother = ""
        params.middleName = ""
        params.name = userName
        params.nickname = ""
        // Null when the country text matches no entry, for example if loadCountries found no
        // Mexico entry and the user never picked one.
        params.country = countryList.firstOrNull { it.description == binding.edtSpinnerAddAddressCountry.text.toString() }?.countryCode
        params.stateId = statesList.firstOrNull { it.state == binding.edtSpinnerAddAddressState.text.toString() }?.stateId
        params.state = binding.edtSpinnerAddAddressState.text.toString()
        params.municipalityId = municipalitiesList.firstOrNull { it.municipality == binding.edtSpinnerAddAddressMunicipality.text.toString() }?.municipalityId
        params.municipality = binding.edtSpinnerAddAddressMunicipality.text.toString()
        params.suburbId = suburbsList.firstOrNull { it.suburb == binding.edtSpinnerAddAddressColonia.text.toString() }?.suburbId
        params.suburb = binding.edtSpinnerAddAddressColonia.text.toString()
        // City comes from the matched suburb when it is non-empty. Otherwise, as with free-text
        // foreign addresses that match no suburb, the country text is used as the city.
        params.city = if (suburbsList.firstOrNull { it.suburb == binding.edtSpinnerAddAddressColonia.text.toString() }?.city.isNullOrEmpty())
            binding.edtSpinnerAddAddressCountry.text.toString()
        else
            suburbsList.firstOrNull { it.suburb == binding.edtSpinnerAddAddressColonia.text.toString() }?.city
        params.address1 = binding.edtAddAddressStreet.text.toString()
        params.address2 = ""
        params.address3 = ""
        params.interiorNumber = ""
        params.exteriorNumber = binding.edtAddAddressExtNumber.text.toString()
        params.building = ""
        params.zipCode = binding.edtAddAddressPostalCode.text.toString()
        // The phone number is a fixed placeholder string resource with the code "00"; this form
        // has no phone input.
        params.phoneNumber = getString(R.string.text_place_holder_number_addr)
        params.phoneNumberCode = "00"
        params.cellphoneNumber = ""
        params.businessphoneNumber = ""
        params.businessphoneNumberCode = ""
        params.defaultAddres = false
        return params
    }

    /**
     * Hides both this fragment's progress dialog and that of the fragment AppContext reports as
     * current, then shows the alert through that current fragment.
     */
    private fun showErrorScreen(errorMsn: String) {
        Log.e("AddNewAddressFragment", "showErrorScreen: ${errorMsn}")
        hideProgressDialog()
        AppContext.getInstance().currentFragment.hideProgressDialog()
        if (errorMsn.contains("")) {
            AppContext.getInstance().currentFragment.showErrorAlertNotification(
                getString(R.string.error_service_response)
            )
        } else {
            AppContext.getInstance().currentFragment.showErrorAlertNotification(errorMsn)
        }
    }

    companion object {
        /**
         * The keys here must match the ones read in onCreate, which calls requireArguments and so
         * needs this factory or an equivalent bundle.
         */
        fun newInstance(cardNumber: String, userName: String) =
            AddNewAddressFragment().apply {
                arguments = Bundle().apply {
                    putString("cardNumber", cardNumber)
                    putString("userName", userName)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header title is restored when the user returns to this
        // screen from another tab or fragment.
        interactionListener.initCustomHeader(
            true, false, false, false, false,
            getString(R.string.text_add_new_address_screen_title), false
        )
    }

    private fun loadCountries(countries: MutableList<SepomexCountryDTO>) {
        hideProgressDialog()
        countryList = countries.toMutableList()
        // Preselects the first entry whose description is Mexico or México, ignoring case. If
        // there is none, the field is left empty.
        binding.edtSpinnerAddAddressCountry.setText(countryList.firstOrNull { it.description.equals("Mexico", true) || it.description.equals("México", true) }?.description)
        // States are requested at once, so the form is ready for the Mexican flow that
        // enabledCodePostal's initial true value already assumes.
        viewModel.executeAction(PayCardActions.GetStates)
    }

    private fun loadPostalCode(info: SepomexCPDataDTO) {
        hideProgressDialog()
        Log.e("AddNewAddressFragment", "loadPostalCode: ${info}")
        // When the response has no cities, only the progress dialog is hidden and the form is left
        // as it was.
        if (info.cities != null) {
            allCities = info.cities?.toMutableList() ?: mutableListOf()
            // One entry per state id, keeping the first occurrence
            statesList = allCities.map {
                SepomexStateDTO().apply {
                    stateId = it.stateId
                    state = it.state
                    type = it.type
                }
            }.distinctBy { it.stateId }.toMutableList()
            // The municipality and suburb lists are filtered by the last city's state and
            // municipality. For example, with cities A (state 9, municipality 3, suburb X) and B
            // (state 9, municipality 3, suburb Y), the lists become [3] and [X, Y].
            val newState = info.cities?.lastOrNull()?.stateId
            // The state popup keeps its network flow, so picking another state still requests
            // municipalities, and that result installs the networked municipality listener again.
            setStateListener()
            val citiesFiltered = allCities.filter { it.stateId == newState }
            municipalitiesList = citiesFiltered.map { municipalities ->
                SepomexMunicipalityDTO().apply {
                    municipalityId = municipalities.municipalityId
                    municipality = municipalities.municipality
                    type = municipalities.type
                }
            }.distinctBy { it.municipalityId }.toMutableList()
            // Replaces the networked municipality listener, because the suburbs for this postal
            // code are already in hand.
            setZipCodeMunicipalityListener()
            val newMunicipality = info.cities?.lastOrNull()?.municipalityId
            val citiesFiltered2 = allCities.filter { it.stateId == newState && it.municipalityId == newMunicipality }
            // Suburbs are not deduplicated, unlike states and municipalities, so repeated names
            // appear as separate menu entries.
            suburbsList = citiesFiltered2.map {
                SepomexSuburbDTO().apply {
                    suburbId = it.suburbId
                    suburb = it.suburb
                    city = it.city
                    type = it.type
                }
            }.toMutableList()
            setZipCodeColonialListener()
            // The fields show the first city's values, while the lists above follow the last city.
            // Filling the colonia also stops further lookups from the postal-code watcher.
            binding.edtSpinnerAddAddressState.setText(info.cities?.first()?.state.toString())
            binding.edtSpinnerAddAddressMunicipality.setText(info.cities?.first()?.municipality.toString())
            binding.edtSpinnerAddAddressColonia.setText(info.cities?.first()?.suburb.toString())
        }
    }

    private fun loadStates(states: MutableList<SepomexStateDTO>) {
        hideProgressDialog()
        statesList = states.toMutableList()
        // The form watchers are first attached here, so typing before the states response arrives
        // does not enable Accept.
        setListeners()
        setStateListener()
    }

    private fun loadMunicipalities(municipalities: MutableList<SepomexMunicipalityDTO>) {
        hideProgressDialog()
        municipalitiesList = municipalities.toMutableList()
        // Installs the municipality popup that requests suburbs, replacing the postal-code variant
        // if one was set.
        setMunicipalityListener()
    }

    private fun loadSuburbs(suburbs: MutableList<SepomexSuburbDTO>) {
        hideProgressDialog()
        suburbsList = suburbs.toMutableList()
        // Installs the colonia popup that also writes the suburb's postal code.
        setColoniaListener()
    }

    private fun onSuccessAddDebitCard() {
        hideProgressDialog()
        // Progress is hidden before the confirmation shows, and the fragment is popped right
        // after.
        showDoneAlertNotification("La tarjeta se agregó con éxito.", 0)
        ScreenManager.getInstance().popFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, after onResume's last use of interactionListener.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView while viewLifecycleOwner is still available, so the next
        // view's observer is not joined by a stale one on the shared LiveData.
        viewModel.payCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    // TabStackInterface methods
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Returns the current view so that TabStacker can keep it when the tab changes.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
        //No implemented
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
        //No implemented
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
        //No implemented
    }
}
