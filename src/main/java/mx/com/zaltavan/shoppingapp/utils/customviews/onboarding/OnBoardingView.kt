/*
 * Shows a full-screen, non-cancelable onboarding pager in a dialog. The pages come from a remote
 * configuration JSON string. The caller uses show(activity, permissionsDialog, finishEvent), which
 * stores the callback and preferences and registers the login launcher. isValidToShow then parses
 * the pages, decides whether this version needs onboarding and records the version. Only after
 * that is the fragment added. onViewCreated picks the first-time or new-version page list and
 * wires navigation. finishEvent runs when the user skips, finishes or returns from login, or right
 * away when nothing is shown.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.onboarding

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import kotlin.math.max
import kotlin.math.min
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.DialogOnBoardingBinding
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity

class OnBoardingView: DialogFragment() {

    private val sharedPrefsName = "OnBoardingPrefs"
    /**
     * The version string has ".hms" and anything from "(" onward removed, so the literal "5.12.1"
     * stays "5.12.1". It is compared against the stored version and the remote versionAndroid.
     */
    private val currentVersion = "5.12.1".replace(".hms", "").substringBefore("(")
    private var onBoardingContent: OnBoardingPages? = null
    /**
     * This is true only on a first run without fine-location permission. It selects the first-time
     * page list and the login button on the last page.
     */
    internal var firstOnBoarding: Boolean = false

    private lateinit var mPrefs: SharedPreferences
    private lateinit var finishEvent: () -> Unit
    private lateinit var binding: DialogOnBoardingBinding

    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionsDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature must be requested before the dialog's content view is set, and that
        // happens after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOnBoardingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it only ends through skip,
        // finish or login.
        isCancelable = false

        val binding: DialogOnBoardingBinding = binding
        // onBoardingContent is assigned only in isValidToShow. If it is null here, the view gets
        // no adapter and no listeners.
        val onBoardingContent = onBoardingContent ?: return
        val onboardingList = if (firstOnBoarding) onBoardingContent.onboardingFirstTime
        else onBoardingContent.onboardingNewVersion
        val adapter = OnBoardingAdapter(onboardingList)
        val tabMediator = TabLayoutMediator(binding.dotIndicatorLayout, binding.onBoardingPager) { _, _ -> }

        binding.onBoardingPager.adapter = adapter
        tabMediator.attach()

        // Change visibility and text color depending on displayed page
        binding.onBoardingPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    // HomeFragment.onboardingUpdate is set in isValidToShow when a previously
                    // stored version differs from the current one.
                    if (HomeFragment.onboardingUpdate) binding.welcomeTitle.text = getText(R.string.onboarding_welcome_update)
                    binding.skipAction.setTextColor(resources.getColor(R.color.white, null))
                    binding.backAction.visibility = View.INVISIBLE
                    binding.pageOneView.visibility = View.VISIBLE
                } else if (position == onboardingList.size - 1) {
                    binding.finishAction.visibility = View.VISIBLE
                    binding.skipAction.visibility = View.INVISIBLE
                    binding.nextAction.visibility = View.INVISIBLE
                    binding.backAction.visibility = View.INVISIBLE
                    binding.pageOneView.visibility = View.INVISIBLE
                    // Login is offered only on the first-time flow.
                    binding.loginAction.visibility = if (firstOnBoarding) View.VISIBLE else View.INVISIBLE
                } else {
                    binding.skipAction.setTextColor(resources.getColor(R.color.moradoZaltavan, null))
                    binding.finishAction.visibility = View.INVISIBLE
                    binding.skipAction.visibility = View.VISIBLE
                    binding.nextAction.visibility = View.VISIBLE
                    binding.backAction.visibility = View.VISIBLE
                    binding.pageOneView.visibility = View.INVISIBLE
                    binding.loginAction.visibility = View.INVISIBLE
                }
            }
        })

        // Move to next page: if nextAction is called when at the last page, page does not change
        binding.nextAction.setOnClickListener {
            binding.onBoardingPager.setCurrentItem(min(binding.onBoardingPager.currentItem + 1, onboardingList.size), false)
        }

        // Go back to previous page: if backAction is called when at the first page, page does not change
        binding.backAction.setOnClickListener {
            binding.onBoardingPager.setCurrentItem(max(binding.onBoardingPager.currentItem - 1, 0), false)
        }

        // Finish OnBoarding: both skipAction and finishAction can be used to finish the OnBoarding;
        // finishAction is only shown on the last page
        val finishListener = View.OnClickListener {
            finishEvent()
            dialog?.dismiss()
        }
        binding.skipAction.setOnClickListener(finishListener)
        binding.finishAction.setOnClickListener(finishListener)

        binding.loginAction.setOnClickListener {
            permissionsDialog?.dismiss()
            // After login, finishEvent runs only from the launcher callback, once LoginActivity
            // returns; the dialog is dismissed there, as its callback goes with it.
            loginLauncher?.launch(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The dialog may then not be restored.
        manager.beginTransaction().let { trans -> trans.add(this, tag); trans.commitAllowingStateLoss() }
    }

    fun show(fragmentActivity: AppCompatActivity, permissionsDialog: Dialog?, finishEvent: () -> Unit) {
        this.permissionsDialog = permissionsDialog
        this.finishEvent = finishEvent
        mPrefs = fragmentActivity.getSharedPreferences(sharedPrefsName, AppCompatActivity.MODE_PRIVATE)
        // This registers before the fragment is added, because the Activity Result API needs
        // registration before the fragment is created. Whatever the result code, it runs
        // finishEvent and dismisses the dialog.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.finishEvent()
            dialog?.dismiss()
        }

        if (isValidToShow()) show(fragmentActivity.supportFragmentManager, "OnBoardingView")
        else this.finishEvent()
    }

    private fun isValidToShow(): Boolean {
        val onBoardingString = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.OnBoarding)
        if (onBoardingString != null) onBoardingContent = Gson().fromJson(onBoardingString, OnBoardingPages::class.java)
        // Because && binds tighter than ||, this returns false when the content is null or when
        // both lists are empty. One empty list alone still passes.
        if (onBoardingContent == null || onBoardingContent?.onboardingFirstTime?.isEmpty() == true
            && onBoardingContent?.onboardingNewVersion?.isEmpty() == true) return false
        var valid = false
        val installedVersion = mPrefs.getString("onBoardingVersion", null)

        // Example: the stored version is "5.11.0" and the remote versionAndroid is "5.12.1". This
        // is an update, so the welcome title changes. On a first run, stored is null and the flag
        // stays false.
        if (installedVersion != currentVersion && onBoardingContent?.versionAndroid == currentVersion && installedVersion != null)
            HomeFragment.onboardingUpdate = true

        // No stored version means a first run, so the onboarding always shows, even if the remote
        // version does not match.
        if (installedVersion == null) {
            valid = true
            HomeFragment.onboarding = true
            // If permission is already granted, firstOnBoarding stays false, and the first run
            // then shows the new-version list.
            if (AppContext.getInstance().currentActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                firstOnBoarding = true
        } else if (installedVersion != currentVersion && onBoardingContent?.versionAndroid == currentVersion) valid = true

        // The version is stored as soon as showing is decided. Leaving midway therefore does not
        // show the same version again.
        if (valid) registerOnBoardingVersionInPreferences()
        return valid
    }

    private fun registerOnBoardingVersionInPreferences() {
        // apply() writes asynchronously, and the in-memory preferences reflect the new value at
        // once.
        mPrefs.edit().apply {
            putString("onBoardingVersion", currentVersion)
            apply()
        }
    }
}
