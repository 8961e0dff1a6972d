/*
 * Shows the in-progress screen of a card application: it fills its texts from cached labels,
 * mirrors the view model's loading state and decides what the submit button does. initView
 * registers the observers before asking the view model to load labels, so label results reach
 * handleLabels. An alert message is shown with a listener that returns to the credit landing, and
 * a null message returns there at once. The greeting subtitle comes from a user lookup through the
 * view model.
 */
package mx.com.zaltavan.sel.inprogress.view

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.sel.R
import mx.com.zaltavan.sel.databinding.FragmentInProgressBinding
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelInProgressFragment :
    CoreBaseFragment<FragmentInProgressBinding>(){
    /**
     * Scoped to the activity, so this fragment shares one view model instance with other fragments
     * of the same activity.
     */
    val viewModel: SelInProgressViewModel by activityViewModel()
    private val creditSharedPreferences: CreditSharedPreferences by inject()


    override fun initBinding(): FragmentInProgressBinding {
        return FragmentInProgressBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupObservers()
        viewModel.loadLabels()
        binding.btSubmit.setOnClickListener{
            // A missing stored request and the status code BWSClientACC_Error both lead back to
            // the credit landing; any other status goes on through setCardColor.
            creditSharedPreferences.onlineRequest?.let { onlineRequest->
                if(onlineRequest.appStatusCode != "BWSClientACC_Error"){
                    viewModel.setCardColor(onlineRequest)
                }else{
                    viewModel.goBackToCreditLanding()
                }
            } ?: kotlin.run { viewModel.goBackToCreditLanding() }
        }
        viewModel.getUser {  user->
            user?.let {
                // Set only when the callback yields a non-null user; otherwise the subtitle keeps
                // its layout text.
                binding.tvSubtitle.text =  getString( R.string.in_progress_greetings, it.firstName)
            }
        }
    }

    private fun setupObservers(){
        viewModel.labels.observe(viewLifecycleOwner) { handleLabels(it) }
        viewModel.inProgress.observe(viewLifecycleOwner){showLoading(it)}
        viewModel.alertMsg.observe(viewLifecycleOwner){showAlertWithFinish(it)}
    }

    private fun showAlertWithFinish(alertMsg: Int?){
        alertMsg?.let {
            showAlertWithListener(
                AdvertisementView.Type.ERROR_LEFT,
                message = getString(alertMsg),
                listener = {
                    viewModel.goBackToCreditLanding()
                },
                alert = null
            )
        }?: kotlin.run { viewModel.goBackToCreditLanding() }
    }


    private fun handleLabels(labels: List<Labels>?) {
        labels?.let { labelsCache->
            getLabel(labelsCache, "CARD_APPLY_V2_SEL_IN_PROCESS_SCREEN_NAME")?.let {label->
                viewModel.setToolbarTitle(label)
            }

            binding.apply{

                // Each key fills one view; a key whose label is missing or empty leaves that view
                // unchanged, and label text is parsed as compact HTML.
                mapOf("CARD_APPLY_V2_SEL_IN_PROCESS_TITLE" to tvTitle,
                        "CARD_APPLY_V2_SEL_IN_PROCESS_DESCRIPTION" to tvDescription,
                        "CARD_APPLY_V2_SEL_IN_PROCESS_ALERT" to tvAlert,
                        "CARD_APPLY_V2_SEL_IN_PROCESS_FOOTER" to tvFooter,
                        "CARD_APPLY_V2_SEL_IN_PROCESS_BUTTON" to btSubmit)
                    .forEach {(key, view)->
                        getLabel(labelsCache, key)?.let{label->
                            view.text = HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        }
                    }
            }
        }
    }

    private fun getLabel(labelsCache: List<Labels>, stringKey: String):String? {
        // An empty value becomes null so callers skip it, e.g. an empty title label keeps
        // tvTitle's current text.
        return creditSharedPreferences.getLabelValueByKey(labelsCache, stringKey ).let{if(it.isNotEmpty())it else null}
    }

    private fun showLoading(inProgress: Pair<Boolean, Pair<Boolean, String?>>) {
        // Only the outer Boolean drives the loader; the nested pair is not read here.
        if(inProgress.first){
            viewModel.setInProgressLoader(true)
        }else{
            viewModel.setInProgressLoader(false)
        }
    }
}
