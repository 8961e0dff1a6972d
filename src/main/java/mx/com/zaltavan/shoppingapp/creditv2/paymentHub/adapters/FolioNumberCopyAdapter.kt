/*
 * Renders a list of folio strings, each with an optional copy action that puts the folio on the
 * clipboard and briefly shows a confirmation. onBindViewHolder wires each row's copy label; a
 * click stores that label in tvClicked, raises the shared isClicked flag, copies the folio through
 * copyToClipboard and posts copyRunnable on handler. After the delay copyRunnable restores the
 * label, colour and icon and clears isClicked, so only one confirmation runs at a time across all
 * rows. When isVisibleCopy is false the copy label is hidden and rows only show the folio.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.ItemBillerSuccesFolioCopyBinding

@StabilityInferred(parameters = 0)
class FolioNumberCopyAdapter(
    private val folios: List<String>,
    private val isVisibleCopy: Boolean
) : RecyclerView.Adapter<FolioNumberCopyAdapter.ViewHolder>() {
    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: ItemBillerSuccesFolioCopyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Adapter-wide, not per row: while true, copy clicks on every row are ignored until
     * copyRunnable resets it.
     */
    private var isClicked = false
    /**
     * The label now showing the confirmation; copyRunnable reads it to know which view to restore.
     */
    private var tvClicked: TextView? = null
    /**
     * Runs copyRunnable on the looper of the thread that built the adapter, or on the main looper
     * when that thread has none.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    // Restores the "copy" label on the last clicked item once the confirmation delay has passed
    private val copyRunnable = Runnable {
        tvClicked?.let {
            it.text = CreditUtilities.securelyGetString(R.string.dc_copy_action)
            it.setTextColor(
                ContextCompat.getColor(
                    AppContext.getInstance().context,
                    R.color.colorPrimary
                )
            )
            it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_content_copy, 0, 0, 0)
            isClicked = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBillerSuccesFolioCopyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = folios.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The folio read here is captured by the click listener below, so a later tap copies this
        // row's value.
        val folio = folios[holder.absoluteAdapterPosition]
        holder.binding.apply {
            if (isVisibleCopy) {
                tvBillerFolioCopy.visibility = View.VISIBLE
                tvBillerFolioCopy.text = CreditUtilities.securelyGetString(R.string.dc_copy_action)
                tvBillerFolioCopy.setOnClickListener {
                    // This guard stops a second tap from copying again or posting another runnable
                    // before the first confirmation has ended.
                    if (!isClicked) {
                        isClicked = true
                        copyToClipboard(folio)
                        tvClicked = tvBillerFolioCopy
                        tvClicked!!.text = CreditUtilities.securelyGetString(R.string.dc_copy_action_done)
                        tvBillerFolioCopy.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getInstance().context,
                                R.color.green_title_mesa_scanner
                            )
                        )
                        tvBillerFolioCopy.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_check_circle,
                            0,
                            0,
                            0
                        )
                        // With 1000 ms, the confirmation stays for one second before copyRunnable
                        // puts back the copy label.
                        handler.postDelayed(copyRunnable, 1000)
                    }
                }
            } else {
                tvBillerFolioCopy.visibility = View.GONE
            }
            tvBillerFolio.text = folio
        }
    }

    // Copies the folio without any whitespace
    private fun copyToClipboard(text: String) {
        // Because \s also matches tabs and line breaks, "12 34 56" becomes "123456" and a folio
        // split across lines is joined too.
        val cleanedText = text.replace("\\s".toRegex(), "")
        val clipboard = AppContext.getInstance().context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // The clip is labelled "text" and holds the cleaned folio, replacing whatever was on the
        // primary clip.
        val clip = ClipData.newPlainText("text", cleanedText)
        clipboard.setPrimaryClip(clip)
    }
}
