/*
 * Shows a general-purpose informative bottom sheet with a title, an HTML description, an optional
 * action button and a close icon. newInstance packs resource ids and literal strings into the
 * arguments Bundle and stores the click action on the instance. onViewCreated reads them back and
 * prefers a non-empty literal string over the matching resource id. The button stays hidden unless
 * a button resource or a button string is given, and pressing it runs the stored action and then
 * closes the sheet. The WALLET type widens the button with 16dp margins and padding and makes the
 * title bold.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R

class BottomSheetInformativeFragment : BottomSheetDialogFragment() {

    /**
     * Each sheet keeps the action it was made with, so its button invokes that one whatever sheets
     * are made after it.
     */
    private var actionClick: (() -> Unit)? = null

    /**
     * Lets a caller replace the action after the sheet is created; the button listeners read
     * actionClick when clicked, so the last value set is the one that runs.
     */
    fun setActionClick(function: (() -> Unit)?) {
        actionClick = function
    }

    companion object {

        /**
         * Shared by every call to newInstance, so a null typeView leaves the last stored type in
         * place, and that type is written into the new sheet's Bundle instead of DEFAULT.
         */
        private var myTypeView: TypeView = TypeView.DEFAULT

        /**
         * An explicit null titleResource or descriptionResource is read as 0 (no resource), and a
         * null isHiddenButtonClose as false.
         */
        fun newInstance(titleResource: Int? = 0, descriptionResource: Int? = 0, textButtonResource: Int? = 0, function: (() -> Unit)? = null,
                        title: String? = "", description: String? = "", stringTextButton: String? = "", isHiddenButtonClose: Boolean?=false, typeView: TypeView?= TypeView.DEFAULT): BottomSheetInformativeFragment {
            val dialog = BottomSheetInformativeFragment()
            val bundle = Bundle()

            bundle.putInt("title", titleResource ?: 0)
            bundle.putString("titleString", title)

            bundle.putInt("description", descriptionResource ?: 0)
            bundle.putString("descriptionString", description)

            bundle.putString("buttonTextString", stringTextButton)

            bundle.putBoolean("hideCloseButton",isHiddenButtonClose ?: false)

            dialog.setActionClick(function)

            typeView?.let {
                myTypeView = it
            }
            bundle.putString("typeView", myTypeView.name)

            // A null textButtonResource leaves this key out, and getInt then reads 0 in
            // onViewCreated, which hides the button just as the default 0 does.
            textButtonResource?.let {
                bundle.putInt("textButton", textButtonResource)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    enum class TypeView {
        WALLET, DEFAULT
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment
        return inflater.inflate(
            R.layout.fragment_dialog_more_info_bottom,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleResource = arguments!!.getInt("title")
        val titleString = arguments!!.getString("titleString")

        val descriptionResource = arguments!!.getInt("description")
        val descriptionString = arguments!!.getString("descriptionString")

        val textButtonResource = arguments!!.getInt("textButton")
        val buttonTextString = arguments!!.getString("buttonTextString")

        val hideCloseButton = arguments!!.getBoolean("hideCloseButton")

        // Falls back to DEFAULT when the key is absent; the stored name was written from the enum,
        // so valueOf matches it.
        val typeView = TypeView.valueOf(arguments!!.getString("typeView", TypeView.DEFAULT.name))

        val title = view.findViewById(R.id.text_bottom_dialog_title) as TextView
        val button = view.findViewById(R.id.btn_info_bottom_dialog) as Button
        val buttonClose = view.findViewById(R.id.img_button_close) as ImageView
        val description = view.findViewById(R.id.text_bottom_dialog_description) as TextView

        // A non-empty literal title wins and is shown as plain text; otherwise the title resource
        // is read and parsed as HTML.
        title.text = if(titleString?.isEmpty() != null && titleString.isNotEmpty())
            titleString
        else
            Html.fromHtml(getString(titleResource))

        description.text =
            if(descriptionString?.isEmpty() != null && descriptionString.isNotEmpty()){
                HtmlCompat.fromHtml(
                    descriptionString,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }else {
                val desc: String = getString(descriptionResource)
                HtmlCompat.fromHtml(
                    desc,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

        buttonClose.setOnClickListener { dialog?.dismiss() }

        // The resource text is applied first and the literal button string below overrides it:
        // with textButtonResource 0 and stringTextButton "OK", the button is first hidden, then
        // made visible with the text OK and the click listener.
        if (textButtonResource == 0) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.text = Html.fromHtml(getString(textButtonResource))
            button.setOnClickListener {
                actionClick?.invoke()
                dialog?.dismiss()
            }
        }

        if (buttonTextString != null && buttonTextString.isNotEmpty()) {
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                actionClick?.invoke()
                dialog?.dismiss()
            }
        }

        // An empty or null string keeps whatever text the resource step set.
        button.text = if (buttonTextString?.isNotEmpty() != null && buttonTextString.isNotEmpty())
            buttonTextString
        else
            button.text

        if(hideCloseButton){
            buttonClose.visibility = View.GONE
        }

        if (typeView == TypeView.WALLET) {
            changeButtonWallet(button)
            title.typeface = Typeface.DEFAULT_BOLD
        }

    }

    private fun changeButtonWallet(button: Button) {
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Converts 16dp to pixels for the screen density, for example 32 px at density 2.0, and
        // then uses that value for all four margins and all four paddings.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            button.getResources().getDisplayMetrics()
        ).toInt()
        params.setMargins(px, px, px, px)
        button.setPadding(px, px, px, px)
        button.setLayoutParams(params)
    }

   /**
    * Before the dialog exists, dialog is null, so nothing changes and the result is null.
    */
   fun cancelOnTouchOutside(cancelOnTouch: Boolean)=
        dialog?.setCanceledOnTouchOutside(cancelOnTouch)


}
