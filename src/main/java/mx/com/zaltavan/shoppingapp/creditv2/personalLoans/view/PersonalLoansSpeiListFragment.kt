/*
 * Shows the saved SPEI CLABE entries from the shared view model as a list, lets the user pick one
 * and confirm it, and lets the user delete an entry after a confirmation dialog. A delete goes to
 * the view model as a DeleteSpei action. The loanCalculation observer answers a successful delete
 * by requesting GetListSpei for the same card. The returned list then replaces viewModel.speiList
 * and the list is rebuilt, or the screen pops when the list comes back empty. The current choice
 * lives in speiItem, is set by adapter callbacks and is written to the view model only by the
 * confirm button.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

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

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemRB
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansActions
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansStates
import mx.com.zaltavan.shoppingapp.creditv2.spei.SpeiAdapter
import mx.com.zaltavan.shoppingapp.creditv2.spei.SpeiContract
import mx.com.zaltavan.shoppingapp.databinding.FragmentSpeiListBinding
import mx.com.zaltavan.uicomponents.AdvertisementView

class PersonalLoansSpeiListFragment : CoreBaseFragment<FragmentSpeiListBinding>(), SpeiContract {

    /**
     * activityViewModel shares one instance with the host activity, so speiList and the chosen
     * SPEI outlive this fragment.
     */
    private val viewModel: PersonalLoansViewModel by activityViewModel()

    private val router: PersonalLoansContract.Router by inject()

    /**
     * Rebuilding the list resets this to the first entry; after that, only itemSelected changes
     * it.
     */
    private var speiItem: SpeiItemDTO? = null

    override fun initBinding(): FragmentSpeiListBinding =
        FragmentSpeiListBinding.inflate(layoutInflater)


    override fun initView(view: View, savedInstanceState: Bundle?) {


        loadObservers()
        iniData()
        (this.activity as PersonalLoansActivity).setToolbarTitle("CLABE SPEI")

    }

    private fun loadObservers() {
        viewModel.loanCalculation.observe(viewLifecycleOwner) { loanCalculationState ->
            when (loanCalculationState) {
                is PersonalLoansStates.Loading -> {
                    showLoading(true)
                }
                is PersonalLoansStates.OnDeleteSpei -> {
                    // Only Success reloads the list for the card; the progress bar stays up until
                    // OnGetListSpei arrives.
                    when (loanCalculationState.result) {
                        is Result.Success -> {
                            viewModel.executeAction(
                                PersonalLoansActions.GetListSpei(
                                    viewModel.getCardID()
                                )
                            )
                        }
                        else -> {
                            showLoading(false)
                            showErrorAlert("La CLABE SPEI no se pudo eliminar")
                        }
                    }
                }

                is PersonalLoansStates.OnGetListSpei -> {
                    showLoading(false)
                    // A null result hides the progress bar and nothing else.
                    loanCalculationState.result?.let {
                        if (it.isNotEmpty()) {
                            // This state is handled as the follow-up to a delete, so every
                            // non-empty reload shows the deletion message.
                            showAlert(AdvertisementView.Type.DONE_LEFT, "La CLABE SPEI se eliminó correctamente")
                            viewModel.speiList = it
                            iniData()
                        } else {
                            // With the last entry removed there is nothing to choose, so the
                            // screen goes back.
                            router.backStack()
                        }
                    }

                }
                else -> {}
            }
        }
    }

    private fun iniData() {


        // Each reload rebuilds the layout manager and adapter from scratch, so the earlier
        // selection is not kept.
        binding.rvSpeiList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        val list = viewModel.speiList

        speiItem = list.first()
        val adapter = SpeiAdapter(getData(list), this)

        binding.rvSpeiList.adapter = adapter

        // Confirm saves the current choice if there is one, then goes back in either case.
        binding.flexEndBtn.setOnClickListener {
            speiItem?.let {
                viewModel.setSpei(it)
            }

            router.backStack()
        }

    }

    private fun showLoading(show: Boolean) {
        (this.activity as PersonalLoansActivity).showProgressBar(show)
    }

    /**
     * Called by SpeiAdapter when a row is chosen; nothing is saved until the confirm button is
     * pressed.
     */
    override fun itemSelected(model: SpeiItemDTO) {
        this.speiItem = model
    }


    fun onDelete(model: SpeiItemDTO) {
        // A null clabe is sent as an empty string.
        viewModel.executeAction(PersonalLoansActions.DeleteSpei(viewModel.getCardID(), model.clabe ?: ""))
    }

    fun openAlert(model: SpeiItemDTO) {
            createDialog(
                title = "Eliminar CLABE SPEI",
                description = "Si continúas, se eliminará el registro de esta CLABE SPEI.",
                buttonL = "CANCELAR",
                buttonR = "CONTINUAR",
                object : DialogClickListener {
                    // Cancel needs no action of its own, because createDialog dismisses the dialog
                    // after either callback.
                    override fun onLeftButtonClick() {}

                    override fun onRightButtonClick() {
                        onDelete(model)
                    }
                }).show()
    }
    override fun itemOnckickDelete(model: SpeiItemDTO) {
        openAlert(model)
    }



    /**
     * Each DTO is wrapped with the flag false, and list order is kept for the adapter.
     */
    private fun getData(list: List<SpeiItemDTO>): List<SpeiItemRB> = list.map {
        SpeiItemRB(it, false)
    }

    fun createDialog(
        title: String,
        description: String,
        buttonL: String,
        buttonR: String,
        actionInterface: DialogClickListener
    ): AlertDialog = AlertDialog.Builder(requireActivity()).run {
        val view = LayoutInflater.from(this@PersonalLoansSpeiListFragment.activity?.baseContext)
            .inflate(
                R.layout.alert_dialog_credit,
                null
            )
        setView(view)
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        setCancelable(false)
        val titleTextView = view.findViewById<TextView>(R.id.tv_credit_alert_title)
        val descriptionTextView = view.findViewById<TextView>(R.id.tv_credit_alert_description)
        val leftButton = view.findViewById<Button>(R.id.btn_alert_credit_left)
        val rightButton = view.findViewById<Button>(R.id.btn_alert_credit_right)

        titleTextView.text = title
        descriptionTextView.text = description
        leftButton.text = buttonL
        rightButton.text = buttonR

        val dialog = create().apply {
            // The title bar is dropped and the window made transparent so only the custom layout's
            // own background shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The callback runs first and the dialog is dismissed after it.
        leftButton.setOnClickListener {
            actionInterface.onLeftButtonClick()
            dialog.dismiss()
        }

        rightButton.setOnClickListener {
            actionInterface.onRightButtonClick()
            dialog.dismiss()
        }

        // The dialog comes back unshown, so the caller must call show().
        dialog
    }


}
