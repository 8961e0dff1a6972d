package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.designSystems.components.BasicHeader
import com.core.designSystems.simpleViews.chip.ChipSelectableRoot
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.core.designSystems.utils.highlightLastHashtag
import com.zaltavan.uicompose.R

/**
 * Every field is a read-only lambda, so each one is created once when the object initializes, and
 * callers share that same instance. lambda_6 is private, so the full list it builds can only be
 * reached from inside this object.
 */
object `ComposableSingletons$BazarVoiceLandingScreenKt` {
    /**
     * Descripción del carrusel con el último hashtag resaltado.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.bv_carousel_description).highlightLastHashtag(),
            modifier = Modifier.padding(16.dp),
            color = Colors.black,
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Icono del botón para volver arriba.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.ArrowUpward,
            contentDescription = "Scroll to top",
            tint = Colors.carbonWhite,
        )
    }

    /**
     * Encabezado del carrusel; la acción del encabezado no hace nada.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        BasicHeader(stringResource(id = R.string.bv_carousel_title)) { {} }
    }

    /**
     * Descripción del carrusel con el último hashtag resaltado.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.bv_carousel_description).highlightLastHashtag(),
            modifier = Modifier.padding(16.dp),
            color = Colors.black,
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Chips de categorías con "Todos" seleccionado; la selección no hace nada.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        ChipSelectableRoot(
            Modifier
                .background(Color.White)
                .padding(top = Dimens.defaultPadding8),
            listOf(
                "Todos",
                "Casual",
                "Sport",
                "Clásico",
                "Elegant",
                "Otros",
            ),
            "Todos",
        ) {}
    }

    /**
     * Lista con encabezado, descripción y chips del carrusel.
     */
    private val lambda_6: @Composable () -> Unit = {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Colors.surfaceWhite),
        ) {
            // The order of these item calls sets the order on screen from top to bottom. Each call
            // adds a separate lazy entry, so the list can compose each entry on its own as it
            // scrolls into view.
            item(content = lambda_3)
            // lambda_4 is used here, not lambda_1. Both draw the same text with 16 dp padding, a
            // 16 sp size and black color, so a change meant for this list must go into lambda_4.
            item(content = lambda_4)
            item(content = lambda_5)
        }
    }
}
