package mx.com.zaltavan.shoppingapp.services.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import mx.com.zaltavan.atgadapterclient.dto.services.Servicio
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.databinding.CustomCarouselBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.adapter.BannerCarouselAdapter
import mx.com.zaltavan.shoppingapp.services.banner.base.BaseBanner
import mx.com.zaltavan.shoppingapp.services.utils.HorizontalMarginItemDecoration
import kotlin.math.abs

class BannerCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, val sectionName: String? = null
) : BaseBanner<Servicio, CustomCarouselBinding>(context, attrs, defStyle) {

    /**
     * Builds the banner from the application context instead of an Activity context.
     */
    constructor(sectionName: String) : this(context = AppContext.getInstance().context, sectionName = sectionName)

    //reemplazar por valores en dp multiplicados por density?
    private val nextItemVisiblePx = resources.getDimension(R.dimen.xextra_margin)
    private val currentItemHorizontalMarginPx = resources.getDimension(R.dimen.xxxextra_margin)

    override fun inflater() = CustomCarouselBinding.inflate(layoutInflater, this, true)

    override fun load(data: Servicio, callback: CarouselServicesListener) {
        with(binding) {
            // A null section name keeps the title from the layout.
            if(sectionName != null) title.text = sectionName
            val adapter = BannerCarouselAdapter(callback,resources.displayMetrics)
            adapter.set(data.cards)
            viewPagerPromos.adapter = adapter
            setupCarousel(viewPagerPromos)
        }
    }

    private fun setupCarousel(pager: ViewPager2) {
        // Keeps the neighbour pages laid out so they can be shown beside the current one.
        pager.offscreenPageLimit = 1

        //This is a trick to make the next page visible, it applies a negative translationX, so
        // that it scrolls the current page, this way you are scrolling an entire page plus the
        // size of the next page.
        val pageTranslation = nextItemVisiblePx + currentItemHorizontalMarginPx
        // Position is 0 for the centred page and ±1 one page away. At ±1, scaleY is 0.75, alpha is
        // 0.25, and the page is pulled inward by pageTranslation.
        pager.setPageTransformer { page, position ->
            page.translationX = -(pageTranslation * position)
            page.scaleY = 1 - (0.25f * abs(position))
            page.alpha = 0.25f + (1 - abs(position))
        }

        val itemHorizontalMarginPx = AppContext.getInstance().context.resources.getDimension(R.dimen.xxxextra_margin)

        pager.addItemDecoration(HorizontalMarginItemDecoration(itemHorizontalMarginPx.toInt()))

        // Configurar el auto-deslizamiento
        setupAutoScroll(pager = pager, interval = 3000L)
    }


    private fun setupAutoScroll(pager: ViewPager2, interval: Long) {
        val handler = Handler(Looper.getMainLooper())
        var currentPosition = 0
        var isUserScrolling = false

        val runnable = object : Runnable {
            override fun run() {
                // With no adapter or no cards, the runnable stops rescheduling itself, and only
                // the listeners below post it again.
                if (!isUserScrolling && pager.adapter != null && pager.adapter!!.itemCount > 0) {
                    // Mueve a la siguiente posición
                    currentPosition = (currentPosition + 1 + pager.adapter!!.itemCount) % pager.adapter!!.itemCount
                    pager.setCurrentItem(currentPosition, true)
                    // Programa el siguiente cambio
                    handler.postDelayed(this, interval)
                }
            }
        }

        // Reinicia la posición si el usuario interactúa manualmente
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Any non-idle state counts as scrolling, so auto-scroll waits a full interval
                // after each drag or settle ends.
                isUserScrolling = state != ViewPager2.SCROLL_STATE_IDLE
                if (!isUserScrolling) {
                    handler.postDelayed(runnable, interval) // Retoma el auto-scroll después de la interacción
                } else {
                    handler.removeCallbacks(runnable) // Pausa el auto-scroll durante la interacción
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Tracks the page in view so the next tick advances from where the user stopped.
                currentPosition = position
            }
        })

        handler.postDelayed(runnable, interval) // Inicia el primer cambio


        // Reinicia el auto-scroll si el carrusel se vuelve a mostrar
        pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                handler.postDelayed(runnable, interval)
            }

            // Stops posting while the pager is off-screen, and reattaching restarts the countdown.
            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(runnable)
            }
        })
    }

    companion object
}
