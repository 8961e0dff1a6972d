/*
 * Binds one GiftPromoDetail to a gift-by-amount list row, filling in its title, restriction text,
 * description, optional radio selector, progress banner, expiration label and image. Whether each
 * part shows depends on the showRadio and isMyGifts arguments and on the isGiftPhase2 flag, which
 * is read from FirebaseManager on every bind. Taps on the radio, the more-detail button and the
 * participating-products view all reach the same onItemClick callback with the adapter position
 * and the tapped view, so the caller tells them apart by view.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.step0.model.BannerStage
import mx.com.zaltavan.shoppingapp.checkout.step0.view.banner.IndicadorBanner
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.viewholder.MultiClickViewHolder
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.ItemGiftByAmountCheckoutBinding

class GiftByAmountViewHolder(
    private val binding: ItemGiftByAmountCheckoutBinding,
    onItemClick: ((position: Int, view: View) -> Unit)?
) : MultiClickViewHolder<GiftPromoDetail>(binding) {
    
    /**
     * Adapts the constructor's non-null-position callback to the base class's nullable signature;
     * the !! throws if it is ever invoked with a null position. It is null when no callback was
     * given.
     */
    override val onItemClick: ((position: Int?, view: View) -> Unit)? = onItemClick?.let { click -> { position, view -> click(position!!, view) } }
    
    fun bind(
        gift: GiftPromoDetail,
        showRadio: Boolean,
        isSelected: Boolean,
        isMyGifts: Boolean
    ) {
        // Read once here so every part of the row uses the same flag value.
        val isGbaTransV2Enabled = FirebaseManager.getInstance().isGiftPhase2
        
        // More detail button
        binding.moreDetail.visibility = if (isMyGifts) View.GONE else {
            if (isGbaTransV2Enabled) View.VISIBLE else View.GONE
        }

        // Header
        binding.textviewGwpItemHeader.text = getTitleItemProduct(gift)
        
        // Restrictions
        setupRestrictions(gift, isMyGifts, isGbaTransV2Enabled)
        
        // Gift description
        binding.textviewGbaItemGiftDescription.text = gift.giftSkuDescription
        
        // Radio button
        setupSelector(showRadio, isSelected)
        
        // Banner indicator
        setupBanner(gift, isGbaTransV2Enabled, showRadio)
        
        // Expiration date
        setupExpiration(gift.promoExpDate, isGbaTransV2Enabled, isMyGifts)

        // Image
        loadGiftImage(gift)
    }
    
    /**
     * In my-gifts rows the promo description shows only when it is non-empty. With the phase-2
     * flag the row always shows the progress text. Otherwise the promo description shows when it
     * is non-empty.
     */
    private fun setupRestrictions(gift: GiftPromoDetail, isMyGifts: Boolean, isGbaTransV2: Boolean) {
        val restrictions = binding.textviewGbaItemRestrictions
        when {
            isMyGifts -> {
                if (!gift.skuPromoDescription.isNullOrEmpty()) {
                    restrictions.visibility = View.VISIBLE
                    restrictions.text = gift.skuPromoDescription
                } else {
                    restrictions.visibility = View.GONE
                }
            }
            // isMyGifts is checked first, so a my-gifts row never shows the progress text, even
            // with the flag on.
            isGbaTransV2 -> {
                restrictions.visibility = View.VISIBLE
                restrictions.text = getDescriptionItemProduct(gift)
            }
            // Shows the promo description when present
            else -> {
                restrictions.visibility =
                    if (!gift.skuPromoDescription.isNullOrEmpty()) View.VISIBLE else View.GONE
                restrictions.text = gift.skuPromoDescription
            }
        }
    }
    
    private fun setupSelector(showRadio: Boolean, isSelected: Boolean) {
        binding.radiobuttonGbaItemSelector.visibility = if (showRadio) View.VISIBLE else View.GONE
        
        // No listener is set when the radio is hidden; the view is GONE, so a listener left from
        // an earlier binding cannot be tapped.
        if (showRadio) {
            binding.radiobuttonGbaItemSelector.isChecked = isSelected
            
            // Handle radio button click
            binding.radiobuttonGbaItemSelector.setOnClickListener {
                // The position is read at tap time and can be RecyclerView.NO_POSITION if the row
                // is no longer bound.
                onItemClick?.invoke(absoluteAdapterPosition, it)
            }
        }
    }
    
    private fun setupBanner(gift: GiftPromoDetail, isGbaTransV2: Boolean, showRadio: Boolean) {
        // Example: with the flag on, a row with a radio hides the banner and a row without one
        // shows it.
        val shouldShowBanner = isGbaTransV2 && !showRadio
        binding.composeIndicadorBanner.visibility = if (shouldShowBanner) View.VISIBLE else View.GONE
        // Content is set even when the banner is hidden, so the stage is always current for this
        // gift.
        binding.composeIndicadorBanner.setContent {
            IndicadorBanner(
                BannerStage.getStage(gift.progressBarPercentage ?: "100")
            )
        }
        // The listener is wired on every bind, but the button is tappable only when bind made it
        // visible.
        binding.moreDetail.setOnClickListener {

            onItemClick?.invoke(absoluteAdapterPosition, it)
        }

        // The same condition as the banner, shown only with the flag on and the radio hidden;
        // isMyGifts is not checked here.
        binding.viewParticipatingProducts.visibility = if (showRadio || isGbaTransV2.not()) View.GONE else View.VISIBLE
        binding.viewParticipatingProducts.setOnClickListener {
            onItemClick?.invoke(absoluteAdapterPosition, it)
        }
    }
    
    private fun setupExpiration(promoExpDate: String?, isGbaTransV2: Boolean, isMyGifts: Boolean) {
        // Shown only for non-my-gifts rows with the flag on and a non-empty date.
        val shouldShowExpDate = !isMyGifts && isGbaTransV2 && !promoExpDate.isNullOrEmpty()
        
        binding.tvGbaItemValidate.visibility = if (shouldShowExpDate) View.VISIBLE else View.GONE
        // The text is set even when hidden, so a null date would read "Válido hasta null", but the
        // visibility rule keeps it off screen.
        binding.tvGbaItemValidate.text = "Válido hasta $promoExpDate"
    }
    
    private fun loadGiftImage(gift: GiftPromoDetail) {
        // The image and the description text appear only for gift-type promotions and are hidden
        // for MSI or discount rows.
        if (isGiftPromo(gift)) {
            binding.imageviewGbaItemGiftImage.visibility = View.VISIBLE
            binding.textviewGbaItemGiftDescription.visibility = View.VISIBLE
            
            // A missing or malformed URL falls back to loading the placeholder resource directly.
            val imageURL = if (!gift.imageURL.isNullOrEmpty() && android.webkit.URLUtil.isValidUrl(gift.imageURL)) {
                Picasso.get().load(gift.imageURL)
            } else {
                Picasso.get().load(R.drawable.gift_placeholder)
            }
            
            // A background drawable shows while the image loads, and a failed load falls back to
            // the gift placeholder.
            imageURL
                .placeholder(Utilities.getDrawable(R.drawable.ic_background_list))
                .error(R.drawable.gift_placeholder)
                .into(binding.imageviewGbaItemGiftImage)
        } else {
            binding.imageviewGbaItemGiftImage.visibility = View.GONE
            binding.textviewGbaItemGiftDescription.visibility = View.GONE
        }
    }
    
    /**
     * Checks run in order and the first match wins. A gift-type block always reads "Regalo con
     * compra". Otherwise, discountAmount 50.0 with months 6 gives the MSI-or-discount title, and
     * 0.0 with months 0 falls through to "Regalo con compra". A null discount counts as 0.
     */
    private fun getTitleItemProduct(gift: GiftPromoDetail?): String {
        if (gift == null) return ""
        
        return when {
            gift.isRegaloPmr || 
            gift.promoBlockName.orEmpty().lowercase().contains("regalo") ||
            gift.promoBlockName.orEmpty().lowercase().contains("regalao") -> {
                "Regalo con compra"
            }
            (gift.discountAmount ?: 0.0) > 0 && gift.months > 0 -> {
                "MSI o descuento con mínimo de compra"
            }
            gift.months > 0 -> {
                "MSI con mínimo de compra"
            }
            (gift.discountAmount ?: 0.0) > 0 -> {
                "Descuento con mínimo de compra"
            }
            else -> {
                "Regalo con compra"
            }
        }
    }
    
    /**
     * Completion is an exact string match, so "100" returns the success text but "100.0" builds
     * the progress text. Example: with an amount of "250", the result is the add label, a space,
     * "$250", a space, then skuPromoDescription. The label and the amount are colored, while the
     * spaces and the description keep the default color.
     */
    private fun getDescriptionItemProduct(gift: GiftPromoDetail?): CharSequence {
        if (gift == null) return ""
        
        // Check if 100% completed
        val isCompleted100 = gift.progressBarPercentage == "100"
        // The first $ is literal, and a null amount becomes "$0".
        val remainingAmount = "$${gift.additionalAmountNeeded ?: "0"}"
        val addLabel = Utilities.getString(R.string.add_label)
        val gwpSuccess = Utilities.getString(R.string.gift_success)
        
        if (isCompleted100) {
            return gwpSuccess
        } else {
            // Create spannable string with colored text
            val spannableString = SpannableStringBuilder()
            val highlightColor = ContextCompat.getColor(AppContext.getInstance().context, R.color.gmsi_icon_color)
            
            spannableString.append(addLabel)
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            spannableString.append(" ")
            val amountStart = spannableString.length
            spannableString.append(remainingAmount)
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                amountStart,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            spannableString.append(" ")
            spannableString.append(gift.skuPromoDescription)
            
            return spannableString
        }
    }
    
    /**
     * Same case-insensitive test as the first title branch, matching the isRegaloPmr flag or
     * either substring in promoBlockName.
     */
    private fun isGiftPromo(gift: GiftPromoDetail): Boolean {
        return gift.isRegaloPmr ||
               gift.promoBlockName.orEmpty().lowercase().contains("regalo") ||
               gift.promoBlockName.orEmpty().lowercase().contains("regalao")
    }
}
