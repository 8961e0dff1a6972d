/*
 * Lists the gifts of a gift-by-amount promotion and sends item clicks to callbacks set by the
 * host. The host must assign discloseTextListener, onSelectedGiftListener, goToListener,
 * giftNavigator and listener before the view is created, because setupViews uses them once in
 * onViewCreated. Clicks on the "participating products" view go to goToListener, and clicks on
 * "moreDetail" go to giftNavigator. Every click stores the row position so that a later selection
 * in checkout mode can look up the chosen gift.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.gifts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentGiftAmountListDialogBinding
import mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter.GiftByAmountCheckoutListAdapter
import mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation.GiftNavigator

/**
 * Both values come only from the constructor, so they are not carried in an arguments bundle.
 */
class GiftByAmountListFragment(
    private var isCheckoutMode: Boolean = false,
    private var giftPromoListDto: GiftProductListDto? = null
) : Fragment() {

    private var _binding: FragmentGiftAmountListDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Receives the chosen gift in checkout mode, and is called only through giftByAmountSelected.
     */
    var listener: ((giftPromoDetail: GiftPromoDetail) -> Unit)? = null

    var giftNavigator: GiftNavigator? = null

    //Listener for set text disclose
    var discloseTextListener: ((text: String) -> Unit)? = null
    /**
     * Receives a deferred action, so the host decides when or whether navigation to the product
     * list runs.
     */
    var goToListener: ((() -> Unit) -> Unit)? = null
    var onSelectedGiftListener: ((() -> Unit) -> Unit)? = null

    private val logicViewsManager = LogicViewsManager()

    /**
     * Stays at -1 until a row is clicked, and stays -1 when no row is clicked.
     */
    private var position = -1

    //Here it's attached events like click on selected gift with item listener. In this case, the view parameter indicate the view id was clicked
    private val adapter = GiftByAmountCheckoutListAdapter(
        isCheckoutMode
    ) { data, pos, view ->
        position = pos
        // The position is stored before dispatch, so it is already set when any callback runs.
        handleItemClick(data, view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGiftAmountListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so detaching it here lets the old
        // RecyclerView be released when the view is destroyed.
        binding.giftByAmountRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setUpRecyclerView()
    }

    private fun setupViews() {
        discloseTextListener?.invoke(discloseText)
        // Gives the host a function to call later, for example on a confirm action, to deliver the
        // gift at the stored position.
        onSelectedGiftListener?.invoke { giftByAmountSelected() }
    }

    private fun setUpRecyclerView() {
        with(binding.giftByAmountRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        // A null DTO or a null list submits null, which shows an empty list.
        adapter.submitList(giftPromoListDto?.giftPromoDetails)
        binding.giftByAmountRecyclerView.adapter = adapter
    }

    private val discloseText: String
        get() {
            val haveGiftsToShow = with(giftPromoListDto?.giftPromoDetails) {
                // This is true only when there are at least two gifts.
                this?.let { this.isNotEmpty() && this.size > 1 } ?: run { false }
            }
            // Outside checkout mode, one gift gives gwp_discloser and three gifts give
            // gwp_discloser_checkout. Checkout mode always gives gwp_discloser_checkout.
            return if (!isCheckoutMode && !haveGiftsToShow) {
                Utilities.getString(R.string.gwp_discloser)!!
            } else {
                Utilities.getString(R.string.gwp_discloser_checkout)!!
            }
        }

    //It matches the id clicked from listener with some case on "when"
    private fun handleItemClick(data: GiftPromoDetail, view: View?) {
        // A null view, or an id matching neither case, is ignored.
        view?.let {
            when (it.id) {
                R.id.view_participating_products -> goToListener?.invoke { goToPlp(data) }
                R.id.moreDetail -> giftNavigator?.navigateToGiftDetail(data)
            }
        }
    }

    private fun goToPlp(data: GiftPromoDetail) {
        // Only the promotion id comes from the data; the other arguments are fixed.
        logicViewsManager.requestGoTo(
            data.idPmr,
            "plp",
            "",
            "giftPhase2",
            "",
            "",
            null,
            null
        )
    }

    // In checkout mode, passes the gift at the last clicked position to the listener
    private fun giftByAmountSelected() {
        // Nothing is sent until a row has been clicked, and nothing is sent outside checkout mode.
        if (position != -1 && isCheckoutMode) {
            listener?.invoke(giftPromoListDto?.giftPromoDetails!![position])
        }
    }

    companion object
}
