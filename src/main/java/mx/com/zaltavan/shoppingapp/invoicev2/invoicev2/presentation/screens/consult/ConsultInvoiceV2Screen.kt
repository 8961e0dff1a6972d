/*
 * Builds the invoice "consult" screen, where the user picks one of two search forms, fills it in
 * and sends the query. The entry composable resolves two view models and hands them to the UI
 * composable. The UI keeps a local step index, 0 or 1, which the step selector row changes. An
 * effect turns that index into an InvoiceTab for the consult view model, and AnimatedContent
 * slides between the two form screens. Consult state flows back in: a non-null search result opens
 * the results bottom sheet, and the continue flag drives the send button.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.core.designSystems.themes.Colors
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.StepsGenerateInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.CustomBottomSheet
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.TermsAndButtonsSection
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home.InvoiceBottomSheetScreen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.InvoiceHomeV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import org.koin.androidx.compose.koinViewModel

@Composable
fun ConsultInvoiceV2Screen(onBackClicked: () -> Unit) {
    // The consult view model is scoped to the activity, so any composable under the same activity
    // that asks Koin for it with this owner gets the same instance and the same form state.
    val activity = LocalContext.current as ComponentActivity
    val consultInvoiceV2ViewModel = koinViewModel<ConsultInvoiceV2ViewModel>(viewModelStoreOwner = activity)
    // checkNotNull throws IllegalStateException with this message when no owner is provided. The
    // home view model is scoped to the nearest owner instead, which need not be the activity.
    val invoiceHomeV2ViewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val invoiceHomeViewModel = koinViewModel<InvoiceHomeV2ViewModel>(viewModelStoreOwner = invoiceHomeV2ViewModelOwner)

    // The home sheet state is passed as a plain value and the home events as a method reference.
    // Only the consult view model is handed over whole, because the UI both reads its flow and
    // sends it events.
    ConsultInvoiceV2ScreenUi(
        stateHome = invoiceHomeViewModel.state,
        eventsHome = invoiceHomeViewModel::handleEvent,
        consultInvoiceV2ViewModel = consultInvoiceV2ViewModel,
        onBackClicked = {onBackClicked()}
    )
}


/**
 * The opt-in covers the experimental `with` combinator used to pair the enter and exit transitions
 * in AnimatedContent.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ConsultInvoiceV2ScreenUi(
    stateHome: InvoiceHomeViewState.BottomSheetState,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel,
    onBackClicked: () -> Unit = { }
) {
    // collectAsState recomposes this function on every new emission of invoiceUiState, so the
    // effects and the button below see the latest consult state.
    val invoiceUiState by consultInvoiceV2ViewModel.invoiceUiState.collectAsState()

    // List order defines the step indices: index 0 is natural person and index 1 is prove
    // ownership. The tab mapping at the first LaunchedEffect and the when branches in
    // AnimatedContent rely on the same numbering.
    val steps = listOf(
        StepItem(
            iconRes = R.drawable.ic_natural_person,
            label = stringResource(R.string.natural_person_label),
            step = StepsGenerateInvoice.NATURAL_PERSON
        ),
        StepItem(
            iconRes = R.drawable.ic_prove_ownership,
            label = stringResource(R.string.prove_ownership_label),
            step = StepsGenerateInvoice.PROVE_OWNERSHIP
        )
    )

    // Held with remember rather than rememberSaveable, so the step goes back to 0 whenever the
    // screen re-enters composition or the activity is recreated.
    var currentStep by remember { mutableIntStateOf(0) }

    // Cambiar el tab a través del viewmodel cuando cambia el step
    LaunchedEffect(currentStep) {
        // Because a keyed LaunchedEffect also runs on first composition,
        // TabChanged(PHYSICAL_PERSON) is sent as soon as the screen appears. Any index other than
        // 0 or 1 maps to null and sends nothing.
        val tab = when (currentStep) {
            0 -> InvoiceTab.PHYSICAL_PERSON
            1 -> InvoiceTab.PROPERTY_OWNERSHIP
            else -> null
        }
        tab?.let {
            consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.TabChanged(it))
        }
    }

    val infoSearchInvoice = invoiceUiState.infoSearchInvoice
    // Keyed on the result value, this re-runs only when infoSearchInvoice changes by equality. If
    // a result is already present when the screen first composes, the results sheet is requested
    // at once.
    LaunchedEffect(infoSearchInvoice) {
        if (invoiceUiState.infoSearchInvoice != null) {
            consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.OnOpenBottomSheet(BottomSheetContent.RESULTS_SEARCH_INVOICE_CONTENT))
        }
    }

    // Starts as true, and the effect below only runs after the first composition. For that first
    // frame the button therefore shows enabled whatever the view model holds.
    val enabledState = remember { mutableStateOf(true) }

    // Observar el estado desde consultInvoiceV2ViewModel
    val btnContinueEnabled = invoiceUiState.btnContinueEnabled

    // Actualizar enabledState cuando cambie btnContinueEnabled
    LaunchedEffect(btnContinueEnabled) {
        enabledState.value = invoiceUiState.btnContinueEnabled
    }

    // The outer column supplies the grey page background and the outer padding. The inner column
    // does the scrolling, so the selector, the form and the buttons all scroll together.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Separador de steps con animación
            StepSelector(
                steps = steps,
                selectedStep = currentStep,
                onStepClick = { currentStep = it }
            )

            // Contenido animado
            AnimatedContent(
                targetState = currentStep,
                label = "StepTransition",
                transitionSpec = {
                    if (targetState > initialState) {
                        // Deslizar desde la derecha
                        slideInHorizontally { width -> width } + fadeIn() with
                                // When the target index is greater than the initial one, for
                                // example 0 to 1, new content enters from +width, the right, and
                                // old content leaves to -width. For 1 to 0 the offsets are
                                // mirrored.
                                slideOutHorizontally { width -> -width } + fadeOut()
                    } else {
                        // Deslizar desde la izquierda
                        slideInHorizontally { width -> -width } + fadeIn() with
                                // SizeTransform(clip = false) lets both forms draw outside the
                                // animated bounds while the height changes between forms of
                                // different size.
                                slideOutHorizontally { width -> width } + fadeOut()
                    }.using(
                        SizeTransform(clip = false)
                    )
                }
            ) { step ->
                when (step) {
                    // Only 0 and 1 have branches, so any other step value renders no form.
                    0 -> ConsultNaturalPersonScreen(
                        consultInvoiceV2ViewModel = consultInvoiceV2ViewModel
                    )

                    1 -> ConsultProveOwnershipScreen(
                        consultInvoiceV2ViewModel = consultInvoiceV2ViewModel
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            // Continue sends OnSendDataConsult, which reads the form state held in the consult
            // view model. Terms and privacy call view model methods directly rather than going
            // through onEvent.
            TermsAndButtonsSection(
                buttonText = "Consultar",
                enabledState = enabledState,
                onBackClicked = onBackClicked,
                onContinueClicked = {
                    consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.OnSendDataConsult)
                },
                onTermsClicked = {
                    consultInvoiceV2ViewModel.onTermsClicked()
                },
                onPrivacyClicked = {
                    consultInvoiceV2ViewModel.onPrivacyClicked()
                }
            )
        }
    }

    // Two separate sheets are drawn here: this one is driven by the home state and its events. The
    // results sheet requested through OnOpenBottomSheet goes through the consult view model.
    InvoiceBottomSheetScreen(
        state = stateHome,
        events = eventsHome
    )

    // Receives the whole consult view model, so its visibility and content follow that view
    // model's state rather than anything held in this composable.
    CustomBottomSheet(
        viewModel = consultInvoiceV2ViewModel
    )
}

/**
 * Stateless: the caller owns the selected index and updates it through onStepClick. An index
 * matching no step leaves every item unselected.
 */
@Composable
fun StepSelector(
    steps: List<StepItem>,
    selectedStep: Int,
    onStepClick: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Each item calls its own animate*AsState hooks inside the loop. This works because the
        // step list keeps a fixed size and order between recompositions.
        steps.forEachIndexed { index, step ->
            val isSelected = index == selectedStep
            // All four values tween over 300 ms. The newly selected item moves to the primary
            // colour, scale 1.15 and alpha 1, while the previous one returns to black or light
            // grey, scale 1 and alpha 0.6.
            val iconColor by animateColorAsState(
                targetValue = if (isSelected) Colors.primary500 else Color.Black,
                animationSpec = tween(durationMillis = 300),
                label = "color"
            )
            val scaleValue by animateFloatAsState(
                targetValue = if (isSelected) 1.15f else 1f,
                animationSpec = tween(durationMillis = 300),
                label = "scale"
            )
            val alphaValue by animateFloatAsState(
                targetValue = if (isSelected) 1f else 0.6f,
                animationSpec = tween(durationMillis = 300),
                label = "alpha"
            )
            val borderColor by animateColorAsState(
                targetValue = if (isSelected) Colors.primary500 else Color.LightGray,
                animationSpec = tween(durationMillis = 300),
                label = "borderColor"
            )

            // weight(1f) gives every step an equal share of the row. The clickable covers the
            // icon, the label and the underline bar together.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onStepClick(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = step.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .graphicsLayer {
                            // The animated values are read inside the graphicsLayer block, so each
                            // animation frame only updates the layer and triggers no new layout.
                            scaleX = scaleValue
                            scaleY = scaleValue
                            alpha = alphaValue
                        },
                    colorFilter = ColorFilter.tint(iconColor)
                )

                Text(
                    text = step.label,
                    color = iconColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .graphicsLayer {
                            // Scaling in graphicsLayer does not change the measured size. At 1.15
                            // a wide label can draw over its neighbours instead of pushing them
                            // aside.
                            scaleX = scaleValue
                            scaleY = scaleValue
                            alpha = alphaValue
                        }
                )

                // This 2 dp bar acts as the step underline, coloured by the animated borderColor.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .height(2.dp)
                        .background(borderColor)
                )
            }
        }
    }
}
