/*
 * Builds a Compose bottom sheet made of a grey header, a white body with an image, titles and a
 * checklist, and a row of two buttons. PaintComposableBottomSheetActiva is the entry point: it
 * stacks Header, then MainContent and Bottom, and passes each caller's callback through unchanged.
 * Every text value goes through textFromHtml, so callers may pass HTML markup. Most text is drawn
 * by classic TextViews inside AndroidView, which keeps the spans of the parsed HTML. The button
 * labels are the exception: they are flattened to plain strings.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.core.designSystems.components.BaseButton
import com.core.designSystems.components.TypeButton
import com.core.designSystems.themes.BaseTheme
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.feature.credit.activa.AsyncImageGeneric
import mx.com.zaltavan.shoppingapp.R

/**
 * Shows the sheet title at the start and a close icon at the end; tapping the icon calls
 * clickClose.
 */
@Composable
fun Header(
    title: String,
    clickClose: () -> Unit,
) {
    // The clip comes before the background, so only the top corners of the grey fill are rounded.
    // The padding comes after the background, so it insets the content inside the grey area.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(colorResource(R.color.gray_background))
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        val (txtTitle, imgClose) = createRefs()

        // The text and all styling are set in factory, which AndroidView runs when it creates the
        // TextView.
        AndroidView(factory = { context ->
            TextView(context).apply {
                text = textFromHtml(title).trim()
                setTextColor(context.resources.getColor(R.color.carbon))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                textSize = 14f
            }
        }, Modifier
            .constrainAs(txtTitle) {
                // With fillToConstraints, the title gets exactly the space between the parent
                // start and the close icon, so long titles wrap instead of running under the icon.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                // Linking both top and bottom to the parent centres the title vertically against
                // the icon.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(imgClose.start)
            }
        )
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imgClose) {
                    width = Dimension.wrapContent
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .clickable { clickClose.invoke() }
        )
    }
}

/**
 * Each parameter goes to exactly one child: titleHeader and clickClose go to Header, the image,
 * texts and benefits go to MainContent, and the button texts and clicks go to Bottom.
 */
@Composable
fun PaintComposableBottomSheetActiva(
    titleHeader: String,
    clickClose: () -> Unit,
    urlImage: String,
    titleContent: String,
    descContent: String,
    benefits: List<String>,
    textButton1: String,
    textButton2: String,
    clickButton1: () -> Unit,
    clickButton2: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Header(titleHeader, clickClose)
        // Only this inner column gets the white background, so the grey header keeps its own
        // colour above it.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            MainContent(urlImage, titleContent, descContent, benefits)
            Bottom(textButton1, textButton2, clickButton1, clickButton2)
        }
    }
}

/**
 * The first label and callback drive the SECONDARY button on the left, and the second drive the
 * PRIMARY button on the right.
 */
@Composable
fun Bottom(
    textButton1: String,
    textButton2: String,
    clickButton1: () -> Unit,
    clickButton2: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both boxes have weight 1f, so they split the row width evenly whatever the label lengths
        // are.
        Box(
            Modifier
                .weight(1f)
                .wrapContentHeight(), contentAlignment = Alignment.TopStart
        ) {
            // Each button is wrapped in BaseTheme on its own, so the design-system styling applies
            // even when the caller's tree has no theme.
            BaseTheme {
                BaseButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.defaultPadding16),
                    typeButton = TypeButton.SECONDARY,
                    enabledState = remember { mutableStateOf(true) },
                    textAlign = TextAlign.Center,
                    text = textFromHtml(textButton1).toString()
                        .trim(),
                    onClick = { clickButton1.invoke() }
                )
            }
        }
        Box(
            Modifier
                .weight(1f)
                .wrapContentHeight(), contentAlignment = Alignment.TopStart
        ) {
            BaseTheme {
                BaseButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.defaultPadding16),
                    typeButton = TypeButton.PRIMARY,
                    enabledState = remember { mutableStateOf(true) },
                    textAlign = TextAlign.Center,
                    text = textFromHtml(textButton2).toString()
                        .trim(),
                    onClick = { clickButton2.invoke() }
                )
            }
        }
    }
}

@Composable
fun MainContent(
    url: String,
    title: String,
    subtitle: String,
    benefits: List<String>
) {
    // CenterHorizontally centres the 100 dp image. The TextViews fill the width, so they centre
    // their own text with TEXT_ALIGNMENT_CENTER instead.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImageGeneric(url = url, modifier = Modifier.width(100.dp))
        AndroidView(factory = { context ->
            TextView(context).apply {
                text = textFromHtml(title).trim()
                setTextColor(context.resources.getColor(R.color.carbon))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                typeface = ResourcesCompat.getFont(this.context, R.font.roboto_bold)
                textSize = 18f
                // Compose alignment only places the view, not the text inside it. A full-width
                // view needs its own text alignment to look centred.
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }, Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp)
        )
        AndroidView(factory = { context ->
            TextView(context).apply {
                text = textFromHtml(subtitle).trim()
                setTextColor(context.resources.getColor(R.color.carbon))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                typeface = ResourcesCompat.getFont(this.context, R.font.roboto)
                textSize = 14f
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }, Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp)
        )
        // The benefits list follows the subtitle inside the same padded column.
        ExclusiveBenefits(benefits)
    }
}

@Composable
fun ExclusiveBenefits(list: List<String>) {
    // Each element of the list becomes one row with a check icon and its text. An empty list draws
    // nothing but keeps the 20 dp top padding.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 20.dp)
    ) {
        // Rows are built by index, so row n shows list[n].
        items(list.size) {
            val item = list[it]
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 8.dp)
            ) {
                val (img, txtItem) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.ic_checked_small),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(img) {
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                        // The icon is tied to both the top and bottom of the row, so it stays
                        // vertically centred beside text that wraps onto several lines.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    })
                AndroidView(factory = { context ->
                    TextView(context).apply {
                        text = textFromHtml(item).trim()
                        // Benefit text uses gray_light, while the header and body titles use
                        // carbon.
                        setTextColor(context.resources.getColor(R.color.gray_light))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        typeface = ResourcesCompat.getFont(context, R.font.roboto)
                        textSize = 14f
                    }
                }, Modifier.constrainAs(txtItem) {
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The text starts 12 dp after the icon's end and stretches to the parent end,
                    // so it wraps within the space that remains.
                    start.linkTo(img.end, 12.dp)
                    end.linkTo(parent.end)
                })
            }
        }
    }
}

/**
 * Parses HTML in legacy mode, which puts blank lines between block elements, then trims
 * surrounding whitespace. For example, "<p>Hola</p>" parses to "Hola" followed by two newlines,
 * which the trim reduces to "Hola". Kotlin's trim on a CharSequence returns a subsequence, so
 * spans such as bold stay attached to the text.
 */
fun textFromHtml(text: String): CharSequence {
    return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
}
