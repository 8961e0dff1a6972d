/*
 * Base for banner views built on a LinearLayout. Each subclass supplies its binding through
 * inflater and fills it in load with the given listener.
 */
package mx.com.zaltavan.shoppingapp.services.banner.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener

abstract class BaseBanner<T, VB>(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Runs during the base constructor, so inflater must not rely on the subclass's own fields.
     */
    var binding: VB = inflater()

    protected abstract fun inflater(): VB

    abstract fun load(data: T, callback: CarouselServicesListener)

}
