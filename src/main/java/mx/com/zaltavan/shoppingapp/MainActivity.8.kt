package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager.Screens
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.SelectGiftTableFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListDetailFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.VerificateSecurityCheckFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate.VerificateWithDrawalFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view.PhoneNumberFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storelist.StoreListFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorFragment

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    // Routes each result returned to the activity to the fragment that should receive it
    // or to a navigation step.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The import-guest dialog gets every result that carries data, whichever branch below
            // handles it. Results with no data never reach it.
            validateShownImportGuestDialog(requestCode, resultCode, data)
        }

        // This activity is registered as the current one before any branch below runs.
        AppContext.getInstance().currentActivity = this
        val checkoutOnePageFragment: OnePageCheckoutFragment? = ScreenManager.getInstance().existFragmentOnePage()

        // The branches below form one else-if chain, so only the first match runs. PayPal and
        // OpenPay results are routed here only while a one-page checkout fragment exists.
        // Otherwise they fall through to the later checks.
        if (checkoutOnePageFragment != null && (requestCode == Screens.WEBVIEWPAYPAL.ordinal || requestCode == Screens.WEBOPENPAY.ordinal)) {
            if (requestCode == Screens.WEBVIEWPAYPAL.ordinal) {
                try {
                    if (data != null) {
                        val bundle = Bundle()
                        bundle.putString("paymentMethod", data.getStringExtra("paymentMethod"))
                        // If the "paypalCancel" extra is absent, its value falls back to whether
                        // the result was RESULT_OK.
                        bundle.putBoolean("paypalCancel", data.getBooleanExtra("paypalCancel", resultCode == RESULT_OK))
                        bundle.putBoolean("firstTime", true)
                        AppContext.getInstance().globalParams["expressCheckout"] = false
                        goToThankYouPage(bundle)
                    } else {
                        // A PayPal result with no data goes back to the summary only when the
                        // result is not RESULT_OK. A RESULT_OK result with no data does nothing.
                        if (resultCode != RESULT_OK) ScreenManager.getInstance().goToSummary(false)
                    }
                } catch (e: Exception) {
                }
            } else if (requestCode == Screens.WEBOPENPAY.ordinal) {
                checkoutOnePageFragment.onActivityResult(requestCode, resultCode, data)
            }

        } else if (requestCode == 4) {
            // Request code 4 goes to the current fragment before any check on the fragment's type.
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == Screens.MODALMESSAGE.ordinal && resultCode == RESULT_OK) {
            // The progress dialog is removed before the modal message result is forwarded.
            ScreenManager.getInstance().deleteProgressDialog()
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is StoreLocatorFragment) {
            (ScreenManager.getInstance().currentFragment as StoreLocatorFragment).onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 10101) {
            (ScreenManager.getInstance().currentFragment as StoreListFragment).onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is HomeAdminGiftRegistryFragment) {
            (ScreenManager.getInstance().currentFragment as HomeAdminGiftRegistryFragment).onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is MyGiftRegistryFragment) {
            // Request 10 with result 1200 clears the gift registry navigation and then starts
            // pay-now with "arg_fromGRList". Inside run, this@MainActivity is needed because
            // `this` is the receiver of run.
            if (requestCode == 10 && resultCode == 1200) ScreenManager.getInstance().deleteGiftRegistryNavigation().run {
                val checkoutManager = CheckoutManager()
                val args = Bundle().apply {
                    putBoolean("arg_fromGRList", true)
                }
                checkoutManager.payNowNavigation(this@MainActivity, args)
            } else {
                (ScreenManager.getInstance().currentFragment as MyGiftRegistryFragment).onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == RESULT_OK && requestCode == 2000) {
            if (data != null && data.extras != null) {
                val identifier = data.getStringExtra("IDENTIFIER")
                // A missing key becomes "", so an absent key and a null value both count as empty.
                // If both keys are set, GO_TO_FRAGMENT wins over GO_TO_FRAGMENT_GR.
                val fragment = if (data.extras?.containsKey("GO_TO_FRAGMENT") == true) data.getStringExtra("GO_TO_FRAGMENT") else ""
                val fragmentGR = if (data.extras?.containsKey("GO_TO_FRAGMENT_GR") == true) data.getStringExtra("GO_TO_FRAGMENT_GR") else ""
                val fromWhereIsCalling = data.getStringExtra("FROM")
                if (!TextUtils.isEmpty(fragment)) {
                    controller.requestGoTo(
                            identifier,
                            fragment,
                            "",
                            "",
                            fromWhereIsCalling,
                            "",
                            "",
                            "",
                            ""
                    )
                } else if (!TextUtils.isEmpty(fragmentGR)) {
                    controller.requestGoToDeepLinksGR(data.extras)
                }
            }
        } else if (ScreenManager.getInstance().currentFragment is VerificateWithDrawalFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is VerificateSecurityCheckFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is SelectGiftTableFragment || ScreenManager.getInstance().currentFragment is PdpFragment) {
            // Nothing happens unless the result is OK, "keyGoTo" is present and a current event
            // exists. Any other "keyGoTo" value is ignored.
            if (resultCode == RESULT_OK && data != null && data.extras != null && data.extras?.containsKey("keyGoTo") == true && AppContext.getCurrentEvent() != null) {
                when (data.extras?.getString("keyGoTo")) {
                    "SelectGiftTableFragment" -> {
                        ScreenManager.getInstance().popFragment(data.extras?.getString("keyGoTo"))
                    }
                    "HomeAdminGiftRegistryFragment" -> {
                        // An event suspended for time shows SuspendedGiftRegistryFragment. It is
                        // still registered under the "HomeAdminGiftRegistryFragment" tag.
                        ScreenManager.getInstance().showFragmentAnimation((if (AppContext.getCurrentEvent().eventStatus == EventStatus.SuspendedForTime.status) SuspendedGiftRegistryFragment.newInstance() else HomeAdminGiftRegistryFragment()) as Fragment?,
                                "HomeAdminGiftRegistryFragment")
                    }
                }
            }
        } else if (ScreenManager.getInstance().currentFragment is GiftRegistryFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is HomeAdminGiftRegistryFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == RESULT_OK && requestCode == 1008) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is DefaultListFragment || ScreenManager.getInstance().currentFragment is DefaultListDetailFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is PhoneNumberFragment) {
            AppContext.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is GuestCreditFragment) {
            // Switching to the credit tab and refreshing the cart header happen even when the
            // result was canceled.
            onClickOnTab("credit")
            getCartHeaderDetailsWS(false)
            // Only a result that was not canceled, with one of the four card request codes, starts
            // the card request flow.
            if (resultCode != RESULT_CANCELED) {
                when (requestCode) {
                    Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal, Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal, Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal,
                    Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal -> {
                        val intent = Intent(this@MainActivity, SelV2Activity::class.java)
                        intent.putExtra("Notification_View", "beforeRequestCardIndications")
                        if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Liverpool")
                        } else if (requestCode == Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Just Me")
                        } else if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Tarjeta Minipagos")
                        } else if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Zaltavan VISA")
                        } else {
                            intent.putExtra("request_card_type_key", "Liverpool VISA")
                        }
                        startActivity(intent)
                        // MainActivity finishes once SelV2Activity has been started.
                        finish()
                    }
                }
            }
        }
        // The checks from here on run for every result, whatever branch of the chain above handled
        // it. A PdpFragment can therefore also receive a result here.
        if (resultCode == RESULT_OK && data != null && data.extras != null && data.extras?.containsKey("FROM") == true) getCartHeaderDetailsWS(false)
        if (requestCode == Screens.MYACCOUNTV2.ordinal) {
            // After a sign-up, the home tab is shown instead of forwarding the result to the
            // account fragment.
            if (!AppContext.getInstance().isSignUp) {
                val manager = supportFragmentManager
                val fragments = manager.fragments
                // Only the first MyAccountFragmentV2 found in the fragment manager receives the
                // result.
                for (fragment in fragments) {
                    if (fragment is MyAccountFragmentV2) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                        break
                    }
                }
            } else goToHomeTab()
        }
        if (requestCode == Screens.SHOPPINGS.ordinal) {
            if (!AppContext.getInstance().isSignUp) {
                val manager = supportFragmentManager
                val fragments = manager.fragments
                for (fragment in fragments) {
                    if (fragment is MyShoppingsFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                        break
                    }
                }
            } else goToHomeTab()
        }
        // The fit-analytics result goes to the first PdpFragment found, even when that fragment is
        // not the current one.
        if (requestCode == Screens.MODAL_FIT_ANALYTICS.ordinal) {
            val manager = supportFragmentManager
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is PdpFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                    break
                }
            }
        }
        if (requestCode == Screens.MODAL_WEB_SERVICE.ordinal && ScreenManager.getInstance().currentFragment is ServicesFragment) {
            AppContext.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        }
        // While a PdpFragment is current, the first PdpFragment found receives every result,
        // whatever its request code.
        if (ScreenManager.getInstance().currentFragment is PdpFragment) {
            val manager = supportFragmentManager
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is PdpFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                    break
                }
            }
        }
        // After login, service dates or the web service modal, the cart header is refreshed only
        // when no favorite store is set.
        if (requestCode == Screens.LOGIN.ordinal || requestCode == Screens.DATES_SERVICES.ordinal || requestCode == Screens.MODAL_WEB_SERVICE.ordinal)
            if (SelectedStore.getInstance().idFavoriteStore.isEmpty())
                getCartHeaderDetailsWS(false)
    }

    private fun validateShownImportGuestDialog(requestCode: Int, resultCode: Int, data: Intent?) {
        // The dialog is found by its tag. If it is not shown, the call does nothing.
        val importGuestDialog = supportFragmentManager.findFragmentByTag("ImportGuestDialog")
        importGuestDialog?.onActivityResult(requestCode, resultCode, data)
    }
}
