/*
 * Hosts a small Compose navigation flow for user-uploaded content: an upload form, a terms screen,
 * a landing gallery and a detail screen. Intent extras choose the start route and supply the item
 * list and detail id. The detail route fetches the item through the repository, hides the loading
 * dialog on either outcome and, on success, builds a BazaarVoiceDetailedContent with
 * createBazaarDetailObject. The landing and detail screens share the bazaarVoiceItems variable
 * captured in onCreate, and each screen's finish callback pops the back stack before closing the
 * activity.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.view

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.media3.common.MediaItem
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.core.designSystems.components.loaders.CircleProgressDialog
import com.core.designSystems.themes.BaseTheme
import com.core.designSystems.utils.timestampToDateModern
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ItemDetail
import com.zaltavan.core.domain.networking.IAppContext
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazaarItemDetailRepository
import com.zaltavan.uicompose.feature.bazarvoice.presentation.screen.BVDetailedScreenUI
import com.zaltavan.uicompose.feature.bazarvoice.presentation.screen.BazarVoiceLandingRoot
import com.zaltavan.uicompose.feature.bazarvoice.presentation.screen.BazarVoiceTermsScreen
import com.zaltavan.uicompose.feature.bazarvoice.presentation.screen.UploadContentFormsScreen
import org.koin.android.ext.android.inject

/**
 * Each screen reports its outcome through callbacks, and the activity maps those callbacks onto
 * NavController actions.
 */
class BazaarVoiceActivity : ComponentActivity(){

    /**
     * Koin resolves this lazily on first access, which happens inside the detail screen's
     * LaunchedEffect.
     */
    private val repository: BazaarItemDetailRepository by inject()
    private val appContext: IAppContext by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "start_destination" extra the flow opens on the upload form; any other value
        // must match one of the routes declared below.
        val navigateToRoute = intent.getStringExtra("start_destination") ?: "upload_form"
        // Declared as var because the landing screen's onImageSelected replaces it. Detail screens
        // reached from there read the new value when their fetch completes, not the value from the
        // intent.
        var bazaarVoiceItems = intent.getSerializableExtra("bv_items") as BazarVoiceItems?
        val bvDetailId = intent.getStringExtra("bv_detail_id")
        // Detail screens offer additional content unless the caller passes false.
        val showAdditionalContent = intent.getBooleanExtra("bv_detail_show_additional_content", true)
        setContent {
            val navController = rememberNavController()
            BaseTheme {
                NavHost(
                    navController = navController,
                    startDestination = navigateToRoute
                ) {
                    //Upload Form
                    composable(
                        route = "upload_form"
                    ) {
                        // The upload form is the default start destination, so popBackStack can
                        // return false here, and the activity then closes.
                        UploadContentFormsScreen(
                            onNavigateTerms = {
                                navController.navigate("terms")
                            },
                            onFinish = {
                                if (!navController.popBackStack()) {
                                    // Runs only when there was no earlier destination to return
                                    // to.
                                    finish()
                                }
                            }
                        )
                    }
                    //Detailed Screen
                    composable(
                        route = "detailed_screen/{itemId}",
                        arguments = listOf(
                            navArgument("itemId") { type = NavType.StringType }
                        )
                    ) { backStackEntry ->
                        // Obtener el itemId del backStackEntry
                        val itemId = backStackEntry.arguments?.getString("itemId") ?: bvDetailId
                        // Estado para controlar la visibilidad del diálogo
                        val showProgressDialog = remember { mutableStateOf(true) }
                        // The dialog shows on the first composition because its state starts as
                        // true, and it stays until the fetch below finishes.
                        CircleProgressDialog( message = "Cargando contenido...",
                            show = showProgressDialog.value)
                        // Detalle cargado; null mientras no haya datos
                        val detailedContent = remember { mutableStateOf<BazaarVoiceDetailedContent?>(null) }
                        //Fetch Data
                        LaunchedEffect(itemId) {
                            // The effect is keyed on itemId. Opening another detail pushes a new
                            // back stack entry with its own state, so each detail runs its own
                            // fetch. The id comes from the route argument, or from the
                            // "bv_detail_id" extra when the argument is absent.
                            val result = repository.getBazaarItemDetailRepository(itemId!!)
                            // Both branches clear the dialog, so loading never outlives the
                            // request.
                            when (result) {
                                is Result.Success -> {
                                    // Quitar el diálogo de carga
                                    showProgressDialog.value = false
                                    // Obtener ItemDetail del result.data
                                    val itemDetail = result.data as? ItemDetail
                                    // A safe cast guards the payload: anything that is not an
                                    // ItemDetail is logged instead of rendered.
                                    if (itemDetail != null) {
                                        // Content is built only when an item list is also
                                        // available. Without one, the dialog closes and the screen
                                        // stays blank, because rendering depends on
                                        // detailedContent being non-null.
                                        if (bazaarVoiceItems != null) {
                                            detailedContent.value = createBazaarDetailObject(itemDetail, bazaarVoiceItems!!)
                                        }
                                    } else {
                                        // No content is set on this path, so the screen shows
                                        // nothing after the dialog closes.
                                        Log.e("BazaarVoice", "ItemDetail es null o tipo incorrecto")
                                    }
                                }
                                is Result.Error -> {
                                    // Quitar el diálogo de carga
                                    showProgressDialog.value = false
                                    // Errors are only logged, and the screen stays empty.
                                    Log.e("BazaarVoice", result.error.toString())
                                }
                            }
                        }
                        // Renderizar UI con el objeto de una sola detalle
                        detailedContent.value?.let { content ->
                            BVDetailedScreenUI(
                                content = content,
                                showAdditionalContent = showAdditionalContent,
                                onViewMore = {
                                    navController.navigate("landing")
                                },
                                onAdditionalContentClick = {
                                    navController.navigate("detailed_screen/$it")
                                },
                                onFinish = {
                                    if (!navController.popBackStack()) {
                                        // Closes the activity when this detail was the start
                                        // destination, for example when it was opened directly
                                        // through the intent.
                                        finish()
                                    }
                                }
                            )
                        }
                    }
                    //TERMS
                    composable(
                        route = "terms",
                    ) {
                        // Reached only from the upload form, so going back returns there.
                        BazarVoiceTermsScreen(
                            onBack = {
                                navController.popBackStack()
                            }
                        )
                    }
                    // The landing route has no argument, so "view more" from any detail opens the
                    // same gallery.
                    composable(
                        route = "landing",
                    ){
                        // A selected image first stores the landing's item list and then opens
                        // that item's detail, so the detail fetch later pairs its result with this
                        // list.
                        BazarVoiceLandingRoot(
                            modifier = Modifier.background(Color.White),
                            sectionTitle = stringResource(R.string.bv_langing_upload_content),
                            onActionClicked = {
                                navController.navigate("upload_form")
                            },
                            onImageSelected = { idDetail, items ->
                                bazaarVoiceItems = items
                                navController.navigate(route = "detailed_screen/$idDetail")
                            },
                            onFinish = {
                                if (!navController.popBackStack()) {
                                    // Closes the activity when landing was the start destination.
                                    finish()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    fun createBazaarDetailObject(itemDetail: ItemDetail, bazarVoiceItems: BazarVoiceItems) : BazaarVoiceDetailedContent{
        return BazaarVoiceDetailedContent(
            id = itemDetail.data.item.id,
            socialMedia = if(itemDetail.data.item.source.user.displayName.isNotEmpty())
                "@${itemDetail.data.item.source.user.displayName}"
                else "",
            date = timestampToDateModern(itemDetail.data.item.source.postedTimestamp),
            imagesDescription = itemDetail.data.item.source.caption,
            photoGalleryContent =
                listOf(MediaItem.fromUri(Uri.parse(itemDetail.data.item.media.original.link))),
            featuredArticles = itemDetail.data.item.products,
            aditionalContent = bazarVoiceItems
        )
    }

    companion object
}
