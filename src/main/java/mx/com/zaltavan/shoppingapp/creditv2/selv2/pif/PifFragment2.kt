/*
 * Drives the PIF screen of the card application flow. Labels come from AppContext's cached
 * tmpIncodeParams or are requested from the activity-scoped PifViewModel, and every PifStates
 * value is routed through handleViewState. Binding labels sends AcceptPif, and the PifAccepted
 * reply fills the relationship spinner, the plan name and price, and the benefit tabs, then checks
 * the accept option. The enabled state of btnAccept combines the view model's ValidateForm verdict
 * on the name with the spinner selection the fragment tracks itself. The accept button sends
 * SubmitForm, and either FormSubmited or Error moves on to the final status screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaltavan.credit.landing.utils.isValidFullName
import com.zaltavan.credit.landing.utils.setVisible
import com.zaltavan.credit.landing.utils.textToString

import java.util.Locale

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.app.AppLabelsModel
import mx.com.zaltavan.data.sel.ItemsBenefits
import mx.com.zaltavan.data.sel.SelPifBeneficiaries
import mx.com.zaltavan.data.sel.SelPifContractDataBody
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifStates
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.Adapter.ViewPagerPifAdapter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionPifBenefitsCheckChange
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionPifBenefitsNext
import mx.com.zaltavan.shoppingapp.databinding.FragmentPif2Binding
import mx.com.zaltavan.shoppingapp.databinding.TabBenefitsPifBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PifFragment2 : CoreBaseFragment<FragmentPif2Binding>() {

    /**
     * Scoped to the host activity, so its pifState and actions are shared with anything else in
     * that activity using the same view model.
     */
    private val viewModel: PifViewModel by activityViewModel()

    private val router by inject<SelV2Contract.SelRouter>()

    /**
     * After loadData, index 0 holds the placeholder and later indexes hold the service's
     * relationships in order, which lets spinner positions index this list directly.
     */
    private var relationshipList = mutableListOf<SelRelationshipModel>()
    /**
     * Serves both as the spinner's first entry and as the "nothing chosen" sentinel that the
     * enable checks compare against by string; if no relationship is picked, this text is what
     * SubmitForm carries.
     */
    private val relationshipItemZero = "Parentesco *"
    private var relationshipSelected = relationshipItemZero
    /**
     * Empty until loadData copies nombreSis from the plan, and sent as the second field of
     * SelPifContractDataBody.
     */
    private var membershipPlanSystem = ""
    private var lastFormStateIsValid = false

    /**
     * Replaced by bindLabels and read again in loadData for the minipayments program title.
     */
    private var localLabels: List<AppLabelsModel>? = mutableListOf()

    /**
     * Lazy, so AppContext is read once on first access; when it is null, no AcceptPif is sent and
     * btnAccept gets no click listener.
     */
    private val currentCardApply by lazy { AppContext.getInstance().tmpIncodeParams?.cardApply }

    override fun initBinding(): FragmentPif2Binding {
        return FragmentPif2Binding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val labelsPif = AppContext.getInstance().tmpIncodeParams?.labelsPif
        val titleScreen = getString(R.string.pif_title_screen)
        setScreenTitle(titleScreen)

        // Registered before any action is sent, so the Loading and LabelsLoaded states produced by
        // the calls below reach handleViewState.
        viewModel.pifState.observe(viewLifecycleOwner) { handleViewState(it) }
        initListeners()
        initObservers()
        // Si ya se tienen las etiquetas se usan, si no se solicitan
        if (!labelsPif.isNullOrEmpty()) {
            // On this path the progress bar is shown by hand; loadData hides it once the AcceptPif
            // sent by bindLabels comes back.
            showProgressBar(true)
            bindLabels(labelsPif)
        } else {
            viewModel.executeAction(PifActions.LoadLabels("CARD_APPLY_V2_PIF"))
        }

        // sdk salesforce
        SDKSalesforce.salesforceSelSdkAction(
            AppContext.getInstance().cardSelected,
            AttributeSelSalesforce.VIEW_PIF)
    }

    private fun initListeners(){
        binding.tlPifOptions.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { setTabColor(it, R.color.zaltavan) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?){
                tab?.let { setTabColor(it, R.color.margin_gray) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?){}
        })

        binding.spPifRelationship.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position maps straight into relationshipList because the adapter was built from
                // its names in the same order; position 0 yields the placeholder and disables the
                // button.
                relationshipSelected = relationshipList[position].name
                binding.btnAccept.isEnabled =  relationshipSelected != relationshipItemZero &&
                        binding.tietMembershipFullName.textToString().isValidFullName()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.tietMembershipFullName.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

            override fun afterTextChanged(s: Editable?) {
                // Every edit is sent for validation; the answer returns as a ValidForm state and
                // lands in isValidForm.
                viewModel.executeAction(PifActions.ValidateForm(s.toString()))
            }
        })
    }

    /**
     * Builds one page per benefit with content, plus a tab with its icon and name; any exception
     * while doing so hides the whole benefits container instead.
     */
    private fun initItemBenefitsTabs(itemsBenefits: ArrayList<ItemsBenefits>) {
        try {

            // Sort by order before building pages so that page indexes and itemsBenefits[position]
            // in the mediator below refer to the same item. The sort changes the caller's list in
            // place. Items without content get no page, so they are dropped first.
            itemsBenefits.removeAll { it.content == null }
            if(itemsBenefits.size>1) itemsBenefits.sortBy { it.order }

            val pifPageAdapter = ViewPagerPifAdapter(this.requireFragmentManager(), this.lifecycle)
            itemsBenefits.forEach {
                it.content?.apply {
                    pifPageAdapter.addFragment(
                        PifOptionsFragment.newInstance(this.textTop, this.textBottom, this.textCenter)
                    )
                }
            }

            binding.vpPif.adapter = pifPageAdapter
            // The callback runs per page index, which is also the index into the filtered and
            // sorted itemsBenefits, so each tab gets the icon and name of its own page.
            TabLayoutMediator(binding.tlPifOptions, binding.vpPif) { tab, position ->
                val tabBinding = TabBenefitsPifBinding.inflate(layoutInflater)

                Glide.with(this)
                    .load(itemsBenefits[position].iconImage)
                    .placeholder(2131231689)
                    .error(2131231689)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(tabBinding.ivIcon)

                tabBinding.tvTitle.text = itemsBenefits[position].name

                // Uses the same over-four threshold as dynamicSetTabLayoutMode, giving each tab a
                // 250-pixel minimum width when the strip scrolls.
                if(itemsBenefits.size>4) tab.view.minimumWidth = 250

                tab.customView = tabBinding.root
            }.attach()

            // Runs after attach so tabCount matches the pages, e.g. five benefits give
            // MODE_SCROLLABLE and three give MODE_FIXED.
            dynamicSetTabLayoutMode(binding.tlPifOptions)
        } catch (ex: Exception){
            binding.llContentItemsPif.visibility = View.GONE
        }
    }

    private fun dynamicSetTabLayoutMode(tabLayout: TabLayout) {
        val tabCount = tabLayout.tabCount
        tabLayout.tabMode = if (tabCount > 4) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
    }

    /**
     * Tints only the custom tab views inflated from TabBenefitsPifBinding; a tab without a custom
     * view, or missing either child, is left partly or wholly untouched.
     */
    private fun setTabColor(tab:TabLayout.Tab, colorId:Int){
        tab.customView?.also {
            val tvTabTitle = it.findViewById<TextView>(R.id.tv_title)
            tvTabTitle?.setTextColor(resources.getColor(colorId))

            val ivTabIcon = it.findViewById<ImageView>(R.id.iv_icon)
            ivTabIcon?.setColorFilter(resources.getColor(colorId))
        }
    }

    /**
     * Does nothing when detached; the cast assumes the host activity is SelV2Activity.
     */
    private fun setScreenTitle(title: String){
        if (this.activity != null) {
            ( this.activity as SelV2Activity).setToolbarTitle( title )
        }
    }

    private fun initObservers() {
        // Fires on every change of option, including the programmatic check in loadData.
        binding.rgBenefits.setOnCheckedChangeListener { group, i ->
            // Disabling the group alone leaves its buttons tappable, so they are locked with it.
            val lockedViews = listOf(group, binding.rbBenefitsAccept, binding.rbBenefitsDecline)
            lockedViews.forEach { it.isEnabled = false }
            // Re-enabled 1500 ms later on the current thread's looper, falling back to the main
            // looper when the thread has none.
            Handler(Looper.myLooper() ?: Looper.getMainLooper())
                .postDelayed({ lockedViews.forEach { it.isEnabled = true } }, 1500)
            if (i == R.id.rb_benefits_accept) {
                tagActionPifBenefitsCheckChange(true)
                binding.llDataPif.visibility = View.VISIBLE
                // Accepting requires beneficiary data, so the button waits for a chosen
                // relationship and a valid full name.
                binding.btnAccept.isEnabled =
                    relationshipSelected != relationshipItemZero
                            && binding.tietMembershipFullName.textToString().isValidFullName()
            } else {
                tagActionPifBenefitsCheckChange(false)
                binding.llDataPif.visibility = View.GONE
                // Declining needs no beneficiary, so the form is hidden and the button is enabled
                // unconditionally.
                binding.btnAccept.isEnabled =  true
            }
        }

        // Installed only if cardApply exists when initObservers runs.
        currentCardApply?.let { cardApply ->
            binding.btnAccept.setOnClickListener {
                // Read at click time, so it reflects the option currently checked rather than the
                // one at setup.
                val isAccepted = binding.rgBenefits.checkedRadioButtonId == R.id.rb_benefits_accept

                tagActionPifBenefitsNext(isAccepted, cardApply.product.toString())

                // The beneficiary always carries the typed name, the selected relationship text
                // and the fixed third value, even when declining.
                viewModel.executeAction(
                    PifActions.SubmitForm(
                        cardApply,
                        isAccepted,
                        SelPifContractDataBody(
                            "", membershipPlanSystem, listOf(SelPifBeneficiaries(
                                binding.tietMembershipFullName.textToString(),
                                relationshipSelected, "100")
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Internal so the pifState observer, and anything in the same module, can drive it.
     */
    internal fun handleViewState( state: PifStates ) {
        when(state){
            is PifStates.Loading -> showProgressBar(true)
            is PifStates.Error -> {
                // The alert needs an attached activity, but navigation to the final status happens
                // either way.
                activity?.run {
                    this@PifFragment2.showErrorAlert( this.getString(R.string.msg_error_connection) )
                }
                router.navigatesToCardRequestFinalStatus()
            }
            is PifStates.LabelsLoaded -> bindLabels(state.labels)

            is PifStates.PifAccepted ->  {
                binding.llDataPif.setVisible(true)
                // Fills the spinner, plan data and tabs that the now visible section shows.
                loadData(state.relationshipData, state.membershipData)
            }

            is PifStates.ValidForm -> {
                // Applies the verdict on the name text sent from the TextWatcher.
                isValidForm(state.isValid)
            }
            is PifStates.FormSubmited -> router.navigatesToCardRequestFinalStatus()
        }
    }

    /**
     * Stores the labels, sets titles and texts with a string-resource fallback for each missing
     * key, then sends AcceptPif, so both label paths in initView end in the plan request.
     */
    private fun bindLabels(labels: List<AppLabelsModel>) {
        localLabels = labels

        val miniPaymentTitle = labels.find { it.key == "CARD_APPLY_V2_PIF_TITLE_SCREEN_MINIPAYMENTS" }
            ?.value
            ?: getString(R.string.minipayments_pif_screen_title)
        // localLabels was just set to labels, so this searches the same list as the line above.
        val nativePifTitle = localLabels?.find { it.key == "CARD_APPLY_V2_PIF_TITLE_SCREEN" }
            ?.value
            ?: getString(R.string.pif_native_title)

        // The toolbar title uses an exact product match, while the texts below compare lower-cased
        // product names.
        when (currentCardApply?.product) {
            "Tarjeta Minipagos" -> {
                setScreenTitle(miniPaymentTitle)
            }
            else -> {
                setScreenTitle(nativePifTitle)
            }
        }

        with(binding) {
            //TITULO INCIAL
            tvInitialText.text =
                when (currentCardApply?.product?.lowercase(Locale.ROOT)) {
                    "Tarjeta Minipagos".lowercase(Locale.ROOT) -> {
                        labels.find { it.key == "CARD_APPLY_V2_PIF_MINIPAYMENTS_PROTECTION_SUBTITLE" }
                            ?.value
                            ?: getString(R.string.pif_native_title_minipayment)
                    }
                    else -> {
                        labels.find { it.key == "CARD_APPLY_V2_PIF_TITLE" }
                            ?.value
                            ?: getString(R.string.pif_native_title)
                    }
                }

            //SUBTITULO INICIAL
            tvInitialSubtext.text = labels.find { it.key == "CARD_APPLY_V2_PIF_SUBTITLE" }
                ?.value
                ?: getString(R.string.pif_native_subtitle)

            // For minipayments the subtitle is hidden whatever its text.
            if (currentCardApply?.product?.lowercase(Locale.ROOT) ==
                "Tarjeta Minipagos".lowercase(Locale.ROOT)
            ) {
                tvInitialSubtext.visibility = View.GONE
            }

            //CHECK ACEPTAR Y NO ACEPTAR
            rbBenefitsAccept.text = labels.find { it.key == "CARD_APPLY_V2_PIF_ACCEPT" }
                ?.value
                ?: getString( R.string.pif_accept_checkbox )

            // Derived from the accept text, e.g. an accept label "Acepto" gives "No acepto".
            rbBenefitsDecline.text = "No ${binding.rbBenefitsAccept.text.toString().lowercase(
                        Locale.ROOT
            )}"

            //ALERT COSTOS MEMBRESIA
            tvMembershipMessage.text = labels.find { it.key == "CARD_APPLY_V2_PIF_DETAIL_PAYMENT" }
                ?.value
                ?: getString( R.string.pif_alert_cost )

            //TERMINOS Y CONDICIONES
            tvFooter.text = HtmlCompat.fromHtml(
                labels.find { it.key == "CARD_APPLY_V2_PIF_IMPORTANT_TERMS" }
                    ?.value
                    ?: getString( R.string.pif_warning ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        //PETICION AL BACKEND
        currentCardApply?.let {
            // Its reply, PifAccepted, is what fills the form through loadData.
            viewModel.executeAction(PifActions.AcceptPif(it))
        }
    }

    /**
     * A valid name alone is not enough: with "Ana Pérez" typed but the spinner still on the
     * placeholder, the button stays disabled.
     */
    private fun isValidForm(isValid: Boolean) {
        lastFormStateIsValid = isValid
        if (isValid) {
            binding.tietMembershipFullName.error = null
            binding.btnAccept.isEnabled = binding.tietMembershipFullName.text?.isEmpty() != true
                    && relationshipSelected != relationshipItemZero
        } else {
            binding.btnAccept.isEnabled =  false
            binding.tietMembershipFullName.error = getString(R.string.sel_pif_error_form)
        }
    }

    private fun loadData(
        relationshipData: List<SelRelationshipModel>,
        membershipData: SelPifPlanModel ) {

        // Cleared first so a repeated PifAccepted does not duplicate the placeholder or the
        // relationships.
        relationshipList.clear()
        relationshipList.add( SelRelationshipModel(0, relationshipItemZero ))
        relationshipList.addAll( relationshipData )
        membershipPlanSystem = membershipData.selPifMembershipPlanModel.nombreSis

        //Las pestañas de beneficios solo se muestran si el servicio las envía
        membershipData.itemsBenefits?.let {
            // initItemBenefitsTabs filters and sorts this list in place, so membershipData's
            // benefits change too.
            initItemBenefitsTabs(it)
        }

        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            relationshipList.map { it.name }
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spPifRelationship.adapter = it
        }


        binding.tvPifMembershipPlan.text =
            when (currentCardApply?.product) {
                "Tarjeta Minipagos" -> {
                    // Uses localLabels because bindLabels has already stored them before AcceptPif
                    // could answer.
                    localLabels?.find { it.key == "CARD_APPLY_V2_PIF_TITLE_PROGRAM_MINIPAYMENTS" }
                        ?.value
                        ?: getString( R.string.pif_protection_mini_plan )
                }
                else -> {
                    membershipData.selPifMembershipPlanModel.nombre
                }
            }

        // Formats the price with a leading dollar sign, e.g. precio 99 becomes "$99".
        binding.tvPifMembershipCost.text = "$${membershipData.selPifMembershipPlanModel.precio}"
        // Checking accept triggers the radio listener, which shows llDataPif, sets the button and
        // briefly locks the options.
        binding.rgBenefits.check( R.id.rb_benefits_accept )

        // Hides the progress shown either in initView or by the Loading state.
        showProgressBar( false )
    }

    private fun showProgressBar( isVisible: Boolean) {
        if (this.activity != null) {
            (this.activity as SelV2Activity).showProgressBar( isVisible )
        }
    }
}
