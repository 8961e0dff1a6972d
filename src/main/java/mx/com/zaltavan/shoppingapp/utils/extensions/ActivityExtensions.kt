/*
 * Turns a tab name into the fragment that tab shows, calling one small builder per name; the
 * builders keep no state of their own.
 */
package mx.com.zaltavan.shoppingapp.utils.extensions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.menulevel.view.MenuLevelFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment

/**
 * Names are matched exactly and case-sensitively; "wallet" and "giftregistry" both get a home
 * fragment.
 */
fun AppCompatActivity.getFragmentByTabName(tabName: String): Fragment {
    // An unknown tab name leaves the fragment uninitialized and fails on return
    lateinit var fragment: Fragment
    when (tabName) {
        "credit-nolog" -> {
            fragment = startCreditGuest()
        }
        "credit-log" -> {
            fragment = startCredit()
        }
        "home" -> {
            fragment = startHome()
        }
        "department" -> {
            // The activity itself serves as the Context so the department title can be read from
            // string resources.
            fragment = startDepartment(this)
        }
        "wallet" -> {
            fragment = startWallet()
        }
        "services" -> {
            fragment = startServices()
        }
        "myaccount" -> {
            fragment = startMyAccount()
        }
        "giftregistry" -> {
            fragment = startGiftRegistry()
        }
    }
    return fragment
}

private fun startHome(): Fragment {
    return HomeFragment.newInstance()
}

private fun startDepartment(context: Context): Fragment {
    // Opens the menu fragment on its "root" entry, titled from the menu_level_title resource.
    return MenuLevelFragment.newInstance("root", context.getString(R.string.menu_level_title), 1)
}

private fun startWallet(): Fragment {
    return startHome()
}

private fun startServices(): Fragment {
    // Here newInstance is called on an instance, so a ServicesFragment is constructed first.
    return ServicesFragment().newInstance()
}

private fun startMyAccount(): Fragment {
    return MyAccountFragmentV2.newInstance()
}

private fun startGiftRegistry(): Fragment {
    return HomeFragment.newInstance()
}

private fun startCreditGuest(): Fragment {
    return GuestCreditFragment.newInstance()
}

/**
 * Unlike the other builders, this one is public and uses the constructor directly.
 */
fun startCredit(): Fragment {
    return LandingFragment()
}
