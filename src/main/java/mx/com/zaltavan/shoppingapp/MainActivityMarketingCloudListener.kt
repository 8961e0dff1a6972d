/*
 * Waits for the Marketing Cloud SDK to report a module as ready. For a push module, it installs an
 * in-app message listener that allows messages to display only while FirebaseManager's
 * enableInAppMessagesMC flag is true.
 */
package mx.com.zaltavan.shoppingapp

import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

internal class MainActivityMarketingCloudListener : PushModuleReadyListener {
    override fun ready(pushModuleInterface: PushModuleInterface) {
        pushModuleInterface.inAppMessageManager.setInAppMessageListener(object :
            InAppMessageManager.EventListener {
            override fun didShowMessage(inAppMessage: InAppMessage) {}
            override fun didCloseMessage(inAppMessage: InAppMessage) {}
            // The flag is read again for every message, so a later change applies to the messages
            // that follow.
            override fun shouldShowMessage(inAppMessage: InAppMessage): Boolean {
                return FirebaseManager.getInstance().enableInAppMessagesMC
            }
        })
    }

    /**
     * The generic ready callback ignores any module that is not a push module.
     */
    override fun ready(moduleInterface: ModuleInterface) {
        if (moduleInterface is PushModuleInterface) {
            // The smart cast selects the PushModuleInterface overload, so this call is not
            // recursive.
            ready(moduleInterface)
        }
    }
}
