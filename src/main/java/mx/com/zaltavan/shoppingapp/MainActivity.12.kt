package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.MedalliaQuizModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import mx.com.zaltavan.shoppingapp.notifications.model.Notification
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import mx.com.zaltavan.shoppingapp.update.DialogUpdate
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate
import mx.com.zaltavan.shoppingapp.utils.extensions.getFragmentByTabName

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {
    private lateinit var mainBinding: ActivityMainBinding

    lateinit var mTabStacker: TabStacker

    private var activityResultLauncher : ActivityResultLauncher<Intent>? = null
    private lateinit var whiteListAssistant: WhiteListAsistenteCompras
    private var selectorStoreView: LinearLayout? = null

    private var noTracking = false
    private var canSearch = false
    private var isMusicActive = false
    private var isOffersListMKP = false

    private var reloadShopping = false
    private var isShowFinancialEducation = false
    private var urlFinancialEducation : String? = null

    override fun onFragmentInteraction(interactionId: String, o: Any?) {
        super.onFragmentInteraction(interactionId, o)
        // The payload for "interactionShowMainMenu" must be a Boolean, or the cast throws.
        when (interactionId) {
            "interactionShowMainMenu" -> showMainMenu(o as Boolean)
        }
    }

    private fun validateWhiteListAC() {
        whiteListAssistant.validateUserAvailableAC()
    }

    fun disableDoubleSearchDepartment() {
        canSearch = false
    }

    fun cartHeaderDetail() {
        controller.cartHeaderDetail()
    }

    fun selectPushNotification(id: String, to: String) {
        val notifications = DBManager(this).notifications
        val list = ArrayList<Notification>()
        if (notifications != null && !notifications.isEmpty()) {
            for (notification in notifications) {
                // A notification matches only when both goTo and type agree, and the search stops
                // at the first match.
                if (notification.parameters["goTo"] == id && notification.parameters["type"] == to) {
                    list.add(notification)
                    break
                }
            }
        }
    }

    fun redirectMyAccount() {
        // Keeps a second copy of the account screen from being stacked over the one already shown.
        if (ScreenManager.getInstance().currentFragment is MyAccountFragmentV2) return
        ScreenManager.getInstance().showFragmentAnimation(MyAccountFragmentV2.newInstance(), "MyAccountFragmentV2")
    }

    fun clearStack() {
        mTabStacker.clearTabStack()
        // If rebuilding the root fragment throws, the stack stays cleared and the bag animation
        // still updates.
        try {
            mTabStacker.replaceFragment(getFragmentByTabName(this, mTabStacker.currentTabName), null)
        } catch (e: Exception) {
        }
        bagAnimationUpdate()
    }

    fun clearStackAndGoToHomeTab() {
        mTabStacker.clearTabStack()
        // On the home tab the root is rebuilt in place and the first bottom item is reselected.
        // From any other tab, navigation goes through goToHomeTab instead.
        if (mTabStacker.currentTabName == "home") {
            try {
                mTabStacker.replaceFragment(getFragmentByTabName(this, mTabStacker.currentTabName), null)
            } catch (e: Exception) {
            }
            mainBinding.appBarMain.bottomNavigation.selectedItemId = mainBinding.appBarMain.bottomNavigation.menu.getItem(0).itemId
            bagAnimationUpdate()
        } else {
            goToHomeTab()
        }
    }

    fun showDialogUpdate() {
        val dialog = DialogUpdate(this) { controller.launchUpdate() }
        // The dialog can be dismissed only when RepositoryUpdate allows closing.
        dialog.setCancelable(RepositoryUpdate.getInstance().shoClose())
        dialog.show()
    }

    fun isReloadShopping(): Boolean {
        return reloadShopping
    }

    fun makeReloadShopping(reloadShopping: Boolean) {
        this.reloadShopping = reloadShopping
    }

    fun setReloadShopping(reloadShopping: Boolean) {
        this.reloadShopping = reloadShopping
    }

    fun showForm(module: String) {
        val quizzes = FirebaseManager.getInstance().medalliaConfiguration.quizzes
        var model: MedalliaQuizModel? = null
        for (itemMedallia in quizzes) {
            // The first "Form" quiz for the module wins. If none matches, no form is shown, though
            // the email parameter is still set.
            if (itemMedallia!!.type == "Form" && itemMedallia.module == module) {
                model = itemMedallia
                break
            }
        }
        // Sends an empty string when no email is stored.
        MedalliaDigital.setCustomParameter("emailUserMedallia",if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null)
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) else "")
        if (model != null) MedalliaDigital.showForm(model.id, object : MDResultCallback {
            override fun onSuccess() {
            }

            override fun onError(error: MDExternalError?) {
            }
        })
    }

    fun launchPushNotification(path: String, isPolymorphic: Boolean, payload: String?) {
        val intent = Intent(this, NotificationCenterActivity::class.java)
        // Polymorphic pushes always open the polymorphic screen. Here the path only decides
        // whether the line increment flag is written.
        if (isPolymorphic) {
            intent.putExtra("screenToShow", "polymorphic")
            if (path.isNotEmpty()) {
                if (path == "PUSH_NOT_INCREMENTO") {
                    PropertiesManager.getInstance().writeProperty("IncrementoLinea", Gson().toJson(true))

                }
            }
        } else {
            if (path == "PUSH_NOT_CTA_ACTINVER") {
                intent.putExtra("screenToShow", "actinver")
            } else if (path == "PUSH_NOT_SEGUROS") {
                intent.putExtra("screenToShow", "seguros")
            } else if (path == "CreaActiva") {
                intent.putExtra("screenToShow", "actinver_not")
            } else {
                // Any unmatched non-polymorphic path falls back to the transactional screen. Only
                // this branch forwards the payload.
                intent.putExtra("screenToShow", "transactionalPolymorphic")
                intent.putExtra("payload", payload)
            }
        }
        intent.putExtra("notificationTypeKey", path)
        // Runs for both push kinds and stores the flag as JSON true.
        if (!TextUtils.isEmpty(path) && path == "PUSH_NOT_INCREMENTO") {
            PropertiesManager.getInstance().writeProperty("IncrementoLinea", Gson().toJson(true))
        }
        // If no launcher is registered, no screen opens.
        activityResultLauncher?.launch(intent)
    }

    fun changeSelectorStoreVisibility(visibility: Boolean) {
        if(selectorStoreView != null) selectorStoreView!!.visibility = if(visibility)View.VISIBLE else View.GONE
    }

    fun isSearchBar() : Boolean{
        // AppBarLayout's bottom equals top plus height, so this is zero only when the bar is fully
        // expanded. Example: height 200, scrolled up by 80, gives bottom 120, a difference of 80,
        // and false.
        val topSearchBar = appBarLayout.height - appBarLayout.bottom
        return topSearchBar == 0
    }

    fun isShowLowerTab() : Boolean{
        return mainBinding.appBarMain.navigationLayout.isShown
    }

    fun setMusicActive(isActive : Boolean){
        isMusicActive = isActive
    }

    fun setOfferMkp(isActive : Boolean){
        isOffersListMKP = isActive
    }

    fun isMusicActive(): Boolean{
        return isMusicActive
    }

    fun isOfferMKP(): Boolean{
        return isOffersListMKP
    }

    fun makeTracking(isMakeTracking: Boolean) {
        noTracking = isMakeTracking
    }

    fun getNavId(): Int {
        return mainBinding.appBarMain.bottomNavigation.selectedItemId
    }

    private fun setUrlFinancialEducation(url: String?) {
        urlFinancialEducation = url
        isShowingMenuFinancialEducation()
    }

    private fun setSwitchFinancialEducation(isVisible: Boolean) {
        isShowFinancialEducation = isVisible
        isShowingMenuFinancialEducation()
    }

    /**
     * Both setters call this, so the menu reflects the URL and the switch whichever of them
     * arrives last. If the menu has no such item, nothing changes.
     */
    private fun isShowingMenuFinancialEducation() {
        val option = mainBinding.navBurger
            .menu
            .findItem(R.id.tv_burger_option_financial_education)

        if (option != null) {
            if (!urlFinancialEducation.isNullOrEmpty()) {
                this@MainActivity.run {
                    // While GuestCreditFragment is current, the option shows whatever the switch
                    // says. A null or empty URL hides it in every case.
                    option.isVisible = if (AppContext.getInstance().currentFragment is GuestCreditFragment) true else isShowFinancialEducation
                    option.setOnMenuItemClickListener {
                        val intentFinancialEducation = Intent(this, PdfPif::class.java)
                        // The URL travels under the "base64_pdf_file_name" key.
                        intentFinancialEducation.putExtra("base64_pdf_file_name", urlFinancialEducation)
                        intentFinancialEducation.putExtra("new_design",true)
                        startActivity(intentFinancialEducation)
                        true
                    }
                }
            } else {
                option.isVisible = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object
}
