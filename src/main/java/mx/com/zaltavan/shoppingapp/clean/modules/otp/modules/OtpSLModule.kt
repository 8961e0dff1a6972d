/*
 * Runs the OTP flow in SL mode. setConfigurationSL fills the shared OtpConfig, and setActivity
 * must come before start because the intent is built from that activity. start loads the global
 * configuration and, unless verification is disabled, opens the code screen with the first
 * configured screen and the rest queued.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.modules

import android.app.Activity
import android.content.Intent
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.OtpCodeFragment
import mx.com.zaltavan.shoppingapp.common.AppContext

class OtpSLModule {
    private var activity: Activity? = null
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
    fun setConfigurationSL(phoneNumber: String?, email: String?){
        OtpConfig.getInstance(true).phoneNumber = phoneNumber
        OtpConfig.getInstance(true).email = email
        OtpConfig.getInstance(true).otpMode = OtpMode.SL
    }

    fun start(listener: ListenerOtpComponent){
        OtpConfig.getInstance(true).listener = listener
        val instance = RepositoryOtpConfig.getInstance() as RepositoryOtpConfig
        instance.getGlobalConfig()
            .then{
                var success = it as Boolean
                if(success){
                    if(  OtpConfig.getInstance(true).configOtp?.enable == false ){
                        listener.onSuccess(false)
                    }else{
                        startNavigation()
                    }
                }else{
                    listener.onBadConfig()
                }
            }
            .catch {
                listener.onBadConfig()
            }
    }
    private fun startNavigation(){
        val intent = Intent(activity, OtpCodeFragment::class.java)

        // With screens "A,B,C", firstScreen is "A" and remainingScreens becomes [B, C]; a null
        // screens value sends screen as an empty string and adds no screens extra.
        var rawScreens = OtpConfig.getInstance(true).configOtp?.screens?.split(",")
        val firstScreen = OtpConfig.getInstance(true).configOtp?.screens?.split(",")?.get(0)
        intent.putExtra("screen", firstScreen ?: "")
        // The first screen is shown now; the rest are passed on
        val remainingScreens = rawScreens?.toMutableList()
        remainingScreens?.removeAt(0)
        if((remainingScreens?.size ?: 0)>0){
            // joinToString uses its default ", " separator, so [B, C] is sent as "B, C" rather
            // than in the comma-only form it was read from.
            intent.putExtra("screens", remainingScreens?.joinToString())
        }
        // isEmail is true whenever the first screen is not the one configured for the phone
        // number.
        intent.putExtra("isEmail", firstScreen != OtpConfig.getInstance(true).configOtp?.phoneNumber?.screen)
        activity?.startActivityForResult( intent, 1234)
        // The transition is applied to the app's current activity as held by AppContext, which
        // need not be the stored activity.
        AppContext.getInstance().currentActivity.overridePendingTransition( R.anim.push_up_in, R.anim.hold);
    }
}
