/*
 * Builds a two-step content upload form in Compose: a media picker step, a contact-data step and a
 * terms bar, plus overlays for loading, alerts, success and discard confirmation. The view model
 * holds the media items, the text fields and the upload state. An effect keyed on the upload state
 * turns that state into a loading flag, a timed overlay message or the success dialog. Back
 * presses go through handleBackNavigation, which asks for confirmation only when something has
 * been entered. Gallery access goes through handleButtonClick, which launches the picker, requests
 * permission or points to system settings; a granted request resumes the picker through the view
 * model's pendingGalleryLaunch flag.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import com.core.designSystems.components.AlertBehavior
import com.core.designSystems.components.BaseButton
import com.core.designSystems.components.BaseDialog
import com.core.designSystems.components.BaseInput
import com.core.designSystems.components.DescriptionInputWithImage
import com.core.designSystems.components.Dialog2Buttons
import com.core.designSystems.components.GenericMessageComponent
import com.core.designSystems.components.LineDivider
import com.core.designSystems.components.Message
import com.core.designSystems.components.MessageType
import com.core.designSystems.components.TypeButton
import com.core.designSystems.themes.BaseTheme
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.networking.IAppContext
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point that wraps the form in BaseTheme and takes its view model and app context from Koin
 * by default, so callers normally pass only the two navigation callbacks.
 */
@Composable
fun UploadContentFormsScreen(
    model: UploadContentViewModel = koinViewModel(),
    context: IAppContext = koinInject(),
    onNavigateTerms: () -> Unit,
    onFinish: () -> Unit
) {
    BaseTheme {
        BVUploadContentFormsScreenUI(
            viewModel = model,
            appContext = context,
            onNavigateTerms = onNavigateTerms,
            onFinish = onFinish)
    }
}

/**
 * Owns the screen-level state (dialog flags, overlay message, measured top bar height) and passes
 * it down to the header, the terms bar and the two step items, so each of them reads and writes
 * the same holders.
 */
@Composable
fun BVUploadContentFormsScreenUI(
    viewModel: UploadContentViewModel,
    appContext: IAppContext,
    onNavigateTerms: () -> Unit,
    onFinish: () -> Unit
) {
    // Same list object as viewModel.mediaItems; it feeds the unsaved-changes check, the terms bar
    // and the first step.
    val itemData = viewModel.mediaItems
    
    // Terms acceptance uses rememberSaveable, so it survives configuration changes, while the
    // dialog and loading flags below use plain remember and reset when the screen is recreated.
    val termsForm2 = rememberSaveable { mutableStateOf(false) }

    val showDialog = remember { mutableStateOf(false) }
    val loadingDialogFlag = remember { mutableStateOf(false) }
    val showExitConfirmDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Null when nobody is logged in; it is handed to the terms bar as imageId.
    val idAtg = if (appContext.isLoggedIn()) {
        appContext.idATG
    } else {
        null
    }
    val uploadState by viewModel.uploadState
    val overlayMessage = remember { mutableStateOf<Message?>(null) }
    // Starts at 0.dp and is passed to the header with the current density; the overlay alert is
    // not drawn until this value is above zero.
    val topBarHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val alertPadding16 = 16.dp

    // Places the alert below the status bar and the top bar with a 16 dp gap, for example 24 dp +
    // 56 dp + 16 dp = 96 dp from the top edge.
    val dynamicTopPadding = statusBarTopPadding + topBarHeight.value + alertPadding16

    // Verificar si hay contenido sin guardar (media items o campos de texto)
    val hasUnsavedChanges = remember {
        // True when there is at least one media item or any of the three text fields holds a
        // non-blank value; a name made only of spaces and no media counts as empty, so back exits
        // without asking.
        derivedStateOf {
            itemData.isNotEmpty() || 
            viewModel.nameField.isNotBlank() || 
            viewModel.emailField.isNotBlank() || 
            viewModel.socialMediaField.isNotBlank()
        }
    }


    // Always enabled, so the system back gesture never leaves the screen directly and is routed
    // through the same confirmation logic as the header.
    BackHandler(enabled = true) {
        handleBackNavigation(
            hasUnsavedChanges = hasUnsavedChanges,
            showExitConfirmDialog = showExitConfirmDialog,
            viewModel = viewModel,
            onFinish = onFinish,
            overlayMessage = overlayMessage
        )
    }

    // This reruns on every new upload state. Every branch except Loading clears loadingDialogFlag.
    // Error and Warning post an overlay that dismisses itself after 5 s.
    LaunchedEffect(uploadState) {
        when (uploadState) {
            is UploadContentViewModel.UploadState.Error -> {
                loadingDialogFlag.value = false
                // The cast is needed because uploadState is a delegated property, and Kotlin
                // cannot smart-cast a delegated property after the is check.
                showErrorAlert(
                    overlayMessage,
                    (uploadState as UploadContentViewModel.UploadState.Error).message
                )
            }
            is UploadContentViewModel.UploadState.Warning -> {
                loadingDialogFlag.value = false
                showWarningAlert(
                    overlayMessage,
                    (uploadState as UploadContentViewModel.UploadState.Warning).message
                )
            }
            is UploadContentViewModel.UploadState.Loading -> {
                loadingDialogFlag.value = true
            }
            is UploadContentViewModel.UploadState.Completed -> {
                loadingDialogFlag.value = false
                // A completed upload opens the thank-you dialog; the screen closes only when that
                // dialog is dismissed.
                showDialog.value = true
            }
            else -> {
                loadingDialogFlag.value = false
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // contentWindowInsets is set to all-zero insets, so innerPadding covers only the top and
        // bottom bars and the status bar is handled by the alert offset instead.
        Scaffold(
            topBar = {
                BvUploadHeaderContent(
                    density = density,
                    topBarHeight = topBarHeight,
                    viewModel = viewModel,
                    onFinish = onFinish,
                    hasUnsavedData = hasUnsavedChanges,
                    showExitConfirmDialog = showExitConfirmDialog,
                    overlayMessage = overlayMessage
                )()
            },
            contentWindowInsets = WindowInsets(left = 0.dp),
            bottomBar = {
                BvUploadTermsContent(
                    acceptedTerms = termsForm2,
                    onNavigateTerms = onNavigateTerms,
                    coroutineScope = scope,
                    viewModel = viewModel,
                    imageId = idAtg,
                    mediaItems = itemData
                )()
            }
        ) { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The helper returns a lambda, and it is invoked here inside the first lazy item.
                item {
                    with(LoadingDialogContent(loadingDialogFlag = loadingDialogFlag)) { invoke() }
                }

                // FirstStepItem returns a lambda that takes the LazyItemScope; passing this
                // supplies that receiver.
                item {
                    FirstStepItem(
                        mediaItems = itemData,
                        viewModel = viewModel
                    )(this)
                }

                // Same pattern as the first step: the returned lambda is called with the current
                // LazyItemScope.
                item {
                    SecondStepItem(
                        viewModel = viewModel,
                        appContext = appContext
                    )(this)
                }
            }

            // Drawn only after the header has reported its height, so the first alert is not
            // placed with a zero top bar offset. Closing it clears both the message and the upload
            // state; the cleared state then reruns the effect above.
            if (topBarHeight.value > 0.dp) {
                GenericMessageComponent(
                    message = overlayMessage.value,
                    onClose = {
                        overlayMessage.value = null
                        viewModel.clearUploadState()
                    },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = dynamicTopPadding)
                )
            }



            // Dismissing the thank-you dialog also calls onFinish, so this dialog is the path out
            // of the screen after a completed upload.
            if (showDialog.value) {
                BaseDialog(
                    showDialog = showDialog.value,
                    onDismiss = { 
                        showDialog.value = false
                        onFinish()
                    },
                    title = "¡Gracias por compartir tu experiencia!",
                    mainText = "Tu contenido ha sido recibido con éxito. \nLo revisaremos y, si todo va bien, pronto podría estar publicado.",
                    buttonText = "Cerrar",
                )
            }

            // Diálogo de confirmación para salir con contenido pendiente
            if (showExitConfirmDialog.value) {
                // Discard hides the dialog and runs performExit; Cancel and outside dismissal only
                // hide it and keep all entered data.
                Dialog2Buttons(
                    visible = showExitConfirmDialog.value,
                    onDismiss = { showExitConfirmDialog.value = false },
                    title = "¿Descartar cambios?",
                    mainText = "¿Estás seguro que quieres descartar los cambios?",
                    primaryButtonText = "Descartar",
                    secondaryButtonText = "Cancelar",
                    onPrimaryButtonClick = {
                        showExitConfirmDialog.value = false
                        performExit(viewModel, onFinish, overlayMessage)
                    },
                    onSecondaryButtonClick = { showExitConfirmDialog.value = false }
                )
            }
        }
    }
}

/**
 * Media step: a button that opens the gallery through the permission flow, the size hint, and one
 * description row per selected item with its thumbnail and a remove action.
 */
@Composable
fun ContentFirstStepExpandable(viewModel: UploadContentViewModel) {
    val context = LocalContext.current
    // Null when the context is not an Activity; the rationale checks below are then skipped.
    val activity = context as? Activity
    val itemData = viewModel.mediaItems
    // Decides which picker launchGallery uses: the system photo picker on API 33 and above, a
    // document picker below.
    val isAndroid13OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    val showSettingsDialog = remember { mutableStateOf(false) }

    // Photo picker path; a cancelled pick returns an empty list, which is still passed to
    // onImagesSelected.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(),
        onResult = { uris -> viewModel.onImagesSelected(uris, context) }
    )

    // Document picker path: a multi-selection arrives in clipData, a single pick in data, and a
    // cancel gives neither, so the view model receives an empty list.
    val legacyGalleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            val uris = result.data?.clipData?.let { clipData ->
                List(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            } ?: result.data?.data?.let { listOf(it) } ?: emptyList()
            viewModel.onImagesSelected(uris, context)
        }
    )

    // Reports every result to the view model. A grant opens the gallery only if a launch was
    // pending. A denial for which the system no longer shows a rationale opens the settings
    // dialog.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            viewModel.onPermissionResult(granted)
            if (granted && viewModel.pendingGalleryLaunch) {
                // Cleared before launching, so a later grant with no button press does not open
                // the gallery again.
                viewModel.pendingGalleryLaunch = false;
                launchGallery(isAndroid13OrNewer, galleryLauncher, legacyGalleryLauncher)
            } else if (!granted) {
                val perm = getRequiredPermission()
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        perm
                    )
                ) {
                    showSettingsDialog.value = true
                }
            }
        }
    )


    Column(modifier = Modifier.fillMaxWidth()) {

        // Enables the upload button while fewer than 4 items are selected: 3 items keep it
        // enabled, 4 disable it.
        val MAX_MEDIA_ALLOWED = remember {derivedStateOf { itemData.size < 4 }}

        BaseButton(
            typeButton = TypeButton.SECONDARY,
            onClick = {
                handleButtonClick(
                    context,
                    viewModel,
                    isAndroid13OrNewer,
                    galleryLauncher,
                    legacyGalleryLauncher,
                    activity,
                    permissionLauncher,
                    showSettingsDialog
                )
            },
            text = "Subir fotos y videos",
            enabledState = MAX_MEDIA_ALLOWED
        )

        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "Hasta 4 fotos y videos de máximo 30MB",
            modifier = Modifier.padding(start = 2.dp),
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Light,
            )
        )


        // Each row uses the item's thumbnail bitmap when present, remembered per bitmap, and
        // otherwise loads the URI with Coil. Description edits address the item by index and
        // removal by URI.
        viewModel.mediaItems.forEachIndexed { index, mediaItem ->
            val painter = mediaItem.thumbnail?.let { thumbBmp ->
                remember(thumbBmp) { BitmapPainter(thumbBmp.asImageBitmap()) }
            } ?: rememberAsyncImagePainter(mediaItem.uri)

            DescriptionInputWithImage(
                imagePainter = painter,
                description = mediaItem.description,
                onDescriptionChange = { newText ->
                    viewModel.updateDescription(index, newText)
                },
                onRemoveClick = { viewModel.removeMediaItem(mediaItem.uri) }
            )
        }

        LineDivider(modifier = Modifier.padding(top = Dimens.defaultPadding16))
    }

    // Primary action opens this app's details page in system settings, where the user can grant
    // the media permission by hand.
    if (showSettingsDialog.value) {
        Dialog2Buttons(
            visible = showSettingsDialog.value,
            onDismiss = { showSettingsDialog.value = false },
            title = "Permite acceso a la galería",
            mainText = "Para habilitar el acceso, entra a Ajustes y activa Fotos.",
            primaryButtonText = "Ajustes",
            secondaryButtonText = "Cancelar",
            onPrimaryButtonClick = {
                showSettingsDialog.value = false
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            },
            onSecondaryButtonClick = { showSettingsDialog.value = false }
        )
    }
}





/**
 * Contact step: name, email and social handle inputs that scroll themselves into view when
 * focused, with name and email prefilled from the logged-in session.
 */
@Composable
fun ContentSecondStepExpandable(
    appContext: IAppContext,
    viewModel: UploadContentViewModel
) {
    val scope = rememberCoroutineScope()
    // One requester per input, so each field can ask the list to bring exactly itself into view.
    val bringIntoViewRequesterName = remember { BringIntoViewRequester() }
    val bringIntoViewRequesterEmail = remember { BringIntoViewRequester() }
    val bringIntoViewRequesterSocial = remember { BringIntoViewRequester() }

    // These three reads are the effect keys, so the prefill runs again when the login state or the
    // stored name or email changes.
    val logged = appContext.isLoggedIn()
    val userName = appContext.getUserCustomerName
    val userEmail = appContext.getUserEmail


    // Precargar nombre y correo cuando hay sesión iniciada
    LaunchedEffect(logged, userName, userEmail) {
        // Tries name and email together first, then name alone, then email alone; for example, a
        // non-empty name with an empty email reaches the second branch and only the name is set.
        if (appContext.isLoggedIn() &&
            appContext.getUserCustomerName?.length!!>0 &&
            !appContext.getUserEmail.isNullOrEmpty()) {
            viewModel.onNameChanged(appContext.getUserCustomerName)
            viewModel.onEmailChanged(appContext.getUserEmail)
        } else {
            if (appContext.isLoggedIn() &&
                appContext.getUserCustomerName.length > 0){
                viewModel.onNameChanged(appContext.getUserCustomerName)
            } else {
                if (appContext.isLoggedIn() &&
                    !appContext.getUserEmail.isNullOrEmpty()){
                    viewModel.onEmailChanged(appContext.getUserEmail)
                }
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // When logged in, the background label shows the customer name instead of the generic
        // placeholder.
        val nameHint = if (appContext.isLoggedIn()) appContext.getUserCustomerName else "Nombre *"
        val nameValue = viewModel.nameField
        // The name input is locked when a logged-in user has a non-empty customer name; the email
        // input below stays editable in every case.
        val nameReadOnly = appContext.isLoggedIn() && appContext.getUserCustomerName.length > 0

        BaseInput(
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequesterName)
                .onFocusEvent { fs ->
                    if (fs.isFocused) {
                        scope.launch { bringIntoViewRequesterName.bringIntoView() }
                    }
                },
            value = nameValue,
            onValueChange = { viewModel.onNameChanged(it) },
            textFocused = "Nombre *",
            labelBackground = nameHint,
            maxLength = 100,
            isActive = !nameReadOnly
        )

        val emailValue = viewModel.emailField
        BaseInput(
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequesterEmail)
                .onFocusEvent { fs ->
                    if (fs.isFocused) {
                        scope.launch { bringIntoViewRequesterEmail.bringIntoView() }
                    }
                },
            value = emailValue,
            onValueChange = { viewModel.onEmailChanged(it) },
            textFocused = "Correo electrónico *",
            labelBackground = "Correo electrónico *",
            supportingText = "Tu correo es solo para notificaciones. Nadie verá tu correo."
        )

        val socialValue = viewModel.socialMediaField
        BaseInput(
            modifier = Modifier
                .padding(top = Dimens.defaultPadding16)
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequesterSocial)
                .onFocusEvent { fs ->
                    if (fs.isFocused) {
                        scope.launch { bringIntoViewRequesterSocial.bringIntoView() }
                    }
                },
            value = socialValue,
            onValueChange = { viewModel.onSocialMediaChanged(it) },
            textFocused = "Usuario de Instagram / TikTok",
            labelBackground = "Usuario de Instagram / TikTok"
        )

        LineDivider(modifier = Modifier.padding(top = Dimens.defaultPadding16))
    }
}

/**
 * READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE below; the same value is used for
 * the check, the request and the rationale query.
 */
private fun getRequiredPermission(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        android.Manifest.permission.READ_MEDIA_IMAGES
    } else {
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

private fun launchGallery(
    isAndroid13OrNewer: Boolean,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, List<Uri>>,
    legacyGalleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>
) {
    if (isAndroid13OrNewer) {
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        )
    } else {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }
        legacyGalleryLauncher.launch(intent)
    }
}

/**
 * Checks in a fixed order. A granted permission opens the gallery at once. A denial that still
 * shows a rationale requests again. A permission never asked before, per a SharedPreferences flag,
 * is requested. Anything else shows the settings dialog. Both request paths set
 * pendingGalleryLaunch, so the permission callback knows to open the gallery after a grant.
 */
private fun handleButtonClick(
    context: android.content.Context,
    viewModel: UploadContentViewModel,
    isAndroid13OrNewer: Boolean,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, List<Uri>>,
    legacyGalleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>,
    activity: android.app.Activity?,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>,
    showSettingsDialog: androidx.compose.runtime.MutableState<Boolean>
) {
    val permission = getRequiredPermission()

    // Verificamos si ya tenemos permiso
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        viewModel.onPermissionResult(true)
        launchGallery(isAndroid13OrNewer, galleryLauncher, legacyGalleryLauncher)
        return
    }

    // Si el usuario YA rechazó (shouldShowRequestPermissionRationale = true) -> pedir con rationale
    if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        // El usuario ya había rechazado; mostramos el prompt del sistema (rationale) directamente
        viewModel.pendingGalleryLaunch = true
        permissionLauncher.launch(permission)
        return
    }

    // Primera petición (nunca rechazado) -> lanzamos el permiso, y marcamos que intentamos pedirlo
    val prefs = context.getSharedPreferences("app_permissions", android.content.Context.MODE_PRIVATE)
    // One flag per permission name, so the API 33 and legacy permissions are tracked separately.
    val keyAsked = "has_requested_$permission"
    val hasBeenAsked = prefs.getBoolean(keyAsked, false)
    if (!hasBeenAsked) {
        // The flag is written before the request is launched, so a second press after a denial
        // without rationale goes to the settings dialog.
        prefs.edit().putBoolean(keyAsked, true).apply()
        viewModel.pendingGalleryLaunch = true
        permissionLauncher.launch(permission)
        return
    }

    // Si ya se pidió antes, llevar a ajustes
    showSettingsDialog.value = true
}

/**
 * Posts a red overlay alert that stays for 5000 ms; it replaces any message already shown.
 */
private fun showErrorAlert(
    state: androidx.compose.runtime.MutableState<Message?>,
    message: String
) {
    state.value = Message(
        text = message,
        type = MessageType.ERROR,
        behavior = AlertBehavior.OVERLAY,
        durationMillis = 5000L
    )
}

/**
 * Same as the error alert but with the warning style, again for 5000 ms.
 */
private fun showWarningAlert(
    state: androidx.compose.runtime.MutableState<Message?>,
    message: String
) {
    state.value = Message(
        text = message,
        type = MessageType.WARNING,
        behavior = AlertBehavior.OVERLAY,
        durationMillis = 5000L
    )
}

/**
 * Clears the upload state and any visible alert before calling onFinish, so nothing from this
 * screen is left behind.
 */
private fun performExit(
    viewModel: UploadContentViewModel,
    onFinish: () -> Unit,
    overlayMessage: androidx.compose.runtime.MutableState<Message?>
) {
    viewModel.clearUploadState()
    overlayMessage.value = null
    onFinish()
}

/**
 * Shared by the system back handler and, through the passed state holders, the header: it asks for
 * confirmation when there are unsaved changes and exits right away otherwise.
 */
internal fun handleBackNavigation(
    hasUnsavedChanges: androidx.compose.runtime.State<Boolean>,
    showExitConfirmDialog: androidx.compose.runtime.MutableState<Boolean>,
    viewModel: UploadContentViewModel,
    onFinish: () -> Unit,
    overlayMessage: androidx.compose.runtime.MutableState<Message?>
) {
    if (hasUnsavedChanges.value) {
        showExitConfirmDialog.value = true
    } else {
        performExit(viewModel, onFinish, overlayMessage)
    }
}
