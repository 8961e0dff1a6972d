/*
 * Shows the final result of a card application inside SelV2Activity, first as a status lookup and
 * then as server HTML rendered in a WebView. On start it asks the activity-scoped view model for
 * labels, and then for the application status if AppContext's temporary Incode params hold an
 * application number, or else directly for the reject HTML. The observer in loadObservers routes
 * each resulting state: a status result picks either the declined path, which fetches the reject
 * HTML, or the approved path, which renders HTML already cached in the temporary params. printHtml
 * renders a message with the customer name filled in, logs the outcome and writes the finished
 * state back into the temporary params. The button and the back press either go straight to
 * MainActivity or request deletion of the application, and a successful deletion also ends in
 * MainActivity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.google.gson.Gson
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelDeleteSelBodyModel
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel
import mx.com.zaltavan.data.sel.SelStates
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IncodeScoreDeclinadoAction
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IncodeScoreDeclinadoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.IncodeManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.models.view.CreditApprovedModalBottomFragmentV2
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionOnFinishEventAppears
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagNoHitDeclineView
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagSendCardRequestFinishEvent
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagSendCardRequestFinishEventAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentIncodeScoreDeclinadoV2Binding
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Keeps no result data of its own beyond cardApplyModel and cardAppStatusCode; everything else is
 * read from and written to the AppContext singleton.
 */
class IncodeScoreDeclinadoV2Fragment : CoreBaseFragment<FragmentIncodeScoreDeclinadoV2Binding>()
{

    /**
     * Obtained from the host activity's scope, so the same instance and its state are shared with
     * any other fragment of SelV2Activity that asks for it.
     */
    val viewModel: IncodeScoreDeclinadoV2ViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Null until loadData has rendered a status model; the button and back-press handlers branch
     * on it ("1", "3", "8" or anything else, null included).
     */
    private var cardAppStatusCode: String? = null
    /**
     * Set only by a successful status result. While it is null, an HTML result is taken to come
     * from the no-application-number path and sends the denied Salesforce event itself.
     */
    private var cardApplyModel: SelCardApplyModel? = null
    private val cardSelected = AppContext.getInstance().getCardSelected()
    private val appUtils by inject<AppUtils>()
    private val appDataUtils by inject<AppDataUtils>()

    override fun initBinding(): FragmentIncodeScoreDeclinadoV2Binding {
        return FragmentIncodeScoreDeclinadoV2Binding.inflate(layoutInflater)
    }

    /**
     * Listeners and observers are registered before initData fires its actions, so every state
     * those actions produce finds an observer already attached.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_request_finished_title))
        appDataUtils.removeOcr()

        loadListeners()
        loadObservers()
        initData()
        LanvoTro.sendNewPageNamed("CARD_REQUEST_COMPLETED")
    }

    /**
     * GetLabels is always sent. With no stored application number (for example no cardApply in the
     * temp params), the status lookup is skipped and the reject HTML key is requested directly.
     */
    private fun initData() {
        viewModel.executeAction(IncodeScoreDeclinadoAction.GetLabels)
        val applicationNumber = AppContext.getInstance().getTmpIncodeParams()?.cardApply?.applicationNumber
        if (applicationNumber != null) {
            viewModel.executeAction(IncodeScoreDeclinadoAction.GetStatusApplication(applicationNumber))
        } else {
            viewModel.executeAction(IncodeScoreDeclinadoAction.GetHTML("HTML-SOLICITUD-V2-INCODE-REJECT"))
        }
    }

    private fun initWebView() {
        binding.apply {
            webviewResult.isHorizontalScrollBarEnabled = false
            webviewResult.settings.javaScriptEnabled = true
            webviewResult.settings.domStorageEnabled = true
            webviewResult.settings.allowFileAccessFromFileURLs = true
            webviewResult.settings.allowUniversalAccessFromFileURLs = true
            webviewResult.settings.allowFileAccess = true
            webviewResult.settings.domStorageEnabled = true
            webviewResult.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webviewResult.settings.loadsImagesAutomatically = true
            webviewResult.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webviewResult.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webviewResult.settings.loadsImagesAutomatically = true
            webviewResult.settings.loadWithOverviewMode = true
            webviewResult.settings.databaseEnabled = true
            webviewResult.settings.domStorageEnabled = true
            webviewResult.isVerticalScrollBarEnabled = true
            webviewResult.addJavascriptInterface(MyJavaScriptInterface(), "HTMLOUT")
            webviewResult.webViewClient = object : WebViewClient() {
                // Returns true for every URL, so no navigation ever happens inside the WebView. A
                // URL containing "/modaltarjeta" opens the approved-card bottom sheet, built from
                // the stored application number and email, instead.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.url.toString().contains("/modaltarjeta")) {
                        val fragment = CreditApprovedModalBottomFragmentV2.newInstance(
                                AppContext.getInstance().getTmpIncodeParams().cardApply?.applicationNumber,
                                AppContext.getInstance().getTmpIncodeParams().cardApply?.email
                        )

                        // The sheet is shown only while the fragment is attached to an activity.
                        activity?.supportFragmentManager?.let {
                            fragment.show(it, "ActionBottomDialog")
                        }
                    }

                    return true
                }

                // Hides the progress bar that printHtml shows before loading.
                override fun onPageFinished(view: WebView, url: String) {
                    showProgressBar(false)
                    // The 800 ms delay leaves time for the content to lay out before the scroll
                    // position is reset.
                    Handler().postDelayed({// Regresa al inicio del contenido una vez cargado
                        webviewResult.scrollTo(0, 0)
                    }, 800)
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    super.onReceivedSslError(view, handler, error)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                }
            }

            // Renders the HTML cached by an earlier OnGetHTML success, with the stored customer
            // name substituted.
            if (!AppContext.getInstance().getTmpIncodeParams()?.htmlError.isNullOrEmpty()) {
                val htmlReject = AppContext.getInstance().getTmpIncodeParams().htmlError
                printHtml(
                        SelCardApplyModel(
                                custName = AppContext.getInstance().getTmpIncodeParams().cardApply?.custName,
                                appMensaje = htmlReject
                        )
                )
            }
        }
    }

    private fun loadObservers() {
        viewModel.incodeScoreDeclinadoState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is IncodeScoreDeclinadoV2State.Loading -> {
                    showProgressBar(true)
                }

                is IncodeScoreDeclinadoV2State.OnGetHTML -> {
                    if (cardApplyModel == null) SDKSalesforce.salesforceSelSdkAction(cardSelected ?: "", AttributeSelSalesforce.VIEW_TDC_DENIED)
                    showProgressBar(false)
                    // The HTML is cached in htmlError before initWebView runs, because initWebView
                    // reads it from there to render it.
                    if (state.html is Result.Success) {
                        AppContext.getInstance().setTmpIncodeParams(
                                AppContext.getInstance().getTmpIncodeParams()?.copy(
                                        htmlError = state.html.data
                                )
                        )
                        initWebView()
                    } else if (activity != null) {
                        (activity as SelV2Activity).handleError()
                        // Leaves the observer so nothing below runs. If the activity is already
                        // gone, the failure falls through to the cardApplyModel check instead.
                        return@observe
                    }
                    // On the declined path, the model's own message is also rendered through
                    // loadData, which records cardAppStatusCode for the button and back handlers.
                    cardApplyModel?.let {
                        initWebView()
                        loadData(it)
                    }
                }

                is IncodeScoreDeclinadoV2State.OnGetApplicationStatus -> {
                    if (state.status is Result.Success) {
                        cardApplyModel = state.status.data
                        // Any code other than "1", null included, takes the declined path; for
                        // example "3" fetches the reject HTML here, even though the button later
                        // treats "3" like "1".
                        if (cardApplyModel?.appStatusCode != "1") {
                            SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.VIEW_TDC_DENIED)
                            // Analytics tags are posted 100 ms later on the current thread's
                            // looper, falling back to the main looper if this thread has none.
                            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                                tagActionOnFinishEventAppears(cardSelected, false)
                                tagSendCardRequestFinishEventAppFlyers(cardSelected, false)
                            }, 100)
                            viewModel.executeAction(IncodeScoreDeclinadoAction.GetHTML("HTML-SOLICITUD-V2-INCODE-REJECT"))
                        } else {
                            SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.VIEW_TDC_APPROVED)
                            // The bottom-sheet flag is set only while attached to an activity.
                            activity?.let {
                                AppContext.getInstance().setShowBottomSheetActiva(true)
                            }
                            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                                tagActionOnFinishEventAppears(cardSelected, true)
                                tagSendCardRequestFinishEventAppFlyers(cardSelected, true)
                            }, 100)
                            // On the approved path no HTML is fetched; whatever htmlError is
                            // already cached is rendered first, then the status model itself.
                            if (!AppContext.getInstance().getTmpIncodeParams()?.htmlError.isNullOrEmpty()) {
                                printHtml(
                                        SelCardApplyModel(
                                                custName = AppContext.getInstance().getTmpIncodeParams().cardApply?.custName,
                                                appMensaje = AppContext.getInstance().getTmpIncodeParams().htmlError)
                                )
                            }
                            cardApplyModel?.let {
                                initWebView()
                                loadData(it)
                            }
                            showProgressBar(false)
                        }
                    } else {
                        handleError(getString(R.string.msg_error_connection))
                    }
                }

                is IncodeScoreDeclinadoV2State.OnGetFinalStatusInitialData -> {
                    // Labels are persisted only on success; a failed labels call is silently
                    // ignored apart from hiding the progress bar.
                    showProgressBar(false)
                    if (state.initialData is Result.Success)
                        saveLabelsData(state.initialData.data)
                }

                is IncodeScoreDeclinadoV2State.OnDeleteSel -> {
                    showProgressBar(false)
                    // After deletion, local card-apply data is cleared, and the flags tell
                    // MainActivity the user is coming back from this flow.
                    if (state.itWasDeleted is Result.Success) {
                        activity?.let {
                            cacheManager.removeCardApply()
                            AppContext.getInstance().setSelHideProgressBar(true)
                            AppContext.getInstance().setComesFromSel(true)

                            // If the Incode SDK is not initialised yet, it is initialised first
                            // and the delete runs only if initialisation reports success. The
                            // navigation below does not wait for that callback.
                            if (IncodeManager.sharedInstance.statusSDKIncode) {
                                IncodeManager.sharedInstance.deleteSEL(AppContext.getInstance().getContext());
                            } else {
                                IncodeManager.sharedInstance.initSdk(ShoppingAppApplication.getInstance()
                                        ?: Application(), false) {
                                    if (it) {
                                        IncodeManager.sharedInstance
                                                .deleteSEL(AppContext.getInstance().getContext());
                                    }
                                }
                            }

                            it.startActivity(Intent(it, MainActivity::class.java))
                            it.finish()
                        }
                    } else {
                        handleError(getString(R.string.msg_error_connection))
                    }
                }
            }
        }
    }

    /**
     * Stores the labels model as a JSON string under a fixed property key, replacing any earlier
     * value.
     */
    private fun saveLabelsData(data: SelFinalStatusInitialDataModel) {
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.LabelsCardApplyTdcAprovedV2, Gson().toJson(data))
    }

    /**
     * Marks the flow SelFinishedWithErrors before showing the alert. The alert's left button
     * clears the cached application and returns to MainActivity, as a successful deletion does.
     */
    private fun handleError(message: String) {
        AppContext.getInstance().setTmpIncodeParams(
                AppContext.getInstance().getTmpIncodeParams().copy(
                        selFinshed = SelStates.SelFinishedWithErrors
                )
        )
        showAlertWithListener(AdvertisementView.Type.ERROR_LEFT, message, null, leftListener = {
            (activity)?.let {
                cacheManager.removeCardApply()
                AppContext.getInstance().setSelHideProgressBar(true)
                AppContext.getInstance().setComesFromSel(true)

                it.startActivity(Intent(it, MainActivity::class.java))
                it.finish()
            }
        })
    }

    /**
     * Removes the "score.validations.done" property and records the status code before rendering,
     * so button and back behaviour follow the last model passed here.
     */
    private fun loadData(cardApply: SelCardApplyModel) {
        appUtils.removeProperty("score.validations.done")
        cardAppStatusCode = cardApply.appStatusCode
        printHtml(cardApply)
    }

    /**
     * A null model or an empty appMensaje skips rendering and goes to handleError. Otherwise every
     * "{0}" is replaced by custName, or by an empty string when the name is null: "Hello {0}" with
     * no name becomes "Hello ".
     */
    private fun printHtml(model: SelCardApplyModel?) {
        if (!model?.appMensaje.isNullOrEmpty()) {
            showProgressBar(true)
            // "{0}" en el HTML se reemplaza con el nombre del cliente
            val custName = model?.custName ?: ""
            binding.apply {
                webviewResult.loadDataWithBaseURL(
                        null,
                        model?.appMensaje!!.replace("{0}", custName),
                        "text/html",
                        "UTF-8",
                        ""
                )
                // Code "1" logs finalResponse SUCCESS; any other non-null code logs REJECT with an
                // error of the form "code-status". A null code logs nothing, which is the case for
                // the partial models built from cached htmlError.
                if (model.appStatusCode == "1") {
                    viewModel.saveLogEvent(mapOf(
                            "flowStep" to "SEL_SUCC",
                            "approvedCardNumber" to "${model.cardNumber}",
                            "accountNumber" to "${model.applicationNumber}",
                            "cardApply" to Gson().toJson(model),
                            "actionResponse" to "SUCCESS",
                            "finalResponse" to "SUCCESS"
                    ))
                } else if (model.appStatusCode != null) {
                    viewModel.saveLogEvent(mapOf(
                            "flowStep" to "SEL_SUCC",
                            "approvedCardNumber" to "${model.cardNumber}",
                            "accountNumber" to "${model.applicationNumber}",
                            "cardApply" to Gson().toJson(model),
                            "actionResponse" to "SUCCESS",
                            "error" to "${model.appStatusCode}-${model.appStatus}",
                            "finalResponse" to "REJECT"
                    ))
                }
                // Overwrites cardApply with the model passed in. Rendering cached HTML therefore
                // stores a model with only a name and message, marked SelFinishedWithErrors, until
                // a later call with a full status model replaces it.
                AppContext.getInstance().setTmpIncodeParams(
                        AppContext.getInstance().getTmpIncodeParams().copy(
                                cardApply = model,
                                selFinshed = if (model.appStatusCode == "1") SelStates.SelFinishedOk else SelStates.SelFinishedWithErrors
                        )
                )
            }
            return
        }
        handleError(getString(R.string.msg_error_connection))
    }

    class MyJavaScriptInterface {
    }

    /**
     * Delegates to SelV2Activity; when the fragment is detached, the call does nothing.
     */
    private fun showProgressBar(showProgressBar: Boolean) {
        activity?.let {
            (it as SelV2Activity).showProgressBar(showProgressBar)
        }
    }

    private fun loadListeners() {
        // Codes "1" and "3" clear the cached application and go straight home. Code "8" and every
        // other value, null included, send their own tag and then request deletion, whose result
        // is handled in OnDeleteSel.
        binding.buttonNextStep.setOnClickListener {
            if (cardAppStatusCode != null
                    && (cardAppStatusCode == "1" || cardAppStatusCode == "3")) {

                tagSendCardRequestFinishEvent(cardSelected, true)
                cacheManager.removeCardApply()

                (activity)?.let {
                    AppContext.getInstance().setSelHideProgressBar(true)
                    AppContext.getInstance().setComesFromSel(true)

                    it.startActivity(Intent(it, MainActivity::class.java))
                    it.finish()
                }
                return@setOnClickListener
            } else if (cardAppStatusCode == "8") {
                tagNoHitDeclineView(cardSelected)
            } else {
                tagSendCardRequestFinishEvent(cardSelected, false)
            }

            viewModel.executeAction(IncodeScoreDeclinadoAction.DeleteSel(SelDeleteSelBodyModel("ApplicationRequest", "false", "DLT")))
        }

        activity?.let { currentActivity ->
            currentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The cached application is cleared on every back press, before the status
                    // code is checked.
                    cacheManager.removeCardApply()
                    if (cardAppStatusCode != null
                            && cardAppStatusCode == "1") {
                        AppContext.getInstance().setSelHideProgressBar(true)
                        AppContext.getInstance().setComesFromSel(true)

                        currentActivity.startActivity(Intent(currentActivity, MainActivity::class.java))
                        currentActivity.finish()
                        return
                    }

                    // Any code other than "1", null included, requests deletion instead of leaving
                    // directly; navigation then happens in the OnDeleteSel branch.
                    viewModel.executeAction(IncodeScoreDeclinadoAction.DeleteSel(SelDeleteSelBodyModel("ApplicationRequest", "false", "DLT")))
                }
            })
        }
    }
}
