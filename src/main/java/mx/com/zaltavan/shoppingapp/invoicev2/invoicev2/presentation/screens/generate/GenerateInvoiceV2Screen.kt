/*
 * Builds the invoice-generation screen, which has a three-step selector, an animated form for the
 * chosen step, a terms and buttons section, and two bottom sheets. GenerateInvoiceV2Screen
 * resolves two view models with different scopes and passes them to GenerateInvoiceV2ScreenUi. The
 * UI collects the generate view model's uiState. When invoice data arrives, it asks that view
 * model to open the results sheet. It copies the continue-button flag into local state and passes
 * link events to the URI handler. Tapping a step stores its index locally and also sends a
 * TabChanged event, so the view model and the displayed form stay in sync.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.core.designSystems.themes.Colors
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.StepsGenerateInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home.InvoiceBottomSheetScreen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.InvoiceHomeV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import org.koin.androidx.compose.koinViewModel

@Composable
fun GenerateInvoiceV2Screen(onBackClicked : () -> Unit) {
    // The screen must be hosted where LocalContext is the ComponentActivity itself, because the
    // unchecked cast throws ClassCastException for any other context.
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as owner gives every caller in this activity the same
    // GenerateInvoiceV2ViewModel instance, and its state outlives this composable.
    val invoiceGenerateViewModel = koinViewModel<GenerateInvoiceV2ViewModel>(viewModelStoreOwner = activity)
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw  IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The home view model uses the nearest owner, such as a navigation entry, so its scope can be
    // narrower than the activity-scoped generate view model.
    val viewModel = koinViewModel<InvoiceHomeV2ViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    val state = viewModel.state
    // The two handlers are passed as method references, and the generate view model is also passed
    // whole so child screens can read its flows.
    GenerateInvoiceV2ScreenUi(state,viewModel::handleEvent,invoiceGenerateViewModel::onEvent,invoiceGenerateViewModel, onBackClicked)
}

@Composable
fun GenerateInvoiceV2ScreenUi(
    state: InvoiceHomeViewState.BottomSheetState,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    eventsGenerateInvoice: (GenerateInvoiceEvent) -> Unit,
    invoiceGenerateViewModel: GenerateInvoiceV2ViewModel,
    onBackClicked : () -> Unit = {}
) {


    // Each new uiState emission recomposes this function and re-runs the effects below whose keys
    // changed.
    val uiState by invoiceGenerateViewModel.invoiceUiState.collectAsState()


    // The list order fixes the step indices: 0 is natural person, 1 is foreign person and 2 is
    // prove ownership. Both the tab mapping and the AnimatedContent branches depend on this order.
    val steps = listOf(
        StepItem(R.drawable.ic_natural_person, stringResource(R.string.natural_person_label), StepsGenerateInvoice.NATURAL_PERSON),
        StepItem(R.drawable.ic_foreign_person, stringResource(R.string.foreign_person_label),StepsGenerateInvoice.FOREIGN_PERSON),
        StepItem(R.drawable.ic_prove_ownership, stringResource(R.string.prove_ownership_label), StepsGenerateInvoice.PROVE_OWNERSHIP)
        )


    // The selected index starts at 0 and is kept with remember, so it resets to 0 when the
    // composition is recreated.
    val selectedStep = remember { mutableIntStateOf(0) }
    val dataInvoice = uiState.dataInvoice
    // Keyed on dataInvoice, this runs on first composition and on every change. A null value opens
    // nothing, and an equal non-null value does not trigger it again.
    LaunchedEffect(dataInvoice) {
        if (uiState.dataInvoice != null){
            invoiceGenerateViewModel.onEvent(  GenerateInvoiceEvent.OnOpenBottomSheet(
                BottomSheetContent.RESULTS_DATA_CONTENT
            ))
        }
    }

    // The button starts enabled until the effect below copies the view model's flag after the
    // first composition.
    val btnEnabledState = remember {
        mutableStateOf(true)
    }

    // TermsAndButtonsSection receives the MutableState itself, so this copy is what updates the
    // button when btnContinueEnabled changes.
    LaunchedEffect(uiState.btnContinueEnabled) {
        btnEnabledState.value = uiState.btnContinueEnabled
    }

    val uriHandler = LocalUriHandler.current

    // Keyed on Unit, the collection starts once and lasts while this composable stays composed.
    // Events other than OpenLink are ignored.
    LaunchedEffect(Unit) {
        invoiceGenerateViewModel.openLinkState.collect { event ->
            if (event is GenerateInvoiceEvent.OpenLink) {
                uriHandler.openUri(event.url)
            }
        }
    }


    // The outer column only paints the grey background behind the scrolling content.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F2F2)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The selector, the step form and the terms section all sit in one scrolling column, so
        // they scroll together.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // On tap, the local index changes first and then the view model is told the matching
            // tab. Index 1 maps to FOREIGN_PERSON, 2 maps to PROPERTY_OWNERSHIP, and 0 or any
            // other value maps to PHYSICAL_PERSON.
            StepSelector(
                steps = steps,
                selectedIndex = selectedStep.intValue,
                onStepClick = { index ->
                    selectedStep.intValue = index
                    val selectedTab = when (index) {
                        1 -> InvoiceTab.FOREIGN_PERSON
                        2 -> InvoiceTab.PROPERTY_OWNERSHIP
                        else -> InvoiceTab.PHYSICAL_PERSON
                    }
                    invoiceGenerateViewModel.onEvent(GenerateInvoiceEvent.TabChanged(selectedTab))
                }
            )

            // The slide direction comes from comparing indices. For 0 to 2, direction is 1, so the
            // new form enters from the right (offset equals its full width) and the old one leaves
            // to the left. For 2 to 0, the sides are swapped. SizeTransform without clipping
            // animates height changes between forms of different length.
            AnimatedContent(targetState = selectedStep.intValue, transitionSpec = {
                val direction = if (targetState > initialState)
                    1 else -1

                if (direction > 0) {
                    slideInHorizontally { it } + fadeIn() with
                            slideOutHorizontally { -it } + fadeOut()
                } else {
                    slideInHorizontally { -it } + fadeIn() with
                            slideOutHorizontally { it } + fadeOut()
                }.using(SizeTransform(clip = false))
            }, label = "StepTransition") { step ->
                when (step) {
                    // All three forms get the same padding and the same two collaborators. Only
                    // the composable chosen for the step differs.
                    0 -> NaturalPersonScreen(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                        eventsHome,
                        invoiceGenerateViewModel
                    )

                    1 -> ForeignPersonScreen(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                        eventsHome,
                        invoiceGenerateViewModel
                    )

                    2 -> ProveOwnershipScreen(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                        eventsHome,
                        invoiceGenerateViewModel
                    )
                }
            }

            // Continue does not submit directly; it asks the view model to open the confirmation
            // sheet. Back is left to the caller's onBackClicked.
            TermsAndButtonsSection(
                enabledState = btnEnabledState,
                onBackClicked = onBackClicked,
                onContinueClicked = { invoiceGenerateViewModel.onEvent(GenerateInvoiceEvent.OnOpenBottomSheetConfirm) },
                onTermsClicked = { invoiceGenerateViewModel.onTermsClicked() },
                onPrivacyClicked = { invoiceGenerateViewModel.onPrivacyClicked() }
            )

        }
    }

    // The home sheet is emitted after the column as a sibling, not inside the scroll, and is
    // driven by the home view model's state.
    InvoiceBottomSheetScreen(state,eventsHome)

    // This sheet is drawn from the generate view model, which receives both the results and
    // confirmation open events sent above.
    CustomBottomSheet(invoiceGenerateViewModel)
}

@Composable
fun StepSelector(steps: List<StepItem>, selectedIndex: Int, onStepClick: (Int) -> Unit) {
    // SpaceEvenly together with weight 1f on each step gives every step an equal share of the row
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // A step counts as selected only when its list position equals selectedIndex, so an
        // out-of-range index leaves every step unselected.
        steps.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex

            // All four values animate over the same 300 ms tween. A selected step moves to the
            // primary colour, scale 1.15, full alpha and a primary underline. The others move to
            // carbon500, scale 1, alpha 0.6 and a light grey underline.
            val color by animateColorAsState(
                targetValue = if (isSelected) Colors.primary500 else Colors.carbon500,
                animationSpec = tween(durationMillis = 300),
                label = "color"
            )
            val scale by animateFloatAsState(
                targetValue = if (isSelected) 1.15f else 1f,
                animationSpec = tween(durationMillis = 300),
                label = "scale"
            )
            val alpha by animateFloatAsState(
                targetValue = if (isSelected) 1f else 0.6f,
                animationSpec = tween(durationMillis = 300),
                label = "alpha"
            )
            val borderColor by animateColorAsState(
                targetValue = if (isSelected) Colors.primary500 else Color.LightGray,
                animationSpec = tween(durationMillis = 300),
                label = "borderColor"
            )



            // The whole column is the click target, so tapping the icon, the label or the
            // underline all report the same index.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onStepClick(index) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Scaling through graphicsLayer changes only the drawing, not the measured size,
                // so the enlarged selected icon does not push its neighbours.
                Image(
                    painter = painterResource(id = item.iconRes),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color),
                    modifier = Modifier
                        .size(28.dp)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            // The local alpha shadows the layer property, so this.alpha is needed
                            // to assign to the layer.
                            this.alpha = alpha
                        }
                )

                // The label shares the icon's colour, scale and alpha, so both animate as one
                // unit.
                Text(
                    text = item.label,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    color = color,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            this.alpha = alpha
                        }
                )

                // This 2 dp bar spans the step's width and acts as the selection underline, tinted
                // with the animated border colour.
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
