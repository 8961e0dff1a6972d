/*
 * Hosts a web portal in a full-screen WebView and gives the page a JavaScript bridge, registered
 * as AndroidInterface, through which it asks for location, camera photos, biometric checks,
 * sharing, clipboard, phone calls, downloads, an e-mail draft and account registration. onCreate
 * must run first, because it loads session tokens, works out the biometric type, builds the JSON
 * profile pushed into the page after every load, requests text labels and configures the WebView.
 * Most bridge requests are asynchronous. Each one only starts the work and records its outcome in
 * a string field that moves from "waiting" to "accepted", "denied" or "failed", and the page polls
 * that field through a matching getter method. Links whose host matches neither configured portal
 * URL leave the WebView for an external app.
 */
package mx.com.zaltavan.shoppingapp.common.fintech

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.InfoUserLvpl
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.widgets.InfoDevice
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.CreditViewModel
import mx.com.zaltavan.shoppingapp.utils.AlertUtil
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModalWebFintechActivity : AppCompatActivity(), View.OnClickListener,
    AtgAdapterClientController.AtgAdapterClientListener {

    // [START declare_variable]
    private lateinit var myWebView: WebView
    /**
     * Read from the "accountFintech" extra and false when the extra is missing. It picks which of
     * the two FirebaseManager URLs is loaded first.
     */
    internal var createAccount = false
    /**
     * Main-thread executor, so biometric callbacks run on the UI thread and can write
     * statusBiometric directly.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Counts consecutive failed biometric matches within one prompt. With values 0, 1, 2 the third
     * failure cancels the prompt.
     */
    private var tryBiometric: Int = 0
    private val tokenManager: CreditJwtTokenManager by inject()
    private val cacheManager: CreditCacheManager by inject()

    // [END declare_variable]

    //variables
    var latitudeKt = "0.0"
        private set
    var longitudeKt = "0.0"
        private set
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Request code passed to startActivityForResult for the camera and matched again in
     * onActivityResult.
     */
    private var cameraRequest = 8
    /**
     * "default" means no photo yet. Every take-picture call resets it, and a successful capture
     * replaces it with a Base64 JPEG for fnGetPicture to return.
     */
    var imageString: String = "default"
    /**
     * JSON profile built once in onCreate and handed to the page's fnInfoUserLvplString after
     * every finished page load.
     */
    private var infoUserLvplString: String = ""
    var infoIneLvplString: String = ""
    var infoUsrRegisterApp: String = ""
    /**
     * Camera, GPS and call statuses each hold "waiting", "accepted" or "denied" and are set by the
     * permission checks and onRequestPermissionsResult.
     */
    private var permissionCamera: String = "waiting"
    private var permissionGPS: String = "waiting"
    private var permissionCall: String = "waiting"
    /**
     * Set by createImageFile just before the camera intent is sent and read back in
     * onActivityResult. It is lateinit, so reading it before any photo file was created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPhotoPath: String

    /**
     * Stays empty until the labels request succeeds with a non-empty list. Until then, every
     * getLabelValueByKey call returns "".
     */
    private var labelsLocalList: List<LabelCredit2DTO> =
        mutableListOf<LabelCredit2DTO>()

    //UI
    private lateinit var imgCandado: ImageView
    private lateinit var btnCrossOut: ImageView
    /**
     * Stays "" unless the ActinverAccount property is stored. The V2 flag comes from the credit
     * cache instead.
     */
    private var accoutStatus: String = ""
    private var accoutStatusV2: Boolean = false

    private var create = 1
    /**
     * Both defaults are overwritten in onCreate by the capability check and then sent to the page
     * inside the profile JSON.
     */
    private var enabledBiometric: String = "true"
    private var typeBiometric: String = "huella"
    /**
     * Set to "waiting" by fnRequestBiometrics and to "accepted" or "failed" by the prompt
     * callbacks. The page polls it through fnResponseBiometrics.
     */
    var statusBiometric: String = "waiting"
    /**
     * Camera status for the Selphi flow. Only this class writes it, through request code 400 and
     * fnPermissionCameraSelphi.
     */
    var statusPermissionCameraSelphi: String = "waiting"
        private set

    private lateinit var frameLayoutHeader: FrameLayout

    private val viewModel: CreditViewModel by viewModel()


    //crear registro actinver al backend..
    private lateinit var credentials: CreditSessionCredentialsModel

    /**
     * All five permissions are requested together under codes 200 and 400. CAMERA is first, so
     * grantResults[0] in onRequestPermissionsResult is always the camera result.
     */
    private val permissionsAll = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )


    /**
     * Setup order matters: the executor must exist before createBiometricPrompt, the profile JSON
     * must exist before the first page finishes loading, and the bridge object reads fields that
     * are set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal_web_fintech)

        // Blocks the main thread until both tokens are read. A missing token becomes "", so
        // credentials is always initialised before requestRegisterActinverAccountCredit2 can use
        // it.
        credentials = runBlocking {
            val access = tokenManager.getAccessJwt() ?: ""
            val session = tokenManager.getSessionIdJwt() ?: ""
            CreditSessionCredentialsModel(access, session)
        }

        create++

        val bundle: Bundle? = intent.extras
        bundle?.apply {
            createAccount = bundle.getBoolean("accountFintech")
        }

        //Ejemplo biométrico
        val biometricManager = BiometricManager.from(this)
        // Strong biometrics report "huella". Otherwise a second check with a different
        // authenticator mask reports "rostro". If both fail, the type is "undefined" and
        // biometrics are marked disabled.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                typeBiometric = "huella"
                enabledBiometric = "true"
            }
            else -> {

                when (biometricManager.canAuthenticate(255)) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        typeBiometric = "rostro"
                        enabledBiometric = "true"
                    }
                    else -> {
                        typeBiometric = "undefined"
                        enabledBiometric = "false"
                    }
                }

            }
        }

        executor = ContextCompat.getMainExecutor(applicationContext)

        // Must come after executor is assigned, because createBiometricPrompt passes it to the
        // BiometricPrompt constructor.
        biometricPrompt = createBiometricPrompt()

        // androidx.biometric requires a negative button text when device credentials are not
        // allowed. Pressing that button reaches onAuthenticationError, which marks the status
        // "failed".
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_title))
            .setSubtitle(getString(R.string.biometric_subtitle))
            .setNegativeButtonText(getString(R.string.biometric_cancel))
            .build()

        // Koin: Inyección de adaptador
        val adapterClientController: AtgAdapterClientController by inject()

        // An empty string stands in for a missing stored e-mail, so the profile JSON always has
        // the field.
        val userEmailString: String =
            PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.UserEmail) ?: ""
        val infoDevice = InfoDevice(
            android.os.Build.MANUFACTURER,
            Utilities.getRucAndroidDeviceID(),
            android.os.Build.MODEL,
            Build.VERSION.SDK_INT.toString()
        )


        val userInfo =
            InfoUserLvpl("android", typeBiometric, enabledBiometric, userEmailString, infoDevice, "5.12.1")
        val gson = Gson()
        infoUserLvplString = gson.toJson(userInfo)

        // Location
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)

        // The header is inflated into the frame. The view with id btnClose becomes the hidden
        // padlock icon, and only the cross-out button stays visible and opens the close dialog.
        frameLayoutHeader = findViewById<FrameLayout>(R.id.framelayout_header)
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.activity_header_modal_web_view2, null as ViewGroup?)
        frameLayoutHeader.addView(headerView)
        val txtTitle = frameLayoutHeader.findViewById<TextView>(R.id.txtTitleWeb)
        imgCandado = frameLayoutHeader.findViewById<ImageView>(R.id.btnClose)
        btnCrossOut = frameLayoutHeader.findViewById<ImageView>(R.id.btnCrossOut)
        imgCandado.setImageResource(R.drawable.icon_candado)
        imgCandado.visibility = View.GONE
        btnCrossOut.visibility = View.VISIBLE

        btnCrossOut.setOnClickListener(onClickClose)

        // labels
        viewModel.executeLabelsAction(CreditViewModel.CreditActions.GetLabels("LANDING"))
        // Only a successful result with a non-empty label list replaces labelsLocalList. Errors
        // and empty lists leave the previous list, which starts empty.
        viewModel.onGetLabels.observe(this@ModalWebFintechActivity) {
            when (it) {
                is CreditViewModel.CreditStates.OnGetLabels -> {
                    if (it.result is Result.Success) {
                        val labelsDto: CreditLabels = (it.result as Result.Success).data
                        val responseDto =
                            labelsDto.labels

                        //list
                        if (responseDto != null) {
                            if (responseDto.data?.labels != null && !responseDto.data?.labels.isNullOrEmpty()) {
                                labelsSuccess(responseDto.data?.labels!!)
                            }
                        }


                    }
                }
                else -> {}
            }
        }


        txtTitle.setText(R.string.title_portal_actinver)

        // The layout params are changed in place before the first layout pass, so the raw values
        // are applied as pixels when the header is first measured.
        val paramsTitle = txtTitle.layoutParams as ConstraintLayout.LayoutParams
        txtTitle.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        paramsTitle.marginStart = 36
        paramsTitle.marginEnd = 200

        myWebView = findViewById<WebView>(R.id.webViewModalFintech)
        val webSettings = myWebView.settings
        // JavaScript is needed for the bridge and injected calls, and DOM storage is needed for
        // the page's own state. Content debugging is only on when the app is built debuggable.
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = false
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webSettings.setGeolocationEnabled(true)
        // Clears the WebView cache, including files on disk, so each opening of this screen
        // fetches the portal again.
        myWebView.clearCache(true)

        myWebView.isHorizontalScrollBarEnabled = false
        myWebView.webChromeClient = object : WebChromeClient() {}

        // The client keeps navigation inside the portal, handles SSL errors by default, and ties
        // the refresh spinner and profile injection to page start and finish.
        myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                val requestUrl = request?.url
                // Only the host is compared. For example, a link to a different host opens in an
                // external app and true stops the WebView, while a null URL or a matching host
                // falls through to super, which lets the WebView load it.
                if (requestUrl != null && !isTrustedUrl(requestUrl)) {
                    openLinkWebView(requestUrl.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error: SslError?
            ) {
                // Defers to the default WebViewClient handling, which cancels the request.
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageStarted(
                view: WebView?, url: String?, favicon: android.graphics.Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshFintech).isRefreshing = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs on every finished load, including redirects and in-page navigations, so the
                // page always gets the profile again after it reloads.
                injectJavaScript(view)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshFintech).isRefreshing = false
            }
        }
        val swipe: SwipeRefreshLayout = findViewById(R.id.swipeRefreshFintech)
        // Disabled so a pull gesture cannot trigger it. The layout is only used as a loading
        // indicator by onPageStarted and onPageFinished.
        swipe.isEnabled = false

        if (createAccount) {
            myWebView.loadUrl(FirebaseManager.getInstance().urlLoginActinver)
        } else {
            myWebView.loadUrl(FirebaseManager.getInstance().urlCreateAccountActinver)
        }

        // JavaScript in the page calls the WebAppInterface methods through the global object named
        // AndroidInterface.
        myWebView.addJavascriptInterface(WebAppInterface(this), "AndroidInterface")



        if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ActinverAccount) != null) {
            accoutStatus =
                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ActinverAccount)
        }
        // True only when the cached data, its investment part and hasAccount are all present and
        // hasAccount is true. Any null in that chain gives false.
        accoutStatusV2 = cacheManager.getActiva().data?.investment?.hasAccount == true


    }

    /**
     * A new prompt is built for each bridge request. The callbacks translate the outcome into
     * statusBiometric and reset the failure counter on success and on error.
     */
    fun createBiometricPrompt() = BiometricPrompt(
        this, executor,
        object : BiometricPrompt.AuthenticationCallback() {

            // Covers cancellation, the negative button and lockout alike, all reported to the page
            // as "failed".
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                statusBiometric = "failed"
                tryBiometric = 0
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                statusBiometric = "accepted"
                tryBiometric = 0
            }

            // A non-matching finger or face does not end the prompt on its own. Here the first two
            // failures only count, and the third marks "failed" and cancels.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                if (tryBiometric < 2) {
                    tryBiometric++
                } else {
                    statusBiometric = "failed"
                    tryBiometric = 0
                    biometricPrompt.cancelAuthentication()
                }
            }
        })


    /**
     * Returns true when the URL's host equals the host of either configured portal URL. A URL
     * without a host, such as mailto:, always fails. A null configured URL is parsed from "", has
     * no host and never matches.
     */
    private fun isTrustedUrl(url: Uri): Boolean {
        val host = url.host ?: return false
        val firebase = FirebaseManager.getInstance()
        return listOf(firebase.urlLoginActinver, firebase.urlCreateAccountActinver)
            .any { Uri.parse(it ?: "").host == host }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than the activity. If no app can handle the URL, a toast is shown, and any
     * exception is printed and dropped.
     */
    private fun openLinkWebView(url: String) {
        try {
            val intentLink = Intent(Intent.ACTION_VIEW).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                data = Uri.parse(url)
            }
            if (intentLink.resolveActivity(applicationContext.packageManager) != null) {
                ContextCompat.startActivity(applicationContext, intentLink, null)
            } else {
                Toast.makeText(applicationContext, "Need a web browser app", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the choice to e-mail apps. Subject and body are
     * URI-encoded so spaces and symbols survive in the query string.
     */
    private fun sendEmailBody() {
        try {
            val intentEmailBody = Intent(Intent.ACTION_SENDTO).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                data = Uri.parse(
                    "mailto:" + getString(R.string.email_activa_email) +
                            "?subject=" + Uri.encode(getString(R.string.email_title_activa)) +
                            "&body=" + Uri.encode(getString(R.string.email_body_activa))
                )
            }

            if (intentEmailBody.resolveActivity(applicationContext.packageManager) != null) {
                startActivity(intentEmailBody)
            } else {
                Toast.makeText(applicationContext, "Need a web browser app", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun downloadFileUrl(urlStringComplete: String) {
        val urlSplit = urlStringComplete.split(",")
        val dm = applicationContext.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(urlSplit[1])
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, urlSplit[0])
            .setTitle(urlSplit[0])
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        dm.enqueue(request)
        // The toast is shown as soon as the download is queued, not when it completes. Completion
        // is reported by the system notification.
        Toast.makeText(
            this,
            getString(R.string.download_file_success),
            Toast.LENGTH_SHORT
        ).show()

    }

    //START onclick listener
    private val onClickClose = View.OnClickListener {
        when (it.id) {
            R.id.btnCrossOut -> {
                // Accepting clears the cached savings data and then asks the page to log out
                // through fnInvokeLgt. Cancelling only dismisses the dialog.
                AlertUtil.showMessageAcceptNegative(
                    this, "", "Deseas cerrar sesión", "Aceptar",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            removeCacheActinver()
                            evaluateJavascript()
                        }
                    },
                    "Cancelar",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    }
                )
            }

        }
    }


    /**
     * Calls the page's fnInfoUserLvplString with the profile JSON as a single-quoted string
     * argument. The JSON is built in onCreate before any page can finish loading.
     */
    fun injectJavaScript(view: WebView?) {
        view!!.loadUrl("javascript: ( function() { fnInfoUserLvplString('$infoUserLvplString')})()")

    }

    override fun onBackPressed() {
        val myWebView = findViewById<WebView>(R.id.webViewModalFintech)
        // Steps back through the WebView history first and only leaves the activity when there is
        // no history left.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Check for the request code, we might be usign multiple startActivityForReslut
        when (requestCode) {
            // Only a successful capture is handled. On cancel, imageString stays "default", so
            // fnGetPicture keeps returning "accepted,default".
            cameraRequest -> if (resultCode == RESULT_OK) {
                val imgBitmap: Bitmap =
                    BitmapFactory.decodeFile(currentPhotoPath)
                val imgBeseString: String = bitmapToBase64(imgBitmap)
                imageString = imgBeseString
            }
        }
    }

    private fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 80. Base64.DEFAULT inserts line breaks into the output, and the page
        // receives them as part of the string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 1 comes from fnPermissionsGps. Any granted entry counts, and an empty result from a
        // cancelled dialog counts as denied.
        if (requestCode == 1) {
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                permissionGPS = "accepted"
                fnGetLastLocation()
            } else {
                permissionGPS = "denied"
            }
        }

        // Codes 200 and 400 request all five permissionsAll entries but check only index 0, which
        // is CAMERA. Camera alone is therefore enough to continue.
        if (requestCode == 200) { //Cámara
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCamera = "accepted"
                fnCameraPhoto()
            } else {
                permissionCamera = "denied"
            }
        }

        if (requestCode == 400) { //Cámara
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                statusPermissionCameraSelphi = "accepted"
            } else {
                statusPermissionCameraSelphi = "denied"
            }
        }

        // Code 300 comes from makeCall. A grant only records the status, so the page has to call
        // fnCallToAgent again to place the call.
        if (requestCode == 300) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCall = "accepted"
            } else {
                permissionCall = "denied"
            }
        }

    }

    /**
     * Only coarse location is requested. While the system dialog is open, the status stays
     * "waiting" and the location is read later from onRequestPermissionsResult.
     */
    private fun fnPermissionsGps() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionGPS = "waiting"
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                1
            )
        } else {
            permissionGPS = "accepted"
            fnGetLastLocation()
        }
    }

    var gpsEnabledKt = false
        private set

    private fun fnGetLastLocation() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Either the GPS provider or the network provider being on is enough. When both are off,
        // createLocationRequest asks the user to turn location on instead of reading a position.
        gpsEnabledKt = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)


        if (gpsEnabledKt) {

            // The last known location can be null when the device has no cached fix. In that case
            // the coordinates keep their previous values and no dialog appears.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                if (it != null) {
                    latitudeKt = it.latitude.toString()
                    longitudeKt = it.longitude.toString()
                    //activar gps geolocalización
                    if (latitudeKt == "0.0" || longitudeKt == "0.0") {
                        // Uses the label from the labels request when present and falls back to
                        // the bundled string while labels are missing or empty.
                        var messageError =
                            getLabelValueByKey("LANDING_ACTIVA_GEO_ERROR_MESSAGE")
                        if (messageError.isEmpty()) {
                            messageError =
                                getString(R.string.active_liverpool_label_text)
                        }
                        AlertUtil.showMessageAcceptNegative(
                            this,
                            getString(R.string.atencion),
                            messageError,
                            getString(R.string.configuration),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }
                            },
                            getString(R.string.active_liverpool_label_text_after),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                }
                            }
                        )
                    }
                }
            }
        } else {
            createLocationRequest()
        }

    }

    /**
     * Opens the camera only when all five permissions are already granted. Otherwise all five are
     * requested under code 200, and the result handler opens the camera if CAMERA is granted.
     */
    private fun fnPermissionCamera() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionCamera = "accepted"
            fnCameraPhoto()
        } else {
            permissionCamera = "waiting"
            ActivityCompat.requestPermissions(this, permissionsAll, 200)
        }
    }

    /**
     * Same permission check as fnPermissionCamera but under code 400, and it only records the
     * status without opening a camera.
     */
    private fun fnPermissionCameraSelphi() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            statusPermissionCameraSelphi = "accepted"
        } else {
            statusPermissionCameraSelphi = "waiting"
            ActivityCompat.requestPermissions(this, permissionsAll, 400)
        }
    }

    private fun fnCameraPhoto() {
        dispatchTakePictureIntent()
    }

    private fun dispatchTakePictureIntent() {
        // The FileProvider authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the file's folder.
        val bundlePackage = AppContext.getInstance().context.packageName
        val authoritie = "$bundlePackage.provider"
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    this@ModalWebFintechActivity, authoritie, it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                startActivityForResult(takePictureIntent, cameraRequest)
            }
        }
    }


    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {
        labelsLocalList = labels

    }

    /**
     * Returns the value of the first label with a matching key. It returns "" when the key is
     * missing, the value is null or the labels have not loaded.
     */
    private fun getLabelValueByKey(key: String): String {
        val label =
            labelsLocalList.firstOrNull {
                it.key == key
            }
        return label?.value.orEmpty()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Can be null when external storage is unavailable. createTempFile then falls back to the
        // system temporary directory.
        val storageDir: File? = getExternalFilesDir(null)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Save the path to read the photo back in onActivityResult
            currentPhotoPath = absolutePath
        }
    }


    /**
     * Wraps the callback-style registration call in a Promise. A success first clears the cached
     * savings data and then resolves, a service error rejects with the error's text, and a
     * synchronous exception while sending also rejects.
     */
    private fun requestRegisterActinverAccountCredit2(infoUsrRegisterString: String) =
        Promise<AtgAdapterDto> { resolve, reject ->
            try {
                WebServicesManager.getInstanceCredit2().requestPostRegisterActinverAccountMw(
                    infoUsrRegisterString,
                    object : AtgAdapterClientController.AtgAdapterClientListener {
                        override fun onSuccessResponse(
                            operation: AtgAdapterClient.Operation?,
                            result: AtgAdapterDto?
                        ) {
                            removeCacheActinver()
                            // A null result passed to success throws a NullPointerException here
                            // instead of resolving.
                            resolve.invoke(result!!)
                        }

                        override fun onErrorResponse(
                            operation: AtgAdapterClient.Operation?,
                            error: AtgAdapterDto?
                        ) {
                            reject.invoke(Exception(error?.toString()))
                        }
                    },
                    credentials,
                    PropertiesManager.getInstance()
                        .readProperty(PropertiesManager.StoredProperty.UserEmail)
                )

            } catch (exc: Exception) {
                reject.invoke(exc)
            }

        }

    /**
     * The 10-second, high-accuracy request is only used to check location settings. No updates are
     * subscribed, and a successful check does nothing.
     */
    private fun createLocationRequest() {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.setInterval(10000)
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
            // Only resolvable failures show the system dialog to turn location on, under request
            // code 100, and other failures are ignored. After the user enables it, the page must
            // call fnLocationGpsGet again to get coordinates.
            if (it is ResolvableApiException) {
                try {
                    // Show the dialog to enable the location settings.
                    it.startResolutionForResult(this, 100)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }

            }
        }
    }

    private fun androidShare(image: String) {
        // Decoding and the file write run in a coroutine off the calling thread. Each share
        // overwrites the same share_image.jpg, which is exposed through FileProvider with read
        // access granted to the receiving app.
        GlobalScope.launch {
            val decodedImage = Base64.decode(image, Base64.DEFAULT)
            val shareBitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.size)
            val shareFile = File(getExternalFilesDir(null), "share_image.jpg")
            FileOutputStream(shareFile).use {
                shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            val authority = AppContext.getInstance().context.packageName + ".provider"
            val shareUri = FileProvider.getUriForFile(this@ModalWebFintechActivity, authority, shareFile)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, shareUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    private fun androidClipBoard(txt: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", txt)
        clipboard.setPrimaryClip(clip)

        // Only show a toast for Android 12 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
            Toast.makeText(this, "copiado", Toast.LENGTH_SHORT).show()
    }

    /**
     * ACTION_CALL dials without further confirmation and needs CALL_PHONE. Without that
     * permission, the number is dropped and only the request under code 300 is sent.
     */
    private fun makeCall(phoneNumber: String) {
        if (ContextCompat.checkSelfPermission(
                AppContext.getInstance().context,
                Manifest.permission.CALL_PHONE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                300
            )
        } else {
            val intent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
        }
    }

    //DESCARGAR IMAGEN DESDE BASE64
    private fun makeDownloadFileBase64(imageBase64: String) {
        val decodedString = Base64.decode(imageBase64, Base64.DEFAULT)
        val decodedBytes = decodedString.size
        val decodeBitMap: Bitmap =
            BitmapFactory.decodeByteArray(decodedString, 0, decodedBytes)

        // Writes to the shared public Downloads folder rather than the app's own folder, so the
        // image stays after the app is removed.
        val downloadDirector =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()

        val now = Calendar.getInstance().time
        // Time down to milliseconds, so repeated saves get different Tienda_ahorro_ file names.
        val dfIni = SimpleDateFormat("dd_MM_yy_HH_mm_ss_SSS")
        val dtIni = dfIni.format(now)
        val fileNameDate = "Tienda_ahorro_${dtIni}.jpg"
        val newFile = File(downloadDirector, fileNameDate)

        try {
            val outputStream = FileOutputStream(newFile)
            // Re-encodes the decoded image as JPEG at full quality instead of writing the original
            // bytes. An IOException while opening or writing shows the retry toast.
            decodeBitMap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            Toast.makeText(
                this,
                getString(R.string.download_file_success),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(
                this,
                getString(R.string.download_file_retry),
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    /**
     * Runs the page's fnInvokeLgt without waiting for a result. It is called when the user
     * confirms closing the session.
     */
    internal fun evaluateJavascript() = myWebView.evaluateJavascript("fnInvokeLgt();", null)

    internal fun removeCacheActinver() {
        val properties = PropertiesManager.getInstance()
        // Removes both the cached savings investment response and its "_time" entry, keyed by the
        // operation's serviceContext, so neither is left behind.
        properties.removeProperty("${AtgAdapterClient.Operation.GetSavingsInvestmentActinver.serviceContext}_time")
        properties.removeProperty("${AtgAdapterClient.Operation.GetSavingsInvestmentActinver.serviceContext}")
    }

    companion object

    @Keep
    class WebAppInterface(private val mainActivity: ModalWebFintechActivity) {


        /**
         * Only starts the permission and location work. The result arrives later through
         * fnLocationGpsRead.
         */
        @JavascriptInterface
        fun fnLocationGpsGet() {
            mainActivity.fnPermissionsGps()
        }

        @JavascriptInterface
        fun fnLocationGpsRead(): String {
            // Returns "latitude,longitude,gpsEnabled,permission", which is "0.0,0.0,false,waiting"
            // before any permission result or fix.
            return "${mainActivity.latitudeKt},${mainActivity.longitudeKt},${mainActivity.gpsEnabledKt},${mainActivity.permissionGPS}"
        }

        @JavascriptInterface
        fun fnTakePicture() {
            // Resets the photo to "default" before starting, so a poll cannot return a photo from
            // an earlier request.
            mainActivity.imageString = "default"
            mainActivity.imageString
            mainActivity.fnPermissionCamera()
        }

        @JavascriptInterface
        fun fnGetPicture(): String {
            mainActivity.imageString
            // Returns "status,image", for example "waiting,default" while the dialog is open.
            // Base64 has no commas, so the page can split on the first comma.
            return "${mainActivity.permissionCamera},${mainActivity.imageString}"
        }

        @JavascriptInterface
        fun fnGetInfoIne(): String {
            // The map is always empty, so this always returns "{}" and stores the same text.
            val forInfoIne = mutableMapOf<String, String>()
            val gson = Gson()
            mainActivity.infoIneLvplString = gson.toJson(forInfoIne)
            mainActivity.infoIneLvplString
            return mainActivity.infoIneLvplString

        }

        /**
         * Malformed JSON is caught and printed. Only a payload that passes isValidActinverJson
         * starts the registration request and is kept in infoUsrRegisterApp, and the returned
         * Promise is not observed here.
         */
        @JavascriptInterface
        fun fnReceiveInfoRegister(infoUsrRegister: String) {
            try {
                val infoRegisterUser = JSONObject(infoUsrRegister)

                if (isValidActinverJson(infoRegisterUser)) {
                    mainActivity.requestRegisterActinverAccountCredit2(infoUsrRegister)
                    mainActivity.infoUsrRegisterApp = infoUsrRegister
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }

        //SHARE WITH ANDROID SHARE
        @JavascriptInterface
        fun fnShareImageB64(imageBase64: String) {
            mainActivity.androidShare(imageBase64)
        }

        //SHARE WITH ANDROID CLIPBOARD
        @JavascriptInterface
        fun fnCopyToClipBoard(textCopy: String) {
            mainActivity.androidClipBoard(textCopy)
        }

        //CALL TO AGENT
        @JavascriptInterface
        fun fnCallToAgent(phoneNumberAgent: String) {
            mainActivity.makeCall(phoneNumberAgent)
        }

        //DOWNLOAD FILE FROM BASE64
        @JavascriptInterface
        fun fnDownloadFileBase64(imageBase64: String) {
            mainActivity.makeDownloadFileBase64(imageBase64)
        }

        //METODOS BIOMÉTRICOS
        @JavascriptInterface
        fun fnRequestBiometrics() {
            mainActivity.statusBiometric = "waiting"
            mainActivity.runOnUiThread {
                mainActivity.biometricPrompt = mainActivity.createBiometricPrompt()
                mainActivity.biometricPrompt.authenticate(mainActivity.promptInfo)
            }
        }

        @JavascriptInterface
        fun fnResponseBiometrics(): String {
            // Returns "waiting" until a callback fires, then "accepted" or "failed".
            return mainActivity.statusBiometric
        }

        //DOWNLOAD PDF FILE
        @JavascriptInterface
        fun fnDownloadPdfFile(inputFullString: String) {
            // Takes the same "fileName,url" string that downloadFileUrl splits.
            mainActivity.downloadFileUrl(inputFullString)
        }

        @JavascriptInterface
        fun fnLogoutWebView() {
            // Closes the activity without clearing the cached savings data. Only the close dialog
            // and a successful registration clear it.
            mainActivity.finish()
        }

        @JavascriptInterface
        fun fnGetPictureSelphi(): String {
            mainActivity.imageString = "default"
            return "${mainActivity.statusPermissionCameraSelphi},${mainActivity.imageString}"
        }

        @JavascriptInterface
        fun fnTakePictureSelphi() {
            mainActivity.imageString = "default"
            mainActivity.imageString
            mainActivity.fnPermissionCameraSelphi()
        }

        @JavascriptInterface
        fun fnOpenLinkWebView(openLink: String) {
            mainActivity.openLinkWebView(openLink)
        }

        @JavascriptInterface
        fun fnSendEmailWebView() {
            mainActivity.sendEmailBody()
        }



        /**
         * Requires status.statusCode to be 201 and clientData.email and clientData.name to be
         * non-empty. For example,
         * {"status":{"statusCode":201},"clientData":{"email":"a@b","name":"N"}} passes. Missing
         * keys or wrong types throw JSONException, which returns false.
         */
        private fun isValidActinverJson(informationJson: JSONObject): Boolean {

            return try {
                val statusObj = informationJson.getJSONObject("status")
                val statusCode = statusObj.getInt("statusCode")

                val clientDataObj = informationJson.getJSONObject("clientData")
                val email = clientDataObj.getString("email")
                val name = clientDataObj.getString("name")

                val isValidRegister =
                    (statusCode == 201 && email.isNotEmpty() && name.isNotEmpty())

                isValidRegister
            } catch (exc: Exception) {
                false
            }

        }

    }


    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onSuccessResponse(
        operation: AtgAdapterClient.Operation?,
        result: AtgAdapterDto?
    ) {
        TODO("Not yet implemented")
    }

    override fun onErrorResponse(operation: AtgAdapterClient.Operation?, error: AtgAdapterDto?) {
        TODO("Not yet implemented")
    }
}
