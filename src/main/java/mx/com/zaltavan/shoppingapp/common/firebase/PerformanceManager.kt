/*
 * Times app flows as Dynatrace actions kept on one shared instance. start leaves any open action,
 * enters a new one named by a TraceName and stores a label. Either stop reports that label under
 * the Flux key, then leaves and clears the action. State lives only in the companion's manager, so
 * no action or label is kept until instance has been read once. The enums map flows and end points
 * to the raw strings sent to Dynatrace.
 */
package mx.com.zaltavan.shoppingapp.common.firebase

import com.dynatrace.android.agent.DTXAction
import com.dynatrace.android.agent.Dynatrace

class PerformanceManager {

    enum class TraceName(val rawValue: String) {
        Home("Home"),
        TAB("tab"),
        Search("Search"),
        WebView("WebView"),

        BLP("BLP"),
        CLP("CLP"),
        PLP("PLP"),
        Splash("Start_Splash"),
        Background("Start_Background"),
        Foreground("Start_Foreground"),
        Logout("Start_Logout"),
        Wishlist("Touch_On_Wishlist"),
        Notifications("Touch_On_Notifications"),
        KillApp("killApp");
    }
    enum class AttributeValue(val rawValue: String) {
        Splash("End_Splash"),
        Home("Home"),
        CREDIT("Mi cr\u00e9dito"),
        HomeNewArrivals("HomeNewArrivals"),
        HomeForYou("HomeForYou"),
        Search("Search"),
        WebView("WebView"),
        Error404("404"),

        Fail("fail"),
        BLP("BLP"),
        CLP("CLP"),
        PLP("PLP"),
        PDP("PDP"),
        Background("End_Background"),
        Foreground("End_Foreground"),
        Logout("End_Logout"),
        Wishlist("End_Wishlist"),
        Notifications("End_Notifications"),
        AnyCase("anyCase"),
        KillApp("killApp");
    }

    private var activeTrace: DTXAction? = null
    private var attributeValue: String = ""

    companion object {
        private const val BREADCRUMB = "Flux"
        private const val DID_ENTER_BACKGROUND = "-didEnterBackGround"
        /**
         * Backs instance; start and stop go through this field, so while it is null they keep
         * nothing.
         */
        var manager: PerformanceManager? = null

        val instance: PerformanceManager
            get() {
                // Creates the instance on first read under the companion's lock; the inner block
                // re-enters the same monitor.
                return synchronized(this) {
                    manager ?: synchronized(this) {
                        manager ?: PerformanceManager().also { manager = it }
                    }
                }
            }
    }

    // Trace state is kept on the shared instance, not on the receiver.
    fun start(
        name: TraceName,
        attributeValue: AttributeValue,
        viewName: String = "",
        killApp: Boolean = false
    ) {
        // Closes the previous action first, so a new start does not leave an earlier one running.
        manager?.let {
            it.activeTrace?.leaveAction()
            it.activeTrace = null
        }
        val action = Dynatrace.enterAction(name.rawValue)

        // If Dynatrace returns no action, nothing is stored and the previous action has already
        // been cleared.
        if (action != null) {
            manager?.let {
                it.activeTrace = action
                // With AnyCase and viewName "Cart" the label is "Cart"; with AnyCase and an empty
                // viewName it falls back to "anyCase".
                it.attributeValue =
                    if (attributeValue == AttributeValue.AnyCase && viewName.isNotEmpty()) viewName
                    else attributeValue.rawValue

                // The action is left at once but stays stored with its label until the next start
                // or stop.
                if (killApp) {
                    it.activeTrace?.leaveAction()
                }
            }
        }
    }

    fun stop(attributeValue: AttributeValue) {
        manager?.let {
            // A stored "Home" and stop(PLP) report "Home-PLP"; with no stored label only "PLP" is
            // reported.
            val value =
                if (it.attributeValue.isEmpty()) attributeValue.rawValue
                else "${it.attributeValue}-${attributeValue.rawValue}"
            it.activeTrace?.reportValue(BREADCRUMB, value)
            it.activeTrace?.leaveAction()
            it.activeTrace = null
            // Clearing the label means a stop without a new start reports only its own suffix.
            it.attributeValue = ""
        }
    }

    fun stop() {
        manager?.let {
            // A stored "Search" reports "Search-didEnterBackGround"; with no label just
            // "-didEnterBackGround".
            val value =
                if (it.attributeValue.isEmpty()) DID_ENTER_BACKGROUND
                else "${it.attributeValue}$DID_ENTER_BACKGROUND"
            it.activeTrace?.reportValue(BREADCRUMB, value)
            it.activeTrace?.leaveAction()
            it.activeTrace = null
            it.attributeValue = ""
        }
    }
}
