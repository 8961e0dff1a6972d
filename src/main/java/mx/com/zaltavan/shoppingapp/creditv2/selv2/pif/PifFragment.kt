/*
 * Runs the optional protection step of a card application. Its texts come from label key/value
 * pairs, taken either from those already stored in AppContext or from a LoadLabels request to the
 * shared view model, with string resources as the fallback. Ticking the benefits checkbox sends
 * AcceptPif, and the PifAccepted state that comes back fills the relationship spinner, the plan
 * name, its coloured marker and the monthly cost. Edits to the name field are sent out for
 * validation, and ValidForm states combine with the spinner choice to enable the accept button.
 * Submitting, or any Error state, routes to the final status screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat

import com.squareup.picasso.Picasso
import com.zaltavan.credit.landing.utils.isValidFullName
import com.zaltavan.credit.landing.utils.setVisible
import com.zaltavan.credit.landing.utils.textToString

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.app.AppLabelsModel
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelPifBeneficiaries
import mx.com.zaltavan.data.sel.SelPifContractDataBody
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.sel.PIF.Adapter.PifAdapter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifStates
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionPifBenefitsCheckChange
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionPifBenefitsNext
import mx.com.zaltavan.shoppingapp.databinding.FragmentPifBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The toolbar title and progress bar are driven through the host cast to SelV2Activity. While the
 * fragment is detached, activity is null and those calls do nothing.
 */
class PifFragment : CoreBaseFragment<FragmentPifBinding>() {

    /**
     * The view model is scoped to the activity, so its pifState is shared with anything else in
     * that activity that uses the same view model.
     */
    private val viewModel : PifViewModel by activityViewModel()
    private val router: SelV2Contract.SelRouter by inject()
    /**
     * Backs the relationship spinner index for index. After loadData, position 0 always holds the
     * placeholder entry.
     */
    private val relationshipList: MutableList<SelRelationshipModel> = mutableListOf()
    /**
     * The placeholder text doubles as the "nothing chosen" sentinel. Every enable check compares
     * against it.
     */
    private val relationshipItemZero = "Parentesco *"
    private var relationshipSelected = relationshipItemZero
    /**
     * Stays empty until a PifAccepted state supplies the plan's system name. Its value at click
     * time is sent as programaSeleccionado.
     */
    private var membershipPlanSystem = ""
    private var lastFormStateIsValid: Boolean = false
    /**
     * Read once from AppContext on first access. Later changes to tmpIncodeParams are not seen by
     * this fragment.
     */
    private val currentCardApply: SelCardApplyModel? by lazy {
        AppContext.getInstance().tmpIncodeParams?.cardApply
    }
    /**
     * Kept so loadData can look up the program title after bindLabels has run.
     */
    private var localLabels: List<AppLabelsModel>? = ArrayList()

    override fun initBinding(): FragmentPifBinding {
        return FragmentPifBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val initPifLabels = AppContext.getInstance().tmpIncodeParams?.labelsPif
        setScreenTitle(getString(R.string.pif_title_screen)) //Titulo inicial
        // The observer is registered before any action is sent, so states produced by LoadLabels
        // or later actions reach handleViewState.
        viewModel.pifState.observe(viewLifecycleOwner) { handleViewState(it) }
        initObservers()

        // A null list and an empty list both trigger a fetch for the screen's label group.
        if (initPifLabels.isNullOrEmpty()){
            //Se realiza la llamada de labels si no vienen en los parámetros.
            viewModel.executeAction(PifActions.LoadLabels("CARD_APPLY_V2_PIF"))
        }else{
            bindLabels(initPifLabels)
        }
        val cardSelected = AppContext.getInstance().cardSelected
        // Reports the screen view for the selected card, independent of the label source.
        SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.VIEW_PIF)
    }

    private fun setScreenTitle(titleScreen: String) {
        (activity as SelV2Activity?)?.setToolbarTitle(titleScreen)
    }

    private fun initObservers() {
        // The checkbox and accept-button listeners are attached only when a card application
        // exists. The spinner and text listeners below are always attached.
        currentCardApply?.let { card ->
            binding.cbBenefits.setOnCheckedChangeListener { checkBox, isChecked ->
                tagActionPifBenefitsCheckChange(isChecked)
                // Locks the checkbox, then re-enables it 1500 ms later on the current thread's
                // looper, or the main looper if there is none, to absorb rapid toggling.
                binding.cbBenefits.isEnabled = false
                val looper = Looper.myLooper() ?: Looper.getMainLooper()
                Handler(looper).postDelayed({ checkBox.isEnabled = true }, 1500)
                // Checked shows the skeleton and requests the plan. The data section appears only
                // when PifAccepted arrives. Unchecked hides that section and enables accept so the
                // step can be finished without protection.
                if (isChecked) {
                    showSkeleton(true)
                    viewModel.executeAction(PifActions.AcceptPif(card))
                    binding.cbBenefits.isEnabled = false
                    binding.btnAccept.isEnabled = false
                } else {
                    binding.llDataPif.setVisible(false)
                    binding.btnAccept.isEnabled = true
                }
            }
            binding.btnAccept.setOnClickListener {

                // Sends the analytics tag before the submit action.
                tagActionPifBenefitsNext(binding.cbBenefits.isChecked,currentCardApply?.product.toString())

                // The name and relationship are read at click time. The beneficiary list always
                // holds exactly one entry with porcentaje "100".
                viewModel.executeAction(
                    PifActions.SubmitForm(
                        card, binding.cbBenefits.isChecked,
                        SelPifContractDataBody(
                            encryptedCard = "",
                            programaSeleccionado = membershipPlanSystem, beneficiarios = listOf(
                                SelPifBeneficiaries(nombre = binding.tietMembershipFullName.textToString(), parentesco = relationshipSelected, porcentaje = "100")
                            )
                        )
                    )
                )
            }
        }
        binding.spPifRelationship.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position indexes relationshipList directly, which holds because the
                // adapter is built from the same list in the same order.
                relationshipSelected = relationshipList[position].name
                // Choosing the placeholder at position 0 disables accept. Any other position
                // enables it only if the current name passes isValidFullName.
                binding.btnAccept.isEnabled  = when {
                    relationshipSelected != relationshipItemZero -> {
                        binding.tietMembershipFullName.textToString().isValidFullName()
                    }
                    else -> {
                        false
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.tietMembershipFullName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is sent for validation, and the answer returns asynchronously as a
                // ValidForm state.
                viewModel.executeAction(PifActions.ValidateForm(s.toString()))
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    private fun handleViewState(states: PifStates) {
        when (states) {
            is PifStates.Loading -> showProgressBar(true)
            is PifStates.PifAccepted -> {
                showSkeleton(false)
                binding.llDataPif.setVisible(true)
                loadData(states.relationshipData, states.membershipData)
            }
            is PifStates.ValidForm -> isValidForm(states.isValid)
            is PifStates.FormSubmited -> router.navigatesToCardRequestFinalStatus()
            is PifStates.Error -> {
                // The alert is shown and navigation still happens, so an error ends this step
                // instead of allowing a retry here.
                activity?.let { showErrorAlert(it.getString(R.string.msg_error_connection)) }
                router.navigatesToCardRequestFinalStatus()
            }
            is PifStates.LabelsLoaded -> bindLabels(states.labels)
        }
    }

    /**
     * Each lookup takes the first label whose key matches, and falls back to a string resource
     * when the key is missing. It also clears the progress bar raised by the Loading state.
     */
    private fun bindLabels(labels : List<AppLabelsModel> )
    {
        this@PifFragment.localLabels = labels
        showProgressBar(false)
        val pifDynamicTitle = localLabels?.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_TITLE_SCREEN_MINIPAYMENTS" }?.value
            ?: getString(R.string.minipayments_pif_screen_title)
        val pifNativeTitle = localLabels?.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_TITLE_SCREEN" }?.value
            ?: getString(R.string.pif_native_title)


        if (currentCardApply?.product == "Tarjeta Minipagos") {
            setScreenTitle(pifDynamicTitle)
        }else{
            setScreenTitle(pifNativeTitle)
        }

        // The product comparison lowercases both sides, so any casing of "Tarjeta Minipagos"
        // selects the Minipagos subtitle.
        binding.tvInitialText.text =
            when (currentCardApply?.product?.lowercase() == "Tarjeta Minipagos".lowercase()) {
                true -> {
                    labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_MINIPAYMENTS_PROTECTION_SUBTITLE" }?.value
                        ?: getString(R.string.pif_native_title_minipayment)
                }
                false -> {
                    labels.firstOrNull { label-> label.key == "CARD_APPLY_V2_PIF_TITLE" }?.value
                        ?: getString(R.string.pif_native_title)
                }
            }
        binding.tvInitialSubtext.text = labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_SUBTITLE" }?.value
            ?: getString(R.string.pif_native_subtitle)

        //Para minipagos se oculta el subtítulo
        if (currentCardApply?.product?.lowercase() == "Tarjeta Minipagos".lowercase()) {
            // Only hides the subtitle and never shows it again, because the fragment sets no other
            // visibility for it.
            binding.tvInitialSubtext.visibility = View.GONE
        }
        binding.cbBenefits.text = labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_ACCEPT" }?.value
            ?: getString(R.string.pif_accept_checkbox)

        //Encabezado de beneficios según el tipo de tarjeta.
        if (currentCardApply?.product?.lowercase() == "Tarjeta Minipagos".lowercase()) {
            // For Minipagos the benefits card is visible only when that label's value is exactly
            // "true". A missing label hides it. Other products keep the card's existing visibility
            // and only get its text set.
            binding.cardBenefitsPif.visibility =  if (labels.firstOrNull { label-> label.key == "CARD_APPLY_V2_PIF_ENABLE_FREE_PROGRAM_MINIPAYMENTS" }?.value == "true") View.VISIBLE else View.GONE
        }else{
            binding.tvBenefitsInitialText.text = labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_DESCRIPTION_FREE" }?.value
                ?: getString(R.string.pif_benefit_test)
        }

        // The logo URL comes from the Minipagos label but is requested for every product.
        Picasso.get().load(labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_LOGO_PROGRAM_MINIPAYMENTS" }?.value).into(binding.ivMembershipIcon)
        binding.tvMembershipMessage.text = labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_DETAIL_PAYMENT" }?.value
            ?: getString(R.string.pif_alert_cost)
        // The terms label is rendered as HTML in compact mode, so markup in the label value is
        // interpreted.
        binding.tvFooter.text =
            HtmlCompat.fromHtml(
                labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_IMPORTANT_TERMS" }?.value
                    ?: getString(R.string.pif_warning),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        val pifAdapter = PifAdapter()

        val pifBenefits = when (currentCardApply?.product?.lowercase() == "Tarjeta Minipagos".lowercase()) {
            true -> {
                // Braces and double quotes are stripped and the rest is split on semicolons. For
                // example, {"A";"B"} becomes ["A", "B"]. A missing label gives the five resource
                // benefits.
                labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_LIST_BENEFITS_MINI_PAYMENTS" }?.value?.replace("{","")?.replace("}","")?.replace("\"", "")?.split(";") ?: listOf(getString(R.string.sel_pif_benefit_1), getString(R.string.sel_pif_benefit_2), getString(R.string.sel_pif_benefit_3), getString(R.string.sel_pif_benefit_4), getString(R.string.sel_pif_benefit_5))
            }
            false -> {
                labels.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_LIST_BENEFITS" }?.value?.replace("{","")?.replace("}","")?.replace("\"", "")?.split(";") ?: listOf(getString(R.string.sel_pif_benefit_1), getString(R.string.sel_pif_benefit_2), getString(R.string.sel_pif_benefit_3), getString(R.string.sel_pif_benefit_4), getString(R.string.sel_pif_benefit_5))
            }
        }
        // A new adapter is built on every bindLabels call, replacing any previous list.
        pifAdapter.submitList(pifBenefits)
        binding.rvPIFBenefits.adapter = pifAdapter
    }

    /**
     * Handles the name validation result. A valid result enables accept only when the field is
     * non-empty and a real relationship is chosen. An invalid result disables accept and shows the
     * error text on the field.
     */
    private fun isValidForm(isValidForm: Boolean) {
        lastFormStateIsValid = isValidForm
        when {
            isValidForm -> {
                binding.tietMembershipFullName.error = null
                binding.btnAccept.isEnabled = binding.tietMembershipFullName.text?.length != 0 && relationshipSelected != relationshipItemZero
            }
            else -> {
                binding.btnAccept.isEnabled = false
                binding.tietMembershipFullName.error = getString(R.string.sel_pif_error_form)
            }
        }
    }

    /**
     * Rebuilds the relationship list from scratch, with the placeholder first, so repeated
     * acceptances do not duplicate entries.
     */
    private fun loadData(relationshipData: List<SelRelationshipModel>, membershipData: SelPifPlanModel) {
        showProgressBar(false)
        relationshipList.clear()
        relationshipList.add(SelRelationshipModel(id = 0, name = relationshipItemZero))
        relationshipList.addAll(relationshipData)
        // Stores the plan's system name here, which is the value the submit click sends.
        membershipPlanSystem = membershipData.selPifMembershipPlanModel.nombreSis
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, relationshipList.map { r -> r.name }).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spPifRelationship.adapter = adapter
        }
        // Minipagos shows the program title label or its resource fallback. Other products show
        // the plan's own nombre.
        binding.tvPifMembershipPlan.text = if (currentCardApply?.product == "Tarjeta Minipagos") { (localLabels?.firstOrNull { label -> label.key == "CARD_APPLY_V2_PIF_TITLE_PROGRAM_MINIPAYMENTS" }?.value ?: getString(R.string.pif_protection_mini_plan)) } else (membershipData.selPifMembershipPlanModel.nombre)
        changeDrawableColor(membershipData.selPifMembershipPlanModel.nombre)
        // Builds the cost text from precio. For example, a precio of 99 gives "$99 mensuales".
        binding.tvPifMembershipCost.text = "$".plus(membershipData.selPifMembershipPlanModel.precio).plus(" mensuales")
    }

    /**
     * Chooses the marker tint from the plan name. Checks run in order and the first match wins, so
     * "Mini Plus" gets the "plus" colour. A name matching none of them gets the last colour.
     */
    private fun changeDrawableColor(name: String) {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.baseline_circle_14, null)
        drawable?.let {
            DrawableCompat.wrap(it)
            val textColor = when {
                name.contains("básico", ignoreCase = true) -> Color.parseColor("#FC6A28") // Naranja
                name.contains("plus", ignoreCase = true) -> Color.parseColor("#1BA9CC") // Azul
                name.contains("mini", ignoreCase = true) -> Color.parseColor("#0ABD3E") // Verde
                else -> Color.parseColor("#76C73A") // Verde
            }
            // SRC_IN mode tints the circle's opaque pixels while keeping its shape.
            DrawableCompat.setTint(it, textColor)
            DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
        }
        // The icon is placed at the start of the plan text even when the drawable is null, which
        // leaves no icon.
        binding.tvPifMembershipPlan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun showSkeleton(show: Boolean) {
        // Starts or stops the shimmer and shows or hides the view together, so the skeleton never
        // animates while hidden.
        binding.shDataSkeleton.apply { if (show) startShimmer() else this.stopShimmer() }.apply { this.setVisible(show) }
    }

    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity?)?.showProgressBar(show)
    }
}
