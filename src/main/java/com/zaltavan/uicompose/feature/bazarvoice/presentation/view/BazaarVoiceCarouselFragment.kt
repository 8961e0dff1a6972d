/*
 * Shows a horizontal carousel of items that the view model loads for an optional product id, above
 * a title, a description ending in a bold tag, and a "view more" link. onCreateView reads the
 * texts and the upload flag from the fragment arguments. onViewCreated fills in defaults for empty
 * texts, requests the items and rebuilds the views on each emission. Item taps, the add card and
 * the link each start BazaarVoiceActivity with a "start_destination" extra that names the screen
 * to open.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.databinding.LayoutBazaarvoiceCarouselBinding
import com.zaltavan.uicompose.feature.bazarvoice.presentation.actions.BazarVoiceCarouselAction
import com.zaltavan.uicompose.feature.bazarvoice.presentation.adapters.CarouselAdapter
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazzarVoiceOldCarouserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BazaarVoiceCarouselFragment : Fragment() {

    companion object {
        /**
         * Used as the bold tag whenever the "bv_hashtag" argument is missing or empty.
         */
        private const val HASHTAG_HEADER = "#StoreHasIt."
    }

    private var _binding: LayoutBazaarvoiceCarouselBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. The observer below is bound to
     * viewLifecycleOwner, so it stops before the binding is cleared.
     */
    private val binding: LayoutBazaarvoiceCarouselBinding get() = _binding!!
    private val viewModel: BazzarVoiceOldCarouserViewModel by viewModel {
        // The base path is the "atg.url" system property, or the built-in default when that
        // property is unset, with "bazaarvoice/" appended.
        parametersOf(System.getProperty("atg.url", "https://api.shop.example/appclienteservices/store/") + "bazaarvoice/")
    }

    /**
     * Stays true only when the fragment has no arguments bundle at all. With a bundle, a missing
     * "showUploadContent" key reads as false.
     */
    private var showUploadContent = true
    private var productId: String? = null
    private var title = ""
    private var subtitle = ""
    private var hashTag = ""
    private var linkText = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutBazaarvoiceCarouselBinding.inflate(inflater, container, false)

        arguments?.let {
            showUploadContent = it.getBoolean("showUploadContent")
            productId = it.getString("productIdKey")

            // The elvis fallback covers only a missing key. An empty string passes through here
            // and is replaced in onViewCreated.
            title = it.getString("bv_title") ?: getString(R.string.bv_carousel_title)

            subtitle = it.getString("bv_description") ?: getString(R.string.bv_carousel_description)

            hashTag = it.getString("bv_hashtag") ?: ""

            linkText = it.getString("bv_linkText") ?: getString(R.string.bv_view_more)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers texts that were passed but empty, and the no-arguments case where the fields are
        // still "".
        if (title.isEmpty()) title = getString(R.string.bv_carousel_title)
        if (subtitle.isEmpty()) subtitle = getString(R.string.bv_carousel_description)
        if (linkText.isEmpty()) linkText = getString(R.string.bv_view_more)

        // Runs on every view creation, so a recreated view requests the items again.
        viewModel.getBaazarVoiceItemsByCategory(productId)

        viewModel.bazarVoiceItems.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                with(binding.rvBazarvoice) {
                    layoutManager = LinearLayoutManager(requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false)
                    // A new layout manager and adapter are built on every emission. The lambda
                    // receives the click actions from the adapter.
                    adapter = CarouselAdapter(response.items, showUploadContent) {
                        when (it) {
                            is BazarVoiceCarouselAction.OnProductCarouselItemClick -> {
                                Bundle().apply {
                                    putString(
                                        "start_destination",
                                        "detailed_screen/${it.content.id}"
                                    )
                                    // The detail screen gets the whole item list together with the
                                    // id of the tapped item.
                                    putSerializable("bv_items", it.items)
                                    putString("bv_detail_id", it.content.id)
                                    putBoolean("bv_detail_show_additional_content", showUploadContent)
                                }.run {
                                    requireContext().startActivity(Intent(requireContext(), BazaarVoiceActivity::class.java).apply {
                                        putExtras(this@run)
                                    })
                                }
                            }
                            BazarVoiceCarouselAction.OnAddCardClick -> {
                                Bundle().apply {
                                    putString("start_destination", "upload_form")
                                }.run {
                                    requireContext().startActivity(Intent(requireContext(), BazaarVoiceActivity::class.java).apply {
                                        putExtras(this@run)
                                    })
                                }
                            }
                        }
                    }
                }

                if (showUploadContent) {
                    binding.apply {
                        tvViewMore.visibility = View.VISIBLE
                        ivArrow.visibility = View.VISIBLE
                    }
                } else {
                    binding.apply {
                        tvViewMore.visibility = View.GONE
                        ivArrow.visibility = View.GONE
                    }
                }

                binding.tvViewMore.setOnClickListener {
                    Bundle().apply {
                        putString("start_destination", "landing")
                    }.run {
                        requireContext().startActivity(Intent(requireContext(), BazaarVoiceActivity::class.java).apply {
                            putExtras(this@run)
                        })
                    }
                }

                binding.tvTitle.text = title
                binding.tvDescription.text =
                    convertToBoldText(subtitle, hashTag.ifEmpty { HASHTAG_HEADER })
                binding.tvViewMore.text = linkText
                binding.tvTitle.setSemiBold()

                // Replaces the link visibility set above. The link shows only when the view model
                // accepts the item count and upload content is enabled. The arrow keeps the
                // visibility from the earlier block.
                binding.tvViewMore.visibility =
                    if (viewModel.neededShowViewMore(response.items.size) && showUploadContent) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // An empty list hides the whole content block, even though the adapter and texts
                // were already set.
                if (response.items.isEmpty()) {
                    binding.bvMainContent.visibility = View.GONE
                }
            } else {
                // A null emission also hides the whole content block.
                binding.bvMainContent.visibility = View.GONE
            }
        }
    }

    /**
     * Joins description and tag with a space and bolds the space plus the tag. Example: "Share" (5
     * chars) and "#Tag" (4 chars) give "Share #Tag" (10 chars), and the span covers indices 5 to
     * 10, which is " #Tag".
     */
    private fun convertToBoldText(description: String, tag: String): SpannableString {
        val text = "$description $tag"
        val spannable = SpannableString(text)
        val startIndex = description.length
        val endIndex = startIndex + 1 + tag.length
        if (startIndex != -1) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun TextView.setSemiBold() {
        // API 28 and above support numeric weights, so 600 gives semibold. Older versions fall
        // back to plain bold.
        typeface = if (Build.VERSION.SDK_INT >= 28) Typeface.create(Typeface.DEFAULT, 600, false)
        else Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself remains.
        _binding = null
    }
}
