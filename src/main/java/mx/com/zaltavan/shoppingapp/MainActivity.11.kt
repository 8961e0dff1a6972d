package mx.com.zaltavan.shoppingapp

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.searchbar.controller.TypeaheadController
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.utils.AnimationUtils

@StabilityInferred(parameters = 0)
class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {
    private lateinit var controllerTypeAHead: TypeaheadController
    lateinit var frSearchBar: SearchBarFragment
    private lateinit var mainBinding: ActivityMainBinding
    private lateinit var optionsSearchSectionView: OptionsSearchSectionView
    private var selectorStoreView: LinearLayout? = null

    override fun hideBackButton() {
        frSearchBar.hideBackButton()
    }

    fun setHideLowerTabConfig(show: Boolean) {
        // Cloning the current constraints first keeps every other connection; only the content's
        // bottom edge is rewritten.
        val set = ConstraintSet()
        set.clone(mainBinding.appBarMain.coordinatorMainCoordinator)
        // With show true the content's bottom is pinned to the parent's bottom; otherwise it is
        // pinned to the top of navigationLayout, so it ends where the lower tab begins.
        val idref: Int = if (show) ConstraintSet.PARENT_ID else mainBinding.appBarMain.navigationLayout.id
        val refSide: Int = if (show) ConstraintSet.BOTTOM else ConstraintSet.TOP
        set.connect(R.id.content, ConstraintSet.BOTTOM, idref, refSide)
        set.applyTo(mainBinding.appBarMain.coordinatorMainCoordinator)
    }

    override fun selectedScanner() {
        // Whatever comes before the first "{" of the fragment's string form is used as the screen
        // id; with no "{" the whole string is kept.
        val idFr = AppContext.instance.currentFragment
            .toString()
            .split("{")[0]
        saveTaggeoScaneoEtiqueta(idFr, "Click en typeahead")
    }


    override fun showTypeAHead(show: Boolean) {
        if (show) {
            mainBinding.appBarMain.layoutOptionsSearch.bringToFront()
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.VISIBLE

            // Start Analytics for open search bar
            val site =
                AppContext.instance.context
                    .getSharedPreferences("Site", Context.MODE_PRIVATE)
            val experiment =
                AppContext.instance.context
                    .getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE)
            val sfEngine =
                AppContext.instance.context
                    .getSharedPreferences("sfEngine", Context.MODE_PRIVATE)

            // getString can return null; every "Site" substring is removed only from a non-empty
            // value.
            var site_name = site.getString("DCC", "")
            if (site_name != null && site_name.isNotEmpty()) {
                site_name = site_name.replace("Site", "")
            }
            val experimentId = experiment.getString("experimentId", "")
            val sfEngineType = sfEngine.getString("sfEngine", "")

            val openSearch = Bundle()
            openSearch.putString(getString(R.string.name_open_view), TrackingManager.vTHead)
            // Result and category are put as explicit nulls for this open-search event.
            openSearch.putString(getString(R.string.result_analytics), null)
            openSearch.putString(getString(R.string.category_analytics), null)
            openSearch.putString(
                getString(R.string.user_id),
                PropertiesManager.instance.readProperty(PropertiesManager.StoredProperty.ProfileId),
            )
            openSearch.putString("action", "customOpenView")
            openSearch.putString(
                getString(R.string.user_id_nc),
                PropertiesManager.instance.readProperty(PropertiesManager.StoredProperty.SessionId),
            )
            openSearch.putString("customOpenView", "1")
            openSearch.putString("site", site_name)
            openSearch.putString("experimentId", experimentId)
            openSearch.putString("sfEngine", sfEngineType)
            openSearch.putString("seccion", "Ecommerce")
            LiverpoolAnalytics.publish(
                getString(R.string.customOpenView),
                openSearch,
                ShoppingAppApplication.appContext,
            )

            // Focus is requested before showSoftInput below, which opens the keyboard for the
            // focused field.
            frSearchBar.edtHeaderSerchBar.requestFocus()
            frSearchBar.edtHeaderSerchBar.hint = null
            frSearchBar.edtHeaderSerchBar.isCursorVisible = true
            // The keyboard's action key submits a search.
            frSearchBar.edtHeaderSerchBar.imeOptions = EditorInfo.IME_ACTION_SEARCH
            frSearchBar.linearNavigation.visibility = View.GONE
            frSearchBar.linearNewNavigation.visibility = View.VISIBLE
            if (selectorStoreView != null) {
                selectorStoreView!!.visibility = View.GONE
            }

            // On PLP, PDP and null-search screens the query already typed is kept and the cursor
            // goes to its end; on any other screen, or with no current fragment, the search bar is
            // erased.
            if (ScreenManager.instance.currentFragment != null &&
                (
                    ScreenManager.instance.currentFragment!!.javaClass == PlpFragment::class.java ||
                        ScreenManager.instance.currentFragment!!.javaClass == PdpFragment::class.java ||
                        ScreenManager.instance.currentFragment!!.javaClass == PlpNullSearchFragment::class.java
                    )
            ) {
                frSearchBar.edtHeaderSerchBar.setSelection(frSearchBar.edtHeaderSerchBar.text.length)
            } else {
                ScreenManager.instance.eraseSearchBar()
            }

            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.showSoftInput(frSearchBar.edtHeaderSerchBar, InputMethodManager.SHOW_IMPLICIT)
            mainBinding.appBarMain.lntypeahead.visibility = View.VISIBLE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.VISIBLE

            optionsSearchSectionView.validationOptionsSearch()

            // Feeds the text left in the field to the typeahead, whether it was kept or erased
            // above.
            controllerTypeAHead.changeText(frSearchBar.edtHeaderSerchBar.text.toString())
            showBottomNavigation(false)
        } else {
            mainBinding.appBarMain.lntypeahead.visibility = View.GONE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.GONE
            showBottomNavigation(true)

            frSearchBar.edtHeaderSerchBar.isCursorVisible = false
            frSearchBar.linearNavigation.visibility = View.VISIBLE
            frSearchBar.linearNewNavigation.visibility = View.GONE
            if (selectorStoreView != null) {
                selectorStoreView!!.visibility = View.VISIBLE
            }

            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is closed through the search field's window token.
            inputMethodManager.hideSoftInputFromWindow(frSearchBar.edtHeaderSerchBar.windowToken, 0)
            mainBinding.appBarMain.lntypeahead.visibility = View.GONE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.GONE
            // When SelectedStore is enabled, the store selector is shown again once the search
            // overlay is gone.
            if (SelectedStore.instance.isEnable) {
                if (selectorStoreView != null) {
                    selectorStoreView!!.visibility = View.VISIBLE
                }
            }
            // When search closes, the current fragment's onResume is called again, except on Home
            // and PLP.
            if (ScreenManager.instance.currentFragment != null && ScreenManager.instance.currentFragment!!.javaClass != HomeFragment::class.java) {
                // The PDP flag is cleared before the onResume call below, so it is already false
                // when onResume runs.
                if (ScreenManager.instance.currentFragment!!.javaClass == PdpFragment::class.java) {
                    (ScreenManager.instance.currentFragment as PdpFragment).executeEventProductDetail = false
                }
                if (ScreenManager.instance.currentFragment!!.javaClass != PlpFragment::class.java) {
                    ScreenManager.instance.currentFragment!!.onResume()
                }
            }
        }
    }

    private var checkScrollingUp = true
    /**
     * This sets visibility directly and leaves checkScrollingUp unchanged.
     */
    fun showBottomNavigation(show: Boolean) {
        if (show) {
            mainBinding.appBarMain.navigationLayout.visibility = View.VISIBLE
        } else {
            mainBinding.appBarMain.navigationLayout.visibility = View.GONE
        }
    }

    fun showAnimBottomNavigation(show: Boolean) {
        if (show) {
            // checkScrollingUp lets the slide run only when the direction changes; repeated calls
            // with the same value do nothing. It starts true, so the first show(true) animates.
            if (checkScrollingUp) {
                checkScrollingUp = false
                val linear = mainBinding.appBarMain.navigationLayout
                val coordinator = mainBinding.appBarMain.coordinatorMainCoordinator
                AnimationUtils.slideView(true, linear, coordinator)
            }
        } else {
            if (!checkScrollingUp) {
                checkScrollingUp = true

                val linear = mainBinding.appBarMain.navigationLayout
                val coordinator = mainBinding.appBarMain.coordinatorMainCoordinator
                AnimationUtils.slideView(false, linear, coordinator)
            }
        }
    }


    fun getLowerTabHeight(): Int {
        return mainBinding.appBarMain.navigationLayout.height
    }


    override fun showSearchBar(label: Boolean?) {
        frSearchBar.showSearchBar(label)
    }

    override fun setTitleHeader(title: String?) {
        frSearchBar.setTitleHeader(title)
    }

    override fun changeTextSearch(search: String) {
        controllerTypeAHead.changeText(search)
    }

    override fun showTitleHeader(title: Int) {
        frSearchBar.showTitleHeader(title)
    }

    fun hideGoToTopButton() {
        mainBinding.appBarMain.goToTop.hide()
    }

    fun goToTopIsShow(): Boolean {
        return mainBinding.appBarMain.goToTop.isShown
    }

    fun showGoToTopButton() {
        mainBinding.appBarMain.goToTop.show()
    }
}
