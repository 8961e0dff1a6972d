/*
 * Shows card-payment guidance from a JSON content block fetched through the activity-scoped
 * CreditSeoViewModel. Once the view exists, the fragment observes the view model's seo LiveData
 * and then requests the "PAYMENT_CARD" block. Loading states show a shimmer. A successful result
 * has its inner value string parsed into a PaymentsCardDTO, which fills a banner image, a title, a
 * description and two lists. Failures go through showErrorScreen, which either shows an error
 * layout with reload and back buttons or renders a JSON copy bundled in the raw resources through
 * the same seoSuccess path.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PaymentsCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoBulletStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.howToPayCard.CardPaymentOptionsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2PaymentsCardBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Sits in a TabStacker tab stack; every tab callback is empty except onSaveTabFragmentInstance,
 * which hands back the current view.
 */
class HowToPayCardFragment: BaseFragment(),
    TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditSeoV2PaymentsCardBinding

    /**
     * Starts as an empty DTO and is replaced on every seoSuccess call; the delayed carousel rebind
     * reads whatever it holds when the delay ends.
     */
    private var localSeo = PaymentsCardDTO()

    /**
     * Scoped to the activity, so its seo LiveData can still hold a state set before this fragment
     * was created.
     */
    private val viewModel: CreditSeoViewModel by activityViewModel()

    companion object {
        fun newInstance(): HowToPayCardFragment {
            return HowToPayCardFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCreditSeoV2PaymentsCardBinding.inflate(inflater, container, false)
        // AppContext.instance must already be set, because the !! throws otherwise; the bottom bar
        // is shown only for logged-out users.
        showBottomNavigation(!AppContext.instance!!.isLoggedIn)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any observer is attached, so a later observer
        // starts from whatever setLiveDataNull leaves in seo.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the request below is sent.
        loadObservers()
        // withStarted suspends until the view lifecycle is at least STARTED and then sends the
        // request once; it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYMENT_CARD"))
            }
        }
    }

    private fun loadObservers() {
        viewModel.seo.observe(viewLifecycleOwner) {
            when (it) {
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    when (it.result) {
                        is Result.Success -> {
                            val dataDto = it.result.data
                            // A Success whose seo is null falls back to the error screen.
                            dataDto.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        }
                        else -> {
                            // Every non-Success result takes the same path with the fixed text
                            // "404".
                            showErrorScreen("404")
                        }
                    }
                }
                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()
                }
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    // A null msg becomes the text "null" here.
                    showErrorScreen(it.msg.toString())
                }
                else -> {}
            }
        }
    }

    private fun seoSuccess(dto: SeoV2DTO) {
        hideLoading()
        val gson = Gson()
        // The value field is a JSON string nested inside the response, so it needs a second Gson
        // parse into the page DTO.
        localSeo = gson.fromJson(dto.data?.value, PaymentsCardDTO::class.java)
        // A null imgUrl turns into the text "null", that load fails, and Glide shows the error
        // drawable instead.
        Glide.with(binding.ivBannerSeoPaymentsCard.context)
            .load(Uri.parse(localSeo.cardTitle?.imgUrl.toString()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_banner_dummy_seo_pay_card)
            .into(binding.ivBannerSeoPaymentsCard)
        setListeners()
        binding.tvSeoPayCardInfoPaymentTitle.text = localSeo.infoPayment.title
        binding.rvSeoPayCardFirstList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // infoPayment.list must be non-null; the !! throws otherwise, and the same holds for
            // carouselPayment below.
            adapter = SeoBulletStringsListAdapter(localSeo.infoPayment.list!!)
        }
        binding.tvSeoPayCardInfoPaymentDescription.text = localSeo.infoPayment.description
        binding.rvSeoPayCardCarouselItems.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = CardPaymentOptionsAdapter(localSeo.carouselPayment!!)
        }
        // Sets the carousel adapter again after a short delay
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            // Uses the current thread's looper, or the main looper if the thread has none; after
            // 500 ms a new adapter replaces the first one.
            binding.rvSeoPayCardCarouselItems.apply {
                adapter = CardPaymentOptionsAdapter(localSeo.carouselPayment!!)
            }
        }, 500)
    }

    private fun showErrorScreen(msg: String) {
        Log.e("HowToPayCardFragment", "showErrorScreen: Called with message : $msg")
        // The error layout is chosen only when msg contains the mv_user_percentage string. For the
        // observer's "404", this means the layout appears only if that resource text occurs inside
        // "404"; otherwise the bundled copy is shown.
        if (msg.contains(AppContext.instance!!.currentActivity!!.resources.getString(R.string.mv_user_percentage))) {
            binding.shimmerLySeoPaymentsCard.hideShimmer()
            binding.shimmerLySeoPaymentsCard.visibility = View.GONE
            binding.lyPaymentsCard.visibility = View.GONE
            binding.lyErrorScreenSeoPaymentsCard.visibility = View.VISIBLE
            binding.btnErrorScreenReloadPaymentsCard.setOnClickListener {
                // The reload button sends the same GetSeo action, and the still-attached observer
                // handles the new state.
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYMENT_CARD"))
            }
            binding.btnErrorScreenGoBackPaymentsCard.setOnClickListener {
                goBack()
            }
        } else {
            // Falls back to the SEO mock bundled in the raw resources
            val inputStream = resources.openRawResource(R.raw.seo_payments_card)
            val bufferedReader =
                BufferedReader(InputStreamReader(inputStream))
            val seoJson =
                bufferedReader.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e("HowToPayCardFragment", "showErrorScreen: showing SEO Mock for ${seoJson!!.data?.key}: ")
            Log.e("HowToPayCardFragment", seoJson.data?.value.toString())
            seoSuccess(seoJson)
        }
    }

    /**
     * Hides both the content and the error layouts, whereas hideLoading reveals only the content
     * and leaves the error layout's visibility as it was.
     */
    private fun showLoading() {
        binding.shimmerLySeoPaymentsCard.visibility = View.VISIBLE
        binding.shimmerLySeoPaymentsCard.showShimmer(true)
        binding.lyPaymentsCard.visibility = View.GONE
        binding.lyErrorScreenSeoPaymentsCard.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLySeoPaymentsCard.visibility = View.GONE
        binding.shimmerLySeoPaymentsCard.hideShimmer()
        binding.lyPaymentsCard.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume so the shared header shows this screen's title again.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.credit_action_menu_how_to_pay_card),
            false)
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onSaveTabFragmentInstance(outState: Bundle): View? {
        return view
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    /**
     * Runs after onDestroyView; binding is never cleared, so it still points at the last views
     * that were inflated.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLySeoPaymentsCard.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers tied to the view owner are removed before super.onDestroyView, and then the
        // shared LiveData is reset.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    private fun setListeners() {}
}
