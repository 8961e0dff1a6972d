/*
 * Shows one promotional gift. The fragment arguments are expected to carry a serialized detail
 * object under "giftPromoDetail", which is read when the view is created. Its two description
 * texts fill labels, and its image URLs feed a swipeable carousel. The argument has to be read in
 * onCreateView because setupViews, called afterwards from onViewCreated, only reads the stored
 * field.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.databinding.FragmentGiftProductDetailBinding
import mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter.GiftProductCarouselAdapter

class GiftProductDetailFragment : Fragment() {
    
    private var _binding: FragmentGiftProductDetailBinding? = null
    /**
     * Throws if read before onCreateView assigns the backing field.
     */
    val binding get() = _binding!!
    
    /**
     * Empty default that stays in use when the fragment has no arguments bundle.
     */
    private var giftPromoDetail: GiftPromoDetail = GiftPromoDetail()
    private val urls = mutableListOf<String>()
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // If the bundle lacks this key, getSerializable gives null and the cast to the
            // non-null type throws.
            giftPromoDetail = it.getSerializable("giftPromoDetail") as GiftPromoDetail
        }
        
        _binding = FragmentGiftProductDetailBinding.inflate(inflater, container, false)
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupViews()
    }
    
    private fun setupViews() {
        binding.txtProductName.text = giftPromoDetail.giftSkuDescription
        binding.tvProductDescription.text = giftPromoDetail.skuPromoDescription
        
        // A null image list leaves urls empty, so the carousel has zero pages.
        giftPromoDetail.imageURLS?.let { urls.addAll(it) }
        
        val viewPager: ViewPager2 = binding.gwpViewPager
        val tabLayout: TabLayout = binding.tabLayout
        
        viewPager.adapter = GiftProductCarouselAdapter(urls)
        
        // Page indicator tabs only when there is more than one image
        if (urls.size > 1) {
            // The tab configuration lambda is empty, so tabs get no text and act only as page
            // dots, one per URL; for example, three URLs give three tabs.
            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ ->
            }
            tabLayoutMediator.attach()
        }
    }
}
