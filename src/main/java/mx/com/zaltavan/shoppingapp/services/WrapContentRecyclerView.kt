/*
 * RecyclerView that ignores the parent's height limit and measures itself as tall as its content.
 */
package mx.com.zaltavan.shoppingapp.services

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WrapContentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Shifting right by two keeps the size within MeasureSpec's size bits, because the top two
        // bits hold the mode.
        val customSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, customSpec)
    }
}
