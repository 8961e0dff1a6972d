package mx.com.zaltavan.shoppingapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.dynatrace.android.agent.Dynatrace
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.customViews.permissions.LocationPermissionView
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.MedalliaQuizModel
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationAnalyzerWorker
import mx.com.zaltavan.shoppingapp.notifications.model.FirebaseNotification
import mx.com.zaltavan.shoppingapp.notifications.model.Notification
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.splash.SplashActivity
import mx.com.zaltavan.shoppingapp.utils.customviews.onboarding.OnBoardingView

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    companion object

    private lateinit var mainBinding: ActivityMainBinding

    private lateinit var mWorkManager: WorkManager
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var idNotificationsPersonal = arrayListOf<String>()

    private var finalMedalliaQuiz: MedalliaQuizModel? = null
    private var shouldShowIntercept: Boolean = false
    private var isFromNotification: Boolean = false

    private fun processPersonalNotifications() {
        val trackingUser: String
        var personalNotificationPath = ""
        if (PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.UserEmail) != null
        ) {
            trackingUser = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.UserEmail)
            personalNotificationPath = trackingUser.replace(".", "|")
        }

        val db = FirebaseFirestore.getInstance()

        // Without a stored email, no listener is registered and no reconciliation runs.
        if (personalNotificationPath.length > 0) {
            // Caso de notificación Salesforce
            val fbNotificationParams = AppContext.getInstance().notificationParams
            if (fbNotificationParams?.extras != null && fbNotificationParams.extras!!.containsKey("NOTIFICATIONS_SALESFORCE") && fbNotificationParams.extras!!.getString(
                    "NOTIFICATIONS_SALESFORCE"
                ) == "true"
            ) {
                // The params are cleared before navigating, so a later call does not open the same
                // notification again. The return also skips the inbox listener.
                AppContext.getInstance().notificationParams = null
                goToFromNotification(fbNotificationParams)
                return
            }

            val collectionRef = db.collection("Inbox").document("NotificationsBox")
                .collection("UserNotifications").document(personalNotificationPath)
                .collection("Notifications")

            // Only documents whose expirationDate, in epoch millis, is later than now are
            // returned. Firestore leaves out documents that lack the field.
            val query = collectionRef.whereGreaterThan("expirationDate", Date().time)

            query.addSnapshotListener { value, error ->
                if (error != null) {
                    // On error the snapshot is dropped and the previous id list stays as it was.
                    return@addSnapshotListener
                }
                // The list is rebuilt on every snapshot, so it holds only the ids of the current
                // one.
                idNotificationsPersonal =
                    arrayListOf()
                val lastNotificationReadPreference = AppContext.getLastNotificationReadPreference()
                val dbManager = DBManager(this)
                for (doc in value!!) {
                    idNotificationsPersonal.add(doc.id)
                    val firebaseNotification = doc.toObject(
                        FirebaseNotification::class.java
                    )
                    firebaseNotification.id = doc.id
                    var daysMinExpiration = 30
                    // The expiry limit is read again for every document. Any failure keeps 30.
                    try {
                        daysMinExpiration =
                            FirebaseManager.getInstance().getExpiracyDays() ?: 30
                    } catch (ex: Exception) {
                        // Keeps the default expiration days
                    }
                    if (firebaseNotification.id.length > 0 && firebaseNotification.startDateAt != null) {
                        var cStart = Calendar.getInstance()
                        cStart.time = Date(firebaseNotification.startDateAt!!.toLong())
                        val startDate: Date = cStart.time
                        // A notice without an expiration expires daysMinExpiration days after its
                        // start, 30 by default.
                        if (firebaseNotification.expirationDate == null) {
                            cStart.time = startDate
                            cStart.add(Calendar.DAY_OF_YEAR, daysMinExpiration)
                            firebaseNotification.expirationDate = cStart.time.time
                        }
                        var expDate = Date(firebaseNotification.expirationDate!!.toLong())
                        // A zero or negative expiration is replaced by the current time.
                        firebaseNotification.expirationDate =
                            (firebaseNotification.expirationDate?.toLong()
                                ?.takeUnless { it <= 0 } ?: Instant.now().toEpochMilli())
                        firebaseNotification.expirationDate?.let { expDate.time = it }

                        // Caps the span at daysMinExpiration days from the start. With a 30-day
                        // limit, a notice starting on day 0 and expiring on day 45 is cut back to
                        // day 30.
                        if (Utilities.daysBetweenDates(startDate, expDate) > daysMinExpiration) {
                            cStart = Calendar.getInstance()
                            cStart.time = startDate
                            cStart.add(Calendar.DAY_OF_YEAR, daysMinExpiration)
                            expDate = cStart.time
                            firebaseNotification.expirationDate = expDate.time
                        }
                        val dtStart =
                            Utilities.convertLongToTime(firebaseNotification.startDateAt!!.toLong())
                        val dtExp = Utilities.convertLongToTime(
                            firebaseNotification!!.expirationDate!!.toLong()
                        )
                        // All conditions short-circuit, so saveNotification runs only for a notice
                        // that has not expired, has segment "" or "android", and comes from a
                        // snapshot with more than one change whose first change is not REMOVED.
                        // The read flag is 1 when the message matches the last-read preference.
                        if (expDate.before(Date()) == false && (firebaseNotification.segment.length == 0 || firebaseNotification.segment == "android") && value.documentChanges.size > 1 && value.documentChanges[0].type != DocumentChange.Type.REMOVED && dbManager.saveNotification(
                                firebaseNotification.id,
                                dtStart,
                                dtExp,
                                firebaseNotification.title,
                                firebaseNotification.message,
                                firebaseNotification.topic,
                                if (firebaseNotification.message == lastNotificationReadPreference) 1 else 0,
                                PropertiesManager.getInstance()
                                    .readProperty(PropertiesManager.StoredProperty.ProfileId),
                                "personal"
                            ) != -1L
                        ) {
                            // Parameters are stored only after the notification row was inserted,
                            // meaning saveNotification did not return -1.
                            dbManager.saveParameters(
                                firebaseNotification.id,
                                firebaseNotification.parameters as HashMap<String?, String?>
                            )
                        }
                    }
                }
                verifyIfExistNotification(
                    idNotificationsPersonal,
                    "personal"
                )
            }
        }
    }

    private fun verifyIfExistNotification(contentItems: List<String?>, typeNotification: String) {
        val nManager = DBManager(this@MainActivity)
        val listNotification = nManager.getNotifications()
        var localListNot = ArrayList<Notification>()
        if (listNotification != null && listNotification.size > 0) {
            if (!listNotification.isEmpty()) {
                for (notification in listNotification) {
                    if (Objects.equals(
                            notification.type,
                            typeNotification
                        )
                    ) localListNot.add(
                        notification
                    )
                }
            }
        }
        if (!contentItems.isEmpty()) {
            for (idPersonal in contentItems) {
                if (!localListNot.isEmpty()) {
                    for (notification in localListNot) {
                        // The local id, with the trimmed user string removed, must equal the inbox
                        // document id. For example, id "u1abc" with user "u1" matches "abc".
                        if (notification!!.id.replace(notification.user.trim { it <= ' ' }, "") == idPersonal) {
                            // Breaking right after the removal keeps the for-each from reading the
                            // modified list. Each inbox id removes at most one local match.
                            localListNot.remove(notification)
                            break
                        }
                    }
                }
            }
            // Local notifications of this type that are no longer in the inbox get status 2. When
            // contentItems is empty, nothing is marked.
            for (notification in localListNot) {
                nManager.updateNotificationStatus(notification!!.id, 2)
            }
        }
        // The analyzer worker is enqueued on every call, even when nothing changed.
        mWorkManager!!.enqueue(OneTimeWorkRequest.from(NotificationAnalyzerWorker::class.java))
    }

    fun launchNotificationCenter() {
        val intent = Intent(this, NotificationCenterActivity::class.java)
        // This does nothing while the launcher is null.
        activityResultLauncher?.launch(intent)
    }

    fun saveTaggeo(action: String?, phase: String?, screenName: String?, selectedStore: String?) {
        val bundle = Bundle()
        bundle.putString(this.getString(R.string.action_taggeo), action)
        bundle.putString(this.getString(R.string.phase_taggeo), phase)
        bundle.putString(this.getString(R.string.screen_name_taggeo), screenName)
        bundle.putString(this.getString(R.string.selected_store), selectedStore)
        bundle.putString("seccion", "Ecommerce")
        LiverpoolAnalytics.publish(
            "geolocalizacion", bundle,
            ShoppingAppApplication.getAppContext()
        )
    }

    fun saveTaggeoScaneoEtiqueta(phase: String, selection: String) {
        saveTaggeoScaneoEtiqueta(phase, selection, null)
    }

    fun saveTaggeoScaneoEtiqueta(phase: String, selection: String, tableName: String?) {
        val bundle = Bundle()
        bundle.putString(this.getString(R.string.phase_taggeo), phase)
        bundle.putString(this.getString(R.string.selection), selection)
        // "nombre_mesa" is only added when a table name is given.
        if (tableName != null) {
            bundle.putString("nombre_mesa", tableName)
        }
        LiverpoolAnalytics.publish(
            "escaneo_etiqueta", bundle,
            ShoppingAppApplication.getAppContext()
        )
    }

    private fun showMainMenu(showMenu: Boolean) {
        if (!showMenu) {
            // The drawer opens or closes, with animation, only when its state differs from the one
            // requested.
            if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) mainBinding.drawerLayout.closeDrawer(
                GravityCompat.START, true
            )
        } else if (!mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) mainBinding.drawerLayout.openDrawer(
            GravityCompat.START, true
        )
    }

    private var onPause = false
    override fun onRestart() {
        super.onRestart()
        // currentActivity is reset here because the dialogs and permission calls in onResume act
        // on it.
        AppContext.getInstance().currentActivity = this
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        AppContext.getInstance().currentActivity = this
    }

    override fun onResume() {
        super.onResume()

        // The background login process is skipped when the screen was opened from a notification.
        if (!isFromNotification) LoginBackgroundService.getInstance().initProcess()

        validateWhiteListAC()

        if (!AppContext.getInstance().isLoggedIn) {
            // A user who is logged out but still has stored credentials is sent back through the
            // splash screen.
            if (SessionManager.getInstance().hasUserCredentialsStored()) {
                Constants.fromSplashScreen = true
                val splashIntent = Intent(this, SplashActivity::class.java)
                startActivity(splashIntent)
                finish()
            }
        } else {
            Dynatrace.identifyUser(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId))
        }

        // The pending intercept form is shown once, then the flag is cleared.
        if (shouldShowIntercept) {
            showInterceptorForm(finalMedalliaQuiz?.customParam)
            shouldShowIntercept = false
        }


        // The foreground trace starts only when onPause is true. The flag is then reset, so the
        // trace starts at most once per resume.
        if (onPause) {
            PerformanceManager.getInstance().start(
                PerformanceManager.TraceName.Foreground,
                PerformanceManager.AttributeValue.Foreground,
                AppContext.getInstance().currentFragment.getTAG(),
                true
            )
        }

        onPause = false

        controller.checkLastPasswordReset()

        // The location permission prompt comes first, then onboarding. Only after both does the
        // cart header refresh and the notification permission request happen.
        LocationPermissionView().show(AppContext.getInstance().currentActivity) { dialog ->
            OnBoardingView().show(AppContext.getInstance().currentActivity, dialog) {
                dialog!!.dismiss()
                getCartHeaderDetailsWS(true)
                // POST_NOTIFICATIONS is a runtime permission only from API 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (AppContext.getInstance().currentActivity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            AppContext.getInstance().currentActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            733
                        )
                    }
                }
            }
        }

        // Index 4 is the fifth bottom-navigation item. The menu must have at least five items.
        mainBinding.appBarMain.bottomNavigation.menu.getItem(4).setIcon(generateIcon("tab_menu"))

        // The comparison with true also treats null as false. Home is selected first, and the
        // credit tab opens 100 ms later. The coroutine is cancelled if the lifecycle ends.
        if (AppContext.getInstance().comesFromSel == true) {
            lifecycleScope.launch {
                goToHomeTab()
                delay(100)
                goToCreditTab(false)
            }
        }
    }

}
