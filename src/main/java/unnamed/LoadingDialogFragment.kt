/*
 * Shows a full-screen, transparent, non-cancelable dialog whose layout holds several skeleton
 * views, and reveals only the one whose tag matches the current loader type. newInstance sets the
 * type before the view exists, onViewCreated reveals it, and update later swaps the visible view
 * and hides the previous one. show adds the fragment through a transaction and hide dismisses it,
 * both allowing state loss. When the current activity is MainActivity, the revealed view's padding
 * follows that activity's search bar and lower tab.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import java.util.Locale
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType
import mx.com.zaltavan.shoppingapp.databinding.LoadersContentBinding

/**
 * =================================================================================================
 *
 * ******** INFO ********
 *
 * Fragment to show the skeletons during the load process
 *
 * =================================================================================================
 * */

class LoadingDialogFragment : DialogFragment() {

    private var binding: LoadersContentBinding? = null

    /**
     * Read once when the fragment is constructed, so the padding follows whichever activity was
     * current at that moment.
     */
    private val activity = AppContext.getInstance().currentActivity

    var loader: LoaderType? = LoaderType.LOADER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            // requestFeature must run before the window's content is set, so it is done here,
            // before the view is returned.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
            setWindowAnimations(R.style.DialogSkeletonAnimation)
        }

        return LoadersContentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Tags are matched in upper case, so a type whose string is "loader" finds the view tagged
     * "LOADER". Returns null when no view has that tag or the binding is cleared.
     */
    private fun findViewByType(type: LoaderType): View? =
        binding?.root?.findViewWithTag<View>(type.toString().uppercase(Locale.US))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false

        // Only the matching view is made visible, and the other skeletons keep the visibility
        // their layout gives them.
        loader?.let { findViewByType(it)?.apply {
            visibility = View.VISIBLE
            validateLowerTab(this)
        } }
    }

    override fun onStart() {
        super.onStart()
        // Sizing the window once it exists makes the skeleton cover the whole screen.
        dialog?.window?.apply {
            setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun show(context: AppCompatActivity) {
        context.supportFragmentManager
            .beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    fun hide() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // With loader cleared, a later update has no previous view to hide before it shows the new
        // one.
        loader = null
    }

    fun update(newType: LoaderType) {
        // If newType has no tagged view, the old view is still hidden and loader keeps its old
        // value.
        loader?.let { findViewByType(it)?.visibility = View.GONE }
        findViewByType(newType)?.apply{
            loader = newType
            visibility = View.VISIBLE

            validateLowerTab(this)
        }
    }

    private fun validateLowerTab(view: View) {
        when (activity) {
            is MainActivity -> {
                // Keeps the top inset only while the search bar shows and the bottom inset only
                // while the lower tab shows, and sets each to zero otherwise.
                view.setPadding(
                    0,
                    if (activity.isSearchBar()) view.paddingTop else 0,
                    0,
                    if (activity.isShowLowerTab()) view.paddingBottom else 0,
                )
            }
            else -> {

            }
        }
    }

    companion object {
        fun newInstance(type: LoaderType?): LoadingDialogFragment =
            LoadingDialogFragment().apply {
                // Set before the view is created so that onViewCreated reveals this type; a null
                // type reveals nothing.
                loader = type
            }
    }
}
