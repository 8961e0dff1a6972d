package mx.com.zaltavan.shoppingapp

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.PersonalShopperFragment
import mx.com.zaltavan.shoppingapp.notifications.model.FirebaseNotification
import mx.com.zaltavan.shoppingapp.searchbar.controller.TypeaheadController
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    companion object

    private var selectorStoreView: LinearLayout? = null

    private var idNotificationsMassive = ArrayList<String>()
    lateinit var frSearchBar: SearchBarFragment
    private lateinit var controllerTypeAHead: TypeaheadController
    private lateinit var mainBinding: ActivityMainBinding

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val lensSearch = findViewById<ImageView>(R.id.lens_search)
        mainBinding.appBarMain.goToTop.hide()
        mainBinding.appBarMain.goToTop.setOnClickListener {
            try {
                // Only acts while the current fragment is a PlpFragment. Any exception in the
                // handler is swallowed.
                if (AppContext.getInstance().currentFragment is PlpFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container)
                    (fragment as PlpFragment).goToTopClickButton()
                    mainBinding.appBarMain.goToTop.hide()
                }
            } catch (e: Exception) {
            }
        }
        selectorStoreView?.setOnClickListener { showBottomSheetDialog() }
        controllerTypeAHead.setLens_search(lensSearch)
        controllerTypeAHead.setEtSearch(object : TypeaheadController.TypeaheadSearchListener {
            override fun textAutocomplete(textSearch: String?) {
                frSearchBar.edtHeaderSerchBar.setText("")
                frSearchBar.edtHeaderSerchBar.append(textSearch)
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(frSearchBar.edtHeaderSerchBar, InputMethodManager.SHOW_IMPLICIT)
            }

            override fun textSearchPS(textSearch: String?) {
                showTypeAHead(false)
                ScreenManager.getInstance()
                    .showFragmentAnimation(
                        PersonalShopperFragment.newInstance(textSearch!!),
                        PersonalShopperFragment.TAG
                    )
            }

        })
        controllerTypeAHead.listViewTypeahead.setOnTouchListener { _, _ ->
            frSearchBar.edtHeaderSerchBar.setCursorVisible(false)
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(frSearchBar.edtHeaderSerchBar.getWindowToken(), 0)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // item clicks after the keyboard is hidden.
            false
        }
    }

    fun restoreView(fragment: Fragment?, view: View?) {
        try {
            // A NullPointerException from the tab stacker is printed and not rethrown.
            mTabStacker.restoreView(fragment, view)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    fun initNotification() {
        val bundle = AppContext.getInstance().notification
        var goTo = ""
        var tittle = ""
        var desc = ""
        var type = ""
        var debug = false

        val showNotification = AppContext.getInstance().isShowNotification

        bundle?.let { itBundle ->
            Constants.extrasFromSplash = itBundle
            itBundle.keySet().forEach {
                it?.let {
                    when (it) {
                        "payload" -> {
                            itBundle.getString(it)
                        }
                        "tittle" -> {
                            tittle = itBundle.getString(it) ?: ""
                        }
                        "goTo" -> {
                            goTo = itBundle.getString(it) ?: ""
                            // debug becomes true only when the bundle carries a goTo key. That
                            // alone selects the open-from-push branch below.
                            debug = true
                        }
                        "desc" -> {
                            desc = itBundle.getString(it) ?: ""
                        }
                        "type" -> {
                            type = itBundle.getString(it) ?: ""
                        }
                    }
                }
            }
        }


        val handler = Handler(Looper.getMainLooper())
        // Runs 200 ms later on the main thread.
        handler.postDelayed({
            if (debug && !showNotification) {
                TrackingManager.getInstance().trackingPushNotificationOpen(
                    "",
                    tittle,
                    type,
                    goTo,
                    desc
                )
                // The flag and the cleared notification stop a repeat of the open-tracking and
                // routing on the next call.
                AppContext.getInstance().isShowNotification = true
                // Routing through controller.goTo(bundle) is passed as the callback of the
                // background login process.
                LoginBackgroundService.getInstance { controller.goTo(bundle) }
                    .initProcess()
                AppContext.getInstance().notification = null
            } else {
                processNotifications()
            }
        }, 200)
    }

    private fun processNotifications(){
        // The transformed email is only tested for emptiness. With no stored email no listener is
        // registered, but personal notifications are still processed below.
        var preferences = if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null)
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|")
        else ""

        val db = FirebaseFirestore.getInstance()

        if (preferences.isNotEmpty()) {
            val docRef = db
                .collection("Inbox")
                .document("NotificationsBox")
                .collection("Notifications")
                .whereGreaterThan("expirationDate", Date().time)

            docRef.addSnapshotListener { snapshot, firebaseFirestoreException ->

                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }

                // Rebuilt on every snapshot, so verifyIfExistNotification only receives ids
                // present in the current result.
                idNotificationsMassive = ArrayList()
                val lastNotificationPreference = AppContext.getLastNotificationReadPreference()

                val dbManager = DBManager(this)

                // Firestore gives a non-null snapshot whenever the exception is null, which the
                // early return guarantees.
                for (document in snapshot!!) {
                    idNotificationsMassive.add(document.id)

                    val firebaseNotification = document.toObject(FirebaseNotification::class.java)

                    firebaseNotification.id = document.id

                    // If the configured value throws, 30 days is used. This is re-read for every
                    // document in the snapshot.
                    val daysExpiracy = try{
                        FirebaseManager.getInstance().getExpiracyDays()
                    }catch (e: Exception){ 30 }

                    if (firebaseNotification.id.isNotEmpty()){
                        val dateStart = Date(firebaseNotification.startDateAt.toLong())
                        // A missing expiration defaults to start plus daysExpiracy. The check
                        // below also caps any longer window. With a 30-day limit, a notice running
                        // 45 days from its start is cut back to 30 days after start.
                        if (firebaseNotification.expirationDate == null){
                            val c = Calendar.getInstance()
                            c.time = dateStart
                            c.add(Calendar.DAY_OF_YEAR, daysExpiracy)
                            val result = c.time
                            firebaseNotification.expirationDate = result.time
                        }
                        var dateExpire = Date(firebaseNotification.expirationDate.toLong())
                        if (Utilities.daysBetweenDates(dateStart, dateExpire) > daysExpiracy){
                            val c = Calendar.getInstance()
                            c.time = dateStart
                            c.add(Calendar.DAY_OF_YEAR, daysExpiracy)
                            dateExpire = c.time

                            firebaseNotification.expirationDate = dateExpire.time
                        }

                        val dateStartFormat: String = Utilities.convertLongToTime(firebaseNotification.startDateAt.toLong())
                        val dateToFormat: String = Utilities.convertLongToTime(firebaseNotification.expirationDate.toLong())
                        if (!dateExpire.before(Date())) {
                            if (firebaseNotification.segment.isEmpty() || firebaseNotification.segment == "android") {
                                 // Rows are stored only when this snapshot reports more than one
                                 // change and the first change is not a removal. A snapshot
                                 // carrying a single change stores nothing here.
                                 if (snapshot.documentChanges.size > 1 && snapshot.documentChanges[0].type != DocumentChange.Type.REMOVED) {
                                    var statusRead = 0
                                    // Marked read when its message matches the last-read
                                    // preference. Otherwise it is stored as unread (0).
                                    if (firebaseNotification.message == lastNotificationPreference)
                                        statusRead = 1
                                     val insertedId =  dbManager.saveNotification(firebaseNotification.id, dateStartFormat, dateToFormat,
                                        firebaseNotification.title, firebaseNotification.message,
                                        firebaseNotification.topic,statusRead, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),"personal")
                                     // Parameters are written only when saveNotification did not
                                     // return -1L, so parameters are never saved for an id whose
                                     // insert returned -1L.
                                     if (insertedId != -1L) {
                                         dbManager.saveParameters(firebaseNotification.id, firebaseNotification.parameters as HashMap<String, String>)
                                     }
                                 }
                            }
                        }
                    }
                }

                verifyIfExistNotification(idNotificationsMassive,"massive")
            }
        }
        // Runs whether or not the massive-notification listener was registered.
        processPersonalNotifications()

    }


}
