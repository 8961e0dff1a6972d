/*
 * Renders one horizontal row of billers as logo-and-name tiles and turns a tap on the logo into
 * navigation to a payment screen. On each tap the adapter first records an analytics tag. It then
 * matches the biller's flowType against a fixed list of substrings and hands ScreenManager the
 * chosen fragment, built from the shared card details and the tapped biller. Three of the flow
 * types defer to a helper that chooses between barcode scanning and manual reference entry based
 * on the biller's showCamera flag.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.BillersScanBarFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.ReferenceNumberFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.CinepolisFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tag.TagsFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagSelectedBillerPaymentHubScreen

/**
 * cardDetailsDTO and optionSelected are the same for every tile; the card goes into each payment
 * fragment, and optionSelected goes only into the tap tag.
 */
class PaymentHubBillersAdapter(private val billers: List<PaymentHubBillersDTO>, private val cardDetailsDTO: DataCardDetailsDTO, private val optionSelected: String) : RecyclerView.Adapter<PaymentHubBillersAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val ivBillerLogo: ImageView = itemView.findViewById(R.id.iv_biller_item_logo)
        val tvBillerName: TextView = itemView.findViewById(R.id.tv_payment_hub_biller_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_billers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return billers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by the holder's absoluteAdapterPosition, so that position must be
        // a valid index into billers when bind runs.
        val dto = billers[holder.absoluteAdapterPosition]
        dto.apply {
            // Logos are cached on disk in both original and transformed form, and a failed load
            // shows the error drawable.
            Glide.with(holder.ivBillerLogo.context)
                .load(logo?.toUri())
                .optionalFitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(2131231691)
                .into(holder.ivBillerLogo)
        }
        // A missing name becomes an empty string, and the tap tag below receives that same empty
        // string.
        holder.tvBillerName.text = dto.name ?: ""
        holder.ivBillerLogo.setOnClickListener {
            // The tag is sent before the when, so it fires even for a Cinepolis biller that ends
            // up opening nothing.
            tagSelectedBillerPaymentHubScreen(optionSelected, dto.name ?: "")
            // The first flow type that matches decides which payment screen opens
            when{
                // Matching is a case-insensitive substring test, and a null flowType gives null ==
                // true, which is false, so it falls through every check to the else branch. A
                // Cinepolis biller with an empty categories list opens no screen.
                dto.flowType?.contains("Cinepolis", ignoreCase = true) == true -> {
                    if (dto.categories!!.isNotEmpty()) {
                        ScreenManager.getInstance().showFragmentAnimation(
                            CinepolisFragment.newInstance(cardDetailsDTO, dto),
                            "CinepolisFragment"
                        )
                    }
                }
                // Both spellings are tested because ignoreCase does not fold accents, so a
                // flowType of "TELEVIA" fails this check and matches the next one; either
                // spelling, like PASE, opens TagsFragment.
                dto.flowType?.contains("Televía", ignoreCase = true) == true -> {

                    ScreenManager.getInstance().showFragmentAnimation(
                        TagsFragment.newInstance(cardDetailsDTO, dto),
                        "TagsFragment"
                    )
                }
                dto.flowType?.contains("Televia", ignoreCase = true) == true -> {

                    ScreenManager.getInstance().showFragmentAnimation(
                        TagsFragment.newInstance(cardDetailsDTO, dto),
                        "TagsFragment"
                    )
                }
                dto.flowType?.contains("PASE", ignoreCase = true) == true -> {

                    ScreenManager.getInstance().showFragmentAnimation(
                        TagsFragment.newInstance(cardDetailsDTO, dto),
                        "TagsFragment"
                    )
                }
                // Gobierno, SAT and General share the scan-or-reference choice, while Telcel,
                // checked between them, always opens manual reference entry.
                dto.flowType?.contains("Gobierno", ignoreCase = true) == true -> {

                    showScanOrReferenceNumberView(dto)
                }
                dto.flowType?.contains("Telcel", ignoreCase = true) == true -> {

                    ScreenManager.getInstance().showFragmentAnimation(
                        ReferenceNumberFragment.newInstance(cardDetailsDTO, dto),
                        "ReferenceNumberFragment"
                    )
                }
                dto.flowType?.contains("SAT", ignoreCase = true) == true -> {

                    showScanOrReferenceNumberView(dto)
                }
                dto.flowType?.contains("General", ignoreCase = true) == true -> {

                    showScanOrReferenceNumberView(dto)
                }
                else -> {

                    // Any other flowType, including null, opens the barcode scanner directly
                    // without consulting showCamera.
                    ScreenManager.getInstance().showFragmentAnimation(
                        BillersScanBarFragment.newInstance(cardDetailsDTO, dto),
                        "BillersScanBarFragment"
                    )
                }
            }
        }
    }

    // Opens the manual reference screen when the biller turns the camera off, otherwise the barcode scanner
    private fun showScanOrReferenceNumberView(billersDTO: PaymentHubBillersDTO) {

        // The scanner is the default, so a null showCamera behaves like true and only an explicit
        // false switches to ReferenceNumberFragment.
        var fragment: BaseFragment = BillersScanBarFragment.newInstance(cardDetailsDTO, billersDTO)
        var fragmentName = "BillersScanBarFragment"
        if (billersDTO.showCamera == false){
            fragment = ReferenceNumberFragment.newInstance(cardDetailsDTO, billersDTO)
            fragmentName = "ReferenceNumberFragment"
        }
        // The name passed with each fragment matches its class name in every branch.
        ScreenManager.getInstance().showFragmentAnimation(fragment, fragmentName)
    }

}
