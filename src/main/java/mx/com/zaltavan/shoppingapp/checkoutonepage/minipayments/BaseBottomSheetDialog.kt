/*
 * Base bottom sheet that lists items in a RecyclerView above a pinned button bar. onCreateView
 * inflates the list, and onViewCreated connects it to the subclass's adapter. The button bar is
 * built only when the dialog is shown and is added at the bottom of the sheet's container. Its
 * measured height becomes the list's bottom padding, so the last rows are not covered. Confirm
 * calls onActionPrimary and add-card calls onActionSecondary.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.databinding.BottomSheetCardListBinding
import mx.com.zaltavan.shoppingapp.databinding.ContentButtonsCardsBinding

abstract class BaseBottomSheetDialog<T, A : BaseAdapter<T>> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var binding: BottomSheetCardListBinding

    /**
     * Stays null until the dialog's show listener runs. Subclasses can read it but not replace it.
     */
    var buttonBinding: ContentButtonsCardsBinding? = null
        private set

    abstract val onActionPrimary: (() -> Unit)?

    abstract val onActionSecondary: (() -> Unit)?

    protected abstract val adapter: A

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setUpBoton()
        }
        return dialog
    }

    private fun setUpBoton() {
        val dialog = dialog
        // If the container is not found, the bar is still inflated and wired but never added to
        // the sheet.
        val bottomSheet: FrameLayout? = dialog?.findViewById(R.id.container)
        buttonBinding = ContentButtonsCardsBinding.inflate(
            LayoutInflater.from(
                AppContext.getInstance().context
            )
        )
        // Confirm starts disabled and stays that way until other code enables it through
        // buttonBinding.
        buttonBinding?.confirmButton?.isEnabled = false
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        bottomSheet?.addView(buttonBinding!!.root, params)
        buttonBinding!!.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on the first layout pass means the padding is set only
                // once.
                buttonBinding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // measuredHeight is known only after layout, which is why it is read inside this
                // callback.
                val totalHeight = buttonBinding!!.root.measuredHeight
                binding.root.setPadding(0, 0, 0, totalHeight)
            }
        })
        buttonBinding?.confirmButton?.setOnClickListener {
            onActionPrimary?.invoke()
        }
        buttonBinding?.addCardButton?.setOnClickListener {
            onActionSecondary?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.cardList.layoutManager = LinearLayoutManager(AppContext.getInstance().context)
        binding.cardList.adapter = adapter
    }
}
