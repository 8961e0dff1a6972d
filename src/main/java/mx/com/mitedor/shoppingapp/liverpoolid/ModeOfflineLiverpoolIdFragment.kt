/*
 * Shows the offline ID card screen, switching between a logged-in card and a guest panel. onCreate
 * gets the activity-scoped view model and calls loginUser, and setupViewModel observes
 * userLiverpoolID to toggle the two containers. For a logged-in user, AsyncLoadBarcode renders
 * profileID as a CODE_128 barcode off the main thread, then setBarCodeInCard shows it. The window
 * gets FLAG_SECURE in onResume, which is cleared in onDestroy. The TabStacker callbacks hand back
 * the root view but restore no state.
 */
package mx.com.mitedor.shoppingapp.liverpoolid

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import com.google.zxing.BarcodeFormat

import fr.arnaudguyon.tabstacker.TabStacker

import mx.com.mitedor.shoppingapp.liverpoolid.viewmodel.ModeOfflineLiverpoolIdViewModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentModeOfflineLiverpoolIdBinding

@StabilityInferred(parameters = 0)
class ModeOfflineLiverpoolIdFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Scoped to the activity, so fragments of the same activity that ask
     * ViewModelProvider(requireActivity()) share this instance.
     */
    private lateinit var model: ModeOfflineLiverpoolIdViewModel
    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field; it is empty here.
         */
        @JvmField
        var TAG = ""
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentModeOfflineLiverpoolIdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(requireActivity()).get(ModeOfflineLiverpoolIdViewModel::class.java)
        // Runs before any view exists; the result is only shown by the observer registered later
        // in onViewCreated.
        model.loginUser()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mBinding = FragmentModeOfflineLiverpoolIdBinding.inflate(inflater, container, false)
        setupToolbar()
        showBottomNavigation(false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup viewmodel
        setupViewModel()
    }




    /**
     * Returns the existing root view so TabStacker can reattach it instead of inflating again.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle): View {
        return mBinding.root
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    private fun setupViewModel() {
        // Sets the footer text and shows the login container before the first user value arrives.
        mBinding.txtLiveriId.text = getString(R.string.txt_offline_liver_id_card_login_footpage)
        mBinding.constraintLoginLiverId.visibility = View.VISIBLE

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        model.userLiverpoolID.observe(viewLifecycleOwner) { user ->
            if (user.login) {
                mBinding.contraitGuestLiverpoolId.visibility = View.GONE
                mBinding.constraintLoginLiverId.visibility = View.VISIBLE
                mBinding.txtLiverIdUsername.text = getString(R.string.txt_offline_liverid_username, user.nameFirst)
                // A new task starts for each logged-in emission, and the barcode image stays
                // hidden until its bitmap is ready.
                AsyncLoadBarcode(user.profileID).execute()
            } else {
                mBinding.contraitGuestLiverpoolId.visibility = View.VISIBLE
                mBinding.constraintLoginLiverId.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar() {
        interactionListener?.apply {
            initCustomHeader(true, false, false, false, true, getString(R.string.liverpoolid_toolbar_title), false)
        }
    }

    /**
     * Obtener el bitmap y colocarla en la UI
     * @param bitmap
     */
    fun setBarCodeInCard(bitmap: Bitmap) {
        val d: Drawable = BitmapDrawable(resources, bitmap)
        mBinding.imageBarcodeCard.setImageDrawable(d)
        mBinding.imageBarcodeCard.visibility = View.VISIBLE
    }

    /**
     * Declared inner so it can reach mBinding and isAdded; the vararg argument is ignored, and the
     * code comes from proID.
     */
    private inner class AsyncLoadBarcode(private val proID: String ): AsyncTask<String, Int, Bitmap?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            mBinding.imageBarcodeCard.visibility = View.GONE
        }

        override fun doInBackground(vararg code: String?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                bitmap = Utilities.createBarcode(proID, BarcodeFormat.CODE_128)
            } catch (e: Exception) {
                // sin codigo de barras se devuelve null
            }
            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            // Skips the UI update when the fragment is no longer attached by the time rendering
            // finishes.
            if (bitmap != null && isAdded)
                setBarCodeInCard(bitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and it is set
        // again on every resume.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so the flag stays on while the fragment is paused or stopped.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }


}
