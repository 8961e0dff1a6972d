/*
 * Runs the common OTP start sequence. It stores the listener in OtpConfig, loads the global
 * configuration through a repository chosen by otpMode, then either reports to the listener or
 * opens the verification screen. Subclasses fill OtpConfig and call setActivity before start so
 * navigation has a host.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.modules

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfigCheckout
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.OtpChooseVerificationFragment
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment

abstract class OtpModuleBase {
    private var activity: Activity? = null
    fun setActivity(activity: Activity?) {
        this.activity = activity
        // Choosing an activity host sends navigation down the startActivityForResult branch.
        isFragment = false
    }
    private var baseFragment: BaseFragment? = null
    private var isFragment: Boolean = false
    private var isVirtual: Boolean? = null
    private var weakHardFlow: String? = null

    private fun startNavigation(){
        var launchIntentSender : ActivityResultLauncher<Intent>? = null
        if(isFragment){
            val intent =  Intent(baseFragment!!.context, OtpChooseVerificationFragment::class.java)
            launchIntentSender = baseFragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            }
            launchIntentSender?.launch(intent)
        }else{
            val intent =  Intent(activity, OtpChooseVerificationFragment::class.java)
            // The result comes back to the activity's onActivityResult with request code 12345.
            activity?.startActivityForResult(intent, 12345)
        }
    }

    open fun start(listener: ListenerOtpComponent){
        OtpConfig.getInstance(true).listener = listener
        // OPC and ATC load configuration through the checkout repository; every other mode uses
        // the general one.
        val instance: IRepositoryOtpConfig = when(OtpConfig.getInstance(true).otpMode){
            OtpMode.OPC, OtpMode.ATC -> {
                RepositoryOtpConfigCheckout.getInstance()
            }
            else -> {
                RepositoryOtpConfig.getInstance()
            }
        }
        instance.getGlobalConfig()
            .then{
                var success = it as Boolean
                if(success){
                    // Only an explicit enable of false skips verification; a null configOtp or
                    // null enable is not equal to false, so those cases go on to navigation.
                    if(  OtpConfig.getInstance(true).configOtp?.enable == false ){
                        listener.onSuccess(false)
                    }else{
                        when(OtpConfig.getInstance(true).otpMode ){
                            OtpMode.OPC, OtpMode.ATC, OtpMode.HP, OtpMode.CN -> {
                                startNavigation()
                            }
                            else -> {
                                // Other modes only verify virtual cards or the hard flow
                                if(isVirtual == true || weakHardFlow.equals("hard",true)){
                                    // For example, a mode outside the four above with weakHardFlow
                                    // "HARD" still navigates, because the comparison ignores case.
                                    startNavigation()
                                }else{
                                    listener.onSuccess(false)
                                }
                            }
                        }
                    }

                }else{
                    // A false result from the repository is handled the same way as a failed load.
                    listener.onBadConfig()
                }

            }
            .catch {
                it.message
                listener.onBadConfig()
            }
    }
}
