package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.google.android.material.navigation.NavigationView
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import kotlin.math.abs

class MainActivity : BaseActivity(),
    SearchBarFragment.OnSearchBarFragmentListener {

    private lateinit var mainBinding: ActivityMainBinding
    //HEADER ANIMATION VARS ============================================================
    internal var appBarLayoutHeightMax = 0
    private var appBarLayoutHeightNow = 0
    private var upAnimation = false
    private var downAnimation = false
    private var moveHeight = 0
    lateinit var frSearchBar : SearchBarFragment

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
            // Any drag, settle or idle change hides the keyboard, so it never stays over the
            // drawer.
            hideKeyboard()
        }
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }
        override fun onDrawerClosed(drawerView: View) {
            with(mainBinding) {
                // The search form is cleared on both open and close so no half-typed query
                // survives a drawer toggle.
                appBarMain.sphSearchBar.cleanForm()
            }
        }
        override fun onDrawerOpened(drawerView: View) {
            with(mainBinding) {
                appBarMain.sphSearchBar.cleanForm()
            }
        }
    }

    private fun showCreditHeader(hiUserTitle: String) {

        // The credit header is shown only on LandingFragment, or on GuestCreditFragment for a
        // guest. Every other screen gets the plain toolbar with no back arrow.
        if(AppContext.getInstance().currentFragment is LandingFragment || (AppContext.getInstance().currentFragment is GuestCreditFragment && !AppContext.getInstance().isLoggedIn)){
            with(mainBinding) {

                mainBinding.drawerLayout.addDrawerListener(drawerListener)
                // The burger menu is disabled when either the credit-percentage check or
                // disableNavigationCredit is true.
                mainBinding.navBurger.isClickable = !FirebaseManager.getInstance().validateCreditoPercentage() && !AppContext.getInstance().disableNavigationCredit
                mainBinding.navBurger!!.isEnabled = !FirebaseManager.getInstance().validateCreditoPercentage() && !AppContext.getInstance().disableNavigationCredit

                setAppBarLayout(appBarMain.toolbarLayout)

                setupLogsInAppListener()
                setSupportActionBar(appBarMain.toolbar)
                val actionBar = supportActionBar
                if (null != actionBar) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_burger_menu_credit2)
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    appBarMain.toolbar.setContentInsetsAbsolute(0,0);
                }
                // The other branch restores the offset to 0f.
                frSearchBar.setCenterTitle(-100f)

                val headerLayout = navBurger!!.getHeaderView(0)
                val helloUserTextView =headerLayout.findViewById<TextView>(R.id.tv_burger_hi_user_name)
                if (!AppContext.getInstance().isLoggedIn()) {
                    helloUserTextView.setText(R.string.login_button_login)
                    helloUserTextView.setTextSize(16f)
                    navBurger!!.menu.findItem(R.id.tv_burger_option_notifications).isVisible = false

                    helloUserTextView.setOnClickListener {
                        // Checked again at click time, since the user may have logged in after the
                        // header was built.
                        if (!AppContext.getInstance().isLoggedIn()) {
                            val bundleFireBaseAnaLiverpool = Bundle()
                            bundleFireBaseAnaLiverpool.putString("screenName", "LoginScreen")
                            bundleFireBaseAnaLiverpool.putString("step", "Login")
                            LiverpoolAnalytics.publish(getString(R.string.login_tag), bundleFireBaseAnaLiverpool, ShoppingAppApplication.getAppContext())
                            val openLoginActivity = Intent(this@MainActivity, mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity::class.java)
                            openLoginActivity.putExtra("SCREEN_NAME", "Crédito")
                            openLoginActivity.putExtra(Constants._ACTION_NAME_, "Inicia sesión")
                            startActivityForResult(openLoginActivity, loginCodeGuestCredit)
                        }
                        mainBinding.drawerLayout.closeDrawers()
                    }
                }
                else{
                    navBurger!!.menu.findItem(R.id.tv_burger_option_notifications).isVisible = true
                    val userName =  AppContext.getInstance().userCustomerName
                    helloUserTextView.text = Html.fromHtml("Hola <font color='"+getString(R.string.colorPrimaryText) + "'>"+userName+"</font>")
                    // Removes the guest login listener a previous call may have attached to this
                    // same header view.
                    helloUserTextView.setOnClickListener(null)
                }
                mainBinding.navBurger.setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener { menuItem ->
                    menuItem.isChecked = true
                    // Returning true keeps the tapped item shown as checked.
                    selectItem(menuItem.itemId)
                    true
                })
                // The "my credit" entry shows the caller's title and stays checked as the current
                // section.
                mainBinding!!.navBurger.menu.findItem(R.id.tv_burger_my_credit).setTitle(hiUserTitle)
                mainBinding!!.navBurger.menu.findItem(R.id.tv_burger_my_credit).isChecked = true

            }
        }else{
            setupLogsInAppListener()
            setSupportActionBar(mainBinding.appBarMain.toolbar)

            //hide back button
            if (null != supportActionBar) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
            frSearchBar!!.setCenterTitle(0f)
        }
    }


    /**
     * The "my credit" entry does nothing, because that screen is already showing. The drawer still
     * closes for every id, including unknown ones.
     */
    private fun selectItem(itemId : Int){
        when (itemId) {
            R.id.tv_burger_my_credit -> {
            }
            R.id.tv_burger_option_promotions -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_promociones))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment.newInstance(),
                    "PromotionsFragment")
            }
            R.id.tv_burger_option_payback_visa -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_programa_reembolso_visa))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PaybackVisaFragment.newInstance(),
                    "PaybackVisaFragment")
            }
            R.id.tv_burger_option_e_wallet -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_e_wallet))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.MedIntegratedFragment.newInstance(),
                    "MedIntegratedFragment")
            }
            R.id.tv_burger_option_how_to_pay_card -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_how_to_pay_card))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.HowToPayCardFragment.newInstance(),
                    "HowToPayCardFragment")
            }
            R.id.tv_burger_option_notifications -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.menu_notifications))
                ScreenManager.getInstance().showFragmentAnimation(mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment.newInstance(), "NotificationsFragment", true, null)
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_notifications))
            }
            R.id.tv_burger_option_know_liverpool_credit -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_conoce_credito_zaltavan))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment.newInstance(false),
                    "CardComparatorFragment")
            }
        }
        mainBinding.drawerLayout.closeDrawers()
    }

    private fun setupLogsInAppListener(){
        // Long-pressing the toolbar opens the in-app logs screen. Returning true consumes the
        // press.
        mainBinding.appBarMain.toolbar.setOnLongClickListener {
            startActivity(Intent(this, LogsInAppActivity::class.java))
            return@setOnLongClickListener true
        }
    }


    /**
     * Reload calls alternate: when no height is stored, the measured search-bar height is saved
     * and hiding by negative scroll is armed; otherwise the bar goes back to WRAP_CONTENT and the
     * stored height is cleared, so the next reload measures again.
     */
    override fun moveNavigation(dy : Int, reload : Boolean) {
        if(reload){
            if(appBarLayoutHeightMax==0){
                appBarLayoutHeightMax = frSearchBar.requireView().measuredHeight
                appBarLayoutHeightNow = frSearchBar.requireView().measuredHeight
                downAnimation=true
                upAnimation=false
                moveHeight = 0
            }else{
                frSearchBar.requireView().layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                frSearchBar.requireView().requestLayout()
                appBarLayoutHeightMax=0
                appBarLayoutHeightNow = 0
                moveHeight = 0
            }
        }else {
            if (downAnimation || upAnimation) {

                // While downAnimation is set, positive dy is ignored; while upAnimation is set,
                // negative dy is ignored. Only scroll in the armed direction adds to moveHeight.
                var newDy = if (downAnimation && dy > 0) 0 else dy
                newDy = if (upAnimation && dy < 0) 0 else newDy
                moveHeight = moveHeight+newDy
                val treshHold = 20
                 // Acts only once the summed scroll passes 20 px either way. For example, dy of
                 // -12 then -10 gives -22, which triggers the downAnimation branch.
                 if (treshHold < abs(moveHeight.toDouble())) {
                    if (moveHeight > 0) {      // search
                        if (upAnimation) {
                            animateHeight(true)
                            moveHeight = treshHold
                            // Both flags are cleared after either animation, so later scrolls do
                            // nothing until a reload re-arms them.
                            appBarLayoutHeightNow = appBarLayoutHeightMax
                            upAnimation = false
                            downAnimation = false
                        }
                    } else {// show down
                        if (downAnimation) {
                            animateHeight(false)
                            moveHeight = 0
                            appBarLayoutHeightNow = 0
                            upAnimation = false
                            downAnimation = false
                        }
                    }
                }
            }
        }
    }

    /**
     * The final height is applied first and then overwritten on every frame. A layout pass before
     * the first frame therefore already sees the end size.
     */
    private fun animateHeight(isClosing : Boolean) {

        // Copied once so a running animation keeps its target if appBarLayoutHeightMax is reset
        // midway.
        val distance = appBarLayoutHeightMax
        val accDecInterpolator = AccelerateInterpolator(1.0f)

        if (isClosing) {
            frSearchBar.requireView().layoutParams.apply {
                height = 0
            }
        } else {
            frSearchBar.requireView().layoutParams.apply {
                height = appBarLayoutHeightMax
            }
        }
        frSearchBar.requireView().requestLayout()
        // Shrinks or grows the search bar between 0 and its full height
        val move = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Closing runs progress from 1 to 0. With the accelerate interpolator (t²),
                // halfway through the 300 ms interpolatedTime is 0.25, so a 120 px bar is 90 px
                // tall when closing and 30 px when opening.
                val progress = if (isClosing) 1 - interpolatedTime else interpolatedTime
                frSearchBar.requireView().layoutParams.height = (distance * progress).toInt()
                frSearchBar.requireView().requestLayout()
            }

            // Must be true because every frame changes the view's layout height, not just its
            // drawing.
            override fun willChangeBounds(): Boolean = true
        }
        move.duration = 300
        move.interpolator = accDecInterpolator
        frSearchBar.requireView().startAnimation(move)
    }

    /**
     * Request code for the guest login started from the drawer header.
     */
    private var loginCodeGuestCredit = 0

    companion object
}
