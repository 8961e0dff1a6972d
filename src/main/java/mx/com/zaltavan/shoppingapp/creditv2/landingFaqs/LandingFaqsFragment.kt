/*
 * Builds the FAQ screen from cached labels. It finds the label with key LANDING_FAQ among those
 * with the LANDING prefix, parses its value as a JSON array of objects with P (question) and R
 * (answer) fields, and gives the resulting list to FaqsAdapter. A missing label or an empty list
 * shows a generic error alert instead of the list. The fragment also hides the bottom navigation,
 * sets the header title on each resume, and gives its view to TabStacker when asked to save.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landingFaqs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditFaqsBinding
import org.json.JSONArray
import org.koin.android.ext.android.inject

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [LandingFaqsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LandingFaqsFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditFaqsBinding
    private val cacheManager: CreditCacheManager by inject()

    /**
     * Lazy, so the cache is read once per fragment instance, on first use in onCreateView.
     */
    private val landingLabel: List<LabelCredit2DTO>? by lazy {
        cacheManager.getLocalLabelsByPrefix("LANDING").data?.labels
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreditFaqsBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // A missing label or a null label list becomes an empty string, which mapToList turns into
        // an empty list.
        val rawdata = landingLabel?.firstOrNull { it.key == "LANDING_FAQ" }?.value ?: ""
        val data = mapToList(rawdata)
        faqsSuccess(data)
        return binding.root
    }

    private fun mapToList(rawData: String): List<HashMap<String, String>> {
        // Returning early avoids the JSONException that JSONArray throws for an empty string.
        // Malformed JSON or an object without P or R still throws here.
        if (rawData.isEmpty()) return emptyList()
        val json = JSONArray(rawData)
        val data = mutableListOf<HashMap<String, String>>()
        // Example: [{"P":"Q1","R":"A1"},{"P":"Q1","R":"A2"}] gives two one-entry maps, {Q1=A1} and
        // {Q1=A2}. Repeated questions stay as separate rows and keep the array order.
        for (i in 0 until json.length()) {
            val jsonObject = json.getJSONObject(i)
            val key = jsonObject.getString("P")
            val value = jsonObject.getString("R")
            val questionAnswer = hashMapOf<String, String>()
            questionAnswer[key] = value
            data.add(questionAnswer)
        }
        return data
    }

    private fun faqsSuccess(questions: List<HashMap<String, String>>) {
        // An empty list leaves the RecyclerView without an adapter and shows the error alert
        // instead.
        if (questions.isNotEmpty()) {
            binding.rvFaqs.layoutManager =
                LinearLayoutManager(getActivityContext(), RecyclerView.VERTICAL, false)
            val adapter = FaqsAdapter(questions)
            binding.rvFaqs.adapter = adapter
        } else {
            // This message goes only to the log. The user sees the generic service-error string.
            showErrorScreen("No data found")
        }
    }

    private fun showErrorScreen(message: String) {
        Log.e("LandingFaqsFragment", "showErrorScreen: message $message")
        // The alert is shown on whichever activity AppContext reports as current, not on this
        // fragment's host.
        AppContext.getInstance().currentActivity.showErrorAlertNotification(
            AppContext.getInstance().context.getString(R.string.error_service_response)
        )
    }

    companion object {

        fun newInstance(): LandingFaqsFragment {
            return LandingFaqsFragment()
        }
    }

    /**
     * Hands back the existing view so TabStacker can keep it. Nothing is written to the bundle.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header title is set again when the user returns to this
        // tab.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.faqs),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this fragment's reference to the listener held in BaseFragment once the fragment
        // is destroyed.
        interactionListener = null
    }
}
