package mx.com.zaltavan.shoppingapp

import android.app.Application
import com.adobe.marketing.mobile.MobileCore

/** Adobe tagging: starts the Adobe lifecycle session before events are tagged. */
object AdobeTagManager {

    fun onActivityStart(application: Application) {
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
    }
}
