/*
 * Shows the card's saved SPEI CLABEs in a list, lets the user pick one to hand back to the shared
 * view model, and deletes entries after a confirmation dialog. The list comes from
 * CashAdvanceViewModel.speiList and is wrapped as SpeiItemRB rows for SpeiAdapter. The adapter
 * reports taps back through the SpeiContract callbacks. A delete dispatches DeleteSpei, and the
 * observer answers OnDeleteSpei by requesting GetListSpei for the same card. OnGetListSpei then
 * either rebuilds the list or navigates back when none remain.
 */
package mx.com.zaltavan.shoppingapp.creditv2.spei

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemRB
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract.CashAdvanceActions
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract.CashAdvanceRouter
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract.CashAdvanceStates
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceActivity
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceViewModel
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.databinding.FragmentSpeiListBinding
import mx.com.zaltavan.uicomponents.AdvertisementView

class SpeiListFragment: CoreBaseFragment<FragmentSpeiListBinding>(), SpeiContract {
    /**
     * Scoped to the activity, so speiList and the value passed to setSpei are shared with other
     * screens of the same activity.
     */
    val cashAdvanceViewModel: CashAdvanceViewModel by activityViewModel()
    private val router: CashAdvanceRouter by inject()
    /**
     * Current selection. iniData resets it to the first entry, and the adapter replaces it through
     * itemSelected.
     */
    private var speiItem: SpeiItemDTO? = null

    override fun initBinding(): FragmentSpeiListBinding =
        FragmentSpeiListBinding.inflate(layoutInflater)

    /**
     * Assumes the host is CashAdvanceActivity; the cast throws ClassCastException under any other
     * activity.
     */
    override fun initView(view: View, bundle: Bundle?) {
        loadObservers()
        iniData()
        (activity as CashAdvanceActivity).setToolbarTitle("CLABE SPEI")
    }

    private fun loadObservers() {
        // Bound to viewLifecycleOwner, so the observer is removed with the fragment's view. States
        // other than the three handled here are ignored.
        cashAdvanceViewModel.cashAdvance.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CashAdvanceStates.Loading -> showLoading(true)
                is CashAdvanceStates.OnDeleteSpei -> {
                    // After a successful delete, reload the list for the current card
                    if (state.result is Result.Success) {
                        // Loading stays visible here and is cleared only when OnGetListSpei
                        // arrives. A null card id requests no reload.
                        cashAdvanceViewModel.cardDetails.id?.let {
                            cashAdvanceViewModel.executeAction(CashAdvanceActions.GetListSpei(it))
                        }
                    } else {
                        showLoading(false)
                        showErrorAlert("La CLABE SPEI no se pudo eliminar")
                    }
                }
                is CashAdvanceStates.OnGetListSpei -> {
                    showLoading(false)
                    // A null result does nothing. A non-empty list replaces the stored list and
                    // rebuilds the screen, and an empty one pops back.
                    state.result?.let {
                        if (it.isNotEmpty()) {
                            showAlert(AdvertisementView.Type.DONE_LEFT,
                                "La CLABE SPEI se eliminó correctamente"
                            )
                            // Must be stored before iniData, because iniData reads the list from
                            // the view model, not from this state.
                            cashAdvanceViewModel.speiList = it
                            iniData()
                        } else {
                            // No CLABEs left: leave the list screen
                            router.backStack()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun iniData() {
        // Runs again after each reload, recreating the layout manager, the adapter and the button
        // listener, and resetting the selection to the first entry.
        binding.rvSpeiList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val speiList = cashAdvanceViewModel.speiList
        // Requires a non-empty list, because first() throws NoSuchElementException on an empty
        // one.
        speiItem = speiList.first()
        val adapter = SpeiAdapter(getData(speiList), this)
        binding.rvSpeiList.adapter = adapter

        // Pushes the current selection to the view model, then navigates back. With a null
        // selection it only navigates back.
        binding.flexEndBtn.setOnClickListener {
            speiItem?.let { spei ->
                cashAdvanceViewModel.setSpei(spei)
            }
            router.backStack()
        }
    }

    private fun showLoading(state: Boolean) {
        (activity as CashAdvanceActivity).showProgressBar(state)
    }

    /**
     * Only records the choice; nothing is sent until the confirm button is tapped.
     */
    override fun itemSelected(model: SpeiItemDTO) {
        speiItem = model
    }

    override fun itemOnckickDelete(model: SpeiItemDTO) {
        openAlert(model)
    }

    /**
     * Keeps the input order and pairs each DTO with false; for example, three CLABEs give three
     * rows, each flagged false.
     */
    private fun getData(list: List<SpeiItemDTO>): List<SpeiItemRB> {
        val listResult = arrayListOf<SpeiItemRB>()
        list.forEach { row ->
            listResult.add(SpeiItemRB(row, false))
        }
        return listResult
    }

    /**
     * The left callback is empty, so CANCELAR just closes the dialog, because createDialog
     * dismisses after either button.
     */
    fun openAlert(model: SpeiItemDTO) {
        createDialog(
            "Eliminar CLABE SPEI",
            "Si continúas, se eliminará el registro de esta CLABE SPEI.",
            "CANCELAR",
            "CONTINUAR",
            object : DialogClickListener {
                override fun onLeftButtonClick() {
                }

                override fun onRightButtonClick() {
                    onDelete(model)
                }
            }).show()

    }

    /**
     * Sends the card id and the item's clabe, passing an empty string when clabe is null. Nothing
     * is sent without a card id, and the outcome returns as OnDeleteSpei.
     */
    fun onDelete(model: SpeiItemDTO) {
        cashAdvanceViewModel.cardDetails.id?.let {
            cashAdvanceViewModel.executeAction(
                CashAdvanceActions.DeleteSpei(
                    it,
                    model.clabe ?: ""
                )
            )
        }
    }

    fun createDialog(
        title: String,
        description: String,
        buttonL: String,
        buttonR: String,
        actionInterface: DialogClickListener
    ): AlertDialog {
        val mBuilder = AlertDialog.Builder(requireActivity())
        val view = LayoutInflater.from(activity?.baseContext)
            .inflate(R.layout.alert_dialog_credit, null, false)
        mBuilder.setView(view)
        // Non-cancelable, so the dialog closes only through its two buttons.
        mBuilder.setCancelable(false)

        val titleAlert = view.findViewById<TextView>(R.id.tv_credit_alert_title)
        val descriptionAlert = view.findViewById<TextView>(R.id.tv_credit_alert_description)
        val btnLeft = view.findViewById<Button>(R.id.btn_alert_credit_left)
        val btnRight = view.findViewById<Button>(R.id.btn_alert_credit_right)

        titleAlert.text = title
        descriptionAlert.text = description
        btnLeft.text = buttonL
        btnRight.text = buttonR
        val mAlertDialog = mBuilder.create()
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With the title removed and a transparent window, the inflated layout draws the whole
        // visible dialog.
        mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each button runs its callback before dismissing. The caller must still call show() on
        // the returned dialog.
        btnLeft.setOnClickListener {
            actionInterface.onLeftButtonClick()
            mAlertDialog.dismiss()
        }
        btnRight.setOnClickListener {
            actionInterface.onRightButtonClick()
            mAlertDialog.dismiss()
        }
        return mAlertDialog
    }

}
