/*
 * Shows the account privacy screen inside a tab stack, with a toolbar header and a cancel-account
 * link. The view model comes from the activity scope in onCreate, so fragments of the same
 * activity share one instance. onCreateView inflates the layout and sets the header; onViewCreated
 * makes the fragment itself the link's click listener, and onClick starts the intent the view
 * model builds.
 */
package mx.com.zaltavan.shoppingapp.myaccount.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentPrivacyBinding
import mx.com.zaltavan.shoppingapp.myaccount.privacy.viewModule.PrivacyViewModel

class PrivacyFragment: BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var mFragment: PrivacyFragment
    private lateinit var mBinding: FragmentPrivacyBinding
    private lateinit var mPrivacyViewModel: PrivacyViewModel

    companion object{
        /**
         * Exposes TAG as a plain static field to Java callers.
         */
        @JvmField
        var TAG = ""
    }

    /**
     * Returns this same fragment rather than a new one; the shared TAG stays empty until the first
     * call sets it and passes it to setTAG.
     */
    fun newInstance(): PrivacyFragment {
        TAG = "PrivacyFragment"
        setTAG(TAG)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mActivity: FragmentActivity = requireActivity()
        // Scoping to the activity keeps the view model alive across this fragment's recreation.
        mPrivacyViewModel = ViewModelProvider(mActivity).get(PrivacyViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentPrivacyBinding.inflate(inflater, container, false)
        setupToolbar()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Tab stack restore, present and dismiss events are ignored.
     */
    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    /**
     * Hands back the current view as saved state; requireView throws if the view has already been
     * destroyed.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?) = requireView()

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    private fun initViews() {
        mFragment = this
        // Taps on the link are routed to onClick below.
        mBinding.txtCancelAccount.setOnClickListener(mFragment)
    }

    private fun setupToolbar() {
        // When there is no interaction listener the header is left unchanged.
        interactionListener?.apply {
            initCustomHeader(true, false, false,
                false, true,
                getString(R.string.my_account_privacy),
                false)
        }
    }

    override fun onClick(v: View?) {
        // The base handling runs first; a tap on any view other than the link then does nothing
        // here.
        super.onClick(v)
        when (v?.id) {
            mBinding.txtCancelAccount.id -> {
                startActivity(mPrivacyViewModel.goToWebViewPrivacy(requireContext()))
            }
        }
    }

}
