package mx.com.zaltavan.shoppingapp.browse

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoSectionView
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller.ProductReviewController
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsFragment
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ReviewContainerActivity
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ReviewGratitudeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The product page's ratings and reviews section lists the product's reviews, and one written there is listed after; its
 * "Escribir opinión" (a product with reviews) and "Sé el primero en opinar" (one without), tapped, open the review form.
 * A finger votes a review up and marks another as inappropriate.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsTest {

    @After
    fun tearDown() {
        serveReviewsSettings(false)
        stopKoin()
    }

    @Test
    fun productPageListsItsReviews() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { (main.mTabStacker.currentTopFragment as? PlpFragment)?.takeIf { "Camisa Oxford" in it.view?.texts().orEmpty() } }
        serveReviewsSettings()
        plp.requireView().tap("Camisa Oxford")
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        val reviews = main.waitFor { pdp.childFragmentManager.findFragmentById(R.id.fragment_container_randr2) as? RatingsAndReviewsFragment }
        // The header's stars and count, tapped by a finger, open the reviews section further down the page.
        val header = main.waitFor { pdp.view?.find(HeadInfoSectionView::class.java)?.takeIf { it.findViewById<RatingBar>(R.id.library_tinted_normal_ratingbar).rating == 4f } }
        val content = main.waitFor { pdp.view?.find(RatingsAndReviewsSectionView::class.java) }.findViewById<View>(R.id.linearLayout_cardSectionView_content)
        assertEquals(View.GONE, content.visibility)
        tap(main, header.findViewById(R.id.lnRaiting))
        main.waitFor { true.takeIf { content.visibility == View.VISIBLE } }
        // The section spans the page's width, not a narrow column.
        val section = pdp.requireView().findViewById<android.view.ViewGroup>(R.id.llRatingsAndReviewsSection)
        assertEquals((section.parent as View).width, section.getChildAt(0).width)
        val shown = main.waitFor { reviews.shown().takeIf { "Buena camisa" in it } }
        assertTrue(shown.toString(), "La tela es gruesa y el corte es cómodo" in shown)
        // the header's stars show the average (4.0 from its one review)
        assertEquals(4f, pdp.requireView().findViewById<RatingBar>(R.id.library_tinted_normal_ratingbar).rating)
        // The review's row says who wrote it and when.
        assertEquals("Escrito por Luis Pérez, 2 de noviembre de 2026", reviews.row("Buena camisa").findViewById<TextView>(R.id.txtWritenBy).text.toString())
        // A finger votes the review up: its count goes up by one and both its vote controls turn off.
        val row = reviews.row("Buena camisa")
        val count = row.findViewById<TextView>(R.id.txtCountVotesUp)
        val votes = count.text.toString().trim('(', ')').toInt()
        val up = row.findViewById<View>(R.id.ivVoteUp)
        tap(main, main.onScreen(up))
        main.waitFor { true.takeIf { count.text.toString() == "(${votes + 1})" } }
        assertFalse(up.isEnabled || row.findViewById<View>(R.id.ivVoteDown).isEnabled)
    }

    @Test
    fun reviewWrittenOnTheProductPageIsListedThere() {
        val mainController = startMain()
        val main = mainController.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0 // back to "Inicio", as after signing in
        serveReviewsSettings()
        // "Escribir opinión" on a product with reviews (the Oxford shirt), tapped with a finger: the review form opens.
        val reviewed = openReviews(main, null, "oxford")
        main.waitFor { reviewed.shown().takeIf { "Buena camisa" in it } }
        val oxford = openForm(main, mainController, main.waitFor { reviewed.view?.findViewById<View>(R.id.btnWriteReview)?.takeIf { it.isShown && it.height > 0 } })
        oxford.first.pause().stop().destroy()
        mainController.resume()
        // The chino has none yet: its section offers "Sé el primero en opinar", tapped with a finger.
        val written = openReviews(main, main.mTabStacker.currentTopFragment)
        val (formController, page) = openForm(main, mainController, main.waitFor { written.view?.findViewById<View>(R.id.btnWriteReviewNotReviewsFound)?.takeIf { it.isShown && it.height > 0 } })
        val form = formController.get()
        page.findViewById<RatingBar>(R.id.rbRatingBarWriteReview).rating = 5f
        page.findViewById<EditText>(R.id.edtReviewTitle).setText("Muy fresca")
        page.findViewById<EditText>(R.id.edtReviewText).setText("Ideal para el calor")
        // The form asks for the title once, and its guidelines box says what it accepts.
        assertEquals(1, page.hints().count { it == "Título de tu opinión" })
        page.findViewById<CheckBox>(R.id.txtShowGuideLines).apply { assertEquals("Acepto los lineamientos de opiniones", text.toString()) }.isChecked = true
        page.findViewById<View>(R.id.btnSendReview).performClick()
        val thanks = main.waitFor { (form.supportFragmentManager.findFragmentById(R.id.container_review) as? ReviewGratitudeFragment)?.view }
        assertTrue(thanks.texts().toString(), "¡Gracias por tu opinión!" in thanks.texts())
        formController.pause().stop().destroy()
        mainController.resume()

        val listed = openReviews(main, main.mTabStacker.currentTopFragment)
        val shown = main.waitFor { listed.shown().takeIf { "Muy fresca" in it } }
        assertTrue(shown.toString(), "Ideal para el calor" in shown)
        // A finger marks it as inappropriate; confirmed, its row thanks for it.
        val report = listed.row("Muy fresca").findViewById<TextView>(R.id.txtReviewAsInappropiated)
        tap(main, main.onScreen(report))
        tapInWindow(main.waitFor { (main.supportFragmentManager.findFragmentByTag("QuantityMoreSelectorDialog") as? DialogFragment)?.dialog?.findViewById<View>(R.id.button_confirm_alert_dialog) })
        main.waitFor { true.takeIf { report.text.toString() == "Gracias, revisaremos este comentario" } }
    }

    @Test
    fun photoAddedToAReviewIsSentWithItsImage() {
        val mainController = startMain()
        val main = mainController.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0
        serveReviewsSettings()
        // The Oxford shirt, whose one review rates it 4, as this one does.
        val reviews = openReviews(main, null, "oxford")
        main.waitFor { reviews.shown().takeIf { "Buena camisa" in it } }
        val (formController, page) = openForm(main, mainController, main.waitFor { reviews.view?.findViewById<View>(R.id.btnWriteReview)?.takeIf { it.isShown && it.height > 0 } })
        val form = formController.get()
        val review = form.supportFragmentManager.findFragmentById(R.id.container_review) as ProductReviewFragment
        shadowOf(form.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        form.fingerOn(page.findViewById(R.id.btnChargePhoto))
        val crop = form.waitFor { shadowOf(form).nextStartedActivityForResult }
        formController.pause().stop()
        // From Android 10 on, the cropper hands back its image as a content URI of its file provider.
        val image = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = android.net.Uri.parse("content://mx.com.zaltavan.shoppingapp.cropper.fileprovider/my_images/cropped1.jpg")
        shadowOf(form.contentResolver).registerInputStreamSupplier(uri) { image.toByteArray().inputStream() }
        shadowOf(form).receiveResult(crop.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
            com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, com.canhub.cropper.CropImage.ActivityResult(null, uri, null, FloatArray(8), null, 0, null, 1)))
        formController.restart().resume()
        form.waitFor { page.findViewById<EditText>(R.id.edtPhotoDescription) }.setText("La camisa de frente")
        page.findViewById<RatingBar>(R.id.rbRatingBarWriteReview).rating = 4f
        page.findViewById<EditText>(R.id.edtReviewTitle).setText("Buena tela")
        page.findViewById<CheckBox>(R.id.txtShowGuideLines).isChecked = true
        form.fingerOn(page.findViewById(R.id.btnSendReview))
        form.waitFor { form.supportFragmentManager.findFragmentById(R.id.container_review) as? ReviewGratitudeFragment }
        // The review sent carries the photo's image and its description.
        val controller = ProductReviewFragment::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(review) as ProductReviewController
        val sent = controller.productRatingAndReview.media.photo.single()
        assertTrue(sent.b64data.orEmpty().startsWith("data:image/png;base64,"))
        assertEquals("La camisa de frente", sent.caption)
        formController.pause().stop().destroy()
    }

    /** A finger on [control], scrolled into the form's view first. */
    private fun ReviewContainerActivity.fingerOn(control: View) {
        control.requestRectangleOnScreen(android.graphics.Rect(0, 0, control.width, control.height), true)
        waitFor { true }
        tapInWindow(control)
    }

    /** The row of the section's review titled [title]. */
    private fun RatingsAndReviewsFragment.row(title: String): View =
        ArrayList<View>().also { requireView().findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.first { it.id == R.id.txtTitleOpinion }.parent as View

    /** [view], once its page has scrolled it to the page's upper part (clear of what the page shows at its foot), scrolled again while the page lays itself out anew. */
    private fun MainActivity.onScreen(view: View): View {
        var scroll = view.parent as View
        while (scroll !is NestedScrollView) scroll = scroll.parent as View
        fun below() = IntArray(2).also { view.getLocationInWindow(it) }[1] - IntArray(2).also { scroll.getLocationInWindow(it) }[1]
        scroll.scrollBy(0, below() - 300)
        return waitFor { view.takeIf { below() in 0..scroll.height - view.height } ?: null.also { scroll.scrollBy(0, below() - 300) } }
    }

    /** A finger on [control] (scrolled to the page's upper part first): the review form it starts, with its page, the main screen paused. */
    private fun openForm(main: MainActivity, mainController: org.robolectric.android.controller.ActivityController<MainActivity>, control: View):
            Pair<org.robolectric.android.controller.ActivityController<ReviewContainerActivity>, View> {
        main.onScreen(control)
        while (shadowOf(main).nextStartedActivity != null) Unit   // earlier screens' launches
        tap(main, control)
        val started = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(ReviewContainerActivity::class.java.name, started.component?.className)
        mainController.pause()
        val formController = Robolectric.buildActivity(ReviewContainerActivity::class.java, started).setup()
        val page = formController.get().waitFor { formController.get().supportFragmentManager.findFragmentById(R.id.container_review)?.view }
        // The form: its stars, title and text fields and its send button.
        assertTrue(page.hints().toString(), "Título de tu opinión" in page.hints())
        assertTrue(page.findViewById<View>(R.id.rbRatingBarWriteReview).isShown && page.findViewById<View>(R.id.btnSendReview).isShown)
        return formController to page
    }

    /** The first view of [type] in this tree. */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** The hints a form shows: its fields' own and their labels' (a field inside a labelled box shows the box's). */
    private fun View.hints(): List<String> = when {
        this is com.google.android.material.textfield.TextInputLayout -> listOfNotNull(hint?.toString())
        this is android.widget.TextView -> listOfNotNull(hint?.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).hints() }
        else -> emptyList()
    }

    /** Searches [term] ("chino": its only product, Pantalón chino): that product's page opens in place of [shown]; returns its reviews section. */
    private fun openReviews(main: MainActivity, shown: Fragment?, term: String = "chino"): RatingsAndReviewsFragment {
        main.frSearchBar.edtHeaderSerchBar.setText(term)
        main.frSearchBar.search()
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { it !== shown } }
        return reviewsOf(main, pdp)
    }

    /** What the section shows on the page. */
    private fun RatingsAndReviewsFragment.shown(): List<String> = view?.texts().orEmpty()

    /** The reviews section of [pdp], opened by a tap on its title. */
    private fun reviewsOf(main: MainActivity, pdp: PdpFragment): RatingsAndReviewsFragment {
        val reviews = main.waitFor { pdp.childFragmentManager.findFragmentById(R.id.fragment_container_randr2) as? RatingsAndReviewsFragment }
        pdp.requireView().tap(pdp.getString(R.string.pdp_reviews))
        return reviews
    }
}

/**
 * The Firebase settings the product page reads for its reviews section, as their servers would serve them: the
 * Realtime Database flag "blockR&R" (the page hides the section unless it is true) and Remote Config's reviews
 * (TurnTo) client credentials, without which the reviews client sends nothing (the Remote Config stand-in holds only
 * the app's defaults, where they are empty).
 */
fun serveReviewsSettings(served: Boolean = true) {
    FirebaseDatabase.getInstance().reference.child("blockR&R").setValue(if (served) true else null)
    @Suppress("UNCHECKED_CAST")
    val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    synchronized(values) {
        values["client_id"] = if (served) "app" else ""
        values["client_secret"] = if (served) "secret" else ""
    }
}
