/*
 * Shows a full-screen, transparent onboarding dialog over the credit landing header with up to two
 * tooltips: a cards tooltip first, then an opportunities tooltip that highlights a copy of the
 * header's opportunities button. One Dialog, one preferences store and one Handler live in the
 * companion object and are reused, so each createDialog call rebinds content and listeners on the
 * same Dialog. Each tooltip moves on when tapped or when its 7000 ms delayed runnable runs, and
 * showing a tooltip writes false to its preference flag. The dismiss listener cancels pending
 * runnables, restores the real header button and clears the listeners.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentHeaderCreditV2Binding

class LandingTooltipsDialogFragment {

    companion object {
        /**
         * Built once from the application context, so every createDialog call returns this same
         * instance.
         */
        val dialog: Dialog = Dialog(AppContext.getInstance().context, R.style.AlertDialogTheme)
        val mPrefs: SharedPreferences = AppContext.getInstance().context.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE)
        /**
         * Uses the calling thread's looper, or the main looper if that thread has none, so posted
         * runnables run on that looper's thread.
         */
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

        /**
         * Holds the cards auto-advance task so tap handlers and the dismiss listener can cancel
         * it; it is reset to null on dismiss.
         */
        private var runnableCards: Runnable? = null
        val runnableOpportunities: Runnable = Runnable {
            dialog.dismiss()
        }

        /**
         * showPopUpCards picks the starting tooltip; showPopUpOpportunities decides whether the
         * cards step leads to the opportunities tooltip or ends the dialog.
         */
        fun createDialog(showPopUpCards: Boolean, showPopUpOpportunities: Boolean, labels: List<Labels>, bgHeader: FragmentHeaderCreditV2Binding) : Dialog {

            dialog.setContentView(R.layout.landing_tooltips_dialog)

            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.setCanceledOnTouchOutside(true)

            // The opportunities box is hidden first so only the cards tooltip shows, and
            // SHOW_CARDS_MESSAGE is set to false once it has been shown.
            if(showPopUpCards) {
                hideOpportunitiesTooltip()
                val editor = mPrefs.edit()
                editor.putBoolean("SHOW_CARDS_MESSAGE",false)
                editor.apply()

                val btnHideCards = dialog.findViewById<MaterialButton>(R.id.btn_landing_hide_cards_dummy)
                val hideCardsCTALabel= getLabelValueByKey(labels, "")
                // A missing or empty remote label falls back to the bundled string resource, and
                // the same rule holds for the title and body below.
                btnHideCards.text = if (hideCardsCTALabel.isNullOrEmpty()) CreditUtilities.securelyGetString(R.string.landing_hide_cards) else hideCardsCTALabel


                val hideCardsTitle = dialog.findViewById<TextView>(R.id.tv_popup_cards_title)
                val hideCardsTitleLabel= getLabelValueByKey(labels, "LANDING_TOOLTIP_FEATURE_TITLE")
                hideCardsTitle.text = HtmlCompat.fromHtml((if (hideCardsTitleLabel.isNullOrEmpty()) CreditUtilities.securelyGetString(R.string.popop_hide_cards_text_title) else hideCardsTitleLabel), 63)

                val hideCardsBody = dialog.findViewById<TextView>(R.id.tv_popup_cards_body)
                val hideCardsBodyLabel= getLabelValueByKey(labels, "LANDING_TOOLTIP_FEATURE_BODY")
                hideCardsBody.text = HtmlCompat.fromHtml((if (hideCardsBodyLabel.isNullOrEmpty()) CreditUtilities.securelyGetString(R.string.popop_hide_cards_text_body) else hideCardsBodyLabel), 63)

                // Runs the same step as a tap: it either swaps to the opportunities tooltip or
                // dismisses.
                runnableCards = Runnable {
                    if(showPopUpOpportunities) {
                        dialog.findViewById<ConstraintLayout>(R.id.ly_cards_dummy_tooltip).visibility = View.GONE
                        showOpportunitiesTooltip(bgHeader)
                    } else {
                        dialog.dismiss()
                    }
                }

                val layoutBackgroundCards = dialog.findViewById<ConstraintLayout>(R.id.cl_all_view_tooltips)
                layoutBackgroundCards.setOnClickListener {
                    // The pending auto-advance is cancelled so a tap and the timer cannot both
                    // advance the tooltip.
                    runnableCards?.let { handler.removeCallbacks(it) }
                    if(showPopUpOpportunities) {
                        dialog.findViewById<ConstraintLayout>(R.id.ly_cards_dummy_tooltip).visibility = View.GONE
                        showOpportunitiesTooltip(bgHeader)
                    } else {
                        dialog.dismiss()
                    }
                }

                dialog.findViewById<ConstraintLayout>(R.id.ly_cards_dummy_tooltip).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        runnableCards?.let { this@Companion.handler.removeCallbacks(it) }
                        visibility = View.GONE
                        if(showPopUpOpportunities) {
                            showOpportunitiesTooltip(bgHeader)
                        } else {
                            dialog.dismiss()
                        }
                    }
                }

                // Auto-advance the cards tooltip after a delay
                runnableCards?.let { handler.postDelayed(it, 7000) }

            } else {
                // With no cards tooltip, a tap on the background only dismisses, and if
                // showPopUpOpportunities is false the dialog is dismissed straight away.
                dialog.findViewById<ConstraintLayout>(R.id.ly_cards_dummy_tooltip).visibility = View.GONE
                dialog.findViewById<ConstraintLayout>(R.id.cl_all_view_tooltips).setOnClickListener {
                    dialog.dismiss()
                }

                if(showPopUpOpportunities) {
                    showOpportunitiesTooltip(bgHeader)
                } else {
                    dialog.dismiss()
                }
            }

            // Cancels both delayed runnables so neither runs on a dismissed dialog, and puts the
            // header button back if the opportunities step made it invisible.
            dialog.setOnDismissListener{
                runnableCards?.let { handler.removeCallbacks(it) }
                handler.removeCallbacks(runnableOpportunities)
                val oppoCreditBtn = bgHeader.tvOportunidadesCreditV2
                if (oppoCreditBtn.visibility == View.INVISIBLE)
                    oppoCreditBtn.visibility = View.VISIBLE
                runnableCards = null
                dialog.findViewById<View>(R.id.cl_all_view_tooltips)?.setOnClickListener(null)
                dialog.findViewById<View>(R.id.ly_cards_dummy_tooltip)?.setOnClickListener(null)
                // The listener removes itself; the next createDialog call sets a new one.
                dialog.setOnDismissListener(null)
            }

            return dialog
        }

        /**
         * Returns the value of the first label whose key matches, or an empty string when none
         * matches, which the callers treat as "use the fallback resource".
         */
        fun getLabelValueByKey(listLabels: List<Labels>, key: String): String {
            return listLabels.find { label -> label.key == key}?.value ?: ""
        }

        private fun hideOpportunitiesTooltip() {
            dialog.findViewById<CardView>(R.id.header_credit).visibility = View.INVISIBLE
            dialog.findViewById<ImageView>(R.id.iv_tooltip_triangle_opportunities).visibility = View.GONE
            dialog.findViewById<ConstraintLayout>(R.id.cl_background_tooltip_box_opportunities).visibility = View.GONE
        }

        // Mirrors the header view's visibility in the dialog, turning visible into invisible
        private fun doInvisibleOrGone(i: Int, view: View) {
            // The safe call skips views the layout doesn't contain.
            dialog.findViewById<View>(i)?.apply {
                visibility = if (view.visibility == View.VISIBLE) View.INVISIBLE else view.visibility
            }
        }

        private fun showOpportunitiesTooltip(bgHeader: FragmentHeaderCreditV2Binding) {

            // Sets SHOW_MESSAGE to false, marking the opportunities tooltip as shown.
            val editor = mPrefs.edit()
            editor.putBoolean("SHOW_MESSAGE",false)
            editor.apply()

            // The real button is made invisible so the dialog's copy, drawn above the dim
            // background, takes its place; the dismiss listener makes it visible again.
            bgHeader.tvOportunidadesCreditV2.visibility = View.INVISIBLE

            dialog.findViewById<CardView>(R.id.header_credit).visibility = View.VISIBLE

            dialog.findViewById<ImageView>(R.id.iv_tooltip_triangle_opportunities).visibility = View.VISIBLE

            // Index 1 of compoundDrawables is the top drawable, so the copy shows the same top
            // icon as the header button.
            dialog.findViewById<TextView>(R.id.tv_oportunidades_credit_v2)
                .setCompoundDrawables(null , bgHeader.tvOportunidadesCreditV2.compoundDrawables[1], null, null)

            // Header buttons that are visible become invisible placeholders in the dialog so its
            // row keeps the same spacing, while gone or invisible ones keep their state.
            doInvisibleOrGone(R.id.tv_agregar_tarj_credit_v2, bgHeader.tvAgregarTarjCreditV2)

            doInvisibleOrGone(R.id.tv_solicitar_tarj_credit_v2, bgHeader.tvSolicitarTarjCreditV2)
            doInvisibleOrGone(R.id.tv_insurance_center_credit_v2, bgHeader.tvInsuranceCenterCreditV2)
            doInvisibleOrGone(R.id.tv_activa_center_credit_v2, bgHeader.tvActivaCenterCreditV2)

            dialog.findViewById<ConstraintLayout>(R.id.cl_background_tooltip_box_opportunities).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dialog.dismiss()
                }
            }

            // Align the tooltip arrow with the center of the opportunities button
            dialog.findViewById<Guideline>(R.id.gl_tooltip_3_4)?.apply {
                val coord = intArrayOf(0,0)
                bgHeader.tvOportunidadesCreditV2.getLocationInWindow(coord)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The guide percent is the button's center x over the header root width: a
                    // button at x=300 with width 120 in a 1080-wide root gives (300+60)/1080 ≈
                    // 0.333.
                    guidePercent = (coord[0].toFloat() + bgHeader.tvOportunidadesCreditV2.width/2)/bgHeader.root.width
                    layoutParams = this
                    requestLayout()
                }
            }

            dialog.findViewById<ConstraintLayout>(R.id.cl_all_view_tooltips).setOnClickListener {
                dialog.dismiss()
            }

            // The opportunities tooltip closes the dialog by itself after 7000 ms unless a tap
            // dismisses it first, and the dismiss listener removes this callback.
            handler.postDelayed(runnableOpportunities, 7000)
        }
    }

}
