/*
 * Shows the confirmation step of a cash advance: the commission, tax, SPEI key and granted amount
 * come from the activity-wide CashAdvanceViewModel, and the texts come from its label list, with
 * string resources as fallback. The accept button sends a PostValidateCashAdvance action to that
 * view model. The observer set up in loadObservers turns the resulting states into loading,
 * navigation to the finish screen or an error alert. The change-data button goes back and logs an
 * analytics event.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view

import android.os.Bundle
import android.view.View

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics.publishAnalyticsEvent
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCashAdvanceConfirmBinding
import mx.com.zaltavan.uicomponents.utils.CashUtils

class CashAdvanceConfirm : CoreBaseFragment<FragmentCashAdvanceConfirmBinding>(),
    View.OnClickListener {


    private val router: CashAdvanceContract.CashAdvanceRouter by inject()
    /**
     * Scoped to the activity, so this fragment reads the same instance as the other cash advance
     * screens, which fill cardValidate, claveSpei and nameBankSpei before this one runs.
     */
    private val cashAdvanceViewModel: CashAdvanceViewModel by activityViewModel()
    private var localLabelsList: List<LabelCredit2DTO> = listOf()


    override fun initBinding(): FragmentCashAdvanceConfirmBinding {
        return FragmentCashAdvanceConfirmBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        loadObservers()
        loadCashAdvance()
        // Must be copied before loadLabels runs, because getLabelValueByKey reads this field; with
        // the initial empty list every title would fall back to its resource string.
        localLabelsList = cashAdvanceViewModel.localLabelsList
        loadLabels()


    }

    private fun loadObservers() {

        // Bound to viewLifecycleOwner, so updates reach this observer only while the fragment's
        // view exists.
        cashAdvanceViewModel.cashAdvance.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CashAdvanceContract.CashAdvanceStates.Loading -> {
                    showLoading(true)
                }

                is CashAdvanceContract.CashAdvanceStates.OnPostValidateCashAdvance -> {
                    showLoading(false)
                    when (state.result) {
                        is Result.Success -> {
                            // Only status code 0 counts as success; a Success result with any
                            // other code is shown as an error using the server's errorDescription.
                            if (state.result.data.status.statusCode == 0) {
                                // The tracking key is stored only when the response carries data;
                                // navigation still happens without it.
                                state.result.data.data?.let {
                                    cashAdvanceViewModel.setClaveRastreo(it)
                                }
                                // The transaction time is recorded before navigating, so it is
                                // already set when the finish screen opens.
                                cashAdvanceViewModel.transactionTime =
                                    CreditUtilities.obtenerHoraActual()
                                router.navToCashAdvanceFinish()
                            } else {

                                publishAnalyticsEvent(
                                    color = Utilities.getColor(R.color.red).toString(),
                                    tipo = "notificacion",
                                    mensaje = state.result.data.status.errorDescription.toString(),
                                    state = "error",
                                    event = R.string.event_alert,
                                )

                                showErrorAlert(state.result.data.status.errorDescription.toString())
                            }
                        }

                        is Result.Error -> {
                            // Falls back to the generic connection message when the HTTP error,
                            // its status or its description is null.
                            showErrorAlert(state.result.httpError?.status?.errorDescription ?: getString(R.string.msg_error_connection))

                        }

                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupActionBar(title: String) {
        (activity as? CashAdvanceActivity)?.setToolbarTitle(title)
    }

    private fun loadCashAdvance() {
        binding.btnAcceptCashAdvance.setOnClickListener(this)
        binding.btnCashAdvanceChangeData.setOnClickListener(this)
        binding.tvMonthlyPayment.text =
            CashUtils.cashFormat(cashAdvanceViewModel.getcardCalculate().subTotalComision)
        binding.tvMonthlyIvaPayment.text =
            CashUtils.cashFormat(cashAdvanceViewModel.getcardCalculate().ivaComision)
        binding.tvPersonalLoansClabeSpei.text = cashAdvanceViewModel.claveSpei
        binding.tvPersonalLoansGranted.text =
            CashUtils.cashFormat(cashAdvanceViewModel.cardValidate.datosOrigen?.importeDisposicion)
    }

    private fun loadLabels() {
        // ifEmpty covers both a missing key and a key whose value is empty, so the resource string
        // shows in either case.
        val title = getLabelValueByKey("CASH_ADVANCE_MODAL_TITLE").ifEmpty {
            getString(R.string.credit_card_info_label_cash_advance)
        }
        setupActionBar(title)
        binding.tvDescriptionCashAdvance.text =
            getLabelValueByKey("CASH_ADVANCE_SECONDARY_HEADING_CONFIRM").ifEmpty {
                getString(R.string.hint_description_cash_advance_confirm)
            }
        binding.tvCashAdvanceTitle.text =
            getLabelValueByKey("CASH_ADVANCE_AVAILABLE_IMMEDIATELY").ifEmpty {
                getString(R.string.tv_cash_advance_tittle)
            }
        binding.tvCommissionTitle.text =
            getLabelValueByKey("CASH_ADVANCE_COMMISION").ifEmpty {
                getString(R.string.tv_cash_advance_commission)
            }
        binding.tvIvaTitle.text =
            getLabelValueByKey("CASH_ADVANCE_IVA").ifEmpty {
                getString(R.string.tv_cash_advance_iva)
            }

    }
    private fun getLabelValueByKey(key: String): String {
        // The first label with a matching key wins if keys repeat. An empty string means no label
        // was found.
        return localLabelsList.find { it.key == key }?.value ?: ""
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnAcceptCashAdvance.id -> {
                publishAnalyticsEvent(
                    category = "confirmacion_disposicion_efectivo",
                    selection = "confirmar_datos",
                )
                val validateCashAdvance = cashAdvanceViewModel.cardValidate
                // The SPEI bank name is written into the request only when datosOrigen is
                // non-null; otherwise the action is sent without it.
                validateCashAdvance.datosOrigen?.nombreBanco = cashAdvanceViewModel.nameBankSpei
                cashAdvanceViewModel.executeAction(
                    CashAdvanceContract.CashAdvanceActions.PostValidateCashAdvance(
                        validateCashAdvance
                    )
                )
            }
            binding.btnCashAdvanceChangeData.id -> {
                // The back navigation is requested before the analytics event is published.
                activity?.onBackPressed()
                publishAnalyticsEvent(
                    category = "confirmacion_disposicion_efectivo",
                    selection = "modificar_datos",
                )
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        (activity as CashAdvanceActivity).showProgressBar(isLoading)
    }
}
