/*
 * Builds a labelled toggle entirely in code, as a ConstraintLayout holding a SwitchCompat and a
 * TextView. The init block adds both children and then positions them, with the label to the right
 * of the switch. Callers set the label from a Field or from plain text. They read and write the
 * checked state and register a Boolean callback, all through the wrapped switch.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import mx.com.zaltavan.atgadapterclient.dto.forms.Field
import mx.com.zaltavan.shoppingapp.R

class LiverpoolSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child gets a generated id because ConstraintSet connects views by id, and without
     * distinct ids the constraints could not tell the two views apart.
     */
    private val switch_: SwitchCompat = SwitchCompat(context).apply {
        id = View.generateViewId()
    }
    private val textView: TextView = TextView(context).apply {
        id = View.generateViewId()
        textSize = 16f
        setTextAppearance(R.style.Body2_Medium)
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * The children must be added before setupConstraints, because clone copies the constraints of
     * the children present at that moment.
     */
    init {
        addView(switch_)
        addView(textView)
        setupConstraints()
    }

    private fun setupConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // Switch constraints
        constraintSet.connect(switch_.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(switch_.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // TextView constraints
        constraintSet.connect(textView.id, ConstraintSet.START, switch_.id, ConstraintSet.END, 16)
        // With both top and bottom tied to the parent, the label is centred vertically in the
        // layout's height.
        constraintSet.connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.applyTo(this)
    }

    fun setField(field: Field) {
        textView.text = field.titulo
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setChecked(checked: Boolean) {
        switch_.isChecked = checked
    }

    fun isChecked(): Boolean {
        return switch_.isChecked
    }

    /**
     * This replaces any earlier listener. It also fires when setChecked changes the state from
     * code, not only on user taps.
     */
    fun setOnSwitchChangeListener(listener: SwitchListener) {
        switch_.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

}

/**
 * Receives the new checked state.
 */
typealias SwitchListener = (Boolean) -> Unit
