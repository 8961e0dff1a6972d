/*
 * Shows promotions as rows with a logo and a title, and opens a detail dialog built from an item's
 * first moreInfo entry when its "more info" text is tapped. The click listener sets idClicked and
 * then dialog; dismissDialog reads both, so a dialog is closed only when it was opened for the
 * same id. updateList swaps in a new list and lets DiffUtil dispatch the changes.
 * changeVisibilityItemById sets one item's isVisible flag, closes that item's dialog when hiding
 * it, and rebinds the row.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PromotionDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager

/**
 * RecyclerView List Adapter for Promotions Screen
 */
class PromotionsListAdapter(
    private var promotions: List<PromotionDTO>
) : RecyclerView.Adapter<PromotionsListAdapter.ViewHolder>() {

    /**
     * Holds the three row views, looked up once when the holder is created so that binding doesn't
     * search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCardLogo: ImageView = itemView.findViewById(R.id.iv_promotions_list_logo)
        val tvCardTitle: TextView = itemView.findViewById(R.id.tv_promotions_list_item_title)
        val tvCardMoreInfo: TextView = itemView.findViewById(R.id.tv_promotions_list_more_info)
    }

    /**
     * Both visibility branches reset layoutParams, so a recycled holder never keeps the size it
     * had for an earlier item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bind-time adapter position is used to pick the item. The click listener below
        // reads this same item.
        val item = promotions[holder.absoluteAdapterPosition]

        // A failed load shows the loadimage drawable, and DiskCacheStrategy.ALL keeps both the
        // source image and the resized image on disk.
        Glide.with(holder.ivCardLogo.context)
            .load(Uri.parse(item.thumbnail.toString()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.loadimage)
            .into(holder.ivCardLogo)

        /**
         * Validar si es visible este item o no
         */
        if (item.isVisible) {
            holder.itemView.visibility = View.VISIBLE
            // Full width and content height restore a holder that was collapsed to 0x0 when it
            // last showed a hidden item.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            holder.itemView.visibility = View.GONE
            // Zero width and height keep a hidden row from taking space in the list.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }

        holder.tvCardTitle.text = item.title

        // The listener captures this bind's item and is set again on every bind, so a recycled row
        // never opens the dialog of the item it showed before.
        holder.tvCardMoreInfo.setOnClickListener {
            // Only a non-null, empty list stops here; when moreInfo is null the safe calls below
            // give null values.
            if (item.moreInfo?.isEmpty() == true) return@setOnClickListener
            /**
             * Actualiza variable para controlar el ID al aplicar abrir el dialog
             */
            idClicked = item.id

            /**
             * Crear un Dialog
             */
            dialog = Dialog(AppContext.getInstance().getCurrentActivity())
            // Android requires requestWindowFeature to run before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.fragment_dialog_guest_promotions_item)

            // Every dialog field is read from the first moreInfo entry, and any later entries are
            // ignored.
            val ivDialogLogo: ImageView = dialog.findViewById(R.id.iv_guest_promotion_dialog)

            /**
             * Verifica si este item tiene un link que se pueda accesar
             */
            val hasLinkToVerify =
                ((item.moreInfo?.get(0)?.addressLink != null &&
                        item.moreInfo?.get(0)?.addressLink!!.isNotEmpty()
                        ) || (item.moreInfo?.get(0)?.addressLinkText != null &&
                        item.moreInfo?.get(0)?.addressLinkText!!.isNotEmpty()))

            // The button is shown when either the link or its text is non-empty, so text with a
            // null link gives a visible button that does nothing when tapped (see the early return
            // in the tap handler).
            if (hasLinkToVerify) {
                val btnAction = dialog.findViewById<TextView>(R.id.btn_action)

                val s = item.moreInfo?.get(0)?.addressLinkText ?: ""
                val content = SpannableString(s)
                val u = UnderlineSpan()
                // The underline spans the whole text; for empty text it covers the range 0 to 0.
                content.setSpan(u, 0, s.length, 0)
                btnAction.text = content

                val link = item.moreInfo?.get(0)?.addressLink

                btnAction.setVisibility(View.VISIBLE)
                btnAction.setOnClickListener {
                    CoroutineScope(Dispatchers.IO).launch {
                        // With no link the tap does nothing.
                        if (link == null) return@launch
                        val url = Uri.parse(link)
                        val newIntent = Intent(Intent.ACTION_VIEW, url)
                        try {
                            // getPackageInfo throws NameNotFoundException when the named browser
                            // package isn't installed, which sends control to the catch branch.
                            AppContext.getInstance().getCurrentActivity()
                                .getPackageManager()
                                .getPackageInfo("com.android.chrome", 0)
                            // NEW_TASK starts the browser in its own task, and setPackage limits
                            // the intent to that browser.
                            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            newIntent.setPackage("com.android.chrome")

                            // When that browser can't handle the URL, the link opens in the in-app
                            // web view instead.
                            if (newIntent.resolveActivity(AppContext.getInstance()
                                    .getCurrentActivity()
                                    .getPackageManager()) != null
                            ) {
                                AppContext.getInstance().getCurrentActivity().startActivity(
                                    newIntent
                                )
                            } else {
                                // The same arguments as in the catch branch below, so both
                                // fallbacks open the link the same way.
                                LogicViewsManager().requestGoTo(
                                    link,
                                    "web",
                                    null,
                                    "clp",
                                    null,
                                    "",
                                    null,
                                    null
                                )
                            }
                        } catch (ex: PackageManager.NameNotFoundException) {
                            // Sin Chrome instalado se abre el link en la vista web
                            LogicViewsManager().requestGoTo(
                                link,
                                "web",
                                null,
                                "clp",
                                null,
                                "",
                                null,
                                null
                            )
                        }
                    }
                }
            } else {
                val btnAction = dialog.findViewById<TextView>(R.id.btn_action)
                btnAction.setVisibility(View.GONE)
            }

            // The dialog image comes from urlImage and falls back to loadimage on error, like the
            // row logo.
            Glide.with(ivDialogLogo.context)
                .load(
                    item.moreInfo?.get(0)?.urlImage?.let { Uri.parse(it) }
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.loadimage)
                .into(ivDialogLogo)

            // Title, subtitle and description are parsed as HTML in compact mode, so tags in the
            // text render as formatting.
            val tvTitle1: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_title)
            val tvTitle2: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_title2)
            tvTitle1.text = HtmlCompat.fromHtml(
                item.moreInfo?.get(0)?.title.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            // The second title line is shown only when it is non-empty and is otherwise removed
            // from the layout.
            if (item.moreInfo?.get(0)?.title2 != null &&
                item.moreInfo?.get(0)?.title2!!.isNotEmpty()
            ) {
                tvTitle2.visibility = View.VISIBLE
                tvTitle2.text = HtmlCompat.fromHtml(
                    item.moreInfo?.get(0)?.title2.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvTitle2.visibility = View.GONE
            }

            val tvSubtitle: TextView =
                dialog.findViewById(R.id.tv_guest_promotion_dialog_subtitle)
            tvSubtitle.text = HtmlCompat.fromHtml(
                item.moreInfo?.get(0)?.subtitle.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            val tvDescription: TextView =
                dialog.findViewById(R.id.tv_guest_promotion_dialog_description)
            tvDescription.text = HtmlCompat.fromHtml(
                item.moreInfo?.get(0)?.description.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            val tvCoverage: TextView =
                dialog.findViewById(R.id.tv_guest_promotion_dialog_coverage)

            /**
             * Cobertura info
             */
            if (item.moreInfo?.get(0)?.coverage != null &&
                item.moreInfo?.get(0)?.coverage!!.isNotEmpty()
            ) {
                tvCoverage.visibility = View.VISIBLE
                // The coverage text gets the fixed "Cobertura: " prefix and is hidden when missing
                // or empty.
                tvCoverage.text = "Cobertura: " +
                        HtmlCompat.fromHtml(
                            item.moreInfo?.get(0)?.coverage
                                .toString(), HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
            } else {
                tvCoverage.visibility = View.GONE
            }

            /**
             * Boton cerrar click
             */
            val ivClose: ImageView =
                dialog.findViewById(R.id.btn_guest_promotion_dialog_close)
            // Tapping outside also closes the dialog, because of setCanceledOnTouchOutside(true)
            // above.
            ivClose.setOnClickListener {
                dialog.dismiss()
            }

            /**
             * Ampliar ancho del componente a su maximo
             */
            dialog.show()
            // show() comes first, then the window is sized to full width and content height.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Hidden items still count, because they stay in the list and are only collapsed.
     */
    override fun getItemCount(): Int = promotions.size

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PromotionsListAdapter.ViewHolder =
        ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.fragment_promotions_list_vertical_item, viewGroup, false)
        )

    /**
     * Actualizar el listado de promos
     *
     */
    fun updateList(newPromotions: List<PromotionDTO>) {
        // The diff compares the current list with the new one before the swap. Dispatch must come
        // after the swap, so that the rows it rebinds read newPromotions.
        val diffResult = DiffUtil.calculateDiff(PromosDiffUtil(promotions, newPromotions))
        promotions = newPromotions
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Both checks compare object identity. A refetched list with equal-valued but new objects
     * becomes a full remove and insert. An instance kept in both lists is never treated as
     * changed, which is why changeVisibilityItemById calls notifyItemChanged itself.
     */
    internal class PromosDiffUtil(
        private val oldList: List<PromotionDTO>,
        private val newList: List<PromotionDTO>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList.get(oldItemPosition) === newList.get(newItemPosition)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList.get(oldItemPosition) === newList.get(newItemPosition)
    }

    /**
     * Cambia la visibilidad de un item por su ID
     */
    fun changeVisibilityItemById(id: String, isVisible: Boolean): Int {
        // Returns the item's index, or -1 when the id isn't found or an exception is caught.
        try{
            // Matches the first item with this id; later duplicates are left alone.
            val idx = this.promotions.indexOfFirst { it.id == id }
            if (idx > -1) {
                /**
                 * Actualiza elementos de la lista.
                 */
                ArrayList(this.promotions).get(idx).isVisible = isVisible

                if(!isVisible) {
                    // Hiding an item also closes its detail dialog if that dialog was the last one
                    // opened.
                    dismissDialog(id)
                }

                /**
                 * Notificar cambios.
                 */
                notifyItemChanged(idx)
            }
            // idx is -1 here when nothing matched.
            return idx
        } catch(ex: Exception) {
            ex.printStackTrace()
        }
        return -1
    }

    /**
     * Bandera para controlar si un dialogo de este item ya se habia abierto y asi cerrarlo
     */
    private var idClicked: String? = null
    /**
     * Only the most recently opened dialog is kept; each tap on "more info" replaces it.
     */
    private lateinit var dialog: Dialog

    /**
     * Closes the dialog only when the last tap was on the item with this id; a null or empty
     * idClicked means there is nothing to close.
     */
    private fun dismissDialog(id: String) {
        if(idClicked != null && idClicked!!.isNotEmpty()) {
            if(idClicked == id) {
                try{
                    // Any exception from dismiss is caught and ignored, so hiding the item still
                    // goes on.
                    dialog.dismiss()
                } catch (e: Exception) {

                }
            }
        }
    }
}
