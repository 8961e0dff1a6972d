/*
 * Shows a bottom sheet whose seven text views are filled from label JSON kept by
 * PropertiesManager, with string resources as the fallback. onCreateView inflates the layout, then
 * onViewCreated parses the stored labels with Gson, resolves each text into a txt field, copies
 * the fields into the views and wires the close icon to dismiss. onActivityCreated then sets the
 * window animation on the dialog. newInstance is the factory that packs the two caller values into
 * the fragment arguments.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.common.models.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import mx.com.zaltavan.atgadapterclient.dto.credit.LabelCreditDto
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

class CreditApprovedModalBottomFragmentV2 : BottomSheetDialogFragment() {

    private var imgClose: ImageView? = null

    private var labelCreditDto: LabelCreditDto? = null
    private var labelCredit2Dto: SelFinalStatusInitialDataModel? = null

    /**
     * Resolved texts, one per view txt_1 to txt_7. They start empty and, being fields, keep their
     * values if the view is recreated for the same fragment instance, so the ifEmpty checks below
     * then skip reloading them.
     */
    private var txt1: String = ""
    private var txt2: String = ""
    private var txt3: String = ""
    private var txt4: String = ""
    private var txt5: String = ""
    private var txt6: String = ""
    private var txt7: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_modal_credit_approved_bottom_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val propertiesManager = PropertiesManager.getInstance()

        // Each property is parsed only when present, otherwise its DTO stays null. Malformed JSON
        // makes Gson throw here, and this method does not catch it.
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.LabelsCardApplyV2)) {
            val responsePropertiesManagerJson =
                propertiesManager.readProperty(PropertiesManager.StoredProperty.LabelsCardApplyV2)
            labelCreditDto =
                Gson().fromJson(responsePropertiesManagerJson, LabelCreditDto::class.java)
        }

        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.LabelsCardApplyTdcAprovedV2)) {
            val responsePropertiesManagerJson =
                propertiesManager.readProperty(PropertiesManager.StoredProperty.LabelsCardApplyTdcAprovedV2)
            labelCredit2Dto =
                Gson().fromJson(
                    responsePropertiesManagerJson,
                    SelFinalStatusInitialDataModel::class.java
                )
        }

        val txtModalTitle = view.findViewById<TextView>(R.id.txt_1)
        val txtText1 = view.findViewById<TextView>(R.id.txt_2)
        val txtSubText1 = view.findViewById<TextView>(R.id.txt_3)
        val txtSubText2 = view.findViewById<TextView>(R.id.txt_4)
        val txtText3 = view.findViewById<TextView>(R.id.txt_5)
        val txtText4 = view.findViewById<TextView>(R.id.txt_6)
        val txtLink = view.findViewById<TextView>(R.id.txt_7)

        // A null model, whether the property is missing or fromJson gave null, sends every text to
        // the else branch with resource defaults.
        if (labelCredit2Dto != null) {
            // A resource default applies when the label is null or empty (a failed label request
            // stores "" for each).
            txt1 = txt1.ifEmpty {
                // Example: a null modalTitle becomes "" through orEmpty, so the title resource is
                // used, and a modalTitle of "Welcome" is kept as is. A txt1 already set on an
                // earlier view is kept without reading either.
                labelCredit2Dto?.modalTitle
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_title_tdc_aproved) }
            }
            txt2 = txt2.ifEmpty {
                labelCredit2Dto?.text1
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_text1_tdc_aproved) }
            }
            txt3 = txt3.ifEmpty {
                labelCredit2Dto?.subText1
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_text2_tdc_aproved) }
            }
            txt5 = txt5.ifEmpty {
                labelCredit2Dto?.text3
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_text3_tdc_aproved) }
            }
            txt6 = txt6.ifEmpty {
                labelCredit2Dto?.text4
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_text4_tdc_aproved) }
            }
            txt7 = txt7.ifEmpty {
                labelCredit2Dto?.link
                    .orEmpty().ifEmpty { AppContext.getInstance().context.getString(R.string.default_modal_link_tdc_aproved) }
            }
        } else {
            // These are the same defaults as the fallbacks above, but here they overwrite any
            // earlier value unconditionally.
            txt1 = AppContext.getInstance().context.getString(R.string.default_modal_title_tdc_aproved)
            txt2 = AppContext.getInstance().context.getString(R.string.default_modal_text1_tdc_aproved)
            txt3 = AppContext.getInstance().context.getString(R.string.default_modal_text2_tdc_aproved)
            txt5 = AppContext.getInstance().context.getString(R.string.default_modal_text3_tdc_aproved)
            txt6 = AppContext.getInstance().context.getString(R.string.default_modal_text4_tdc_aproved)
            txt7 = AppContext.getInstance().context.getString(R.string.default_modal_link_tdc_aproved)
        }


        txtModalTitle.text = txt1
        txtText1.text = txt2
        txtSubText1.text = txt3
        txtSubText2.text = txt4
        txtText3.text = txt5
        txtText4.text = txt6
        txtLink.text = txt7


        // Tapping the close icon dismisses the sheet, and the safe call leaves it inert if the
        // layout has no imgClose view.
        imgClose = view.findViewById(R.id.imgClose)

        imgClose?.setOnClickListener {
            dismiss()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the dialog exists, so its window attributes can take the
        // BottomFragmentAnimation style. A null dialog or window skips it.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomFragmentAnimation
    }

    companion object {
        /**
         * Null values are stored as null under their keys. The arguments bundle is what the
         * framework restores when it recreates the fragment, which constructor parameters would
         * not survive.
         */
        fun newInstance(
            applicationNumber: String?,
            customerEmail: String?
        ): CreditApprovedModalBottomFragmentV2 {
            val fragment = CreditApprovedModalBottomFragmentV2()
            val args = Bundle()
            args.putString("applicationNumber", applicationNumber)
            args.putString("customerEmail", customerEmail)
            fragment.arguments = args
            return fragment
        }
    }
}
