/*
 * Hosts the gift-by-amount list in a bottom sheet, adding GiftByAmountListFragment through a
 * GiftNavigationManager on the child fragment manager. The back key pops that child back stack one
 * entry at a time and closes the sheet only when the stack is empty, and every stack change shows
 * the toolbar's back button. Callbacks given to the child let it set the disclaimer text at the
 * bottom and run an action before the sheet is dismissed. onViewCreated must build the navigator
 * and toolbar before setupFragment runs, and setListener must be called before the view is
 * created.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.google.android.gms.common.util.CollectionUtils

import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.bottomsheetdialog.BaseBottomSheetDialog
import mx.com.zaltavan.shoppingapp.databinding.DialogGiftByAmountContainerBinding
import mx.com.zaltavan.shoppingapp.databinding.DisclaimerPromocionesBinding
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.gifts.GiftByAmountListFragment
import mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation.BackNavigationHandler
import mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation.GiftNavigationManager
import mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation.GiftNavigator
import mx.com.zaltavan.shoppingapp.giftswithpromotions.utils.GiftToolbar
import mx.com.zaltavan.shoppingapp.giftswithpromotions.utils.GiftToolbarManager

@StabilityInferred(parameters = 0)
class GiftByAmountCheckoutDialogFragment(
    private var isCheckoutMode: Boolean = false,
    private var giftPromoListDto: GiftProductListDto? = null
) : BaseBottomSheetDialog(), BackNavigationHandler {
    /**
     * Copied into the list fragment in setupFragment; a listener set after onViewCreated does not
     * reach the fragment already created.
     */
    private var listener: ((GiftPromoDetail) -> Unit)? = null
    private var giftNavigator: GiftNavigator? = null
    private var giftToolbar: GiftToolbar? = null

    /**
     * Builds the dialog outside checkout mode for the given gift list.
     */
    constructor(giftPromoListDto: GiftProductListDto) : this(false, giftPromoListDto)

    fun setListener(listener: ((GiftPromoDetail) -> Unit)?) {
        this.listener = listener
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        DialogGiftByAmountContainerBinding::inflate

    override val buttonBinding: (LayoutInflater) -> ViewBinding = DisclaimerPromocionesBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back key walks the child back stack before closing the dialog
        dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                // Only the back key's ACTION_UP is consumed: it pops one child back stack entry
                // when there is one, otherwise dismisses. Other keys, and the back key going down,
                // return false and are left to normal handling.
                if (canNavigateBack()) {
                    navigateBack()
                } else {
                    dismiss()
                }
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as DialogGiftByAmountContainerBinding
        val toolbar = binding.toolbar

        // The navigator must exist before setupFragment, which hands it to the child fragment and
        // adds the fragment through it.
        giftNavigator = GiftNavigationManager(childFragmentManager)
        giftToolbar = GiftToolbarManager(toolbar, this)

        setupFragment()
        setupViews()
    }

    private fun setupViews() {
        val binding = binding as DialogGiftByAmountContainerBinding
        binding.title.text = Utilities.getString(R.string.promotions_detail)
        // Runs on every child back stack change, pops included, and only ever shows the back
        // button.
        childFragmentManager.addOnBackStackChangedListener {
            giftToolbar?.showBackButton()
        }
    }

    private fun setupFragment() {
        val fragment = GiftByAmountListFragment(isCheckoutMode, giftPromoListDto)
        // Captures the listener as it stands now, so it is null unless setListener was called
        // earlier.
        fragment.listener = listener
        fragment.giftNavigator = giftNavigator
        // Lets the child fill the disclaimer text in the bottom binding.
        fragment.discloseTextListener = {
            discloseText(it)
        }

        // The close button gets this handler only once the child calls onSelectedGiftListener;
        // tapping it then runs the given action before dismissing.
        fragment.onSelectedGiftListener = { action ->
            (binding as DialogGiftByAmountContainerBinding).modalClose.setOnClickListener {
                action.invoke()
                dismiss()
            }
        }

        // Runs the child's action first and then closes the sheet.
        fragment.goToListener = {
            it.invoke()
            dismiss()
        }

        giftNavigator?.addFragment(fragment)
    }

    fun isReady(): Boolean {
        // True only when a DTO was given and its giftPromoDetails list is neither null nor empty.
        return !CollectionUtils.isEmpty(giftPromoListDto?.giftPromoDetails)
    }

    private fun discloseText(text: String) {
        (bottomBinding as? DisclaimerPromocionesBinding)?.discloser?.text = text
    }

    override fun navigateBack() {
        childFragmentManager.popBackStack()
    }

    override fun canNavigateBack(): Boolean {
        // Any entry on the child back stack means back pops one screen instead of closing the
        // sheet.
        return childFragmentManager.backStackEntryCount > 0
    }

    companion object
}
