/*
 * A LinearLayout that shows the privacy-notice acceptance text and turns the phrase "Aviso de
 * privacidad" inside it into a purple, non-underlined link. Tapping the link publishes an
 * analytics event and then opens a bottom sheet with a terms title, a body and a link that starts
 * a web-view activity. The constructor used from code inflates notice_privacy_v2, while the XML
 * constructor inflates notice_privacy. formatTextPolitics must run after inflation and needs
 * text_accept_politics in whichever layout was used. Each text taken from the model falls back to
 * a string resource when it is empty.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv1.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.dynatrace.android.callback.Callback
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Objects
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager

class SelNoticePrivacyComponent : LinearLayout {
    /**
     * Both constructors assign this and ctx before anything else, so later calls can rely on them
     * being initialised.
     */
    private lateinit var inflater: LayoutInflater
    lateinit var ctx: Context

    constructor(context: Context) : super(context) {
        ctx = context
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.notice_privacy_v2, this, true)
    }

    /**
     * The constructor used during XML inflation goes through initComponent and therefore uses the
     * older notice_privacy layout, not the v2 layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initComponent(context)
    }

    private fun initComponent(context: Context) {
        ctx = context
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.notice_privacy, this, true)
    }

    /**
     * Builds the spannable acceptance text and binds it to text_accept_politics. cardSelected only
     * decides which card type is sent to analytics. The model's text fields are read again on
     * every tap, not only when this method runs.
     */
    fun formatTextPolitics(model: SelStartRequestCardInitialDataModel, cardSelected: String) {
        // Exact, case-sensitive match. Any other card name is tracked as plain "Zaltavan".
        val isVisa = cardSelected == "Zaltavan VISA"
        // Only an empty string triggers the fallback. For example, "" uses
        // welcome_lpc_terms_and_conditions, while any non-empty server text is used exactly as
        // sent.
        val termsAndConditions: String = model.termsAndConditions.takeUnless { it.isEmpty() } ?: ctx.getString(R.string.welcome_lpc_terms_and_conditions)
        val spannableString = SpannableString(termsAndConditions)
        // This one span does two jobs: it handles taps and it colours the linked phrase.
        val foregroundColor = object : ClickableSpan() {
            // Every tap builds and shows a new dialog. Tapping repeatedly can therefore stack
            // several bottom sheets.
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    resources.getString(R.string.screen_name_tag),
                    "InitRequestCreditCard"
                )
                bundle.putString(
                    resources.getString(R.string.step_tag),
                    "Aviso De Privacidad"
                )
                if (isVisa){
                    bundle.putString(
                        resources.getString(R.string.type_card_tag),
                        "Zaltavan VISA"
                    )
                } else {
                    bundle.putString(
                        resources.getString(R.string.type_card_tag),
                        "Zaltavan"
                    )
                }
                // The section parameter is added to the bundle before publishing, so it travels
                // with the event sent under request_card_tag.
                TrackingManager.setSectionG4Param(bundle, "Credito")
                LiverpoolAnalytics.publish(
                    resources.getString(R.string.request_card_tag),
                    bundle,
                    ShoppingAppApplication.getAppContext()
                )

                val mDialog = BottomSheetDialog(ctx)
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mDialog.setCancelable(true)
                mDialog.setContentView(R.layout.fragment_privacy_and_terms_v2)
                // These lookups can return null, and each view below is filled in only when it
                // exists in fragment_privacy_and_terms_v2.
                val title: TextView? = mDialog.findViewById(R.id.title_privacy)
                val body: TextView? = mDialog.findViewById(R.id.txt_description)
                val link: TextView? = mDialog.findViewById(R.id.text_link_lpc)

                if (title != null) {
                    val titleText = model.tcTitle.takeUnless { it.isEmpty() } ?: ctx.getString(R.string.modal_terms_and_conditions_title)
                    title.text = titleText
                }
                if (body != null) {
                    val bodyText = model.tcText.takeUnless { it.isEmpty() } ?: ctx.getString(R.string.modal_terms_and_conditions_text1)
                    body.text = bodyText
                }
                if (link != null) {
                    val linkText = model.tcLink.takeUnless { it.isEmpty() } ?: ctx.getString(R.string.modal_terms_and_conditions_text_link2)
                    link.text = linkText
                    link.setOnClickListener {
                        // The enter and exit calls bracket the click handling, and the finally
                        // block ensures exit runs even if starting the activity throws.
                        Callback.onClick_enter(it)
                        try {
                            val intent = Intent(ctx, ModalWebViewNavigationActivity::class.java)
                            // The URL is chosen when the link is clicked. The web view's title is
                            // the link's displayed text, so it follows tcLink or its fallback.
                            val url = model.tcUrlLink.takeUnless { it.isEmpty() } ?: ctx.getString(R.string.modal_terms_and_conditions_link)
                            intent.putExtra("url", url)
                            intent.putExtra("title", link.text.toString())
                            ctx.startActivity(intent)
                        } finally {
                            Callback.onClick_exit()
                        }
                    }
                }
                // The close icon, unlike the views above, is required: if the layout lacks
                // close_notice_privacy, the !! throws and the dialog is never shown.
                val closeIcon: ImageView = mDialog.findViewById<ImageView>(R.id.close_notice_privacy)!!
                closeIcon.setOnClickListener {
                    Callback.onClick_enter(it)
                    try {
                        mDialog.dismiss()
                    } finally {
                        Callback.onClick_exit()
                    }
                }
                mDialog.show()
            }

            override fun updateDrawState(elem: TextPaint) {
                super.updateDrawState(elem)
                // The colour is resolved from the view's own context each time the span is drawn,
                // not from ctx.
                elem.color = Objects.requireNonNull(context).let {
                    ContextCompat.getColor(
                        it,
                        mx.com.zaltavan.shoppingapp.R.color.moradoZaltavan
                    )
                }
                elem.isUnderlineText = false
            }
        }
        // Makes the privacy notice phrase clickable
        val startIndex: Int = termsAndConditions.indexOf("Aviso de privacidad")
        if (startIndex >= 0) {
            val endIndex: Int =
                (startIndex + "Aviso de privacidad".length)
            spannableString.setSpan(
                foregroundColor,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val politicsText = findViewById<TextView>(R.id.text_accept_politics)
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        politicsText.movementMethod = LinkMovementMethod.getInstance()
        politicsText.text = spannableString
    }
}
