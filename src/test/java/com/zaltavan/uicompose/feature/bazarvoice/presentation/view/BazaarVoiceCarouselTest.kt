package com.zaltavan.uicompose.feature.bazarvoice.presentation.view

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.zaltavan.uicompose.R
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.browse.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reviews carousel of a product page lists the photos the reviews backend holds for that product. */
@RunWith(RobolectricTestRunner::class)
class BazaarVoiceCarouselTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun carouselListsTheProductsReviewPhotos() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As the product page adds it: the product's id, no upload card.
        val carousel = BazaarVoiceCarouselFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showUploadContent", false)
                putString("productIdKey", "1001")
            }
        }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, carousel).commitNow()
        val list = main.waitFor { carousel.view?.findViewById<RecyclerView>(R.id.rv_bazarvoice)?.takeIf { it.adapter != null } }
        // Product 1001 has two photos (one per variant).
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(main.getString(R.string.bv_carousel_title), carousel.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
