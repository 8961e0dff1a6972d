/*
 * Shows the credit promotions screen by asking an activity-scoped view model for the "PROMOTIONS"
 * SEO content, observing its states and parsing the JSON string payload into a PromotionsDTO. From
 * that DTO it fills a title section, an auto-advancing banner pager with an indicator, a
 * horizontal carousel and a vertical list that can be filtered by category. Vertical list contents
 * pass through an injected presenter, which also receives changeAdapter as a callback for toggling
 * item visibility. Most failures fall back to a bundled raw JSON mock that is rendered through the
 * same seoSuccess path. A Handler and Runnable shared across lifecycle callbacks drive the banner:
 * they are posted on resume and on each page selection, and removed on pause and destroy.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PromotionDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PromotionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditPromosPresenter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions.PromotionsBannerViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions.PromotionsCarouselViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions.PromotionsListAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2PromotionsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

@Suppress("DEPRECATION")
class PromotionsFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Assigned in onCreateView, so every method that touches the views relies on onCreateView
     * having already run.
     */
    private lateinit var binding: FragmentCreditSeoV2PromotionsBinding
    private var sliderHandle: Handler? = null
    /**
     * Replaced in seoSuccess with a wrap-around version and nulled in onDestroy; onPause and
     * onResume dereference it with !!, so they rely on it being non-null.
     */
    private var sliderRun: Runnable? = null
    /**
     * Lazy injection, so the parameters, including viewLifecycleOwner, are evaluated on first
     * access; that access must happen while the fragment has a view.
     */
    private val creditPromosPresenter: CreditPromosPresenter by inject { parametersOf(viewLifecycleOwner.lifecycleScope, ::changeAdapter) }
    /**
     * Starts as an empty DTO so reads before any response see null fields; each successful parse
     * replaces it.
     */
    private var localSeo: PromotionsDTO = PromotionsDTO()
    /**
     * Scoped to the activity and shared beyond this fragment, which is why its LiveData is reset
     * in onCreate and onDestroyView.
     */
    private val viewModel : CreditSeoViewModel by activityViewModel()

    companion object {
        fun newInstance() = PromotionsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super and before any observer is registered in onViewCreated.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditSeoV2PromotionsBinding.inflate(inflater, container, false)
        // -- Adding Bottom Navigation Feature: --
        showBottomNavigation(!AppContext.getInstance().isLoggedIn)
        // Binds to the current thread's looper and falls back to the main looper when the thread
        // has none.
        sliderHandle = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Placeholder that only advances one page; seoSuccess swaps it for the wrap-around
        // version, but onResume may post this one first.
        sliderRun = Runnable { binding.vpSeoPromotionsBanner.currentItem = binding.vpSeoPromotionsBanner.currentItem + 1 }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()
        viewLifecycleOwner.lifecycleScope.launch {
            // Holds the request until the view lifecycle is at least STARTED, then issues it once.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PROMOTIONS"))
            }
        }
    }

    private fun loadObservers() {
        viewModel.seo.observe(viewLifecycleOwner) {
            when (it) {
                is CreditSeoContract.CreditSeoStates.Loading -> showLoading()
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    val response = it.result
                    // Only a Success whose seo is non-null gets rendered; every other outcome goes
                    // to showErrorScreen("404").
                    if(response is Result.Success){
                        (response.data as CreditSeo).seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                    } else {
                        showErrorScreen("404")
                    }
                }
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> showErrorScreen(it.msg.toString())
                else -> {}
            }
        }
    }

    private fun seoSuccess(seoV2DTO: SeoV2DTO){
        hideLoading()
        // Any parse exception is logged, then showErrorScreen may render the mock through a nested
        // seoSuccess; this call then carries on with whatever localSeo now holds.
        try {
            val gson = Gson()
            localSeo = gson.fromJson(seoV2DTO.data?.value, PromotionsDTO::class.java)
        } catch (e: Exception) {
            Log.e("PromotionsFragment", "seoSuccess: try conversion error: ", e.cause)
            showErrorScreen("404")
        }
        val liverpoolPromos = localSeo.liverpoolPromotions
        // A null title or subtitle turns into "null" through toString, which is not empty, so only
        // an empty string hides the section; nothing in this code sets it visible again.
        if (liverpoolPromos?.title.toString().isEmpty() || liverpoolPromos?.subtitle.toString().isEmpty()) binding.lyPromotionsSection.visibility = View.GONE
        binding.tvPromotionsTitle.text = HtmlCompat.fromHtml(liverpoolPromos?.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvPromotionsSubTitle.text = HtmlCompat.fromHtml(liverpoolPromos?.subtitle.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        //Vertical list
        binding.tvPromotionsListTitle.text = HtmlCompat.fromHtml(localSeo.othersPromotions?.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvPromotionsListSubTitle.text = HtmlCompat.fromHtml(localSeo.othersPromotions?.subTitle.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.rvVerticalPromotionsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        //Top banner
        binding.vpSeoPromotionsBanner.adapter = PromotionsBannerViewPagerAdapter(localSeo.carouselPromotions ?: ArrayList())
        binding.vpSeoPromotionsBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The indicator is attached after the adapter is set, so it can read the page count.
        binding.circleIndicatorPromotionsBanner.setViewPager(binding.vpSeoPromotionsBanner)
        //Carousel
        binding.rvPromotionsCarousel.adapter = PromotionsCarouselViewPagerAdapter(localSeo.liverpoolPromotions?.carouselPromotions ?: ArrayList())
        //Auto scroll banners
        sliderRun = Runnable {
            // Example: with 3 banners lastIndex is 2, so from item 2 the pager returns to 0 and
            // from items 0 or 1 it moves forward by one; with no banners lastIndex is -1 and the
            // else branch runs.
            val lastIndex = (localSeo.carouselPromotions?.size ?: 0) - 1
            when (binding.vpSeoPromotionsBanner.currentItem) {
                lastIndex -> {
                    binding.vpSeoPromotionsBanner.setCurrentItem(0)
                }
                else -> {
                    binding.vpSeoPromotionsBanner.setCurrentItem(binding.vpSeoPromotionsBanner.currentItem + 1)
                }
            }
        }
        // Every selection, whether swiped or automatic, cancels the pending advance and posts a
        // new one 5 s later, which keeps the chain going; callbacks added by repeated seoSuccess
        // runs still leave one post pending because each removes before posting.
        binding.vpSeoPromotionsBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sliderHandle?.removeCallbacks(sliderRun!!)
                sliderHandle?.postDelayed(sliderRun!!, 5000)
            }
        })
        updatePromotionsListAdapter(localSeo.othersPromotions?.promotions.orEmpty())
        setListeners()
    }

    private fun updatePromotionsListAdapter(promoList: List<PromotionDTO>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The presenter returns the list to display or null; null leaves the list untouched.
            val presenterResponse = creditPromosPresenter.updatePromotionsListAdapter(promoList)

            presenterResponse?.let { promoListResponse ->
                withContext(Dispatchers.Main){
                    // The first result creates the adapter and later results update it in place;
                    // changeAdapter casts this adapter, so it needs the adapter to exist.
                    if (binding.rvVerticalPromotionsList.adapter == null) {
                        binding.rvVerticalPromotionsList.adapter = PromotionsListAdapter(promoListResponse)
                    } else {
                        (binding.rvVerticalPromotionsList.adapter as PromotionsListAdapter).updateList(promoListResponse)
                    }
                }
            }
        }
    }

    /**
     * Forwards the presenter's request to the list adapter and returns its Int result.
     */
    fun changeAdapter(id: String, showItem: Boolean): Int{
        return (binding.rvVerticalPromotionsList.adapter as PromotionsListAdapter).changeVisibilityItemById(id, showItem)
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-advance while paused; onResume posts it again.
        sliderHandle?.removeCallbacks(sliderRun!!)
    }

    private fun setListeners() {
        // Captured once per seoSuccess, so each filter starts from the full list rather than from
        // the previous filter's result.
        val promos = localSeo.othersPromotions?.promotions.orEmpty()
        binding.tvPromotionsListFilter.setOnClickListener {
            PopupMenu(requireContext(), binding.tvPromotionsListFilter).apply {
                menu.add("Todas las promociones")
                localSeo.othersPromotions?.categories?.forEach {
                    menu.add(it)
                }
                setOnMenuItemClickListener { menuItem ->
                    if (menuItem.title == "Todas las promociones") {
                        updatePromotionsListAdapter(promos)
                    } else {
                        val filteredList = promos.filter { promoDTO ->
                            promoDTO.moreInfo?.firstOrNull()?.category == menuItem.title
                        }
                        updatePromotionsListAdapter(filteredList)
                    }
                    false
                }
                show()
            }
        }
    }

    private fun showErrorScreen(error: String) {
        Log.e("PromotionsFragment", "showErrorScreen: Called with message : $error")
        // Messages without the mv_user_percentage text render the bundled mock; only messages
        // containing it show the error layout with reload and back buttons.
        if(!error.contains(AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage))){
            val raw = resources.openRawResource(R.raw.seo_promotions)
            val validator = BufferedReader(InputStreamReader(raw))
            // use closes the reader, and with it the raw stream, once parsing ends.
            val seoMockup = validator.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e("PromotionsFragment", "showErrorScreen: showing SEO Mock for ${seoMockup.data?.key}: ")
            Log.e("PromotionsFragment", seoMockup.data?.value.toString())
            seoSuccess(seoMockup)
        } else {
            binding.shimmerLySeoPromotions.hideShimmer()
            binding.shimmerLySeoPromotions.visibility = View.GONE
            binding.lyPromotions.visibility = View.GONE
            binding.lyErrorScreenSeoPromotions.visibility = View.VISIBLE
            binding.btnErrorScreenReloadPromotions.setOnClickListener {
                // Reissues the same request; the existing observer then handles the new loading
                // and result states.
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PROMOTIONS"))
            }
            binding.btnErrorScreenGoBackPromotions.setOnClickListener {
                goBack()
            }
        }
    }

    private fun showLoading() {
        binding.shimmerLySeoPromotions.visibility = View.VISIBLE
        binding.shimmerLySeoPromotions.showShimmer(true)
        binding.lyPromotions.visibility = View.GONE
        binding.lyErrorScreenSeoPromotions.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLySeoPromotions.visibility = View.GONE
        binding.shimmerLySeoPromotions.hideShimmer()
        binding.lyPromotions.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.credit_action_menu_promociones), false)
        // Restarts the banner timer 5 s after every resume, pairing with the removal in onPause.
        sliderHandle?.postDelayed(sliderRun!!, 5000)
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        // Hands TabStacker the fragment's current view to keep when the tab is saved.
        return view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    override fun onDestroyView() {
        // Removes observers and resets the shared LiveData before the view goes away; calling
        // cleanTimers initializes the lazy presenter if it was never used.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        creditPromosPresenter.cleanTimers()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler and runnable are released here rather than in onDestroyView, so a post made
        // between the two calls still runs against binding.
        sliderHandle?.removeCallbacks(sliderRun!!)
        sliderRun = null
        sliderHandle = null
        binding.shimmerLySeoPromotions.hideShimmer()
        interactionListener = null
    }

}
