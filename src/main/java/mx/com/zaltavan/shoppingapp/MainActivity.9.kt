package mx.com.zaltavan.shoppingapp

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.GravityCompat
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment
import mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout.AirtimeCheckoutFragment
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GalleryFragment
import mx.com.zaltavan.shoppingapp.checkout.step0.view.ShoppingBagFragment
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController
import mx.com.zaltavan.shoppingapp.common.firebase.ModelTabDto
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsConfirmationFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.ActivaKnowLiverpoolSeo2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm.ConfirmWithdrawFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep1Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResultFragment
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment
import mx.com.zaltavan.shoppingapp.utils.AlertUtil

@StabilityInferred(parameters = 0)
class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {
    internal lateinit var frSearchBar: SearchBarFragment
    private var edtSearchStore: EditText? = null
    private var btnClearSearchStore: ImageButton? = null
    private var frmSearchResult: FrameLayout? = null
    private lateinit var frmFragmentStoreLocator: FrameLayout
    private var modelTabDto: ModelTabDto = ModelTabDto()
    private lateinit var mainBinding: ActivityMainBinding

    /**
     * Checks run in a fixed order, and each guarded block swallows its own exceptions so the next
     * one still runs. Screens that handle back themselves come first, then dialogs, the drawer,
     * the search views and the tab stack. The task is sent to the background only when nothing
     * else consumed the press.
     */
    override fun onBackPressed() {
        try {
            val fragmentInView = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if(fragmentInView is CancelOrderStep3Fragment){
                fragmentInView.onBackPressed()
                return
            }
            if(fragmentInView is CancelOrderStep3ResultFragment){
                fragmentInView.onBackPressed()
                return
            }
            if (fragmentInView is ActivaKnowLiverpoolSeo2Fragment) {
                val mgr = ScreenManager.getInstance()
                if (AppContext.getInstance().isLoggedIn) {
                    mgr.showFragmentAnimation(LandingFragment(), "LandingFragment")
                } else {
                    mgr.showFragmentAnimation(PromotionsFragment.newInstance(), "GuestCreditFragment")
                }
                return
            }
            if (fragmentInView !is OnePageCheckoutFragment) {
                if (AppContext.getInstance().globalParams["expressCheckout"] != null) {
                    val isComesFromExpress =
                            AppContext.getInstance().globalParams["expressCheckout"] as Boolean
                    // Both flags are read with a Boolean cast; a non-Boolean value throws, and the
                    // catch skips the rest of this block.
                    if (isComesFromExpress && AppContext.getInstance().globalParams["expressCheckoutNavigation"] != null) {
                        val isComesFromOPC =
                                AppContext.getInstance().globalParams["expressCheckoutNavigation"] as Boolean
                        if (!isComesFromOPC) {
                            val opc = fragmentInView as OnePageCheckoutFragment?
                            opc?.cleanExpressCheckout(null)
                            return
                        }
                    }
                }
            }
            if (fragmentInView is OnePageCheckoutFragment) {
                if (AppContext.getInstance().globalParams["expressCheckout"] != null) {
                    val isComesFromExpress =
                            AppContext.getInstance().globalParams["expressCheckout"] as Boolean
                    // In express checkout, back only clears the express state and removes the
                    // handler; normal back handling is skipped.
                    if (isComesFromExpress) {
                        fragmentInView.cleanExpressCheckout(null)
                        removeMedalliaHandler()
                        return
                    }
                }
            }
            // Outside express checkout, the flag is set and back handling continues normally.
            if (fragmentInView is OnePageCheckoutFragment) {
                AppContext.getInstance().isComesFromOpc = true
                removeMedalliaHandler()
            } else if (fragmentInView is ResultsSearchGiftRegistryFragment) {
                val globalParams: MutableMap<String, Any?> = AppContext.getInstance().globalParams
                globalParams["eventSearchParams"] = null
            } else if (fragmentInView is StepContactDataFragment) {
                // A quantity of 1 pops two entries, anything else pops one. There is no return, so
                // the press also continues to the checks below.
                if (StepContactDataFragment.quantity == 1) {
                    ScreenManager.getInstance().popFragment(2)
                } else {
                    ScreenManager.getInstance().popFragment(1)
                }
            }else if(fragmentInView is Step0SelectNumbersAirTimeFragment){
                fragmentInView.onBackPressed()
                return
            }else if(fragmentInView is AirtimeCheckoutFragment){
                fragmentInView.onBackPressed()
                return
            }else if(fragmentInView is ShoppingBagFragment){
                fragmentInView.onBackPressed()
                return
            }else if (fragmentInView is ThankyouPageFragment) {
                // Back is ignored on the thank-you page.
                return
            }else if (fragmentInView is DeferredPaymentsConfirmationFragment) {
                // Returns to the landing screen and reselects the credit tab.
                ScreenManager.getInstance().popBackToFragment("LandingFragment")
                onClickOnTab("credit")
                return
            }
        } catch (e: Exception) {
        }
        try {
            // This is an exact class match, so subclasses do not trigger the quit prompt. Back is
            // consumed whether or not the user confirms.
            if (ScreenManager.getInstance().currentFragment.javaClass == GiftRegistryStep1Fragment::class.java) {
                AlertUtil.showMessageAcceptNegative(
                        this,
                        null,
                        DynamicKeyController.getInstance(this).getString("gift_table_createEventStep1", "createEventStep1.quitCreatingEvent.message"),
                        getString(R.string.button_ok),
                        { _, _ ->
                            EventCreateModel.resetInstance()
                            // The event model is reset before popping, so a new event starts
                            // empty.
                            ScreenManager.getInstance().popFragment()
                        },
                        R.string.button_cancel,
                        null)
                return
            }
        } catch (e: Exception) {
        }
        try {
            // The menu is removed rather than popped.
            if (ScreenManager.getInstance().currentFragment.javaClass == GiftMenuDialog::class.java) {
                ScreenManager.getInstance()
                        .removeFragment(ScreenManager.getInstance().currentFragment)
                return
            }
        } catch (e: Exception) {
        }
        try {
            // Closing the drawer does not return, so the same press still reaches the search-bar
            // reset, the later checks and the tab stack.
            if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                mainBinding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                if (mainBinding.appBarMain.lntypeahead.visibility == View.VISIBLE) {
                    showTypeAHead(false)
                    return
                } else if (ScreenManager.getInstance().currentFragment is BaseStoreLocatorFragment) {
                    // The views are looked up on each press because the store locator screen owns
                    // them. This also sets the lateinit container that showSearchStoreResult uses.
                    edtSearchStore = findViewById(R.id.edt_header_search_store)
                    frmFragmentStoreLocator =
                            findViewById(R.id.container_store_locator_fragment)
                    frmSearchResult = findViewById(R.id.container_search_store_result)
                    btnClearSearchStore =
                            findViewById(R.id.btn_header_clear_search_store)
                    // Only a visible result list is closed here; otherwise the press falls
                    // through.
                    if (frmSearchResult != null && frmSearchResult!!.visibility == View.VISIBLE) {
                        showSearchStoreResult(false)
                        return
                    }
                }
                // The gallery hides the navigation and the search bar, so both are restored before
                // leaving it.
                if (ScreenManager.getInstance().currentFragment.javaClass == GalleryFragment::class.java) {
                    showNavigation(true)
                    showSearchBar(true)
                }
            }
            ScreenManager.getInstance().eraseSearchBar()
        } catch (e: Exception) {
        }

        try {
            if (ScreenManager.getInstance().currentFragment is ConfirmWithdrawFragment) {
                ScreenManager.getInstance()
                        .popFragment("AccountStatusFragment2")
                return
            }
        } catch (e: Exception) {
        }
        /**
         * Si el fragment actual es [NotificationsFragment] y hay
         * parametros de un push notification pendientes, se
         * redirigira al componente que el push notification invoque.
         * */
        try {
            if (ScreenManager.getInstance().currentFragment is NotificationsFragment) {
                // The pending parameters are cleared before redirecting, so a second back press
                // does not redirect again.
                val notificationIntent = AppContext.getInstance().notificationParams
                if (notificationIntent != null && notificationIntent.extras != null) {
                    AppContext.getInstance().notificationParams = null
                    goToFromNotification(notificationIntent)
                    return
                }
            }
        } catch (e: Exception) {
        }

        // The tab stack is asked first. When it reports nothing handled, a non-home tab holding a
        // single entry switches to home instead of leaving.
        if (!mTabStacker.onBackPressed()) {
            if (modelTabDto != null) {
                val numTab = modelTabDto.tabs.size
                for (i in 0 until numTab) {
                    if (mTabStacker.currentTabName != "home" && mTabStacker.currentTabSize == 1) {
                        setBottomNavigationItem(0)
                        onClickOnTab("home")
                        return
                    }
                }
            }
            // The task is moved to the background instead of finishing, so the activity and its
            // stacks survive.
            moveTaskToBack(true)
            return
        }
    }

    fun showNavigation(isVisible: Boolean) {
        if (isVisible) {
            // Hiding does not change the height, so showing resets it to WRAP_CONTENT.
            frSearchBar.view?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            try {
                // Both the framework and the support action bar are toggled, and failures are
                // ignored.
                actionBar?.show()
                supportActionBar?.show()
            } catch (e: java.lang.Exception) {

            }

        } else {
            try {
                actionBar?.hide()
                supportActionBar?.hide()
            } catch (e: java.lang.Exception) {

            }

        }
    }


    private fun goToFromNotification(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            // Only the first "goTo" key acts. Without one, nothing happens, although the caller
            // has already consumed the press.
            for (key in extras.keySet()) {
                when (key) {
                    "goTo" -> {
                        /**
                         * Redireccion atraves de la clave
                         * "goTo" del push notification.
                         * */
                        controller.goTo(extras)
                        return
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun showSearchStoreResult(isShow: Boolean) {
        if (!isShow) {
            if (edtSearchStore != null) {
                edtSearchStore!!.setText("")
                // The text is cleared and focus is disabled so the field is idle after closing.
                edtSearchStore!!.isFocusable = false
            }
            if (btnClearSearchStore != null) {
                btnClearSearchStore!!.visibility = View.GONE
            }
            if (frmSearchResult != null) {
                frmSearchResult!!.visibility = View.GONE
            }
            frmFragmentStoreLocator.visibility = View.VISIBLE
            val currentFragment = ScreenManager.getInstance().currentFragment
            if (currentFragment is BaseStoreLocatorFragment) {
                // A null list is passed to the adapter to drop the previous results.
                currentFragment.storeAdapter.setStoreModelList(null)
            }
        }
    }

    private fun setBottomNavigationItem(position: Int) {
        mainBinding.appBarMain.bottomNavigation.menu.getItem(position).isChecked = true
        val display = baseContext.resources.displayMetrics
        val width = display.widthPixels
        // Example: a width of 1080 px with 4 tabs gives 270 px per tab. An empty tab list throws
        // ArithmeticException.
        val elWidth = width / modelTabDto.tabs.size
        val params = LinearLayout.LayoutParams(elWidth, Utilities.convertDpToPixel(2f))
        // The multiply happens before the divide. Example: position 2 with 1080 px and 4 tabs
        // gives a left margin of 540.
        val elLeft = position * width / modelTabDto.tabs.size
        params.leftMargin = elLeft
        mainBinding.appBarMain.viewSelector.layoutParams = params
    }

    override fun showMenuGiftTable(visible: Boolean) {
        frSearchBar.showMenuGiftTable(visible)
    }

    // Anima el selector de la pestaña inicial a la pestaña final.
    private fun animateSelector(startPos: Int, endPos: Int, numTabs: Int, screenWidth: Int) {
        val view: View = mainBinding.appBarMain.viewSelector
        val slideAnimator = ValueAnimator
            .ofInt(startPos * (screenWidth / numTabs), endPos * (screenWidth / numTabs))
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.addUpdateListener { animation ->
            // get the value the interpolator is at
            val value = animation.animatedValue as Int
            // move the selector's left margin to the animated value
            val layoutParams =
                view.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = value
            // Reassigning the params requests a new layout; changing the margin alone would not
            // move the view.
            view.layoutParams = layoutParams
        }
        slideAnimator.start()
    }

}
