/*
 * Shows a size-guide link and a size-recommendation widget for one product, and both are driven
 * from the model passed to update. The guide link is shown, and an arrival event is tracked, only
 * when the model has guide content. The widget is cleaned up on every update and reloaded only
 * when the login, model and remote-config checks in isZaldeNexEnabled all pass. The constructor's
 * widget callbacks record the click flag, the reported visibility and the auto-selected size, and
 * the host reads these back through getSize, isZaldeNexLoaded and zaldeNexSizeClick.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldenex.sdk.android.ui.TFProductWidget
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalGuideSizeActivity
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseView
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseViewBuilder

class SizeRecommendationView : ConstraintLayout {
    /**
     * Default empty model until update is called; trackClick and the guide click listener read
     * from whatever model is current when they run.
     */
    private var model: SizeRecommendationSectionModel = SizeRecommendationSectionModel()
    private lateinit var tvSizeGuide: TextView

    /**
     * Written only by widgetResultCallback, so it holds whatever the widget last reported.
     */
    private var zaldeNexWidgetLoaded: Boolean = false
    private var zaldeNexSizeRecomendedClick: Boolean = false

    private val TAG_ACTION_LLEGADA = "Llegada"
    private val TAG_ACTION_CLICK   = "Click"

    private var listener: SizeRecommendationListener? = null
    private val TAG_CATEGORY_ZALDENEX = "Inicio recomendación de talla"
    private val TAG_PHASE_ZALDENEX = "PDP"
    private val TAG_SUB_PHASE_ZALDENEX = "Recomendador de talla"
    private val TAG_SELECTION_ZALDENEX = "TF Encuentra tu talla"

    /**
     * Stays empty until the widget auto-selects a size; getSize returns it unchanged.
     */
    private var zaldeNexSizeRecomended: String = ""

    private lateinit var vZaldeNexWidget: TFProductWidget

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.layout_size_recommendation_section_view, this, true)
        // In edit mode the lateinit views are never assigned, so calling update or showToolTipTF
        // there would throw UninitializedPropertyAccessException.
        if (isInEditMode) return;

        tvSizeGuide = findViewById(R.id.textview_pdpFragment_guideSize)

        vZaldeNexWidget = findViewById(R.id.view_pdpFragment_zaldeNexWidget)

        // The flag stays true until setZaldeNexSizeClick resets it; this view never clears it
        // itself.
        vZaldeNexWidget.widgetClickedCallback = {
            trackClick()
            zaldeNexSizeRecomendedClick = true
        }

        // Tracks whether the widget reported itself visible; isZaldeNexLoaded also requires
        // isZaldeNexEnabled.
        vZaldeNexWidget.widgetResultCallback = { result ->
            zaldeNexWidgetLoaded = result.isWidgetVisible
        }

        // Sizes chosen before setViewListener is called are stored but not reported.
        vZaldeNexWidget.autoSizeSelectCallback = { sizeSelected ->
            zaldeNexSizeRecomended = sizeSelected
            listener?.isZaldeNexInteraction(sizeSelected)
        }
    }

    /**
     * Sends a click event with fixed phase, sub-phase, category and selection tags, plus the
     * current model's productId as the SKU.
     */
    private fun trackClick() {
        TrackingManager.getInstance().trackingClickWithTM(ClickEventDto.Builder()
                .setPhase(TAG_PHASE_ZALDENEX)
                .setSubPhase(TAG_SUB_PHASE_ZALDENEX)
                .setCategory(TAG_CATEGORY_ZALDENEX)
                .setSelection(TAG_SELECTION_ZALDENEX)
                .setSku(model.productId)
                .build())
    }

    /**
     * Builds the showcase from AppContext's current activity rather than this view's context, with
     * the widget as the target view.
     */
    fun showToolTipTF() {
        val currentActivity: BaseActivity = AppContext.getInstance().currentActivity
        val builder = ShowCaseViewBuilder(currentActivity)
        val title = Utilities.getString(R.string.size_recommendation_title)
        val description = Utilities.getString(R.string.size_recommendation_description)

        builder.title(title)
                .description(description)
                .textColorResourceId(R.color.lightblue1)
                .targetView(vZaldeNexWidget)
                .arrowPosition(ShowCaseView.ArrowPosition.TOP)
                .show()

        // The tooltip is recorded as shown as soon as show() has been called.
        AppContext.setWasShownZaldeNexTooltip()
    }

    /**
     * The model is assigned first because both helpers read it.
     */
    fun update(model: SizeRecommendationSectionModel) {
        this.model = model
        updateSizeGuide()
        updateZaldeNexWidget()
    }

    private fun updateZaldeNexWidget() {
        // Cleanup runs on every update, including when the widget is then hidden.
        vZaldeNexWidget.cleanup()
        if (isZaldeNexEnabled()) {
            vZaldeNexWidget.visibility = View.VISIBLE
            vZaldeNexWidget.loadWidget(model.productId)
        } else
            vZaldeNexWidget.visibility = View.GONE
    }

    private fun updateSizeGuide() {
        // The arrival event is tracked on each update that has guide content, so calling update
        // twice for the same product tracks it twice.
        if (model.sizeGuideContent != null) {
            tvSizeGuide.visibility = VISIBLE

            TrackingManager.getInstance().trackingGuideSize(
                    "PDP",
                    TAG_ACTION_LLEGADA,
                    model.breadCrumbs,
                    model.productId)

            // The listener reads the model when the click happens, so it uses the latest model
            // rather than the one current when the listener was set.
            tvSizeGuide.setOnClickListener {
                TrackingManager.getInstance().trackingGuideSize("PDP",
                        TAG_ACTION_CLICK,
                        model.breadCrumbs,
                        model.productId)

                val intent = Intent(context, ModalGuideSizeActivity::class.java)
                intent.putExtra(ModalGuideSizeActivity.GUIDE_JSON, model.sizeGuideContent)
                // The modal is started from the current activity, and the transition override is
                // called right after startActivity on that same activity.
                AppContext.getInstance().currentActivity.startActivity(intent)
                AppContext.getInstance().currentActivity
                        .overridePendingTransition(R.anim.push_up_in, R.anim.hold)
            }
        } else {
            tvSizeGuide.visibility = GONE
            // Clearing the listener stops a hidden link from still opening the previous product's
            // guide.
            tvSizeGuide.setOnClickListener(null)
        }
    }

    /**
     * All three conditions must hold, and the remote flag is read again on every call, so the
     * result can change between calls without update being called.
     */
    fun isZaldeNexEnabled() : Boolean {
        return AppContext.getInstance().isLoggedIn && model.hasZaldeNexData &&
                FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.IsEnabledZaldeNex)
    }

    fun getSize(): String {
        return zaldeNexSizeRecomended
    }

    /**
     * True only when the widget is enabled right now and has reported itself visible.
     */
    fun isZaldeNexLoaded() : Boolean {
        return isZaldeNexEnabled() && zaldeNexWidgetLoaded
    }

    fun zaldeNexSizeClick(): Boolean {
        return zaldeNexSizeRecomendedClick
    }

    /**
     * Lets the host reset the flag that widgetClickedCallback sets.
     */
    fun setZaldeNexSizeClick(zaldeNexSizeRecomendedClick: Boolean) {
        this.zaldeNexSizeRecomendedClick = zaldeNexSizeRecomendedClick
    }

    fun setViewListener(listener: SizeRecommendationListener) {
        this.listener = listener
    }

    /**
     * Receives the size the widget auto-selects, passed as sizeConfirmed.
     */
    interface SizeRecommendationListener {
        fun isZaldeNexInteraction(sizeConfirmed: String)
    }
}
